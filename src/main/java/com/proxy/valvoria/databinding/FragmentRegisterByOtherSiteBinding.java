/*
 * Connects the fragment_register_by_other_site layout to seven typed view fields under a
 * NestedScrollView root. Two of those fields are OtherSideBtnView instances. inflate produces the
 * view tree and forwards its root to bind. bind checks each required child in a fixed order and
 * builds the binding only when all seven are present. Otherwise bind reports the first absent one
 * by resource name in a NullPointerException.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.proxy.valvoria.R;
import com.proxy.valvoria.custome.view.OtherSideBtnView;

public final class FragmentRegisterByOtherSiteBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete NestedScrollView type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView agree;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivLogo;

  /**
   * osContinueEmail and osContinueGoogle share the same type, so only their IDs tell them apart in
   * bind.
   */
  @NonNull
  public final OtherSideBtnView osContinueEmail;

  @NonNull
  public final OtherSideBtnView osContinueGoogle;

  @NonNull
  public final AppCompatTextView tvSignUp;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Reachable only from bind, which passes each view only after its null check; none of these
   * fields can be null.
   */
  private FragmentRegisterByOtherSiteBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView agree, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivLogo, @NonNull OtherSideBtnView osContinueEmail,
      @NonNull OtherSideBtnView osContinueGoogle, @NonNull AppCompatTextView tvSignUp,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.agree = agree;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.osContinueEmail = osContinueEmail;
    this.osContinueGoogle = osContinueGoogle;
    this.tvSignUp = tvSignUp;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterByOtherSiteBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form fixes parent to null and attachToParent to false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterByOtherSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; whether the root is added to the parent is decided only
    // by the flag check below.
    View root = inflater.inflate(R.layout.fragment_register_by_other_site, parent, false);
    // The caller must supply a parent whenever it asks for attachment, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterByOtherSiteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    missingId: {
      id = R.id.agree;
      AppCompatTextView agree = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (agree == null) {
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

      id = R.id.osContinueEmail;
      // The cast to OtherSideBtnView fails with a ClassCastException if the layout uses a
      // different view class under this ID.
      OtherSideBtnView osContinueEmail = (OtherSideBtnView) _Bitmaps.findChildViewById(id, rootView);
      if (osContinueEmail == null) {
        break missingId;
      }

      id = R.id.osContinueGoogle;
      OtherSideBtnView osContinueGoogle = (OtherSideBtnView) _Bitmaps.findChildViewById(id, rootView);
      if (osContinueGoogle == null) {
        break missingId;
      }

      id = R.id.tvSignUp;
      AppCompatTextView tvSignUp = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvSignUp == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView, matching the field's type.
      return new FragmentRegisterByOtherSiteBinding((NestedScrollView) rootView, agree, ivClose,
          ivLogo, osContinueEmail, osContinueGoogle, tvSignUp, tvTitle);
    }
    // Reached only through a break. id is the ID whose lookup returned null; for example, if only
    // tvTitle is missing, the text ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
