/*
 * Binds twelve children of a layout that is merged into an existing parent, among them a custom
 * NodeLabelView, to typed final fields. inflate adds the layout's children to the supplied parent
 * and then binds against that parent, so the parent acts as the binding's root. bind checks the
 * children in a fixed order and constructs the binding only when all of them are present. On the
 * first absent child it throws an exception naming that child's resource.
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
import com.proxy.valvoria.feature.home.view.NodeLabelView;

public final class LayoutVpnSmartNodeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clNode;

  @NonNull
  public final FrameLayout flNodeMsg;

  @NonNull
  public final AppCompatImageView ivAiIcon;

  @NonNull
  public final AppCompatImageView ivNationIcon;

  @NonNull
  public final AppCompatImageView ivVipCrown;

  @NonNull
  public final NodeLabelView lbView;

  @NonNull
  public final LinearLayoutCompat llPing;

  @NonNull
  public final LinearLayoutCompat llVipLogo;

  @NonNull
  public final AppCompatTextView tvDes;

  @NonNull
  public final AppCompatTextView tvSpeed;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvVipLogo;

  private LayoutVpnSmartNodeBinding(@NonNull View rootView, @NonNull ConstraintLayout clNode,
      @NonNull FrameLayout flNodeMsg, @NonNull AppCompatImageView ivAiIcon,
      @NonNull AppCompatImageView ivNationIcon, @NonNull AppCompatImageView ivVipCrown,
      @NonNull NodeLabelView lbView, @NonNull LinearLayoutCompat llPing,
      @NonNull LinearLayoutCompat llVipLogo, @NonNull AppCompatTextView tvDes,
      @NonNull AppCompatTextView tvSpeed, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvVipLogo) {
    this.rootView = rootView;
    this.clNode = clNode;
    this.flNodeMsg = flNodeMsg;
    this.ivAiIcon = ivAiIcon;
    this.ivNationIcon = ivNationIcon;
    this.ivVipCrown = ivVipCrown;
    this.lbView = lbView;
    this.llPing = llPing;
    this.llVipLogo = llVipLogo;
    this.tvDes = tvDes;
    this.tvSpeed = tvSpeed;
    this.tvTitle = tvTitle;
    this.tvVipLogo = tvVipLogo;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root is the parent given to inflate, so it may contain views that this layout did not
    // create.
    return rootView;
  }

  @NonNull
  public static LayoutVpnSmartNodeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected at once with the message "parent", because the merged children
    // must be attached to an existing view group.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate call attaches the children to parent, and for that reason the lookups in bind
    // run on parent itself.
    inflater.inflate(R.layout.layout_vpn_smart_node, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutVpnSmartNodeBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets a null result break out with the failing id still in
    // place. For example, if tvDes is absent, the eight lookups before it succeed, the ninth
    // returns null, and the exception names R.id.tvDes.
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

      id = R.id.ivAiIcon;
      AppCompatImageView ivAiIcon = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivAiIcon == null) {
        break missingId;
      }

      id = R.id.ivNationIcon;
      AppCompatImageView ivNationIcon = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivNationIcon == null) {
        break missingId;
      }

      id = R.id.ivVipCrown;
      AppCompatImageView ivVipCrown = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivVipCrown == null) {
        break missingId;
      }

      id = R.id.lbView;
      // The view with this id must be a NodeLabelView or a subclass of it; any other type throws
      // ClassCastException here instead of the missing-view exception.
      NodeLabelView lbView = (NodeLabelView) _Bitmaps.findChildViewById(id, rootView);
      if (lbView == null) {
        break missingId;
      }

      id = R.id.llPing;
      LinearLayoutCompat llPing = (LinearLayoutCompat) _Bitmaps.findChildViewById(id, rootView);
      if (llPing == null) {
        break missingId;
      }

      id = R.id.llVipLogo;
      LinearLayoutCompat llVipLogo = (LinearLayoutCompat) _Bitmaps.findChildViewById(id, rootView);
      if (llVipLogo == null) {
        break missingId;
      }

      id = R.id.tvDes;
      AppCompatTextView tvDes = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvDes == null) {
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

      // This is reached only after all twelve lookups have returned a view, so none of the
      // @NonNull fields is left null.
      return new LayoutVpnSmartNodeBinding(rootView, clNode, flNodeMsg, ivAiIcon, ivNationIcon,
          ivVipCrown, lbView, llPing, llVipLogo, tvDes, tvSpeed, tvTitle, tvVipLogo);
    }
    // getResourceName gives the full resource name of the missing id, so the message identifies
    // the view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
