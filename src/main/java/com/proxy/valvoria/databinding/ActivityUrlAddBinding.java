/*
 * Binds the URL-add layout. inflate builds R.layout.activity_url_add and passes its root to bind,
 * which resolves the edit text, status-bar view, add icon, RecyclerView and toolbar by id,
 * throwing with the id of the first one missing. The root view is stored twice: in the private
 * rootView_ returned by getRoot, and in the public rootView field.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.jalnedor.common.ui.ToolBar;
import com.proxy.valvoria.R;
import com.proxy.valvoria.custome.view.SafeEditText;

public final class ActivityUrlAddBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this private root apart from the public rootView field below;
   * both hold the same object.
   */
  @NonNull
  private final LinearLayoutCompat rootView_;

  @NonNull
  public final SafeEditText etUrl;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final AppCompatImageView ivAddUrl;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not found by id: bind puts the root itself here, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ToolBar toolBar;

  private ActivityUrlAddBinding(@NonNull LinearLayoutCompat rootView_,
      @NonNull SafeEditText etUrl, @NonNull View fakeStatusBar,
      @NonNull AppCompatImageView ivAddUrl, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayoutCompat rootView, @NonNull ToolBar toolBar) {
    this.rootView_ = rootView_;
    this.etUrl = etUrl;
    this.fakeStatusBar = fakeStatusBar;
    this.ivAddUrl = ivAddUrl;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityUrlAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUrlAddBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attachToParent true with a null
    // parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_url_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUrlAddBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A break skips the return, and id then names the child that was not found; it holds
    // R.id.recyclerView, for example, if that lookup returns null.
    missingId: {
      id = R.id.etUrl;
      SafeEditText etUrl = (SafeEditText) _Bitmaps.findChildViewById(id, rootView);
      if (etUrl == null) {
        break missingId;
      }

      id = R.id.fakeStatusBar;
      View fakeStatusBar = _Bitmaps.findChildViewById(id, rootView);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.ivAddUrl;
      AppCompatImageView ivAddUrl = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivAddUrl == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) _Bitmaps.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast into the public rootView field; id is not changed, so a root that is not
      // a LinearLayoutCompat throws ClassCastException here.
      LinearLayoutCompat rootView2 = (LinearLayoutCompat) rootView;

      id = R.id.toolBar;
      ToolBar toolBar = (ToolBar) _Bitmaps.findChildViewById(id, rootView);
      if (toolBar == null) {
        break missingId;
      }

      return new ActivityUrlAddBinding((LinearLayoutCompat) rootView, etUrl, fakeStatusBar,
          ivAddUrl, recyclerView, rootView2, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
