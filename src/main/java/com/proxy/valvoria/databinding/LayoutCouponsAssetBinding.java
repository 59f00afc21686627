/*
 * Binds the layout_coupons_asset layout by inflating it into a parent the caller supplies and
 * binding that parent, so getRoot returns the parent. bind needs eight children, a
 * ConstraintLayout, a Guideline and six text views, looked up in a fixed order. The binding is
 * built only when all of them are present, and the first absent one ends the call with a
 * NullPointerException naming its id.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.proxy.valvoria.R;

public final class LayoutCouponsAssetBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout clContent;

    /**
     * bind also requires this Guideline, so removing it from the layout breaks binding even though
     * a Guideline draws nothing.
     */
    @NonNull
    public final Guideline guidelineEnd;

    /**
     * Plain View type, because it is whatever parent the caller passed in.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatTextView tvCouponRemainTime;

    @NonNull
    public final AppCompatTextView tvInUse;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvUse;

    @NonNull
    public final AppCompatTextView tvUseRemainText;

    @NonNull
    public final AppCompatTextView tvUseRemainTime;

    /**
     * All six text views share one type, so their argument order must match the field assignments;
     * a swap would compile and bind the wrong text.
     */
    private LayoutCouponsAssetBinding(@NonNull View view, @NonNull ConstraintLayout constraintLayout, @NonNull Guideline guideline, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3, @NonNull AppCompatTextView appCompatTextView4, @NonNull AppCompatTextView appCompatTextView5, @NonNull AppCompatTextView appCompatTextView6) {
        this.rootView = view;
        this.clContent = constraintLayout;
        this.guidelineEnd = guideline;
        this.tvCouponRemainTime = appCompatTextView;
        this.tvInUse = appCompatTextView2;
        this.tvTitle = appCompatTextView3;
        this.tvUse = appCompatTextView4;
        this.tvUseRemainText = appCompatTextView5;
        this.tvUseRemainTime = appCompatTextView6;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Requires a parent; a null one throws with the message parent before inflating.
     */
    @NonNull
    public static LayoutCouponsAssetBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        if (viewGroup != null) {
            // Attaches directly to the parent; the returned view is ignored and the parent is
            // bound instead.
            layoutInflater.inflate(R.layout.layout_coupons_asset, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @NonNull
    public static LayoutCouponsAssetBinding bind(@NonNull View view) {
        // Each missingId assignment comes before its lookup. Example: with clContent, guidelineEnd
        // and tvCouponRemainTime found but tvInUse absent, the nesting stops with missingId equal
        // to tvInUse, and none of the later text views are checked.
        int missingId = R.id.clContent;
        ConstraintLayout constraintLayout = (ConstraintLayout) _Bitmaps.findChildViewById(R.id.clContent, view);
        if (constraintLayout != null) {
            missingId = R.id.guidelineEnd;
            Guideline guideline = (Guideline) _Bitmaps.findChildViewById(R.id.guidelineEnd, view);
            if (guideline != null) {
                missingId = R.id.tvCouponRemainTime;
                AppCompatTextView appCompatTextView = (AppCompatTextView) _Bitmaps.findChildViewById(R.id.tvCouponRemainTime, view);
                if (appCompatTextView != null) {
                    missingId = R.id.tvInUse;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) _Bitmaps.findChildViewById(R.id.tvInUse, view);
                    if (appCompatTextView2 != null) {
                        missingId = R.id.tvTitle;
                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) _Bitmaps.findChildViewById(R.id.tvTitle, view);
                        if (appCompatTextView3 != null) {
                            missingId = R.id.tvUse;
                            AppCompatTextView appCompatTextView4 = (AppCompatTextView) _Bitmaps.findChildViewById(R.id.tvUse, view);
                            if (appCompatTextView4 != null) {
                                missingId = R.id.tvUseRemainText;
                                AppCompatTextView appCompatTextView5 = (AppCompatTextView) _Bitmaps.findChildViewById(R.id.tvUseRemainText, view);
                                if (appCompatTextView5 != null) {
                                    missingId = R.id.tvUseRemainTime;
                                    AppCompatTextView appCompatTextView6 = (AppCompatTextView) _Bitmaps.findChildViewById(R.id.tvUseRemainTime, view);
                                    if (appCompatTextView6 != null) {
                                        // Unlike the FrameLayout bindings, no cast is needed here,
                                        // since the root is kept as a View.
                                        return new LayoutCouponsAssetBinding(view, constraintLayout, guideline, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5, appCompatTextView6);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The exception names only the first missing id, so a layout missing several ids reports
        // them one per attempt.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
