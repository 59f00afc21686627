/*
 * Binds the dialog_active_layout views: a ConstraintLayout root holding a content frame, two
 * images, a text view, a background view and a CardView. inflate creates the view tree and hands
 * it to bind, which looks up the six children one by one in a fixed order. It stops at the first
 * absent child and throws with that view's resource name, so a returned binding has all six fields
 * non-null.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.proxy.valvoria.R;

public final class DialogActiveLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final AppCompatImageView ivActBottom;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvContent;

  /**
   * Typed as a plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View vInnerBg;

  @NonNull
  public final CardView vPaper;

  private DialogActiveLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContent, @NonNull AppCompatImageView ivActBottom,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvContent,
      @NonNull View vInnerBg, @NonNull CardView vPaper) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivActBottom = ivActBottom;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.vInnerBg = vInnerBg;
    this.vPaper = vPaper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_active_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActiveLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order, and the first null breaks out with id set to the view that
    // failed.
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = (FrameLayout) _Bitmaps.findChildViewById(id, rootView);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ivActBottom;
      AppCompatImageView ivActBottom = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivActBottom == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.vInnerBg;
      // Unlike the other lookups this one has no cast, matching the View field type.
      View vInnerBg = _Bitmaps.findChildViewById(id, rootView);
      if (vInnerBg == null) {
        break missingId;
      }

      id = R.id.vPaper;
      CardView vPaper = (CardView) _Bitmaps.findChildViewById(id, rootView);
      if (vPaper == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogActiveLayoutBinding((ConstraintLayout) rootView, flContent, ivActBottom,
          ivClose, tvContent, vInnerBg, vPaper);
    }
    // Example: if flContent and ivActBottom exist but ivClose does not, id here is R.id.ivClose
    // and the message ends with its name in package:id/ivClose form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
