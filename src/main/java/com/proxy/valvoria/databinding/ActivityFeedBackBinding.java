/*
 * Binds the activity_feed_back layout, whose LinearLayoutCompat root holds a fragment container, a
 * toolbar and a text view. inflate builds the tree and calls bind, which resolves each child by ID
 * and builds the binding through the private constructor. If any ID cannot be found, bind throws a
 * NullPointerException naming the first one.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.jalnedor.common.ui.ToolBar;
import com.proxy.valvoria.R;

public final class ActivityFeedBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Same object as rootView, exposed under the root's own ID.
   */
  @NonNull
  public final LinearLayoutCompat main;

  @NonNull
  public final ToolBar toolBar;

  @NonNull
  public final AppCompatTextView tvText;

  private ActivityFeedBackBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayoutCompat main,
      @NonNull ToolBar toolBar, @NonNull AppCompatTextView tvText) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.main = main;
    this.toolBar = toolBar;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) _Bitmaps.findChildViewById(id, rootView);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Cast rather than looked up, since the root itself carries this ID; a root that is not a
      // LinearLayoutCompat throws ClassCastException.
      LinearLayoutCompat main = (LinearLayoutCompat) rootView;

      id = R.id.toolBar;
      ToolBar toolBar = (ToolBar) _Bitmaps.findChildViewById(id, rootView);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvText;
      AppCompatTextView tvText = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvText == null) {
        break missingId;
      }

      return new ActivityFeedBackBinding((LinearLayoutCompat) rootView, fragmentContainer, main,
          toolBar, tvText);
    }
    // Reached only by a break, with id holding the ID of the failed lookup. For example, it is
    // R.id.toolBar when the toolbar is absent but fragment_container was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
