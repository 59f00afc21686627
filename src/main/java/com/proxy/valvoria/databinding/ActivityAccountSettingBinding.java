/*
 * Holds typed references to the views of the account settings layout: a ConstraintLayout root plus
 * three cards, three images, a progress bar, a toolbar and eight text views. Callers either use
 * inflate, which builds R.layout.activity_account_setting and hands the result to bind, or call
 * bind on a root they already inflated. bind looks up each child by id in a fixed order and stops
 * at the first one that is absent, throwing a NullPointerException that names that id. Otherwise
 * it builds an object whose public final fields give direct access to each view.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.jalnedor.common.ui.ToolBar;
import com.proxy.valvoria.R;

public final class ActivityAccountSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object as main, because bind
   * passes the root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvLinkedGoogle;

  @NonNull
  public final CardView cvUserName;

  @NonNull
  public final CardView cvUserPwd;

  @NonNull
  public final AppCompatImageView ivGoogle;

  @NonNull
  public final AppCompatImageView ivPwdArrow;

  @NonNull
  public final AppCompatImageView ivUnArrow;

  /**
   * Not looked up by id: bind takes it from the root itself, so main and getRoot() return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ProgressBar pbGoogleStateLoading;

  @NonNull
  public final ToolBar toolBar;

  @NonNull
  public final AppCompatTextView tvInformation;

  @NonNull
  public final AppCompatTextView tvLinkGoogle;

  @NonNull
  public final AppCompatTextView tvLinkGoogleState;

  @NonNull
  public final AppCompatTextView tvLinkedAccounts;

  @NonNull
  public final AppCompatTextView tvPwd;

  @NonNull
  public final AppCompatTextView tvPwdState;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final AppCompatTextView tvUserNameState;

  /**
   * Private, so instances only come from bind, and only after every argument was found non-null.
   */
  private ActivityAccountSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvLinkedGoogle, @NonNull CardView cvUserName,
      @NonNull CardView cvUserPwd, @NonNull AppCompatImageView ivGoogle,
      @NonNull AppCompatImageView ivPwdArrow, @NonNull AppCompatImageView ivUnArrow,
      @NonNull ConstraintLayout main, @NonNull ProgressBar pbGoogleStateLoading,
      @NonNull ToolBar toolBar, @NonNull AppCompatTextView tvInformation,
      @NonNull AppCompatTextView tvLinkGoogle, @NonNull AppCompatTextView tvLinkGoogleState,
      @NonNull AppCompatTextView tvLinkedAccounts, @NonNull AppCompatTextView tvPwd,
      @NonNull AppCompatTextView tvPwdState, @NonNull AppCompatTextView tvUserName,
      @NonNull AppCompatTextView tvUserNameState) {
    this.rootView = rootView;
    this.cvLinkedGoogle = cvLinkedGoogle;
    this.cvUserName = cvUserName;
    this.cvUserPwd = cvUserPwd;
    this.ivGoogle = ivGoogle;
    this.ivPwdArrow = ivPwdArrow;
    this.ivUnArrow = ivUnArrow;
    this.main = main;
    this.pbGoogleStateLoading = pbGoogleStateLoading;
    this.toolBar = toolBar;
    this.tvInformation = tvInformation;
    this.tvLinkGoogle = tvLinkGoogle;
    this.tvLinkGoogleState = tvLinkGoogleState;
    this.tvLinkedAccounts = tvLinkedAccounts;
    this.tvPwd = tvPwd;
    this.tvPwdState = tvPwdState;
    this.tvUserName = tvUserName;
    this.tvUserNameState = tvUserNameState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the returned root is not attached anywhere.
   */
  @NonNull
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent to build layout params
    // for the root while leaving attachment to the branch below, so bind always receives the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_account_setting, parent, false);
    if (attachToParent) {
      // Expects parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout; any other type fails with ClassCastException where
   * the root is cast for main.
   */
  @NonNull
  public static ActivityAccountSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break leaves this block with id still holding the id that failed, skipping the return
    // and reaching the throw below; for example, if tvPwd is absent, the twelve earlier lookups
    // succeed and the message names tvPwd.
    missingId: {
      id = R.id.cvLinkedGoogle;
      // A null result from _Bitmaps.findChildViewById counts as the view being absent, while a
      // non-null view of another class fails this cast instead.
      CardView cvLinkedGoogle = (CardView) _Bitmaps.findChildViewById(id, rootView);
      if (cvLinkedGoogle == null) {
        break missingId;
      }

      id = R.id.cvUserName;
      CardView cvUserName = (CardView) _Bitmaps.findChildViewById(id, rootView);
      if (cvUserName == null) {
        break missingId;
      }

      id = R.id.cvUserPwd;
      CardView cvUserPwd = (CardView) _Bitmaps.findChildViewById(id, rootView);
      if (cvUserPwd == null) {
        break missingId;
      }

      id = R.id.ivGoogle;
      AppCompatImageView ivGoogle = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivGoogle == null) {
        break missingId;
      }

      // The id resource names here use underscores (iv_pwdArrow, iv_unArrow) while the fields do
      // not, so a field's name cannot be taken as its id.
      id = R.id.iv_pwdArrow;
      AppCompatImageView ivPwdArrow = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivPwdArrow == null) {
        break missingId;
      }

      id = R.id.iv_unArrow;
      AppCompatImageView ivUnArrow = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivUnArrow == null) {
        break missingId;
      }

      // The root doubles as main, so it needs no lookup and cannot be missing; id is left
      // unchanged at this step.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.pbGoogleStateLoading;
      ProgressBar pbGoogleStateLoading = (ProgressBar) _Bitmaps.findChildViewById(id, rootView);
      if (pbGoogleStateLoading == null) {
        break missingId;
      }

      id = R.id.toolBar;
      ToolBar toolBar = (ToolBar) _Bitmaps.findChildViewById(id, rootView);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvInformation;
      AppCompatTextView tvInformation = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvInformation == null) {
        break missingId;
      }

      id = R.id.tvLinkGoogle;
      AppCompatTextView tvLinkGoogle = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvLinkGoogle == null) {
        break missingId;
      }

      id = R.id.tvLinkGoogleState;
      AppCompatTextView tvLinkGoogleState = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvLinkGoogleState == null) {
        break missingId;
      }

      id = R.id.tvLinkedAccounts;
      AppCompatTextView tvLinkedAccounts = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvLinkedAccounts == null) {
        break missingId;
      }

      id = R.id.tvPwd;
      AppCompatTextView tvPwd = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvPwd == null) {
        break missingId;
      }

      id = R.id.tvPwdState;
      AppCompatTextView tvPwdState = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvPwdState == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      AppCompatTextView tvUserName = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvUserNameState;
      AppCompatTextView tvUserNameState = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvUserNameState == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null; the root is cast again for the
      // private root field, so root and main receive the same object.
      return new ActivityAccountSettingBinding((ConstraintLayout) rootView, cvLinkedGoogle,
          cvUserName, cvUserPwd, ivGoogle, ivPwdArrow, ivUnArrow, main, pbGoogleStateLoading,
          toolBar, tvInformation, tvLinkGoogle, tvLinkGoogleState, tvLinkedAccounts, tvPwd,
          tvPwdState, tvUserName, tvUserNameState);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
