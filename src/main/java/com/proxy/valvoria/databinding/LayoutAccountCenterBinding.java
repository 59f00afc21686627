/*
 * Binds the layout_account_center layout by inflating it straight into a parent the caller
 * supplies and then binding that parent, so the root is the parent itself rather than a new view.
 * bind requires four children, an image view, a GradientText, a text view and a plain View, checks
 * them in that order and throws for the first one absent.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.proxy.valvoria.R;
import com.proxy.valvoria.custome.view.GradientText;

public final class LayoutAccountCenterBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageView ivTitle;

    /**
     * Typed as View rather than a layout class, since it holds whatever parent was passed to bind.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final GradientText tvContent;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final View vDot;

    private LayoutAccountCenterBinding(@NonNull View view, @NonNull AppCompatImageView appCompatImageView, @NonNull GradientText gradientText, @NonNull AppCompatTextView appCompatTextView, @NonNull View view2) {
        this.rootView = view;
        this.ivTitle = appCompatImageView;
        this.tvContent = gradientText;
        this.tvTitle = appCompatTextView;
        this.vDot = view2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * There is no form without a parent: the layout is always inflated into one. The null check
     * throws with the message parent before any inflating.
     */
    @NonNull
    public static LayoutAccountCenterBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.layout_account_center, viewGroup);
            // The value returned by inflate is not used; bind receives the parent, which now holds
            // the inflated children.
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @NonNull
    public static LayoutAccountCenterBinding bind(@NonNull View view) {
        // missingId trails the lookups; for example, if ivTitle and tvContent exist but tvTitle
        // does not, the message names tvTitle.
        int missingId = R.id.ivTitle;
        AppCompatImageView appCompatImageView = (AppCompatImageView) _Bitmaps.findChildViewById(R.id.ivTitle, view);
        if (appCompatImageView != null) {
            missingId = R.id.tvContent;
            GradientText gradientText = (GradientText) _Bitmaps.findChildViewById(R.id.tvContent, view);
            if (gradientText != null) {
                missingId = R.id.tvTitle;
                AppCompatTextView appCompatTextView = (AppCompatTextView) _Bitmaps.findChildViewById(R.id.tvTitle, view);
                if (appCompatTextView != null) {
                    missingId = R.id.vDot;
                    View findChildViewById = _Bitmaps.findChildViewById(R.id.vDot, view);
                    if (findChildViewById != null) {
                        return new LayoutAccountCenterBinding(view, appCompatImageView, gradientText, appCompatTextView, findChildViewById);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
