/*
 * Binds the item_vpn_node layout, whose FrameLayout root holds one VpnNodeView with the id
 * nodeView; inflate produces the tree, and bind checks for the child and wraps it with the root.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.proxy.valvoria.R;
import com.proxy.valvoria.feature.home.view.VpnNodeView;

public final class ItemVpnNodeBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final VpnNodeView nodeView;

    private ItemVpnNodeBinding(@NonNull FrameLayout frameLayout, @NonNull VpnNodeView vpnNodeView) {
        this.rootView = frameLayout;
        this.nodeView = vpnNodeView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemVpnNodeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemVpnNodeBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates against the parent for its layout params without attaching; if attaching is
        // asked for, it happens through addView, which needs a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.item_vpn_node, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemVpnNodeBinding bind(@NonNull View view) {
        // Only one child is required, so the error can name nodeView directly with no tracking
        // variable; the root is cast to FrameLayout only after the lookup succeeds.
        VpnNodeView vpnNodeView = (VpnNodeView) _Bitmaps.findChildViewById(R.id.nodeView, view);
        if (vpnNodeView != null) {
            return new ItemVpnNodeBinding((FrameLayout) view, vpnNodeView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.nodeView)));
    }
}
