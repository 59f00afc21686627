/*
 * Binds the activity_delete_account layout, which holds an email field, password fields with
 * checkboxes, guidelines, a toolbar, a confirm button and text views. inflate creates the view
 * tree and hands its root to bind, which fetches eleven children by ID and passes them with the
 * root to the private constructor. Lookups stop at the first missing ID, which is thrown as a
 * NullPointerException. Callers therefore get either a fully populated binding or none at all.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.jalnedor.common.ui.ToolBar;
import com.proxy.valvoria.R;
import com.proxy.valvoria.custome.view.SafeEditText;

public final class ActivityDeleteAccountBinding implements ViewBinding {
  /**
   * Root of the layout; unlike the other fields it is private and is reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final CheckBox cbPassword;

  @NonNull
  public final CheckBox cbPasswordConfirm;

  @NonNull
  public final SafeEditText etEmail;

  @NonNull
  public final SafeEditText etPassword;

  @NonNull
  public final SafeEditText etPasswordConfirm;

  /**
   * The guidelines are held like any other view and count as required, so a layout without them
   * fails bind.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ToolBar toolBar;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvTips;

  private ActivityDeleteAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull CheckBox cbPassword,
      @NonNull CheckBox cbPasswordConfirm, @NonNull SafeEditText etEmail,
      @NonNull SafeEditText etPassword, @NonNull SafeEditText etPasswordConfirm,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull ToolBar toolBar, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvTips) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cbPassword = cbPassword;
    this.cbPasswordConfirm = cbPasswordConfirm;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.etPasswordConfirm = etPasswordConfirm;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.toolBar = toolBar;
    this.tvCancel = tvCancel;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent while passing false lets the root take parent's layout params
    // without being added. The explicit addView then attaches it, so attachToParent true with a
    // null parent throws.
    View root = inflater.inflate(R.layout.activity_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteAccountBinding bind(@NonNull View rootView) {
    int id;
    // Every break below jumps to the error path after this block. Because id is assigned just
    // before each lookup, it names the view that failed.
    missingId: {
      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = (AppCompatButton) _Bitmaps.findChildViewById(id, rootView);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cbPassword;
      CheckBox cbPassword = (CheckBox) _Bitmaps.findChildViewById(id, rootView);
      if (cbPassword == null) {
        break missingId;
      }

      id = R.id.cbPasswordConfirm;
      CheckBox cbPasswordConfirm = (CheckBox) _Bitmaps.findChildViewById(id, rootView);
      if (cbPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.etEmail;
      // The email and password fields are cast to SafeEditText, so the views at these IDs must be
      // that class or the cast throws ClassCastException.
      SafeEditText etEmail = (SafeEditText) _Bitmaps.findChildViewById(id, rootView);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPassword;
      SafeEditText etPassword = (SafeEditText) _Bitmaps.findChildViewById(id, rootView);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPasswordConfirm;
      SafeEditText etPasswordConfirm = (SafeEditText) _Bitmaps.findChildViewById(id, rootView);
      if (etPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = (Guideline) _Bitmaps.findChildViewById(id, rootView);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = (Guideline) _Bitmaps.findChildViewById(id, rootView);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.toolBar;
      ToolBar toolBar = (ToolBar) _Bitmaps.findChildViewById(id, rootView);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatTextView tvCancel = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvTips;
      AppCompatTextView tvTips = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvTips == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of any other type fails with
      // ClassCastException rather than the missing-view message.
      return new ActivityDeleteAccountBinding((ConstraintLayout) rootView, btnConfirm, cbPassword,
          cbPasswordConfirm, etEmail, etPassword, etPasswordConfirm, guidelineLeft, guidelineRight,
          toolBar, tvCancel, tvTips);
    }
    // If cbPasswordConfirm is missing after btnConfirm and cbPassword were found, id equals
    // R.id.cbPasswordConfirm and the message names that entry. The later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
