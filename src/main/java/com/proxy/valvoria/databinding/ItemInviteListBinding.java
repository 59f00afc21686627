/*
 * Gives typed access to the item_invite_list layout, whose FrameLayout root also serves as
 * itemTab, plus the ivSelected image and the tvEmail text. inflate builds the tree and hands its
 * root to bind, which is the only path to the private constructor.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.proxy.valvoria.R;

public final class ItemInviteListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as getRoot(); no separate child is looked up for it.
   */
  @NonNull
  public final FrameLayout itemTab;

  @NonNull
  public final AppCompatImageView ivSelected;

  @NonNull
  public final AppCompatTextView tvEmail;

  private ItemInviteListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout itemTab,
      @NonNull AppCompatImageView ivSelected, @NonNull AppCompatTextView tvEmail) {
    this.rootView = rootView;
    this.itemTab = itemTab;
    this.ivSelected = ivSelected;
    this.tvEmail = tvEmail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_invite_list, parent, false);
    // addView needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteListBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException even when both children are present. This step sets no id and cannot
      // break out.
      FrameLayout itemTab = (FrameLayout) rootView;

      id = R.id.ivSelected;
      AppCompatImageView ivSelected = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      AppCompatTextView tvEmail = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvEmail == null) {
        break missingId;
      }

      return new ItemInviteListBinding((FrameLayout) rootView, itemTab, ivSelected, tvEmail);
    }
    // Only ivSelected or tvEmail can be named here, because the root cast never reaches the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
