/*
 * Binds the back-button title bar layout to typed fields. inflate builds the view tree and bind
 * looks up the back icon and the title text under the root, then wraps them together with the
 * root. The root itself is the toolbar container, so getRoot and llToolBar return the same
 * LinearLayoutCompat. A missing child makes bind throw rather than return a partial binding.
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
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.proxy.valvoria.R;

/**
 * 带返回按钮的TitleBar
 */
public final class LayoutTitleBarWithBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayoutCompat llToolBar;

  @NonNull
  public final AppCompatTextView tvTitle;

  private LayoutTitleBarWithBackBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivBack, @NonNull LinearLayoutCompat llToolBar,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llToolBar = llToolBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBarWithBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarWithBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the parent supply layout params during inflation, while attaching
    // is done separately below so that the returned root is the inflated view and not the parent.
    View root = inflater.inflate(R.layout.layout_title_bar_with_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarWithBackBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and breaks out of this
    // block, id names the view that was missing.
    missingId: {
      id = R.id.ivBack;
      AppCompatImageView ivBack = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      // No lookup is done here because the root view is the toolbar; if the layout's root were
      // another type, this cast would throw ClassCastException.
      LinearLayoutCompat llToolBar = (LinearLayoutCompat) rootView;

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutTitleBarWithBackBinding((LinearLayoutCompat) rootView, ivBack, llToolBar,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
