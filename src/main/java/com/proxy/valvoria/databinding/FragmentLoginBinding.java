/*
 * Binds the widgets of the fragment_login layout, whose root is a NestedScrollView, to typed
 * public fields. inflate creates the layout, adds it to parent on request and passes the root to
 * bind. bind looks up fourteen ids in a fixed order, guideline views included, and builds the
 * binding only when every lookup succeeds. Otherwise it throws a NullPointerException naming the
 * first id it could not find.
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
import com.proxy.valvoria.custome.view.OtherSideBtnView;
import com.proxy.valvoria.custome.view.SafeEditText;

/**
 * Each field is final and set once by the private constructor, so a binding's view references
 * never change.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView agree;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final CheckBox cbPassword;

  @NonNull
  public final SafeEditText etEmail;

  @NonNull
  public final SafeEditText etPassword;

  /**
   * Guideline views are required like any other, so removing a guideline from the layout makes
   * bind throw.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivLogo;

  /**
   * Typed as a text view, not an image view, and the cast in bind expects exactly that type.
   */
  @NonNull
  public final AppCompatTextView ivTitle;

  @NonNull
  public final OtherSideBtnView osContinueGoogle;

  @NonNull
  public final AppCompatTextView tvForgetPwd;

  @NonNull
  public final AppCompatTextView tvSignUp;

  /**
   * Private, so instances come only from bind after every lookup has returned a non-null view.
   */
  private FragmentLoginBinding(@NonNull NestedScrollView rootView, @NonNull AppCompatTextView agree,
      @NonNull AppCompatButton btnConfirm, @NonNull CheckBox cbPassword,
      @NonNull SafeEditText etEmail, @NonNull SafeEditText etPassword,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull AppCompatImageView ivClear, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivLogo, @NonNull AppCompatTextView ivTitle,
      @NonNull OtherSideBtnView osContinueGoogle, @NonNull AppCompatTextView tvForgetPwd,
      @NonNull AppCompatTextView tvSignUp) {
    this.rootView = rootView;
    this.agree = agree;
    this.btnConfirm = btnConfirm;
    this.cbPassword = cbPassword;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.ivClear = ivClear;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.ivTitle = ivTitle;
    this.osContinueGoogle = osContinueGoogle;
    this.tvForgetPwd = tvForgetPwd;
    this.tvSignUp = tvSignUp;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout attributes are not matched to any container at
    // inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is refused here and done by hand below. A given parent still lets the inflater
    // produce layout params fit for it.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this block with id still set to the id that failed. A full pass
    // returns from inside the block.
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

      // Example: if the first five views exist but guidelineLeft does not, id holds
      // R.id.guidelineLeft at the break and the message names it.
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

      id = R.id.ivClear;
      AppCompatImageView ivClear = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivClear == null) {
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

      id = R.id.osContinueGoogle;
      OtherSideBtnView osContinueGoogle = (OtherSideBtnView) _Bitmaps.findChildViewById(id, rootView);
      if (osContinueGoogle == null) {
        break missingId;
      }

      id = R.id.tvForgetPwd;
      AppCompatTextView tvForgetPwd = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tvSignUp;
      AppCompatTextView tvSignUp = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvSignUp == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view, so no constructor argument is
      // null.
      return new FragmentLoginBinding((NestedScrollView) rootView, agree, btnConfirm, cbPassword,
          etEmail, etPassword, guidelineLeft, guidelineRight, ivClear, ivClose, ivLogo, ivTitle,
          osContinueGoogle, tvForgetPwd, tvSignUp);
    }
    // Resolves the failed id to its resource name for the message; Resources.NotFoundException is
    // thrown if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind or inflate never get a binding with
    // absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
