/*
 * Plain RecyclerView holder that wraps the item view and caches nothing.
 */
package com.proxy.valvoria.custome.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class UnknownVH extends RecyclerView.ViewHolder {
  public UnknownVH(View view) {
    super(view);
  }
}
