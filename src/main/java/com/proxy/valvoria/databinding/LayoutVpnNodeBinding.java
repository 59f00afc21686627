/*
 * Binds thirteen children of a layout that is merged into an existing parent to typed final
 * fields. inflate attaches the layout's children to the supplied parent and binds against it, so
 * getRoot returns the caller's own view group. bind searches for the children in a fixed order and
 * builds the binding only after each one has been found. The first child that is missing stops the
 * search and throws with that view's resource name.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.proxy.valvoria.R;

public final class LayoutVpnNodeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clNode;

  @NonNull
  public final FrameLayout flNodeMsg;

  @NonNull
  public final AppCompatImageView ivCollect;

  @NonNull
  public final AppCompatImageView ivCrowdedStatus;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivVipCrown;

  @NonNull
  public final AppCompatImageView ivVipDes;

  /**
   * This field holds a LinearLayoutCompat rather than an image view, and bind casts to that type,
   * so the view with this id must be a LinearLayoutCompat.
   */
  @NonNull
  public final LinearLayoutCompat ivVipLogo;

  @NonNull
  public final LinearLayoutCompat llPing;

  @NonNull
  public final AppCompatTextView tvSpeed;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvVipLogo;

  @NonNull
  public final View vCountryBg;

  private LayoutVpnNodeBinding(@NonNull View rootView, @NonNull ConstraintLayout clNode,
      @NonNull FrameLayout flNodeMsg, @NonNull AppCompatImageView ivCollect,
      @NonNull AppCompatImageView ivCrowdedStatus, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatImageView ivVipCrown, @NonNull AppCompatImageView ivVipDes,
      @NonNull LinearLayoutCompat ivVipLogo, @NonNull LinearLayoutCompat llPing,
      @NonNull AppCompatTextView tvSpeed, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvVipLogo, @NonNull View vCountryBg) {
    this.rootView = rootView;
    this.clNode = clNode;
    this.flNodeMsg = flNodeMsg;
    this.ivCollect = ivCollect;
    this.ivCrowdedStatus = ivCrowdedStatus;
    this.ivIcon = ivIcon;
    this.ivVipCrown = ivVipCrown;
    this.ivVipDes = ivVipDes;
    this.ivVipLogo = ivVipLogo;
    this.llPing = llPing;
    this.tvSpeed = tvSpeed;
    this.tvTitle = tvTitle;
    this.tvVipLogo = tvVipLogo;
    this.vCountryBg = vCountryBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVpnNodeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with the message "parent", since the merged layout needs
    // an existing view group to be attached to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This call attaches the inflated children directly to parent, so bind is given parent, and
    // parent becomes the binding's root.
    inflater.inflate(R.layout.layout_vpn_node, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutVpnNodeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so the break below carries it out of the
    // block. For example, if ivVipDes is missing, the first six lookups succeed, the seventh
    // returns null, and the exception reports R.id.ivVipDes.
    missingId: {
      id = R.id.clNode;
      ConstraintLayout clNode = (ConstraintLayout) _Bitmaps.findChildViewById(id, rootView);
      if (clNode == null) {
        break missingId;
      }

      id = R.id.flNodeMsg;
      FrameLayout flNodeMsg = (FrameLayout) _Bitmaps.findChildViewById(id, rootView);
      if (flNodeMsg == null) {
        break missingId;
      }

      id = R.id.ivCollect;
      AppCompatImageView ivCollect = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.ivCrowdedStatus;
      AppCompatImageView ivCrowdedStatus = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivCrowdedStatus == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivVipCrown;
      AppCompatImageView ivVipCrown = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivVipCrown == null) {
        break missingId;
      }

      id = R.id.ivVipDes;
      AppCompatImageView ivVipDes = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivVipDes == null) {
        break missingId;
      }

      id = R.id.ivVipLogo;
      // The cast has to match the type declared in the layout; a mismatch throws
      // ClassCastException here rather than the missing-view exception.
      LinearLayoutCompat ivVipLogo = (LinearLayoutCompat) _Bitmaps.findChildViewById(id, rootView);
      if (ivVipLogo == null) {
        break missingId;
      }

      id = R.id.llPing;
      LinearLayoutCompat llPing = (LinearLayoutCompat) _Bitmaps.findChildViewById(id, rootView);
      if (llPing == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      AppCompatTextView tvSpeed = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVipLogo;
      AppCompatTextView tvVipLogo = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvVipLogo == null) {
        break missingId;
      }

      id = R.id.vCountryBg;
      // Only this child is kept as a plain View, so any view class carrying this id passes.
      View vCountryBg = _Bitmaps.findChildViewById(id, rootView);
      if (vCountryBg == null) {
        break missingId;
      }

      // This is reached only when none of the thirteen lookups returned null, which keeps every
      // @NonNull field filled.
      return new LayoutVpnNodeBinding(rootView, clNode, flNodeMsg, ivCollect, ivCrowdedStatus,
          ivIcon, ivVipCrown, ivVipDes, ivVipLogo, llPing, tvSpeed, tvTitle, tvVipLogo, vCountryBg);
    }
    // The integer id is turned into its "package:type/entry" resource name for the message; this
    // line runs only after a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
