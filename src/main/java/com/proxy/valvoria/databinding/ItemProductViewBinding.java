/*
 * Gives typed access to the twelve children of the item_product_view layout: six text views, a
 * button, three FrameLayouts, a plain View and clContainer, which is the root itself. Both inflate
 * overloads inflate that layout and end in bind, which resolves the children in field order and
 * stops at the first one missing. The private constructor only stores the references, so a binding
 * keeps no state beyond them and does not touch the views.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.proxy.valvoria.R;

public final class ItemProductViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView appCompatTextView5;

  @NonNull
  public final AppCompatButton btSubscribe;

  /**
   * Same ConstraintLayout as getRoot(); bind assigns the root here instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final FrameLayout flData;

  @NonNull
  public final FrameLayout flMulti;

  @NonNull
  public final FrameLayout flSplit;

  @NonNull
  public final AppCompatTextView tvFeatures;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvSubPrice;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed as plain View, so any view class under R.id.view2 is accepted.
   */
  @NonNull
  public final View view2;

  private ItemProductViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appCompatTextView5, @NonNull AppCompatButton btSubscribe,
      @NonNull ConstraintLayout clContainer, @NonNull FrameLayout flData,
      @NonNull FrameLayout flMulti, @NonNull FrameLayout flSplit,
      @NonNull AppCompatTextView tvFeatures, @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvSubPrice, @NonNull AppCompatTextView tvSubTitle,
      @NonNull AppCompatTextView tvTitle, @NonNull View view2) {
    this.rootView = rootView;
    this.appCompatTextView5 = appCompatTextView5;
    this.btSubscribe = btSubscribe;
    this.clContainer = clContainer;
    this.flData = flData;
    this.flMulti = flMulti;
    this.flSplit = flSplit;
    this.tvFeatures = tvFeatures;
    this.tvPrice = tvPrice;
    this.tvSubPrice = tvSubPrice;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached, and the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_view, parent, false);
    // attachToParent true with a null parent fails here. The inflater itself never attaches, so
    // root is always the layout root passed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductViewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Eleven lookups run in field order; clContainer is the only child taken from the root without
    // a lookup.
    missingId: {
      id = R.id.appCompatTextView5;
      AppCompatTextView appCompatTextView5 = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (appCompatTextView5 == null) {
        break missingId;
      }

      id = R.id.btSubscribe;
      AppCompatButton btSubscribe = (AppCompatButton) _Bitmaps.findChildViewById(id, rootView);
      if (btSubscribe == null) {
        break missingId;
      }

      // This cast sets no id and cannot break out. If appCompatTextView5 and btSubscribe were
      // found but the root is not a ConstraintLayout, ClassCastException is thrown before flData
      // is looked up.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.flData;
      FrameLayout flData = (FrameLayout) _Bitmaps.findChildViewById(id, rootView);
      if (flData == null) {
        break missingId;
      }

      id = R.id.flMulti;
      FrameLayout flMulti = (FrameLayout) _Bitmaps.findChildViewById(id, rootView);
      if (flMulti == null) {
        break missingId;
      }

      id = R.id.flSplit;
      FrameLayout flSplit = (FrameLayout) _Bitmaps.findChildViewById(id, rootView);
      if (flSplit == null) {
        break missingId;
      }

      id = R.id.tvFeatures;
      AppCompatTextView tvFeatures = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvFeatures == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      AppCompatTextView tvPrice = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSubPrice;
      AppCompatTextView tvSubPrice = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvSubPrice == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view2;
      // No cast here, unlike the other lookups, which fail with ClassCastException when the view
      // under their id has another type.
      View view2 = _Bitmaps.findChildViewById(id, rootView);
      if (view2 == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded. The repeated root cast cannot fail here
      // because the same cast already succeeded for clContainer.
      return new ItemProductViewBinding((ConstraintLayout) rootView, appCompatTextView5, btSubscribe,
          clContainer, flData, flMulti, flSplit, tvFeatures, tvPrice, tvSubPrice, tvSubTitle,
          tvTitle, view2);
    }
    // Example: if flMulti is absent, the break at its check leaves id at flMulti and the message
    // names it, even if tvTitle or view2 is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
