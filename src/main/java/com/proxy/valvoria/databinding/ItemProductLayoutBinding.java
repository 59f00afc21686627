/*
 * Gives typed access to the item_product_layout layout: a container, the ivDiscount image, the
 * llPrice row and three text views, all under a FrameLayout root. Both inflate overloads inflate
 * that layout and pass its root to bind. bind resolves the six children in field order and only
 * then casts the root. bind is the only caller of the private constructor, so every instance
 * carries six non-null child references set once.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.proxy.valvoria.R;

public final class ItemProductLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), unlike the public child fields.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final AppCompatImageView ivDiscount;

  @NonNull
  public final LinearLayoutCompat llPrice;

  @NonNull
  public final AppCompatTextView tvCurrency;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvPriceName;

  private ItemProductLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull AppCompatImageView ivDiscount,
      @NonNull LinearLayoutCompat llPrice, @NonNull AppCompatTextView tvCurrency,
      @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvPriceName) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivDiscount = ivDiscount;
    this.llPrice = llPrice;
    this.tvCurrency = tvCurrency;
    this.tvPrice = tvPrice;
    this.tvPriceName = tvPriceName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_layout, parent, false);
    // Attachment is done after inflation so that root stays the layout root; it requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.clContainer;
      // Each cast requires the view under that id to have the declared type. A view of another
      // type fails with ClassCastException rather than the missing-view message.
      ConstraintLayout clContainer = (ConstraintLayout) _Bitmaps.findChildViewById(id, rootView);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.ivDiscount;
      AppCompatImageView ivDiscount = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivDiscount == null) {
        break missingId;
      }

      // Example: with clContainer and ivDiscount present but llPrice absent, the break here leaves
      // id at llPrice. tvCurrency, tvPrice and tvPriceName are then never looked up, and the
      // message names llPrice.
      id = R.id.llPrice;
      LinearLayoutCompat llPrice = (LinearLayoutCompat) _Bitmaps.findChildViewById(id, rootView);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.tvCurrency;
      AppCompatTextView tvCurrency = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      AppCompatTextView tvPrice = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceName;
      AppCompatTextView tvPriceName = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvPriceName == null) {
        break missingId;
      }

      // The root cast comes last, so a FrameLayout mismatch is reported only after all six
      // children were found.
      return new ItemProductLayoutBinding((FrameLayout) rootView, clContainer, ivDiscount, llPrice,
          tvCurrency, tvPrice, tvPriceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
