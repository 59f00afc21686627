/*
 * Binds the product list layout to typed fields: the root LinearLayoutCompat, an error panel with
 * a retry text, a product container, a NestedScrollView and a ToolBar. inflate inflates the layout
 * and passes the root to bind. bind casts the root, then looks up the five children in order and
 * builds the binding only if each one is found. The first missing id stops the search and is
 * reported by name in a NullPointerException.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.jalnedor.common.ui.ToolBar;
import com.proxy.valvoria.R;

public final class ActivityProductListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Not a child but the root view itself; bind stores the same object here and in rootView.
   */
  @NonNull
  public final LinearLayoutCompat fragmentContainer;

  @NonNull
  public final LinearLayoutCompat llError;

  @NonNull
  public final LinearLayoutCompat llProductContainer;

  @NonNull
  public final NestedScrollView nsvProduct;

  @NonNull
  public final ToolBar toolBar;

  @NonNull
  public final AppCompatTextView tvRetry;

  private ActivityProductListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat fragmentContainer, @NonNull LinearLayoutCompat llError,
      @NonNull LinearLayoutCompat llProductContainer, @NonNull NestedScrollView nsvProduct,
      @NonNull ToolBar toolBar, @NonNull AppCompatTextView tvRetry) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.llError = llError;
    this.llProductContainer = llProductContainer;
    this.nsvProduct = nsvProduct;
    this.toolBar = toolBar;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no parent-derived layout
    // params; the caller must add it to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; addView does the attaching and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root of any other type throws ClassCastException here, before any child is looked up.
      LinearLayoutCompat fragmentContainer = (LinearLayoutCompat) rootView;

      // Lookups run in the order llError, llProductContainer, nsvProduct, toolBar, tvRetry; if
      // llError and tvRetry are both absent, only llError is reported.
      id = R.id.llError;
      LinearLayoutCompat llError = (LinearLayoutCompat) _Bitmaps.findChildViewById(id, rootView);
      if (llError == null) {
        break missingId;
      }

      id = R.id.llProductContainer;
      LinearLayoutCompat llProductContainer = (LinearLayoutCompat) _Bitmaps.findChildViewById(id, rootView);
      if (llProductContainer == null) {
        break missingId;
      }

      id = R.id.nsvProduct;
      NestedScrollView nsvProduct = (NestedScrollView) _Bitmaps.findChildViewById(id, rootView);
      if (nsvProduct == null) {
        break missingId;
      }

      id = R.id.toolBar;
      ToolBar toolBar = (ToolBar) _Bitmaps.findChildViewById(id, rootView);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      AppCompatTextView tvRetry = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvRetry == null) {
        break missingId;
      }

      return new ActivityProductListBinding(fragmentContainer, fragmentContainer,
          llError, llProductContainer, nsvProduct, toolBar, tvRetry);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
