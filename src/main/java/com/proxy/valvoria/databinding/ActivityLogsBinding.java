/*
 * Binds the logs screen layout, whose root is a LinearLayoutCompat, to typed fields for the root,
 * a RecyclerView and a ToolBar. inflate inflates the layout and delegates to bind. bind casts the
 * root, looks up the two children by id, and throws a NullPointerException naming the first id not
 * found.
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

public final class ActivityLogsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat main;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolBar toolBar;

  private ActivityLogsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat main, @NonNull RecyclerView recyclerView,
      @NonNull ToolBar toolBar) {
    this.rootView = rootView;
    this.main = main;
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params from parent, while
    // attaching happens only through addView; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_logs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // main is the root itself, so getRoot and the main field return the same object.
      LinearLayoutCompat main = (LinearLayoutCompat) rootView;

      // Checked before toolBar; if both are missing, the message names only recyclerView.
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) _Bitmaps.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      ToolBar toolBar = (ToolBar) _Bitmaps.findChildViewById(id, rootView);
      if (toolBar == null) {
        break missingId;
      }

      return new ActivityLogsBinding(main, main, recyclerView, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
