/*
 * View binding for the launchvpn layout, whose only bound view is its FrameLayout root. bind wraps
 * that root after a null check, and the inflate overloads inflate the layout and pass it to bind.
 */
package de.blinkt.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.proxy.valvoria.R;

public final class LaunchvpnBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    private LaunchvpnBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static LaunchvpnBinding bind(@NonNull View rootView) {
        // With no child views to look up, a null root is the only case reported, using the
        // parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LaunchvpnBinding((FrameLayout) rootView);
    }

    @NonNull
    public static LaunchvpnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LaunchvpnBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.launchvpn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
