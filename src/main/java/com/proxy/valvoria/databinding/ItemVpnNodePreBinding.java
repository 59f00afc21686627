/*
 * Binds the item_vpn_node_pre layout, which exposes no child views, so the binding holds only the
 * FrameLayout root. inflate builds the tree and bind wraps it without any id lookups.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.proxy.valvoria.R;

public final class ItemVpnNodePreBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    private ItemVpnNodePreBinding(@NonNull FrameLayout frameLayout) {
        this.rootView = frameLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemVpnNodePreBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemVpnNodePreBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated against the parent for its layout params but not attached; addView attaches it
        // only when asked.
        View inflate = layoutInflater.inflate(R.layout.item_vpn_node_pre, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemVpnNodePreBinding bind(@NonNull View view) {
        // The only check is for a null root, which throws with the message rootView; a root of
        // another type fails with ClassCastException at the cast.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemVpnNodePreBinding((FrameLayout) view);
    }
}
