/*
 * Binds the fragment_register layout, whose root is a NestedScrollView, to thirteen typed fields.
 * Those fields are text views, a button, two CheckBoxes, three SafeEditText fields, two Guidelines
 * and two image views. Callers get a binding from either inflate overload, which inflates the
 * layout and delegates to bind, or by calling bind on a view they have already inflated. bind
 * looks the children up one at a time in declaration order. It builds the binding only if none is
 * missing, and otherwise throws for the first absent ID.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.proxy.valvoria.R;
import com.proxy.valvoria.custome.view.SafeEditText;

public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView, not a ConstraintLayout, so getRoot returns that type and bind
   * casts to it.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * agree is the first child checked in bind, so a layout without it fails before any other lookup
   * runs.
   */
  @NonNull
  public final AppCompatTextView agree;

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
   * The Guidelines are required just like the visible widgets. Removing either one from the layout
   * makes bind throw, even if no code reads the field.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivLogo;

  /**
   * ivTitle is declared as a text view despite its prefix. The cast in bind must match the element
   * type in the layout.
   */
  @NonNull
  public final AppCompatTextView ivTitle;

  @NonNull
  public final AppCompatTextView tvSignIn;

  /**
   * Private; bind constructs it only after all thirteen children have passed their null checks.
   */
  private FragmentRegisterBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView agree, @NonNull AppCompatButton btnConfirm,
      @NonNull CheckBox cbPassword, @NonNull CheckBox cbPasswordConfirm,
      @NonNull SafeEditText etEmail, @NonNull SafeEditText etPassword,
      @NonNull SafeEditText etPasswordConfirm, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivLogo, @NonNull AppCompatTextView ivTitle,
      @NonNull AppCompatTextView tvSignIn) {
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
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.ivTitle = ivTitle;
    this.tvSignIn = tvSignIn;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that the root view, not the parent, is what bind
    // receives; attaching is handled separately below.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    // addView runs only on request, and a null parent combined with a true flag throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    missingId: {
      id = R.id.agree;
      // Each step sets id before the lookup, so when a break happens id always names the child
      // that failed.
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
      // A view found under this ID but of another type causes a ClassCastException here rather
      // than the missing-view error.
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

      id = R.id.ivClose;
      AppCompatImageView ivClose = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      AppCompatTextView ivTitle = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (ivTitle == null) {
        break missingId;
      }

      // tvSignIn is the last child checked; a binding whose layout lacks only this view still pays
      // for all twelve earlier lookups before it throws.
      id = R.id.tvSignIn;
      AppCompatTextView tvSignIn = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvSignIn == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. All four reused types
      // (AppCompatTextView, CheckBox, SafeEditText, Guideline) appear more than once, so swapping
      // two of the same type would still compile.
      return new FragmentRegisterBinding((NestedScrollView) rootView, agree, btnConfirm,
          cbPassword, cbPasswordConfirm, etEmail, etPassword, etPasswordConfirm, guidelineLeft,
          guidelineRight, ivClose, ivLogo, ivTitle, tvSignIn);
    }
    // For example, if every child up to guidelineLeft is found but guidelineRight is absent, the
    // message names R.id.guidelineRight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
