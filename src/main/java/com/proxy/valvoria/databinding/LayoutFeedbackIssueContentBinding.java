/*
 * Binds the layout_feedback_issue_content layout, a FrameLayout root with two required children,
 * an arrow image and a title text. inflate creates the views from the resource and passes them to
 * bind, which looks up both children and stores them with the root in final fields.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.proxy.valvoria.R;

public final class LayoutFeedbackIssueContentBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageView ivArrow;

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatTextView tvTitle;

    private LayoutFeedbackIssueContentBinding(@NonNull FrameLayout frameLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatTextView appCompatTextView) {
        this.rootView = frameLayout;
        this.ivArrow = appCompatImageView;
        this.tvTitle = appCompatTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutFeedbackIssueContentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent and no attaching, so the root carries no parent layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutFeedbackIssueContentBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent provides layout params; attaching happens through addView only when asked,
        // which then needs a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.layout_feedback_issue_content, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static LayoutFeedbackIssueContentBinding bind(@NonNull View view) {
        // Example: if ivArrow is found and tvTitle is not, missingId was last set to tvTitle and
        // the message names it.
        int missingId = R.id.ivArrow;
        AppCompatImageView appCompatImageView = (AppCompatImageView) _Bitmaps.findChildViewById(R.id.ivArrow, view);
        if (appCompatImageView != null) {
            missingId = R.id.tvTitle;
            AppCompatTextView appCompatTextView = (AppCompatTextView) _Bitmaps.findChildViewById(R.id.tvTitle, view);
            if (appCompatTextView != null) {
                // The root is cast to FrameLayout only after both lookups succeed.
                return new LayoutFeedbackIssueContentBinding((FrameLayout) view, appCompatImageView, appCompatTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
