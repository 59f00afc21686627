/*
 * Gives typed access to the item_guide_view layout: a button, an icon and two text views looked up
 * by id, plus itemTab, which is the root itself. inflate builds the tree and passes its root to
 * bind. bind checks the children in order and either returns a new binding or throws naming the
 * first absent id. The binding keeps final references only.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.proxy.valvoria.R;

public final class ItemGuideViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btEnter;

  /**
   * Refers to the same ConstraintLayout as getRoot(), since bind assigns the root here rather than
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout itemTab;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemGuideViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btEnter,
      @NonNull ConstraintLayout itemTab, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btEnter = btEnter;
    this.itemTab = itemTab;
    this.ivIcon = ivIcon;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached, and the root receives no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_guide_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuideViewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btEnter;
      AppCompatButton btEnter = (AppCompatButton) _Bitmaps.findChildViewById(id, rootView);
      if (btEnter == null) {
        break missingId;
      }

      // No lookup and no id assignment here, so this step cannot break out. If btEnter was found
      // but the root is not a ConstraintLayout, this cast throws ClassCastException before ivIcon
      // is looked up.
      ConstraintLayout itemTab = (ConstraintLayout) rootView;

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemGuideViewBinding((ConstraintLayout) rootView, btEnter, itemTab, ivIcon,
          tvSubTitle, tvTitle);
    }
    // Example: a tree with btEnter and ivIcon but no tvSubTitle stops at the tvSubTitle lookup, so
    // id names tvSubTitle and tvTitle is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
