/*
 * Binds the item_vpn_node_multi layout: a FrameLayout root wrapping a single VpnMultiNodeView with
 * the id multiView. inflate produces the tree, bind checks for the child, and both references are
 * kept in final fields.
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
import com.proxy.valvoria.feature.home.view.VpnMultiNodeView;

public final class ItemVpnNodeMultiBinding implements ViewBinding {

    @NonNull
    public final VpnMultiNodeView multiView;

    @NonNull
    private final FrameLayout rootView;

    private ItemVpnNodeMultiBinding(@NonNull FrameLayout frameLayout, @NonNull VpnMultiNodeView vpnMultiNodeView) {
        this.rootView = frameLayout;
        this.multiView = vpnMultiNodeView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemVpnNodeMultiBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemVpnNodeMultiBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout params while attaching stays off; addView attaches only on
        // request and needs a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.item_vpn_node_multi, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemVpnNodeMultiBinding bind(@NonNull View view) {
        // A null lookup means the layout has no multiView, and binding ends in the
        // NullPointerException below; the FrameLayout cast runs only after the child is found.
        VpnMultiNodeView vpnMultiNodeView = (VpnMultiNodeView) _Bitmaps.findChildViewById(R.id.multiView, view);
        if (vpnMultiNodeView != null) {
            return new ItemVpnNodeMultiBinding((FrameLayout) view, vpnMultiNodeView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.multiView)));
    }
}
