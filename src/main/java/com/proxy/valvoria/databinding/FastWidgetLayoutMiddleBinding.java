/*
 * Wraps fast_widget_layout_middle, whose root is a FrameLayout, with typed references to a Button,
 * an ImageView and two TextViews. inflate creates the tree and delegates to bind. bind looks up
 * the children by id and throws NullPointerException with the resource name of the first one
 * absent. The root is stored twice, privately as rootView_ for getRoot and publicly as rootView,
 * and both refer to the same object passed to bind.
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

public final class FastWidgetLayoutMiddleBinding implements ViewBinding {
  /**
   * Backs getRoot. The trailing underscore keeps it apart from the public rootView field, which
   * holds the same view.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final Button btnConnect;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Public alias of the root FrameLayout, identical to the object getRoot returns.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  private FastWidgetLayoutMiddleBinding(@NonNull FrameLayout rootView_, @NonNull Button btnConnect,
      @NonNull ImageView ivLogo, @NonNull FrameLayout rootView, @NonNull TextView tvStatus,
      @NonNull TextView tvTitle) {
    this.rootView_ = rootView_;
    this.btnConnect = btnConnect;
    this.ivLogo = ivLogo;
    this.rootView = rootView;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FastWidgetLayoutMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FastWidgetLayoutMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so adding to parent is left to the explicit addView, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fast_widget_layout_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FastWidgetLayoutMiddleBinding bind(@NonNull View rootView) {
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

      // The root needs no lookup or null check because it is the argument itself. This local
      // becomes the public rootView field.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.tvStatus;
      TextView tvStatus = (TextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The first and fourth arguments are the same cast root, so getRoot() == rootView holds for
      // every instance made here.
      return new FastWidgetLayoutMiddleBinding((FrameLayout) rootView, btnConnect, ivLogo,
          rootView_, tvStatus, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the last id tried. If tvStatus is missing,
    // btnConnect and ivLogo passed and tvStatus is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
