/*
 * RecyclerView holder that looks up the tvAddData text view once at construction, so binding needs
 * no repeated lookups.
 */
package com.proxy.valvoria.custome.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.proxy.valvoria.R;

public final class GiftCouponTrafficVH extends RecyclerView.ViewHolder {
  public final TextView tvAddData;
  
  public GiftCouponTrafficVH(View view) {
    super(view);
    this.tvAddData = view.findViewById(R.id.tvAddData);
  }
}
