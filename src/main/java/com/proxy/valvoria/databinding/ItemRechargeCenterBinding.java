/*
 * Gives typed access to the item_recharge_center layout: the clContent container and two text
 * views looked up by id, plus itemTab, which is the FrameLayout root itself. inflate builds the
 * tree and hands its root to bind, the only caller of the private constructor.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.proxy.valvoria.R;

public final class ItemRechargeCenterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Same object as getRoot(), since bind assigns the root here.
   */
  @NonNull
  public final FrameLayout itemTab;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvTraffic;

  private ItemRechargeCenterBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull FrameLayout itemTab,
      @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvTraffic) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.itemTab = itemTab;
    this.tvPrice = tvPrice;
    this.tvTraffic = tvTraffic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargeCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargeCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recharge_center, parent, false);
    // Requires a non-null parent. The inflater was told not to attach so that root is the layout
    // root, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargeCenterBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = (ConstraintLayout) _Bitmaps.findChildViewById(id, rootView);
      if (clContent == null) {
        break missingId;
      }

      // Runs only after clContent was found. No id is set, so a root that is not a FrameLayout
      // ends in ClassCastException rather than the missing-view message.
      FrameLayout itemTab = (FrameLayout) rootView;

      id = R.id.tvPrice;
      AppCompatTextView tvPrice = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTraffic;
      AppCompatTextView tvTraffic = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvTraffic == null) {
        break missingId;
      }

      return new ItemRechargeCenterBinding((FrameLayout) rootView, clContent, itemTab, tvPrice,
          tvTraffic);
    }
    // Example: with clContent present and tvPrice absent, id still holds tvPrice when the block is
    // left, so tvTraffic is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
