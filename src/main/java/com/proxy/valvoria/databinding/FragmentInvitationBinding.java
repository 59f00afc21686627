/*
 * Binds the widgets of the fragment_invitation layout, whose root is a ConstraintLayout, to typed
 * public fields. inflate builds the layout, adds it to parent when asked and then calls bind. bind
 * looks up twelve ids in a fixed order and builds the binding only if every one is present.
 * Otherwise it throws a NullPointerException that names the first absent id.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.proxy.valvoria.R;

/**
 * Every field is final and assigned once, so a binding keeps pointing at the same views for its
 * whole life.
 */
public final class FragmentInvitationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final CardView cGot;

  @NonNull
  public final ConstraintLayout clInviteGot;

  @NonNull
  public final AppCompatImageView ivCopyCode;

  @NonNull
  public final AppCompatImageView ivInviteArrow;

  @NonNull
  public final AppCompatTextView tvCode;

  @NonNull
  public final AppCompatTextView tvGetFree;

  @NonNull
  public final AppCompatTextView tvGotData;

  @NonNull
  public final AppCompatTextView tvInvitation;

  @NonNull
  public final AppCompatTextView tvInvite;

  @NonNull
  public final AppCompatTextView tvInviteList;

  @NonNull
  public final AppCompatImageView v2GbGift;

  /**
   * Private, so bind is the only way to build an instance, and every argument has passed bind's
   * null checks.
   */
  private FragmentInvitationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull CardView cGot,
      @NonNull ConstraintLayout clInviteGot, @NonNull AppCompatImageView ivCopyCode,
      @NonNull AppCompatImageView ivInviteArrow, @NonNull AppCompatTextView tvCode,
      @NonNull AppCompatTextView tvGetFree, @NonNull AppCompatTextView tvGotData,
      @NonNull AppCompatTextView tvInvitation, @NonNull AppCompatTextView tvInvite,
      @NonNull AppCompatTextView tvInviteList, @NonNull AppCompatImageView v2GbGift) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cGot = cGot;
    this.clInviteGot = clInviteGot;
    this.ivCopyCode = ivCopyCode;
    this.ivInviteArrow = ivInviteArrow;
    this.tvCode = tvCode;
    this.tvGetFree = tvGetFree;
    this.tvGotData = tvGotData;
    this.tvInvitation = tvInvitation;
    this.tvInvite = tvInvite;
    this.tvInviteList = tvInviteList;
    this.v2GbGift = v2GbGift;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params stay unresolved until a caller places
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always refused here so it can be done by hand below. The parent, when given,
    // still shapes the generated layout params.
    View root = inflater.inflate(R.layout.fragment_invitation, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvitationBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the exception.
    int id;
    // A break from this block means the lookup for the current id returned null. Success leaves
    // the block only through the return.
    missingId: {
      // Example: if btnConfirm and cGot are found but clInviteGot is not, id still equals
      // R.id.clInviteGot after the break, and that name goes into the message.
      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = (AppCompatButton) _Bitmaps.findChildViewById(id, rootView);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cGot;
      CardView cGot = (CardView) _Bitmaps.findChildViewById(id, rootView);
      if (cGot == null) {
        break missingId;
      }

      id = R.id.clInviteGot;
      ConstraintLayout clInviteGot = (ConstraintLayout) _Bitmaps.findChildViewById(id, rootView);
      if (clInviteGot == null) {
        break missingId;
      }

      id = R.id.ivCopyCode;
      AppCompatImageView ivCopyCode = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivCopyCode == null) {
        break missingId;
      }

      id = R.id.ivInviteArrow;
      AppCompatImageView ivInviteArrow = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivInviteArrow == null) {
        break missingId;
      }

      id = R.id.tvCode;
      AppCompatTextView tvCode = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvGetFree;
      AppCompatTextView tvGetFree = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvGetFree == null) {
        break missingId;
      }

      id = R.id.tvGotData;
      AppCompatTextView tvGotData = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvGotData == null) {
        break missingId;
      }

      id = R.id.tvInvitation;
      AppCompatTextView tvInvitation = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvInvitation == null) {
        break missingId;
      }

      id = R.id.tvInvite;
      AppCompatTextView tvInvite = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tvInviteList;
      AppCompatTextView tvInviteList = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvInviteList == null) {
        break missingId;
      }

      id = R.id.v2GbGift;
      AppCompatImageView v2GbGift = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (v2GbGift == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned a view. The root cast fails if the layout's
      // root is not a ConstraintLayout.
      return new FragmentInvitationBinding((ConstraintLayout) rootView, btnConfirm, cGot,
          clInviteGot, ivCopyCode, ivInviteArrow, tvCode, tvGetFree, tvGotData, tvInvitation,
          tvInvite, tvInviteList, v2GbGift);
    }
    // Resolves the id of the failed lookup to its resource name; Resources.NotFoundException is
    // thrown if that id has none.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly rather than returning null keeps callers from ever holding a binding with
    // absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
