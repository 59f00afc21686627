/*
 * Binds dialog_bypass_edit_url_layout: two buttons and a URL edit field under a ConstraintLayout
 * root. Both inflate overloads go through bind, which requires btnLeft, btnRight and etUrl in that
 * order and throws on the first absent one. Callers therefore get either a full binding or an
 * exception.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.proxy.valvoria.R;

public final class DialogBypassEditUrlLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final AppCompatEditText etUrl;

  private DialogBypassEditUrlLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLeft, @NonNull Button btnRight, @NonNull AppCompatEditText etUrl) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.etUrl = etUrl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBypassEditUrlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBypassEditUrlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; attachToParent true adds the root to parent, which must then
    // be non-null.
    View root = inflater.inflate(R.layout.dialog_bypass_edit_url_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBypassEditUrlLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup leaves the block with id naming the missing view, and the later lookups are
    // skipped.
    missingId: {
      id = R.id.btnLeft;
      Button btnLeft = (Button) _Bitmaps.findChildViewById(id, rootView);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      Button btnRight = (Button) _Bitmaps.findChildViewById(id, rootView);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.etUrl;
      AppCompatEditText etUrl = (AppCompatEditText) _Bitmaps.findChildViewById(id, rootView);
      if (etUrl == null) {
        break missingId;
      }

      // Throws ClassCastException when the root view is not a ConstraintLayout.
      return new DialogBypassEditUrlLayoutBinding((ConstraintLayout) rootView, btnLeft, btnRight,
          etUrl);
    }
    // Example: if only etUrl is absent, both buttons were found and the message names etUrl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
