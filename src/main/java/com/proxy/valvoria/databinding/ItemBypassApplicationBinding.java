/*
 * Gives typed access to the children of the item_bypass_application layout. Both inflate overloads
 * build the view tree from that layout and pass its root to bind. bind resolves a check box, an
 * inner container, an icon and a title, then hands them with the root to the private constructor.
 * bind can also wrap a tree inflated elsewhere, provided its root is a ConstraintLayout and all
 * four ids are present. An instance only holds references assigned once and keeps no other state.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.proxy.valvoria.R;

public final class ItemBypassApplicationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final AppCompatImageView ivAppIcon;

  @NonNull
  public final AppCompatTextView tvAppTitle;

  private ItemBypassApplicationBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cb,
      @NonNull ConstraintLayout clContainer, @NonNull AppCompatImageView ivAppIcon,
      @NonNull AppCompatTextView tvAppTitle) {
    this.rootView = rootView;
    this.cb = cb;
    this.clContainer = clContainer;
    this.ivAppIcon = ivAppIcon;
    this.tvAppTitle = tvAppTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBypassApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater applies no parent layout params to the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBypassApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than the parent. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_bypass_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBypassApplicationBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so a break leaves it naming the view that came back
    // null. If ivAppIcon and tvAppTitle are both absent, the message names ivAppIcon.
    missingId: {
      id = R.id.cb;
      // The cast requires the view under R.id.cb to be a CheckBox; a null result is treated as
      // missing.
      CheckBox cb = (CheckBox) _Bitmaps.findChildViewById(id, rootView);
      if (cb == null) {
        break missingId;
      }

      id = R.id.clContainer;
      ConstraintLayout clContainer = (ConstraintLayout) _Bitmaps.findChildViewById(id, rootView);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      AppCompatImageView ivAppIcon = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.tvAppTitle;
      AppCompatTextView tvAppTitle = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvAppTitle == null) {
        break missingId;
      }

      return new ItemBypassApplicationBinding((ConstraintLayout) rootView, cb, clContainer,
          ivAppIcon, tvAppTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
