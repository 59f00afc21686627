/*
 * Wraps layout_gift_item_vip in a typed holder whose only child reference is couponView, an
 * AssertCouponView. inflate creates the tree, and bind checks that the child exists before
 * building the holder.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.proxy.valvoria.R;
import com.proxy.valvoria.custome.view.AssertCouponView;

public final class LayoutGiftItemVipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AssertCouponView couponView;

  private LayoutGiftItemVipBinding(@NonNull FrameLayout rootView,
      @NonNull AssertCouponView couponView) {
    this.rootView = rootView;
    this.couponView = couponView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftItemVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftItemVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. The root is added by addView below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_gift_item_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftItemVipBinding bind(@NonNull View rootView) {
    // On an early break, id holds the view that was not found.
    int id;
    // With a single required child, the block breaks only when couponView is not found, so id is
    // always R.id.couponView at the throw.
    missingId: {
      id = R.id.couponView;
      AssertCouponView couponView = (AssertCouponView) _Bitmaps.findChildViewById(id, rootView);
      if (couponView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new LayoutGiftItemVipBinding((FrameLayout) rootView, couponView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
