/*
 * Inflates or wraps the activity_vpn_node_list layout and holds typed references to its root
 * FrameLayout and the flFragmentContent container inside it. Both inflate overloads go through
 * bind, which looks the child up by id and either builds the binding or throws an exception that
 * names the absent view, so a binding exists only when every view is present.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.proxy.valvoria.R;

public final class ActivityVpnNodeListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final FrameLayout flFragmentContent;

  /**
   * Refers to the same object as rootView_, because bind passes the root in both places.
   */
  @NonNull
  public final FrameLayout rootView;

  private ActivityVpnNodeListBinding(@NonNull FrameLayout rootView_,
      @NonNull FrameLayout flFragmentContent, @NonNull FrameLayout rootView) {
    this.rootView_ = rootView_;
    this.flFragmentContent = flFragmentContent;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityVpnNodeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVpnNodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, and attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_vpn_node_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVpnNodeListBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block with id still holding the id that failed, and
    // the code after the block turns that id into the error message.
    missingId: {
      id = R.id.flFragmentContent;
      FrameLayout flFragmentContent = (FrameLayout) _Bitmaps.findChildViewById(id, rootView);
      if (flFragmentContent == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a FrameLayout.
      FrameLayout rootLayout = (FrameLayout) rootView;

      return new ActivityVpnNodeListBinding((FrameLayout) rootView, flFragmentContent,
          rootLayout);
    }
    // getResourceName gives the full package:type/entry name, so an absent flFragmentContent is
    // reported under its id entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
