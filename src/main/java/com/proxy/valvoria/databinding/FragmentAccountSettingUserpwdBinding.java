/*
 * Inflates or wraps fragment_account_setting_userpwd, whose root is a NestedScrollView, and
 * exposes eleven typed child views: text views, a button, two check boxes, three SafeEditText
 * fields, two Guideline objects and a ToolBar. Both inflate overloads end in bind. bind looks up
 * each id in a fixed sequence and returns a binding only if all eleven are present, so the
 * Guideline objects are as required as the input fields. The first absent id stops the sequence
 * and becomes the subject of a NullPointerException.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.jalnedor.common.ui.ToolBar;
import com.proxy.valvoria.R;
import com.proxy.valvoria.custome.view.SafeEditText;

public final class FragmentAccountSettingUserpwdBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView rather than a ConstraintLayout, and getRoot returns that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView agree;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final CheckBox cbPassword;

  @NonNull
  public final CheckBox cbPasswordConfirm;

  /**
   * SafeEditText fields are cast from the found views. The layout must declare these ids with that
   * class, or bind throws ClassCastException.
   */
  @NonNull
  public final SafeEditText etEmail;

  @NonNull
  public final SafeEditText etPassword;

  @NonNull
  public final SafeEditText etPasswordConfirm;

  /**
   * Guidelines are bound like visible widgets. Removing either from the layout makes bind fail
   * even though no other field depends on it.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ToolBar toolBar;

  @NonNull
  public final AppCompatTextView tvTip;

  private FragmentAccountSettingUserpwdBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView agree, @NonNull AppCompatButton btnConfirm,
      @NonNull CheckBox cbPassword, @NonNull CheckBox cbPasswordConfirm,
      @NonNull SafeEditText etEmail, @NonNull SafeEditText etPassword,
      @NonNull SafeEditText etPasswordConfirm, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull ToolBar toolBar, @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.agree = agree;
    this.btnConfirm = btnConfirm;
    this.cbPassword = cbPassword;
    this.cbPasswordConfirm = cbPasswordConfirm;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.etPasswordConfirm = etPasswordConfirm;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.toolBar = toolBar;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountSettingUserpwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountSettingUserpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. The parent, if any, only shapes LayoutParams, and a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_account_setting_userpwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountSettingUserpwdBinding bind(@NonNull View rootView) {
    int id;
    // The block label and the local id carry the failure out of the lookups. Any break skips the
    // return and lands on the error code below.
    missingId: {
      id = R.id.agree;
      AppCompatTextView agree = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (agree == null) {
        break missingId;
      }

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
      // Lookups run in the same order as the constructor parameters, so the reported id is the
      // earliest missing one in that order, not necessarily the earliest in the XML.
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
      // ToolBar is cast like the Android widgets above. A view of another class with this id
      // throws ClassCastException before the null check.
      ToolBar toolBar = (ToolBar) _Bitmaps.findChildViewById(id, rootView);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvTip;
      AppCompatTextView tvTip = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only after all eleven checks pass. The root cast fails if the layout's top element
      // is not a NestedScrollView.
      return new FragmentAccountSettingUserpwdBinding((NestedScrollView) rootView, agree,
          btnConfirm, cbPassword, cbPasswordConfirm, etEmail, etPassword, etPasswordConfirm,
          guidelineLeft, guidelineRight, toolBar, tvTip);
    }
    // Worked case: if etPassword is missing, agree, btnConfirm, both check boxes and etEmail are
    // found, id becomes R.id.etPassword, the check breaks out, and this resolves that id to its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than returning null, so callers of bind and inflate
    // never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
