/*
 * RecyclerView holder that caches the item's AssertCouponView and switches its shadow on once,
 * when the holder is created.
 */
package com.proxy.valvoria.custome.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.proxy.valvoria.R;
import com.proxy.valvoria.custome.view.AssertCouponView;

public final class GiftCouponVipVH extends RecyclerView.ViewHolder {
  public final AssertCouponView couponView;
  
  public GiftCouponVipVH(View view) {
    super(view);
    this.couponView = view.findViewById(R.id.couponView);
    this.couponView.setShadow(true);
  }
}
