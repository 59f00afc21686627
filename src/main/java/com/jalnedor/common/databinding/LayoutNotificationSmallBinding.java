/*
 * Binds layout_notification_small, whose root is a RelativeLayout, to three required TextViews
 * looked up by ID. inflate builds the tree, optionally adds it to a parent, and passes it to bind.
 * bind verifies tvBtn, then tvSubtitle, then tvTitle, and the first one missing aborts the binding
 * with an exception.
 */
package com.jalnedor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.proxy.valvoria.R;

public final class LayoutNotificationSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private LayoutNotificationSmallBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvBtn,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvBtn = tvBtn;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates without a parent, so the root's XML layout params are dropped and the caller
    // has to attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated RelativeLayout as the return value, and the manual addView
    // below handles attaching.
    View root = inflater.inflate(R.layout.layout_notification_small, parent, false);
    if (attachToParent) {
      // A true flag combined with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationSmallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets any failed lookup jump straight to the error path with id still naming that
    // view. For example, if tvBtn is missing, neither of the later two lookups runs.
    missingId: {
      id = R.id.tvBtn;
      TextView tvBtn = (TextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = (TextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if bind is given a view of a
      // different type.
      return new LayoutNotificationSmallBinding((RelativeLayout) rootView, tvBtn, tvSubtitle,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
