/*
 * Binds the app search layout: a ConstraintLayout root with a LinearLayoutCompat row, a search
 * EditText, back, delete and no-data images, a fake status bar view and a RecyclerView. inflate
 * builds R.layout.activity_app_select_search and delegates to bind, which looks up the seven
 * children by id in declaration order and throws a NullPointerException naming the first absent
 * one. The root is also exposed through the public rootView field, next to the private rootView_
 * that getRoot returns.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.proxy.valvoria.R;

public final class ActivityAppSelectSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  /**
   * Typed and cast as LinearLayoutCompat; a view of another class with this id makes bind fail
   * with ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat clToolbar;

  @NonNull
  public final AppCompatEditText etSearch;

  /**
   * Typed as plain View, so bind accepts a view of any class with this id.
   */
  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivDel;

  @NonNull
  public final AppCompatImageView ivNoData;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView_; bind casts the root only after all seven lookups succeed, so a root
   * of the wrong type is detected only once every child has been found.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private ActivityAppSelectSearchBinding(@NonNull ConstraintLayout rootView_,
      @NonNull LinearLayoutCompat clToolbar, @NonNull AppCompatEditText etSearch,
      @NonNull View fakeStatusBar, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivDel, @NonNull AppCompatImageView ivNoData,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.clToolbar = clToolbar;
    this.etSearch = etSearch;
    this.fakeStatusBar = fakeStatusBar;
    this.ivBack = ivBack;
    this.ivDel = ivDel;
    this.ivNoData = ivNoData;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent and leaves the root unattached.
   */
  @NonNull
  public static ActivityAppSelectSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSelectSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true, the root is added to parent
    // explicitly, so bind still receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_app_select_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSelectSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If ivDel is missing, the four earlier lookups succeed, break leaves the block with id equal
    // to R.id.ivDel, and the exception message names that resource.
    missingId: {
      id = R.id.clToolbar;
      LinearLayoutCompat clToolbar = (LinearLayoutCompat) _Bitmaps.findChildViewById(id, rootView);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.etSearch;
      AppCompatEditText etSearch = (AppCompatEditText) _Bitmaps.findChildViewById(id, rootView);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fakeStatusBar;
      View fakeStatusBar = _Bitmaps.findChildViewById(id, rootView);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDel;
      AppCompatImageView ivDel = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.ivNoData;
      AppCompatImageView ivNoData = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) _Bitmaps.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      // The root is passed twice, first for getRoot and last for the public rootView field.
      return new ActivityAppSelectSearchBinding((ConstraintLayout) rootView, clToolbar, etSearch,
          fakeStatusBar, ivBack, ivDel, ivNoData, recyclerView, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
