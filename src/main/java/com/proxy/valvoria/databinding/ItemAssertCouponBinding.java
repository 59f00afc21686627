/*
 * Binds the item_assert_coupon layout, a FrameLayout root that wraps one AssertCouponView. With
 * only one child to find, bind checks it directly and throws if it is absent, instead of using a
 * labelled block. The root itself is exposed again as itemTab.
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

public final class ItemAssertCouponBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child found by id; bind never returns a binding without it.
   */
  @NonNull
  public final AssertCouponView acvCoupon;

  /**
   * The same object as rootView; the root view itself has this id.
   */
  @NonNull
  public final FrameLayout itemTab;

  private ItemAssertCouponBinding(@NonNull FrameLayout rootView,
      @NonNull AssertCouponView acvCoupon, @NonNull FrameLayout itemTab) {
    this.rootView = rootView;
    this.acvCoupon = acvCoupon;
    this.itemTab = itemTab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssertCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssertCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind is given the FrameLayout root.
    View root = inflater.inflate(R.layout.item_assert_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssertCouponBinding bind(@NonNull View rootView) {
    // The only lookup made; a null result throws at once with the resource name of acvCoupon.
    AssertCouponView acvCoupon = (AssertCouponView) _Bitmaps.findChildViewById(R.id.acvCoupon, rootView);
    if (acvCoupon == null) {
      String missingId = rootView.getResources().getResourceName(R.id.acvCoupon);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // No lookup: the root is used as itemTab, and a root that is not a FrameLayout fails here with
    // ClassCastException.
    FrameLayout itemTab = (FrameLayout) rootView;

    return new ItemAssertCouponBinding((FrameLayout) rootView, acvCoupon, itemTab);
  }
}
