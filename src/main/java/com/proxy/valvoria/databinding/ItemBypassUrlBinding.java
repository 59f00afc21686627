/*
 * Gives typed access to four children of the item_bypass_url layout: an inner container, the ivDel
 * image and two text views. Both inflate overloads end in bind, so inflating fresh and wrapping an
 * existing tree go through the same checks and the same failure message. bind creates each
 * instance through the private constructor, which only stores final references.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.proxy.valvoria.R;

public final class ItemBypassUrlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final AppCompatImageView ivDel;

  @NonNull
  public final AppCompatTextView tvHeaderTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemBypassUrlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull AppCompatImageView ivDel,
      @NonNull AppCompatTextView tvHeaderTitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivDel = ivDel;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBypassUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBypassUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bypass_url, parent, false);
    // Attaching here, after inflation, keeps root pointing at the layout root. Inflating with
    // attachToRoot true would instead return the parent, which is not the view bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBypassUrlBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.clContainer;
      ConstraintLayout clContainer = (ConstraintLayout) _Bitmaps.findChildViewById(id, rootView);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.ivDel;
      AppCompatImageView ivDel = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      AppCompatTextView tvHeaderTitle = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null, so every @NonNull field holds a
      // view. A root that is not a ConstraintLayout fails here with ClassCastException.
      return new ItemBypassUrlBinding((ConstraintLayout) rootView, clContainer, ivDel, tvHeaderTitle,
          tvTitle);
    }
    // If the id has no resource entry, getResourceName throws Resources.NotFoundException instead
    // of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
