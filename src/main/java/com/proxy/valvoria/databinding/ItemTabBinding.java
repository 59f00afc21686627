/*
 * Binds the item_tab layout to typed view references: inflate builds the tree from the resource
 * and hands it to bind, which casts the root, checks the two required children by id and stores
 * everything in final fields. The root and itemTab are the same ConstraintLayout. A missing child
 * stops binding with a NullPointerException that names the first absent id.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.proxy.valvoria.R;

public final class ItemTabBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView, because bind passes the cast root for both constructor arguments.
     */
    @NonNull
    public final ConstraintLayout itemTab;

    @NonNull
    public final AppCompatImageView lavTabImg;

    @NonNull
    public final View vDot;

    private ItemTabBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull AppCompatImageView appCompatImageView, @NonNull View view) {
        this.rootView = constraintLayout;
        this.itemTab = constraintLayout2;
        this.lavTabImg = appCompatImageView;
        this.vDot = view;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemTabBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemTabBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed so its layout params are used, but attaching is left to the next
        // step; with attachToParent true and a null parent, addView throws.
        View inflate = layoutInflater.inflate(R.layout.item_tab, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemTabBinding bind(@NonNull View view) {
        // The cast runs first, so a root that is not a ConstraintLayout fails with
        // ClassCastException before any id is checked.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int missingId = R.id.lav_tab_img;
        AppCompatImageView appCompatImageView = (AppCompatImageView) _Bitmaps.findChildViewById(R.id.lav_tab_img, view);
        if (appCompatImageView != null) {
            missingId = R.id.vDot;
            View findChildViewById = _Bitmaps.findChildViewById(R.id.vDot, view);
            if (findChildViewById != null) {
                return new ItemTabBinding(constraintLayout, constraintLayout, appCompatImageView, findChildViewById);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
