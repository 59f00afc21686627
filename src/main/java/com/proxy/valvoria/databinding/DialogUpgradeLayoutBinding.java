/*
 * Builds or wraps the dialog_upgrade_layout tree and exposes its ConstraintLayout root together
 * with eight typed children: three image views, a Button, a FrameLayout, a NestedScrollView and
 * two text views. inflate creates the views without attaching them, optionally adds the root to a
 * parent, and hands the root to bind. bind runs eight id lookups in sequence inside a labelled
 * block. It returns a new binding only when all succeed. Otherwise it throws NullPointerException
 * carrying the resource name of the id that failed.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.proxy.valvoria.R;

public final class DialogUpgradeLayoutBinding implements ViewBinding {
  /**
   * Private so that getRoot is the one accessor for the top view, matching the ViewBinding
   * interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView3;

  @NonNull
  public final AppCompatImageView appCompatImageView4;

  @NonNull
  public final Button btnMiddle;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogUpgradeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView3,
      @NonNull AppCompatImageView appCompatImageView4, @NonNull Button btnMiddle,
      @NonNull FrameLayout flContent, @NonNull AppCompatImageView ivClose,
      @NonNull NestedScrollView nsvContent, @NonNull AppCompatTextView tvSubtitle,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.appCompatImageView3 = appCompatImageView3;
    this.appCompatImageView4 = appCompatImageView4;
    this.btnMiddle = btnMiddle;
    this.flContent = flContent;
    this.ivClose = ivClose;
    this.nsvContent = nsvContent;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with no parent and no attaching. The root's own layout size attributes
    // then have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false regardless of attachToParent. The parent still informs the
    // root's LayoutParams, and attaching happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_upgrade_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block lets any failed lookup jump straight to the error code after it, skipping
    // the return.
    missingId: {
      id = R.id.appCompatImageView3;
      // The lookup result is cast to the field type. A view with this id but a different class
      // throws ClassCastException instead of the missing-view error.
      AppCompatImageView appCompatImageView3 = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (appCompatImageView3 == null) {
        break missingId;
      }

      id = R.id.appCompatImageView4;
      AppCompatImageView appCompatImageView4 = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (appCompatImageView4 == null) {
        break missingId;
      }

      id = R.id.btnMiddle;
      Button btnMiddle = (Button) _Bitmaps.findChildViewById(id, rootView);
      if (btnMiddle == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = (FrameLayout) _Bitmaps.findChildViewById(id, rootView);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.nsvContent;
      // nsvContent is looked up like any other child. A scroll container missing from the layout
      // stops binding just as a missing image would.
      NestedScrollView nsvContent = (NestedScrollView) _Bitmaps.findChildViewById(id, rootView);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      AppCompatTextView tvSubtitle = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reachable once all eight checks passed. The root cast requires the layout's top
      // element to be a ConstraintLayout.
      return new DialogUpgradeLayoutBinding((ConstraintLayout) rootView, appCompatImageView3,
          appCompatImageView4, btnMiddle, flContent, ivClose, nsvContent, tvSubtitle, tvTitle);
    }
    // Worked case: if only tvTitle is absent, the first seven lookups succeed, id is set to
    // R.id.tvTitle, the null check breaks out, and getResourceName turns that id into the name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
