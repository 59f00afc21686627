/*
 * Binds the activity_invite_list layout: a RecyclerView for the invite list, empty and error
 * panels with their image and text views, a background image and a toolbar, under a
 * ConstraintLayout root. inflate builds the tree and calls bind, which looks up eight children by
 * ID in field order and gives them, with the root, to the private constructor. Every lookup is
 * required, so each of these views must be present in the layout. The first missing ID stops bind
 * with a NullPointerException naming it.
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

public final class ActivityInviteListBinding implements ViewBinding {
  /**
   * Root returned by getRoot; main refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivNoData;

  /**
   * llEmpty and llError are required just like the list, so bind fails on a layout that drops
   * either panel.
   */
  @NonNull
  public final LinearLayoutCompat llEmpty;

  @NonNull
  public final LinearLayoutCompat llError;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvInviteList;

  @NonNull
  public final ToolBar toolBar;

  @NonNull
  public final AppCompatTextView tvEmpty;

  @NonNull
  public final AppCompatTextView tvRetry;

  private ActivityInviteListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBg, @NonNull AppCompatImageView ivNoData,
      @NonNull LinearLayoutCompat llEmpty, @NonNull LinearLayoutCompat llError,
      @NonNull ConstraintLayout main, @NonNull RecyclerView rvInviteList,
      @NonNull ToolBar toolBar, @NonNull AppCompatTextView tvEmpty,
      @NonNull AppCompatTextView tvRetry) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivNoData = ivNoData;
    this.llEmpty = llEmpty;
    this.llError = llError;
    this.main = main;
    this.rvInviteList = rvInviteList;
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
  public static ActivityInviteListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and addView attaches afterwards, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_invite_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteListBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check lands after this block with id set to the failed view's ID. The
    // return below runs only when all eight lookups succeed.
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

      // Cast from the root rather than looked up, so a root of another type throws
      // ClassCastException instead.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rvInviteList;
      RecyclerView rvInviteList = (RecyclerView) _Bitmaps.findChildViewById(id, rootView);
      if (rvInviteList == null) {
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

      return new ActivityInviteListBinding((ConstraintLayout) rootView, ivBg, ivNoData, llEmpty,
          llError, main, rvInviteList, toolBar, tvEmpty, tvRetry);
    }
    // For example, if ivBg, ivNoData and llEmpty are found but llError is absent, id is
    // R.id.llError and the thrown message ends with that name. rvInviteList and the later views
    // are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
