/*
 * Binds the dialog_receive_coupon_layout tree to a ConstraintLayout root plus seven typed child
 * references, including an AssertCouponView and a GradientText. Callers either inflate, which
 * builds the tree and then delegates to bind, or call bind directly on a root they already have.
 * bind checks the seven ids one after another and stops at the first absent one, so each failure
 * reports exactly one missing view. No state is kept beyond the final fields set once in the
 * constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.proxy.valvoria.R;
import com.proxy.valvoria.custome.view.AssertCouponView;
import com.proxy.valvoria.custome.view.GradientText;

public final class DialogReceiveCouponLayoutBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot, so callers reach the top ConstraintLayout only through
   * the ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public and final, and set only from bind after a null check, so code using this binding can
   * read it without guarding against null.
   */
  @NonNull
  public final Button btnMiddle;

  @NonNull
  public final AssertCouponView coupon;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivTopLeft;

  @NonNull
  public final AppCompatImageView ivTopRight;

  @NonNull
  public final GradientText tvTitle;

  private DialogReceiveCouponLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnMiddle, @NonNull AssertCouponView coupon, @NonNull FrameLayout flContent,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivTopLeft,
      @NonNull AppCompatImageView ivTopRight, @NonNull GradientText tvTitle) {
    this.rootView = rootView;
    this.btnMiddle = btnMiddle;
    this.coupon = coupon;
    this.flContent = flContent;
    this.ivClose = ivClose;
    this.ivTopLeft = ivTopLeft;
    this.ivTopRight = ivTopRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReceiveCouponLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a root with no parent. Whoever shows the dialog must place getRoot into its window or
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReceiveCouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The later addView is what adds the root to parent, and a true
    // flag with a null parent fails at that call.
    View root = inflater.inflate(R.layout.dialog_receive_coupon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReceiveCouponLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnMiddle;
      // The cast runs before the null test, and casting null is legal in Java. An absent id
      // therefore falls to the missing-id path, while a present view of another type throws
      // ClassCastException here.
      Button btnMiddle = (Button) _Bitmaps.findChildViewById(id, rootView);
      if (btnMiddle == null) {
        break missingId;
      }

      id = R.id.coupon;
      AssertCouponView coupon = (AssertCouponView) _Bitmaps.findChildViewById(id, rootView);
      if (coupon == null) {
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

      id = R.id.ivTopLeft;
      AppCompatImageView ivTopLeft = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivTopLeft == null) {
        break missingId;
      }

      id = R.id.ivTopRight;
      AppCompatImageView ivTopRight = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivTopRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      GradientText tvTitle = (GradientText) _Bitmaps.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. Arguments follow the constructor's
      // order, which differs from field order only if the two are edited apart.
      return new DialogReceiveCouponLayoutBinding((ConstraintLayout) rootView, btnMiddle, coupon,
          flContent, ivClose, ivTopLeft, ivTopRight, tvTitle);
    }
    // id here is whichever assignment ran last before the break. If ivTopRight is missing, ivClose
    // and ivTopLeft were found first and the message names ivTopRight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
