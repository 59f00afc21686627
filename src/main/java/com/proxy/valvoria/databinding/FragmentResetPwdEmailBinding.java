/*
 * Binds the views of the fragment_reset_pwd_email layout to typed final fields, so callers reach
 * the email and password inputs, their checkboxes, the confirm button, two groups, guidelines,
 * toolbar and texts without repeated lookups. Callers either inflate the layout through inflate,
 * which always ends in bind, or pass an already inflated root straight to bind. bind looks up each
 * of the thirteen child views in a fixed order and builds the instance only when every one is
 * found, so no public field is ever null once an instance exists.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.jalnedor.common.ui.ToolBar;
import com.proxy.valvoria.R;
import com.proxy.valvoria.custome.view.SafeEditText;

public final class FragmentResetPwdEmailBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the same object that was passed to bind, cast to
   * NestedScrollView; getRoot returns it.
   */
  @NonNull
  private final NestedScrollView rootView;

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
   * A ConstraintLayout Group: changing its visibility applies to every view it references, so
   * those views can be shown or hidden as one unit.
   */
  @NonNull
  public final Group groupSavePwd;

  @NonNull
  public final Group groupSend;

  /**
   * Guidelines draw nothing themselves; other views in the layout can be constrained to them.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ToolBar toolBar;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentResetPwdEmailBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull CheckBox cbPassword,
      @NonNull CheckBox cbPasswordConfirm, @NonNull SafeEditText etEmail,
      @NonNull SafeEditText etPassword, @NonNull SafeEditText etPasswordConfirm,
      @NonNull Group groupSavePwd, @NonNull Group groupSend, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull ToolBar toolBar, @NonNull AppCompatTextView tvTip,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cbPassword = cbPassword;
    this.cbPasswordConfirm = cbPasswordConfirm;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.etPasswordConfirm = etPasswordConfirm;
    this.groupSavePwd = groupSavePwd;
    this.groupSend = groupSend;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.toolBar = toolBar;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller adds getRoot() itself.
   */
  @NonNull
  public static FragmentResetPwdEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPwdEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated from it. Attaching is
    // done separately so this call returns the layout's own root rather than the parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.fragment_reset_pwd_email, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's NestedScrollView root; any other root type fails with
   * ClassCastException when the instance is built.
   */
  @NonNull
  public static FragmentResetPwdEmailBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, which skips the return and reaches the throw with
    // id still holding the view that was not found. For example, if btnConfirm, cbPassword and
    // cbPasswordConfirm are found but etEmail is not, id is R.id.etEmail, and the later ids are
    // never checked.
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

      id = R.id.groupSavePwd;
      Group groupSavePwd = (Group) _Bitmaps.findChildViewById(id, rootView);
      if (groupSavePwd == null) {
        break missingId;
      }

      id = R.id.groupSend;
      Group groupSend = (Group) _Bitmaps.findChildViewById(id, rootView);
      if (groupSend == null) {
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

      id = R.id.tvTip;
      AppCompatTextView tvTip = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null views.
      return new FragmentResetPwdEmailBinding((NestedScrollView) rootView, btnConfirm, cbPassword,
          cbPasswordConfirm, etEmail, etPassword, etPasswordConfirm, groupSavePwd, groupSend,
          guidelineLeft, guidelineRight, toolBar, tvTip, tvTitle);
    }
    // Turns the numeric id into its full resource name, of the form package:id/etEmail, so the
    // message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // Signalled as a NullPointerException, consistent with the @NonNull contract that a missing
    // view would otherwise break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
