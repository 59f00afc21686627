/*
 * Binds the kill-switch guide layout's views to typed fields. Either inflate overload inflates the
 * layout and hands its root to bind. bind looks up each child by id in a fixed order and builds
 * the binding only when every one is found. The first missing view stops the lookups and raises an
 * exception naming its id. The root view is stored twice, once privately for getRoot and once in
 * the public rootView field.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.jalnedor.common.ui.ToolBar;
import com.proxy.valvoria.R;

/**
 * Holds references only: every field is final and is set once in the private constructor, so a
 * binding always reflects the view tree it was built from.
 */
public final class ActivityKillSwitchGuideBinding implements ViewBinding {
  /**
   * Backs getRoot; bind passes the same cast root for this field and for rootView, so the two
   * always refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final AppCompatButton btnOpen;

  @NonNull
  public final AppCompatImageView ivNode1;

  @NonNull
  public final AppCompatImageView ivNode2;

  @NonNull
  public final AppCompatImageView ivNode3;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ToolBar toolBar;

  @NonNull
  public final AppCompatTextView tvFirstBullets;

  @NonNull
  public final AppCompatTextView tvFirstBulletsContent;

  @NonNull
  public final AppCompatTextView tvSecondBullets;

  @NonNull
  public final AppCompatTextView tvSecondBulletsContent;

  @NonNull
  public final AppCompatTextView tvThirdBullets;

  @NonNull
  public final AppCompatTextView tvThirdBulletsContent;

  /**
   * Typed only as View, so bind does no cast for it, unlike the other children.
   */
  @NonNull
  public final View vLinkLine;

  private ActivityKillSwitchGuideBinding(@NonNull ConstraintLayout rootView_,
      @NonNull AppCompatButton btnOpen, @NonNull AppCompatImageView ivNode1,
      @NonNull AppCompatImageView ivNode2, @NonNull AppCompatImageView ivNode3,
      @NonNull ConstraintLayout rootView, @NonNull ToolBar toolBar,
      @NonNull AppCompatTextView tvFirstBullets, @NonNull AppCompatTextView tvFirstBulletsContent,
      @NonNull AppCompatTextView tvSecondBullets,
      @NonNull AppCompatTextView tvSecondBulletsContent,
      @NonNull AppCompatTextView tvThirdBullets,
      @NonNull AppCompatTextView tvThirdBulletsContent, @NonNull View vLinkLine) {
    this.rootView_ = rootView_;
    this.btnOpen = btnOpen;
    this.ivNode1 = ivNode1;
    this.ivNode2 = ivNode2;
    this.ivNode3 = ivNode3;
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.tvFirstBullets = tvFirstBullets;
    this.tvFirstBulletsContent = tvFirstBulletsContent;
    this.tvSecondBullets = tvSecondBullets;
    this.tvSecondBulletsContent = tvSecondBulletsContent;
    this.tvThirdBullets = tvThirdBullets;
    this.tvThirdBulletsContent = tvThirdBulletsContent;
    this.vLinkLine = vLinkLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityKillSwitchGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKillSwitchGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater only uses parent to build layout params
    // and addView below does the attaching; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_kill_switch_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKillSwitchGuideBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a lookup breaks out of the labeled block, it still
    // holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.btnOpen;
      // A null result from _Bitmaps.findChildViewById is treated as the id being absent under
      // rootView and jumps past the labeled block to the throw.
      AppCompatButton btnOpen = (AppCompatButton) _Bitmaps.findChildViewById(id, rootView);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.ivNode1;
      AppCompatImageView ivNode1 = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivNode1 == null) {
        break missingId;
      }

      id = R.id.ivNode2;
      AppCompatImageView ivNode2 = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivNode2 == null) {
        break missingId;
      }

      id = R.id.ivNode3;
      AppCompatImageView ivNode3 = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivNode3 == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up; a root that is not a ConstraintLayout fails
      // here with a ClassCastException instead of the missing-view error.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.toolBar;
      ToolBar toolBar = (ToolBar) _Bitmaps.findChildViewById(id, rootView);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvFirstBullets;
      AppCompatTextView tvFirstBullets = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvFirstBullets == null) {
        break missingId;
      }

      id = R.id.tvFirstBulletsContent;
      AppCompatTextView tvFirstBulletsContent = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvFirstBulletsContent == null) {
        break missingId;
      }

      id = R.id.tvSecondBullets;
      AppCompatTextView tvSecondBullets = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvSecondBullets == null) {
        break missingId;
      }

      id = R.id.tvSecondBulletsContent;
      AppCompatTextView tvSecondBulletsContent = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvSecondBulletsContent == null) {
        break missingId;
      }

      id = R.id.tvThirdBullets;
      AppCompatTextView tvThirdBullets = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvThirdBullets == null) {
        break missingId;
      }

      id = R.id.tvThirdBulletsContent;
      AppCompatTextView tvThirdBulletsContent = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvThirdBulletsContent == null) {
        break missingId;
      }

      id = R.id.vLinkLine;
      View vLinkLine = _Bitmaps.findChildViewById(id, rootView);
      if (vLinkLine == null) {
        break missingId;
      }

      // rootView1 is passed twice, filling both rootView_ and the public rootView field.
      return new ActivityKillSwitchGuideBinding(rootView1, btnOpen, ivNode1,
          ivNode2, ivNode3, rootView1, toolBar, tvFirstBullets, tvFirstBulletsContent,
          tvSecondBullets, tvSecondBulletsContent, tvThirdBullets, tvThirdBulletsContent, vLinkLine);
    }
    // Turns the numeric id into its resource name, for example one ending in id/toolBar if the
    // toolbar lookup failed, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
