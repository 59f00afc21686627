/*
 * Binds layout_go_premium_view into a holder for four required children, including clRoot. inflate
 * adds the layout's views straight into the given parent and binds against parent, so the
 * binding's root is the caller's own container.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.proxy.valvoria.R;

public final class LayoutGoPremiumViewBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view bind was given, not a view created from
   * the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUnLock;

  private LayoutGoPremiumViewBinding(@NonNull View rootView,
      @NonNull AppCompatImageView appCompatImageView, @NonNull ConstraintLayout clRoot,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvUnLock) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.clRoot = clRoot;
    this.tvTitle = tvTitle;
    this.tvUnLock = tvUnLock;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoPremiumViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so this explicit check gives a clear
    // NullPointerException before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why parent, not the
    // return value, is passed to bind.
    inflater.inflate(R.layout.layout_go_premium_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutGoPremiumViewBinding bind(@NonNull View rootView) {
    // On an early break, id holds the view that was not found.
    int id;
    // Children are checked in the order appCompatImageView, clRoot, tvTitle, tvUnLock, and the
    // first one missing decides the id named in the exception.
    missingId: {
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.clRoot;
      ConstraintLayout clRoot = (ConstraintLayout) _Bitmaps.findChildViewById(id, rootView);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnLock;
      AppCompatTextView tvUnLock = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvUnLock == null) {
        break missingId;
      }

      return new LayoutGoPremiumViewBinding(rootView, appCompatImageView, clRoot, tvTitle, tvUnLock);
    }
    // getResourceName returns a name of the form package:id/entry, so a missing tvUnLock gives a
    // message ending in id/tvUnLock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
