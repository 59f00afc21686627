/*
 * Binds dialog_confirm_layout: left and right buttons, a center Guideline, and title and subtitle
 * text views under a ConstraintLayout root. bind resolves the five children in a fixed order and
 * fails on the first one not found, so the constructor only receives views that were found.
 * inflate inflates without attaching and then binds.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.proxy.valvoria.R;

public final class DialogConfirmLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  /**
   * Although a Guideline is only a layout helper, it must still exist in the layout or bind
   * throws.
   */
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogConfirmLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLeft,
      @NonNull Button btnRight, @NonNull Guideline guidelineCenter,
      @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.guidelineCenter = guidelineCenter;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The single-argument overload passes null here, which works because attachToParent is then
    // false.
    View root = inflater.inflate(R.layout.dialog_confirm_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup exits this block with id naming that view, so the views after it are
    // not checked.
    missingId: {
      id = R.id.btnLeft;
      Button btnLeft = (Button) _Bitmaps.findChildViewById(id, rootView);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      Button btnRight = (Button) _Bitmaps.findChildViewById(id, rootView);
      if (btnRight == null) {
        break missingId;
      }

      // Looked up third, so if it is absent the error names guidelineCenter even when the text
      // views are absent too.
      id = R.id.guidelineCenter;
      Guideline guidelineCenter = (Guideline) _Bitmaps.findChildViewById(id, rootView);
      if (guidelineCenter == null) {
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

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new DialogConfirmLayoutBinding((ConstraintLayout) rootView, btnLeft, btnRight,
          guidelineCenter, tvSubtitle, tvTitle);
    }
    // getResourceName turns the failing id into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
