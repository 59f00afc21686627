/*
 * Binds the fragment_webview layout: a LinearLayoutCompat root holding a toolbar and a FrameLayout
 * container. bind finds both by id and throws naming whichever is missing first. Callers can
 * therefore use flWebViewContainer and toolBar without null checks.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.jalnedor.common.ui.ToolBar;
import com.proxy.valvoria.R;

public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The layout id is fl_web_view_container; the field name is its camel-case form, and the lookup
   * in bind uses the layout id.
   */
  @NonNull
  public final FrameLayout flWebViewContainer;

  @NonNull
  public final ToolBar toolBar;

  private FragmentWebviewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout flWebViewContainer, @NonNull ToolBar toolBar) {
    this.rootView = rootView;
    this.flWebViewContainer = flWebViewContainer;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so bind always receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    // A null parent with attachToParent true fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Two lookups in order. If the container is missing, id stays R.id.fl_web_view_container and
    // toolBar is never checked.
    missingId: {
      id = R.id.fl_web_view_container;
      FrameLayout flWebViewContainer = (FrameLayout) _Bitmaps.findChildViewById(id, rootView);
      if (flWebViewContainer == null) {
        break missingId;
      }

      id = R.id.toolBar;
      ToolBar toolBar = (ToolBar) _Bitmaps.findChildViewById(id, rootView);
      if (toolBar == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new FragmentWebviewBinding((LinearLayoutCompat) rootView, flWebViewContainer, toolBar);
    }
    // Converts the id to its resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
