/*
 * Binds layout_normal_setting_itemview by inflating its views into a caller's parent and finding
 * each of six required children under it. The children are ivArrow, ivVip, ivVipCrown and three
 * text views. The holder exposes all six as final fields and uses the parent as root.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.proxy.valvoria.R;

public final class LayoutNormalSettingItemviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  /**
   * Typed LinearLayoutCompat, and bind casts the found view to that type, so a different view type
   * at R.id.ivVip throws ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat ivVip;

  @NonNull
  public final AppCompatImageView ivVipCrown;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvVipLogo;

  /**
   * Only bind calls this, after all six lookups returned non-null.
   */
  private LayoutNormalSettingItemviewBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull LinearLayoutCompat ivVip,
      @NonNull AppCompatImageView ivVipCrown, @NonNull AppCompatTextView tvSubtitle,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvVipLogo) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivVip = ivVip;
    this.ivVipCrown = ivVipCrown;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvVipLogo = tvVipLogo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNormalSettingItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards the parent explicitly, since both inflating and binding below use it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent, and the View returned by inflate is ignored.
    inflater.inflate(R.layout.layout_normal_setting_itemview, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutNormalSettingItemviewBinding bind(@NonNull View rootView) {
    // On an early break, id holds the view that was not found.
    int id;
    // Six lookups run in field order. With ivArrow and ivVip found but ivVipCrown missing, the
    // block breaks with id equal to R.id.ivVipCrown, and the three text views are not searched.
    missingId: {
      id = R.id.ivArrow;
      AppCompatImageView ivArrow = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivVip;
      LinearLayoutCompat ivVip = (LinearLayoutCompat) _Bitmaps.findChildViewById(id, rootView);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ivVipCrown;
      AppCompatImageView ivVipCrown = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivVipCrown == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      AppCompatTextView tvSubtitle = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvSubtitle == null) {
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

      return new LayoutNormalSettingItemviewBinding(rootView, ivArrow, ivVip, ivVipCrown, tvSubtitle,
          tvTitle, tvVipLogo);
    }
    // Turns the int id into its resource name, so the exception message names the missing view,
    // such as one ending in id/tvVipLogo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
