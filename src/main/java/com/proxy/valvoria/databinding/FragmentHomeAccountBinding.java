/*
 * Holds typed references to the views of layout fragment_home_account, a LinearLayoutCompat tree
 * with account panels, a premium banner, menu entries, a scroll container and text labels. inflate
 * creates the hierarchy and passes its root to bind. bind looks up twenty children by id in a
 * fixed order and constructs the instance only if every one is present; otherwise it throws an
 * exception naming the first missing id. The root is cast once and stored twice, as rootLayout for
 * getRoot() and as the public rootView field, so both refer to one view.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.proxy.valvoria.R;
import com.proxy.valvoria.feature.account.view.AccountCenterView;
import com.proxy.valvoria.feature.home.view.GoPremiumView;
import com.proxy.valvoria.feature.home.view.MenuItemView;

public final class FragmentHomeAccountBinding implements ViewBinding {
  /**
   * The view getRoot() returns; bind passes the same cast root that also fills the public rootView
   * field.
   */
  @NonNull
  private final LinearLayoutCompat rootLayout;

  @NonNull
  public final AccountCenterView acvAssert;

  @NonNull
  public final AccountCenterView acvFreeData;

  @NonNull
  public final ConstraintLayout clHello;

  @NonNull
  public final GoPremiumView gpToSubscribe;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivVipCrown;

  @NonNull
  public final LinearLayoutCompat ivVipLogo;

  @NonNull
  public final ConstraintLayout llAvaEmail;

  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final MenuItemView menuDeleteAccount;

  @NonNull
  public final MenuItemView menuLanguage;

  @NonNull
  public final MenuItemView menuLogOut;

  @NonNull
  public final MenuItemView menuShare;

  @NonNull
  public final NestedScrollView nsvContent;

  /**
   * The same object as rootLayout, because bind passes the cast root for both parameters; it is
   * not a separate child found by id.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvEmail;

  @NonNull
  public final AppCompatTextView tvHello;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  @NonNull
  public final AppCompatTextView tvTerms;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvVipLogo;

  /**
   * The argument order must match the call in bind exactly: several parameters share a type (two
   * AccountCenterView, four MenuItemView, six AppCompatTextView, three LinearLayoutCompat besides
   * the root), so swapping two of them would still compile but bind each field to the wrong view.
   */
  private FragmentHomeAccountBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull AccountCenterView acvAssert, @NonNull AccountCenterView acvFreeData,
      @NonNull ConstraintLayout clHello, @NonNull GoPremiumView gpToSubscribe,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivVipCrown,
      @NonNull LinearLayoutCompat ivVipLogo, @NonNull ConstraintLayout llAvaEmail,
      @NonNull LinearLayoutCompat llContent, @NonNull MenuItemView menuDeleteAccount,
      @NonNull MenuItemView menuLanguage, @NonNull MenuItemView menuLogOut,
      @NonNull MenuItemView menuShare, @NonNull NestedScrollView nsvContent,
      @NonNull LinearLayoutCompat rootView, @NonNull AppCompatTextView tvEmail,
      @NonNull AppCompatTextView tvHello, @NonNull AppCompatTextView tvPrivacy,
      @NonNull AppCompatTextView tvTerms, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvVipLogo) {
    this.rootLayout = rootLayout;
    this.acvAssert = acvAssert;
    this.acvFreeData = acvFreeData;
    this.clHello = clHello;
    this.gpToSubscribe = gpToSubscribe;
    this.ivAvatar = ivAvatar;
    this.ivVipCrown = ivVipCrown;
    this.ivVipLogo = ivVipLogo;
    this.llAvaEmail = llAvaEmail;
    this.llContent = llContent;
    this.menuDeleteAccount = menuDeleteAccount;
    this.menuLanguage = menuLanguage;
    this.menuLogOut = menuLogOut;
    this.menuShare = menuShare;
    this.nsvContent = nsvContent;
    this.rootView = rootView;
    this.tvEmail = tvEmail;
    this.tvHello = tvHello;
    this.tvPrivacy = tvPrivacy;
    this.tvTerms = tvTerms;
    this.tvTitle = tvTitle;
    this.tvVipLogo = tvVipLogo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentHomeAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root, which bind needs, rather
    // than the parent; the manual addView then requires a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_home_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeAccountBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step stores the id before searching, so a break leaves id naming the first absent
    // child; if every view through menuShare is found but nsvContent is missing, id equals
    // R.id.nsvContent and the thrown message reports that resource name.
    missingId: {
      id = R.id.acvAssert;
      AccountCenterView acvAssert = (AccountCenterView) _Bitmaps.findChildViewById(id, rootView);
      if (acvAssert == null) {
        break missingId;
      }

      id = R.id.acvFreeData;
      AccountCenterView acvFreeData = (AccountCenterView) _Bitmaps.findChildViewById(id, rootView);
      if (acvFreeData == null) {
        break missingId;
      }

      id = R.id.clHello;
      ConstraintLayout clHello = (ConstraintLayout) _Bitmaps.findChildViewById(id, rootView);
      if (clHello == null) {
        break missingId;
      }

      id = R.id.gpToSubscribe;
      GoPremiumView gpToSubscribe = (GoPremiumView) _Bitmaps.findChildViewById(id, rootView);
      if (gpToSubscribe == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivVipCrown;
      AppCompatImageView ivVipCrown = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivVipCrown == null) {
        break missingId;
      }

      id = R.id.ivVipLogo;
      // This id is cast to LinearLayoutCompat; if the layout declares a different view type for
      // it, the cast throws ClassCastException instead of the missing-view exception.
      LinearLayoutCompat ivVipLogo = (LinearLayoutCompat) _Bitmaps.findChildViewById(id, rootView);
      if (ivVipLogo == null) {
        break missingId;
      }

      id = R.id.llAvaEmail;
      // Cast to ConstraintLayout, so the layout must declare this id as a ConstraintLayout or a
      // subclass, or the cast fails.
      ConstraintLayout llAvaEmail = (ConstraintLayout) _Bitmaps.findChildViewById(id, rootView);
      if (llAvaEmail == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayoutCompat llContent = (LinearLayoutCompat) _Bitmaps.findChildViewById(id, rootView);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.menuDeleteAccount;
      MenuItemView menuDeleteAccount = (MenuItemView) _Bitmaps.findChildViewById(id, rootView);
      if (menuDeleteAccount == null) {
        break missingId;
      }

      id = R.id.menuLanguage;
      MenuItemView menuLanguage = (MenuItemView) _Bitmaps.findChildViewById(id, rootView);
      if (menuLanguage == null) {
        break missingId;
      }

      id = R.id.menuLogOut;
      MenuItemView menuLogOut = (MenuItemView) _Bitmaps.findChildViewById(id, rootView);
      if (menuLogOut == null) {
        break missingId;
      }

      id = R.id.menuShare;
      MenuItemView menuShare = (MenuItemView) _Bitmaps.findChildViewById(id, rootView);
      if (menuShare == null) {
        break missingId;
      }

      id = R.id.nsvContent;
      NestedScrollView nsvContent = (NestedScrollView) _Bitmaps.findChildViewById(id, rootView);
      if (nsvContent == null) {
        break missingId;
      }

      // The root itself, cast rather than looked up; a differently typed root fails here with
      // ClassCastException before the remaining text views are checked, and the separate local
      // name is needed because the parameter is already called rootView.
      LinearLayoutCompat rootView1 = (LinearLayoutCompat) rootView;

      id = R.id.tvEmail;
      AppCompatTextView tvEmail = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvHello;
      AppCompatTextView tvHello = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvHello == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      AppCompatTextView tvPrivacy = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      AppCompatTextView tvTerms = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvTerms == null) {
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

      // The first argument and rootView1 are the same cast root, so rootLayout and rootView end up
      // holding one view.
      return new FragmentHomeAccountBinding((LinearLayoutCompat) rootView, acvAssert, acvFreeData,
          clHello, gpToSubscribe, ivAvatar, ivVipCrown, ivVipLogo, llAvaEmail, llContent,
          menuDeleteAccount, menuLanguage, menuLogOut, menuShare, nsvContent, rootView1, tvEmail,
          tvHello, tvPrivacy, tvTerms, tvTitle, tvVipLogo);
    }
    // Reached only through a break; getResourceName turns the stored integer id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
