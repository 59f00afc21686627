/*
 * Binds the asset center layout: a ConstraintLayout root, also exposed as main, holding a
 * background image, a no-data image, two LinearLayoutCompat containers llEmpty and llError, text
 * views tvEmpty and tvRetry, a coupon RecyclerView and a toolbar. inflate builds
 * R.layout.activity_asset_center and hands it to bind, which resolves eight children by id and
 * throws a NullPointerException naming the first one it cannot find. The binding sets no
 * visibility or content, so switching between the list, empty and error views is left to the
 * caller through these fields.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.jalnedor.common.ui.ToolBar;
import com.proxy.valvoria.R;

public final class ActivityAssetCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivNoData;

  @NonNull
  public final LinearLayoutCompat llEmpty;

  @NonNull
  public final LinearLayoutCompat llError;

  /**
   * Not looked up by id: it is the root view itself, so main and getRoot() return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvCoupon;

  @NonNull
  public final ToolBar toolBar;

  @NonNull
  public final AppCompatTextView tvEmpty;

  @NonNull
  public final AppCompatTextView tvRetry;

  /**
   * Private, so instances only come from bind, after every view has been found.
   */
  private ActivityAssetCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBg, @NonNull AppCompatImageView ivNoData,
      @NonNull LinearLayoutCompat llEmpty, @NonNull LinearLayoutCompat llError,
      @NonNull ConstraintLayout main, @NonNull RecyclerView rvCoupon, @NonNull ToolBar toolBar,
      @NonNull AppCompatTextView tvEmpty, @NonNull AppCompatTextView tvRetry) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivNoData = ivNoData;
    this.llEmpty = llEmpty;
    this.llError = llError;
    this.main = main;
    this.rvCoupon = rvCoupon;
    this.toolBar = toolBar;
    this.tvEmpty = tvEmpty;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssetCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssetCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout params without attaching,
    // so bind gets the layout's own root.
    View root = inflater.inflate(R.layout.activity_asset_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssetCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If llError is missing, ivBg, ivNoData and llEmpty are found first, then break exits with id
    // still R.id.llError; the root cast below is never reached, so in that case the root's type is
    // not checked.
    missingId: {
      id = R.id.ivBg;
      AppCompatImageView ivBg = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivNoData;
      AppCompatImageView ivNoData = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayoutCompat llEmpty = (LinearLayoutCompat) _Bitmaps.findChildViewById(id, rootView);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.llError;
      LinearLayoutCompat llError = (LinearLayoutCompat) _Bitmaps.findChildViewById(id, rootView);
      if (llError == null) {
        break missingId;
      }

      // Cast after the first four lookups and before rvCoupon; a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rvCoupon;
      RecyclerView rvCoupon = (RecyclerView) _Bitmaps.findChildViewById(id, rootView);
      if (rvCoupon == null) {
        break missingId;
      }

      id = R.id.toolBar;
      ToolBar toolBar = (ToolBar) _Bitmaps.findChildViewById(id, rootView);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      AppCompatTextView tvEmpty = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      AppCompatTextView tvRetry = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvRetry == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root is passed as both the private root
      // and main.
      return new ActivityAssetCenterBinding((ConstraintLayout) rootView, ivBg, ivNoData, llEmpty,
          llError, main, rvCoupon, toolBar, tvEmpty, tvRetry);
    }
    // id holds the failed id, because each assignment is followed at once by its own null check
    // and break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
