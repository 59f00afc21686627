/*
 * Holds the four required children of the fragment_recharge_purchase layout, a button, a
 * RecyclerView and two text views, together with its ConstraintLayout root. The inflate overloads
 * only build the view tree and hand it to bind, which does all of the lookup and checking. bind
 * returns a binding only when every child exists, and throws on the first one that is absent.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.proxy.valvoria.R;

public final class FragmentRechargePurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final RecyclerView rvPackage;

  @NonNull
  public final AppCompatTextView tvProtocol;

  @NonNull
  public final AppCompatTextView tvTip;

  /**
   * Only bind calls this constructor, after a null check on each argument.
   */
  private FragmentRechargePurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull RecyclerView rvPackage,
      @NonNull AppCompatTextView tvProtocol, @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.rvPackage = rvPackage;
    this.tvProtocol = tvProtocol;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRechargePurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attachment, so the root comes back detached and without
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRechargePurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached here, so the value passed to bind is the layout root itself.
    View root = inflater.inflate(R.layout.fragment_recharge_purchase, parent, false);
    // A true flag with a null parent fails at this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRechargePurchaseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      // The lookups follow a fixed order: btnConfirm, rvPackage, tvProtocol, then tvTip. If
      // several children are missing, the earliest in this order is the one reported.
      AppCompatButton btnConfirm = (AppCompatButton) _Bitmaps.findChildViewById(id, rootView);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.rvPackage;
      RecyclerView rvPackage = (RecyclerView) _Bitmaps.findChildViewById(id, rootView);
      if (rvPackage == null) {
        break missingId;
      }

      id = R.id.tvProtocol;
      AppCompatTextView tvProtocol = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tvTip;
      AppCompatTextView tvTip = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvTip == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // after all lookups have passed.
      return new FragmentRechargePurchaseBinding((ConstraintLayout) rootView, btnConfirm, rvPackage,
          tvProtocol, tvTip);
    }
    // id holds the ID of the lookup that broke out. getResourceName turns it into a readable
    // package:type/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
