/*
 * Binds the views of layout_gift_item_traffic into one typed holder: inflate builds the view tree
 * and passes its root to bind, which finds three required children by id and throws if any is
 * missing. Callers then use llAddData, tvAddData and tvVerifySuccess directly instead of looking
 * them up again.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.proxy.valvoria.R;

public final class LayoutGiftItemTrafficBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llAddData;

  @NonNull
  public final AppCompatTextView tvAddData;

  @NonNull
  public final AppCompatTextView tvVerifySuccess;

  /**
   * Private, so every instance comes from bind after all three children were found non-null.
   */
  private LayoutGiftItemTrafficBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llAddData, @NonNull AppCompatTextView tvAddData,
      @NonNull AppCompatTextView tvVerifySuccess) {
    this.rootView = rootView;
    this.llAddData = llAddData;
    this.tvAddData = tvAddData;
    this.tvVerifySuccess = tvVerifySuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftItemTrafficBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftItemTrafficBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attach false so that layout params come from parent, and attaching is
    // left to the check below; that check throws NullPointerException if attachToParent is true
    // and parent is null.
    View root = inflater.inflate(R.layout.layout_gift_item_traffic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftItemTrafficBinding bind(@NonNull View rootView) {
    // On an early break, id holds the view that was not found.
    int id;
    // Lookups stop at the first miss. If llAddData is found but tvAddData is not, the block breaks
    // with id set to R.id.tvAddData, and tvVerifySuccess is never looked up.
    missingId: {
      id = R.id.llAddData;
      LinearLayoutCompat llAddData = (LinearLayoutCompat) _Bitmaps.findChildViewById(id, rootView);
      if (llAddData == null) {
        break missingId;
      }

      id = R.id.tvAddData;
      AppCompatTextView tvAddData = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvAddData == null) {
        break missingId;
      }

      id = R.id.tvVerifySuccess;
      AppCompatTextView tvVerifySuccess = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvVerifySuccess == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new LayoutGiftItemTrafficBinding((ConstraintLayout) rootView, llAddData, tvAddData,
          tvVerifySuccess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
