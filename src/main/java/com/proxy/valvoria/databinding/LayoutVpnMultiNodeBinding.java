/*
 * Binds twelve children of a layout that is merged straight into an existing parent to typed final
 * fields. inflate adds the layout's children to the supplied parent and then binds against that
 * parent, so the caller's own view group becomes the binding's root. bind looks the children up in
 * a fixed order and calls the private constructor only once every one has been found. The first
 * missing child ends the search and raises an exception that carries its resource name.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.proxy.valvoria.R;

public final class LayoutVpnMultiNodeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final AppCompatImageView ivFirstIcon;

  @NonNull
  public final AppCompatImageView ivGuidelineOne;

  @NonNull
  public final AppCompatImageView ivGuidelineTwo;

  @NonNull
  public final AppCompatImageView ivSecondIcon;

  @NonNull
  public final ConstraintLayout llFirstNode;

  @NonNull
  public final LinearLayoutCompat llPhone;

  @NonNull
  public final ConstraintLayout llSecondNode;

  @NonNull
  public final AppCompatTextView tvFirstName;

  @NonNull
  public final AppCompatTextView tvSecondName;

  @NonNull
  public final View vCountryBg;

  @NonNull
  public final View vSecondCountryBg;

  private LayoutVpnMultiNodeBinding(@NonNull View rootView, @NonNull ConstraintLayout clContainer,
      @NonNull AppCompatImageView ivFirstIcon, @NonNull AppCompatImageView ivGuidelineOne,
      @NonNull AppCompatImageView ivGuidelineTwo, @NonNull AppCompatImageView ivSecondIcon,
      @NonNull ConstraintLayout llFirstNode, @NonNull LinearLayoutCompat llPhone,
      @NonNull ConstraintLayout llSecondNode, @NonNull AppCompatTextView tvFirstName,
      @NonNull AppCompatTextView tvSecondName, @NonNull View vCountryBg,
      @NonNull View vSecondCountryBg) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivFirstIcon = ivFirstIcon;
    this.ivGuidelineOne = ivGuidelineOne;
    this.ivGuidelineTwo = ivGuidelineTwo;
    this.ivSecondIcon = ivSecondIcon;
    this.llFirstNode = llFirstNode;
    this.llPhone = llPhone;
    this.llSecondNode = llSecondNode;
    this.tvFirstName = tvFirstName;
    this.tvSecondName = tvSecondName;
    this.vCountryBg = vCountryBg;
    this.vSecondCountryBg = vSecondCountryBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    // This returns the parent that was passed to inflate, not a view created by this layout, so it
    // may also hold children that belong to the caller.
    return rootView;
  }

  @NonNull
  public static LayoutVpnMultiNodeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here at once, with the message "parent", because this layout can only be
    // inflated into an existing view group.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's children to parent, which is why the search
    // that follows runs on parent itself and not on the inflater's return value.
    inflater.inflate(R.layout.layout_vpn_multi_node, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutVpnMultiNodeBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before every lookup, a null result leaves the block with id still holding
    // that view's id. For example, if ivGuidelineTwo is absent, the first three lookups succeed,
    // id is R.id.ivGuidelineTwo, and the exception below names it.
    missingId: {
      id = R.id.clContainer;
      ConstraintLayout clContainer = (ConstraintLayout) _Bitmaps.findChildViewById(id, rootView);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.ivFirstIcon;
      AppCompatImageView ivFirstIcon = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivFirstIcon == null) {
        break missingId;
      }

      id = R.id.ivGuidelineOne;
      AppCompatImageView ivGuidelineOne = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivGuidelineOne == null) {
        break missingId;
      }

      id = R.id.ivGuidelineTwo;
      AppCompatImageView ivGuidelineTwo = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivGuidelineTwo == null) {
        break missingId;
      }

      id = R.id.ivSecondIcon;
      AppCompatImageView ivSecondIcon = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivSecondIcon == null) {
        break missingId;
      }

      id = R.id.llFirstNode;
      ConstraintLayout llFirstNode = (ConstraintLayout) _Bitmaps.findChildViewById(id, rootView);
      if (llFirstNode == null) {
        break missingId;
      }

      id = R.id.llPhone;
      LinearLayoutCompat llPhone = (LinearLayoutCompat) _Bitmaps.findChildViewById(id, rootView);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.llSecondNode;
      ConstraintLayout llSecondNode = (ConstraintLayout) _Bitmaps.findChildViewById(id, rootView);
      if (llSecondNode == null) {
        break missingId;
      }

      id = R.id.tvFirstName;
      AppCompatTextView tvFirstName = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvFirstName == null) {
        break missingId;
      }

      id = R.id.tvSecondName;
      AppCompatTextView tvSecondName = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvSecondName == null) {
        break missingId;
      }

      id = R.id.vCountryBg;
      // This view is stored as a plain View with no cast, so any view type carrying this id is
      // accepted, whereas the typed lookups above throw ClassCastException when the type does not
      // match.
      View vCountryBg = _Bitmaps.findChildViewById(id, rootView);
      if (vCountryBg == null) {
        break missingId;
      }

      id = R.id.vSecondCountryBg;
      View vSecondCountryBg = _Bitmaps.findChildViewById(id, rootView);
      if (vSecondCountryBg == null) {
        break missingId;
      }

      // This point is reached only when all twelve lookups have returned non-null, so every
      // @NonNull field of the binding really holds a view.
      return new LayoutVpnMultiNodeBinding(rootView, clContainer, ivFirstIcon, ivGuidelineOne,
          ivGuidelineTwo, ivSecondIcon, llFirstNode, llPhone, llSecondNode, tvFirstName,
          tvSecondName, vCountryBg, vSecondCountryBg);
    }
    // getResourceName turns the integer id into its full "package:type/entry" name, which makes
    // the failure message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
