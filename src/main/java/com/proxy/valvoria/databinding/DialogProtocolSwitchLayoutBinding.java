/*
 * Inflates or wraps the dialog_protocol_switch_layout view tree and keeps typed references to its
 * ConstraintLayout root and five child views. Both inflate overloads end in bind. bind finds each
 * required child by id in a fixed order, casts it to its field type and passes everything to the
 * private constructor. A missing child ends the lookups and raises NullPointerException naming
 * that id. Objects are created only through bind, so each public field is non-null once an
 * instance exists.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.proxy.valvoria.R;

public final class DialogProtocolSwitchLayoutBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which meets the ViewBinding contract while
   * returning the narrower ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatImageView ivIndicator;

  @NonNull
  public final AppCompatTextView tvProtocolAuto;

  @NonNull
  public final AppCompatTextView tvProtocolOpenvpn;

  @NonNull
  public final AppCompatTextView tvProtocolWireguard;

  private DialogProtocolSwitchLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatImageView ivIndicator,
      @NonNull AppCompatTextView tvProtocolAuto, @NonNull AppCompatTextView tvProtocolOpenvpn,
      @NonNull AppCompatTextView tvProtocolWireguard) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.ivIndicator = ivIndicator;
    this.tvProtocolAuto = tvProtocolAuto;
    this.tvProtocolOpenvpn = tvProtocolOpenvpn;
    this.tvProtocolWireguard = tvProtocolWireguard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProtocolSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no LayoutParams from any container, so the caller
    // sizes or attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProtocolSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the parent only supplies LayoutParams. Attaching is a
    // separate addView call, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_protocol_switch_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProtocolSwitchLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before the lookup. When break leaves the block, id still
    // holds the first id that was not found, and that id is what the exception reports.
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = (AppCompatButton) _Bitmaps.findChildViewById(id, rootView);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.ivIndicator;
      AppCompatImageView ivIndicator = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivIndicator == null) {
        break missingId;
      }

      id = R.id.tvProtocolAuto;
      AppCompatTextView tvProtocolAuto = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvProtocolAuto == null) {
        break missingId;
      }

      id = R.id.tvProtocolOpenvpn;
      AppCompatTextView tvProtocolOpenvpn = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvProtocolOpenvpn == null) {
        break missingId;
      }

      id = R.id.tvProtocolWireguard;
      AppCompatTextView tvProtocolWireguard = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvProtocolWireguard == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is handed a view that is not a
      // ConstraintLayout, even when all five children were found.
      return new DialogProtocolSwitchLayoutBinding((ConstraintLayout) rootView, btnCancel,
          ivIndicator, tvProtocolAuto, tvProtocolOpenvpn, tvProtocolWireguard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns a package:type/entry name. If btnCancel were absent, the message
    // would be Missing required view with ID: followed by a name ending in id/btnCancel.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
