/*
 * Binds the item_vpn_node_go_multi layout, a FrameLayout root with nine required children: a
 * ConstraintLayout, a MaterialCardView, three image views, two LinearLayoutCompat containers and
 * two text views. inflate builds the tree from the resource and passes it to bind, which looks the
 * children up one after another and builds the object only when all nine are present. Every field
 * is final and set once in the private constructor, so the references stay tied to the one view
 * tree they came from.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.google.android.material.card.MaterialCardView;
import com.proxy.valvoria.R;

public final class ItemVpnNodeGoMultiBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout clNode;

    @NonNull
    public final MaterialCardView cv;

    @NonNull
    public final AppCompatImageView ivCollect;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final AppCompatImageView ivVipCrown;

    /**
     * Holds a LinearLayoutCompat, not an image view, so code using it must treat it as a
     * container.
     */
    @NonNull
    public final LinearLayoutCompat ivVipLogo;

    @NonNull
    public final LinearLayoutCompat linearLayoutCompat3;

    /**
     * The layout's root, returned by getRoot; it is the view passed to bind, cast to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvVipLogo;

    /**
     * Argument order matters: the image view and text view parameters share types, so swapping two
     * at a call site would still compile but bind the wrong views.
     */
    private ItemVpnNodeGoMultiBinding(@NonNull FrameLayout frameLayout, @NonNull ConstraintLayout constraintLayout, @NonNull MaterialCardView materialCardView, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView2, @NonNull AppCompatImageView appCompatImageView3, @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull LinearLayoutCompat linearLayoutCompat2, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2) {
        this.rootView = frameLayout;
        this.clNode = constraintLayout;
        this.cv = materialCardView;
        this.ivCollect = appCompatImageView;
        this.ivIcon = appCompatImageView2;
        this.ivVipCrown = appCompatImageView3;
        this.ivVipLogo = linearLayoutCompat;
        this.linearLayoutCompat3 = linearLayoutCompat2;
        this.tvTitle = appCompatTextView;
        this.tvVipLogo = appCompatTextView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemVpnNodeGoMultiBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent, so the root gets no parent layout params and is not attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemVpnNodeGoMultiBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent lets the inflater build layout params from it while attaching is
        // deferred; with attachToParent true the parent must be non-null or addView throws.
        View inflate = layoutInflater.inflate(R.layout.item_vpn_node_go_multi, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemVpnNodeGoMultiBinding bind(@NonNull View view) {
        // missingId moves forward before each lookup, so when a lookup returns null the exception
        // names that id. Example: if clNode, cv and ivCollect are found but ivIcon is not,
        // missingId was last set to ivIcon and the message reports it; later ids are never
        // checked.
        int missingId = R.id.clNode;
        ConstraintLayout constraintLayout = (ConstraintLayout) _Bitmaps.findChildViewById(R.id.clNode, view);
        if (constraintLayout != null) {
            missingId = R.id.cv;
            MaterialCardView materialCardView = (MaterialCardView) _Bitmaps.findChildViewById(R.id.cv, view);
            if (materialCardView != null) {
                missingId = R.id.ivCollect;
                AppCompatImageView appCompatImageView = (AppCompatImageView) _Bitmaps.findChildViewById(R.id.ivCollect, view);
                if (appCompatImageView != null) {
                    missingId = R.id.ivIcon;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) _Bitmaps.findChildViewById(R.id.ivIcon, view);
                    if (appCompatImageView2 != null) {
                        missingId = R.id.ivVipCrown;
                        AppCompatImageView appCompatImageView3 = (AppCompatImageView) _Bitmaps.findChildViewById(R.id.ivVipCrown, view);
                        if (appCompatImageView3 != null) {
                            missingId = R.id.ivVipLogo;
                            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) _Bitmaps.findChildViewById(R.id.ivVipLogo, view);
                            if (linearLayoutCompat != null) {
                                missingId = R.id.linearLayoutCompat3;
                                LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) _Bitmaps.findChildViewById(R.id.linearLayoutCompat3, view);
                                if (linearLayoutCompat2 != null) {
                                    missingId = R.id.tvTitle;
                                    AppCompatTextView appCompatTextView = (AppCompatTextView) _Bitmaps.findChildViewById(R.id.tvTitle, view);
                                    if (appCompatTextView != null) {
                                        missingId = R.id.tvVipLogo;
                                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) _Bitmaps.findChildViewById(R.id.tvVipLogo, view);
                                        if (appCompatTextView2 != null) {
                                            // The cast to FrameLayout runs only once all nine
                                            // lookups succeed, so a wrong root type shows up as
                                            // ClassCastException here rather than as a missing-id
                                            // error.
                                            return new ItemVpnNodeGoMultiBinding((FrameLayout) view, constraintLayout, materialCardView, appCompatImageView, appCompatImageView2, appCompatImageView3, linearLayoutCompat, linearLayoutCompat2, appCompatTextView, appCompatTextView2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup; getResourceName turns the int id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
