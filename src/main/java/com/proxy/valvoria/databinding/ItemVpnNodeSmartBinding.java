/*
 * Binds the item_vpn_node_smart layout, a FrameLayout root holding one VpnSmartNodeView with the
 * id smartView. inflate creates the views, and bind checks for the child before storing both in
 * final fields.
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
import com.proxy.valvoria.feature.home.view.VpnSmartNodeView;

public final class ItemVpnNodeSmartBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final VpnSmartNodeView smartView;

    private ItemVpnNodeSmartBinding(@NonNull FrameLayout frameLayout, @NonNull VpnSmartNodeView vpnSmartNodeView) {
        this.rootView = frameLayout;
        this.smartView = vpnSmartNodeView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemVpnNodeSmartBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Convenience form with no parent and no attaching, so the root has no parent layout
        // params until it is added elsewhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemVpnNodeSmartBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent true with a null parent throws from addView.
        View inflate = layoutInflater.inflate(R.layout.item_vpn_node_smart, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemVpnNodeSmartBinding bind(@NonNull View view) {
        // With one required child the error can name smartView directly; the root is cast to
        // FrameLayout only after the lookup succeeds.
        VpnSmartNodeView vpnSmartNodeView = (VpnSmartNodeView) _Bitmaps.findChildViewById(R.id.smartView, view);
        if (vpnSmartNodeView != null) {
            return new ItemVpnNodeSmartBinding((FrameLayout) view, vpnSmartNodeView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.smartView)));
    }
}
