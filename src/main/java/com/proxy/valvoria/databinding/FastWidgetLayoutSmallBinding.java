/*
 * Wraps fast_widget_layout_small, a FrameLayout root with a Button, an ImageView and one TextView,
 * in a typed binding object. inflate creates the views and then calls bind. bind checks three
 * child ids in order and either builds the binding or throws NullPointerException naming the first
 * id not found. The root is held both privately for getRoot and in the public rootView field, and
 * both refer to the same view.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.proxy.valvoria.R;

public final class FastWidgetLayoutSmallBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same FrameLayout as the public rootView field.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final Button btnConnect;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Public handle on the root, set from the same cast as rootView_.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvStatus;

  private FastWidgetLayoutSmallBinding(@NonNull FrameLayout rootView_, @NonNull Button btnConnect,
      @NonNull ImageView ivLogo, @NonNull FrameLayout rootView, @NonNull TextView tvStatus) {
    this.rootView_ = rootView_;
    this.btnConnect = btnConnect;
    this.ivLogo = ivLogo;
    this.rootView = rootView;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FastWidgetLayoutSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FastWidgetLayoutSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. attachToParent only controls the addView call, which fails if
    // parent is null.
    View root = inflater.inflate(R.layout.fast_widget_layout_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FastWidgetLayoutSmallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnConnect;
      Button btnConnect = (Button) _Bitmaps.findChildViewById(id, rootView);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = (ImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivLogo == null) {
        break missingId;
      }

      // Taken directly from the argument, so unlike the children it cannot be missing. A
      // non-FrameLayout root fails this cast with ClassCastException.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.tvStatus;
      TextView tvStatus = (TextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvStatus == null) {
        break missingId;
      }

      // Passes the root in both root positions of the constructor.
      return new FastWidgetLayoutSmallBinding((FrameLayout) rootView, btnConnect, ivLogo,
          rootView_, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName converts the failing id into its package:id/name form for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
