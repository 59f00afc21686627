/*
 * Binds layout_toast_view, a LinearLayout root with one required TextView whose ID is
 * tv_toast_text, exposed as tvToastText. inflate builds the view tree, optionally adds it to a
 * parent, and passes the root to bind.
 */
package com.jalnedor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.proxy.valvoria.R;

public final class LayoutToastViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvToastText;

  private LayoutToastViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvToastText) {
    this.rootView = rootView;
    this.tvToastText = tvToastText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToastViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the view is detached, and the XML root's layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand below, rather than through the inflater, keeps root as the inflated
    // LinearLayout that bind needs.
    View root = inflater.inflate(R.layout.layout_toast_view, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToastViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There is only one lookup, so if tv_toast_text is missing the block breaks with id still set
    // to it and the exception names that resource.
    missingId: {
      id = R.id.tv_toast_text;
      TextView tvToastText = (TextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvToastText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutToastViewBinding((LinearLayout) rootView, tvToastText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
