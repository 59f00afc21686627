/*
 * Wraps the activity_webview layout, whose root FrameLayout also serves as the webview container,
 * so bind looks up no children and only checks the root for null and casts it.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.proxy.valvoria.R;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same view as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final FrameLayout flWebviewContainer;

  private ActivityWebviewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flWebviewContainer) {
    this.rootView = rootView;
    this.flWebviewContainer = flWebviewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, and when attachToParent is true the caller must pass a
    // non-null parent, which is then added here by hand.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // This check makes a null root fail with a message naming the argument, before the cast is
    // reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    FrameLayout flWebviewContainer = (FrameLayout) rootView;

    return new ActivityWebviewBinding((FrameLayout) rootView, flWebviewContainer);
  }
}
