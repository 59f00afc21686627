/*
 * Binds the app selection layout: a LinearLayoutCompat root holding a fake status bar view, a
 * RecyclerView and a toolbar. inflate builds R.layout.activity_app_select and passes it to bind,
 * which finds the three children by id and throws a NullPointerException naming the first missing
 * one.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.jalnedor.common.ui.ToolBar;
import com.proxy.valvoria.R;

public final class ActivityAppSelectBinding implements ViewBinding {
  /**
   * Backs getRoot; the public rootView field holds the same LinearLayoutCompat, since bind passes
   * the root view for both.
   */
  @NonNull
  private final LinearLayoutCompat rootView_;

  /**
   * Typed as plain View, so bind does no cast on it and a view of any class with this id is
   * accepted.
   */
  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ToolBar toolBar;

  private ActivityAppSelectBinding(@NonNull LinearLayoutCompat rootView_,
      @NonNull View fakeStatusBar, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayoutCompat rootView, @NonNull ToolBar toolBar) {
    this.rootView_ = rootView_;
    this.fakeStatusBar = fakeStatusBar;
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
  public static ActivityAppSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fakeStatusBar;
      View fakeStatusBar = _Bitmaps.findChildViewById(id, rootView);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) _Bitmaps.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast before the toolbar lookup, so a root that is not a LinearLayoutCompat
      // fails with ClassCastException before the toolbar is looked up.
      LinearLayoutCompat rootView_ = (LinearLayoutCompat) rootView;

      id = R.id.toolBar;
      ToolBar toolBar = (ToolBar) _Bitmaps.findChildViewById(id, rootView);
      if (toolBar == null) {
        break missingId;
      }

      // Constructor order puts the private root first and the public rootView fourth, and both
      // arguments are the same object.
      return new ActivityAppSelectBinding((LinearLayoutCompat) rootView, fakeStatusBar, recyclerView,
          rootView_, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
