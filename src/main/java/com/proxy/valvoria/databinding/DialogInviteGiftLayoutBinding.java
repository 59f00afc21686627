/*
 * Binds dialog_invite_gift_layout: a ConstraintLayout root with a button, a content frame, a
 * CircleIndicator3, close and corner images, a GradientText title and a ViewPager2. bind resolves
 * all eight children in declaration order and throws naming the first one that is absent, so every
 * field of a returned binding is non-null. The inflate overloads inflate unattached, attach the
 * root on request and hand off to bind.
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
import androidx.viewpager2.widget.ViewPager2;

import coil.util._Bitmaps;

import com.proxy.valvoria.R;
import com.proxy.valvoria.custome.view.GradientText;

import me.relex.circleindicator.CircleIndicator3;

public final class DialogInviteGiftLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnMiddle;

  @NonNull
  public final FrameLayout flContent;

  /**
   * Held alongside vpCoupon; this class only stores the two and does not link them.
   */
  @NonNull
  public final CircleIndicator3 indicator;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivTopLeft;

  @NonNull
  public final AppCompatImageView ivTopRight;

  /**
   * A custom view from the app's own package; the cast in bind requires the layout to use this
   * class or a subclass.
   */
  @NonNull
  public final GradientText tvTitle;

  @NonNull
  public final ViewPager2 vpCoupon;

  private DialogInviteGiftLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnMiddle, @NonNull FrameLayout flContent,
      @NonNull CircleIndicator3 indicator, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivTopLeft, @NonNull AppCompatImageView ivTopRight,
      @NonNull GradientText tvTitle, @NonNull ViewPager2 vpCoupon) {
    this.rootView = rootView;
    this.btnMiddle = btnMiddle;
    this.flContent = flContent;
    this.indicator = indicator;
    this.ivClose = ivClose;
    this.ivTopLeft = ivTopLeft;
    this.ivTopRight = ivTopRight;
    this.tvTitle = tvTitle;
    this.vpCoupon = vpCoupon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; with attachToParent true the parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.dialog_invite_gift_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteGiftLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null leaves the block with id set to that view.
    missingId: {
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

      id = R.id.indicator;
      CircleIndicator3 indicator = (CircleIndicator3) _Bitmaps.findChildViewById(id, rootView);
      if (indicator == null) {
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
      // Throws ClassCastException if the view under this id is not a GradientText.
      GradientText tvTitle = (GradientText) _Bitmaps.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vpCoupon;
      ViewPager2 vpCoupon = (ViewPager2) _Bitmaps.findChildViewById(id, rootView);
      if (vpCoupon == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new DialogInviteGiftLayoutBinding((ConstraintLayout) rootView, btnMiddle, flContent,
          indicator, ivClose, ivTopLeft, ivTopRight, tvTitle, vpCoupon);
    }
    // Example: if the first six views are found but tvTitle is absent, id holds R.id.tvTitle here
    // and vpCoupon is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
