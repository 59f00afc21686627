/*
 * Binds layout_toast_view_error with the same structure as the plain toast binding: a LinearLayout
 * root and one required TextView, tv_toast_text, exposed as tvToastText. The two layouts share
 * that ID, so each binding finds its own text view only inside the root it is given.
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

public final class LayoutToastViewErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvToastText;

  private LayoutToastViewErrorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvToastText) {
    this.rootView = rootView;
    this.tvToastText = tvToastText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToastViewErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // A parentless inflate gives a detached view whose XML root layout params are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToastViewErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view manually returns the inflated LinearLayout instead
    // of the parent.
    View root = inflater.inflate(R.layout.layout_toast_view_error, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true causes a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToastViewErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If the single lookup for tv_toast_text fails, the break leaves id on that ID and the message
    // below names it.
    missingId: {
      id = R.id.tv_toast_text;
      TextView tvToastText = (TextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvToastText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException if the view has another
      // type.
      return new LayoutToastViewErrorBinding((LinearLayout) rootView, tvToastText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
