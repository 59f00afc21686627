/*
 * Binds the views of the fragment_verification layout to non-null fields: a confirm button, an
 * OtpTextView, three text views and an image. Instances come from inflate, which passes the new
 * root to bind, or from bind directly. bind looks the six views up in order and throws, naming the
 * first one that is absent, so a constructed object never holds a missing view.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.proxy.valvoria.R;

import in.aabhasjindal.otptextview.OtpTextView;

public final class FragmentVerificationBinding implements ViewBinding {
  /**
   * The same view that was given to bind, cast to NestedScrollView; getRoot returns it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final OtpTextView otpCode;

  @NonNull
  public final AppCompatTextView tvOnlyOnce;

  @NonNull
  public final AppCompatTextView tvUpon;

  @NonNull
  public final AppCompatTextView tvVerification;

  @NonNull
  public final AppCompatImageView v2GbGift;

  /**
   * Private, so the only way to get an instance is through bind after all six lookups have
   * succeeded.
   */
  private FragmentVerificationBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull OtpTextView otpCode,
      @NonNull AppCompatTextView tvOnlyOnce, @NonNull AppCompatTextView tvUpon,
      @NonNull AppCompatTextView tvVerification, @NonNull AppCompatImageView v2GbGift) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.otpCode = otpCode;
    this.tvOnlyOnce = tvOnlyOnce;
    this.tvUpon = tvUpon;
    this.tvVerification = tvVerification;
    this.v2GbGift = v2GbGift;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false passed here means the return value is always the layout root, so bind receives the
    // view it expects whatever attachToParent says.
    View root = inflater.inflate(R.layout.fragment_verification, parent, false);
    // A true flag with a null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerificationBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Example: if btnConfirm and otpCode are found but tvOnlyOnce is not, the break leaves id at
    // R.id.tvOnlyOnce, the message names that view, and the remaining three lookups are skipped.
    missingId: {
      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = (AppCompatButton) _Bitmaps.findChildViewById(id, rootView);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.otpCode;
      OtpTextView otpCode = (OtpTextView) _Bitmaps.findChildViewById(id, rootView);
      if (otpCode == null) {
        break missingId;
      }

      id = R.id.tvOnlyOnce;
      AppCompatTextView tvOnlyOnce = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvOnlyOnce == null) {
        break missingId;
      }

      id = R.id.tvUpon;
      AppCompatTextView tvUpon = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvUpon == null) {
        break missingId;
      }

      id = R.id.tvVerification;
      AppCompatTextView tvVerification = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvVerification == null) {
        break missingId;
      }

      id = R.id.v2GbGift;
      AppCompatImageView v2GbGift = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (v2GbGift == null) {
        break missingId;
      }

      // All six views were found; rootView must be a NestedScrollView for this cast to succeed.
      return new FragmentVerificationBinding((NestedScrollView) rootView, btnConfirm, otpCode,
          tvOnlyOnce, tvUpon, tvVerification, v2GbGift);
    }
    // The numeric id is turned into its resource name so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
