/*
 * Creates a typed holder for layout_log_item with its three text views, tvFileName, tvFileTime and
 * tvUpload, under a FrameLayout root. inflate builds the tree and hands it to bind, and bind finds
 * each child or throws, so a holder never has a missing field.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.proxy.valvoria.R;

public final class LayoutLogItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvFileName;

  @NonNull
  public final AppCompatTextView tvFileTime;

  @NonNull
  public final AppCompatTextView tvUpload;

  private LayoutLogItemBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView tvFileName,
      @NonNull AppCompatTextView tvFileTime, @NonNull AppCompatTextView tvUpload) {
    this.rootView = rootView;
    this.tvFileName = tvFileName;
    this.tvFileTime = tvFileTime;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root: parent is null and attachToParent is false, so no addView call
    // happens.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false here and done by addView below, so the returned root is the inflated
    // view either way rather than parent.
    View root = inflater.inflate(R.layout.layout_log_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLogItemBinding bind(@NonNull View rootView) {
    // On an early break, id holds the view that was not found.
    int id;
    // If tvFileName and tvFileTime exist but tvUpload does not, id is R.id.tvUpload when the block
    // breaks, and the exception names it.
    missingId: {
      id = R.id.tvFileName;
      AppCompatTextView tvFileName = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvFileTime;
      AppCompatTextView tvFileTime = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvFileTime == null) {
        break missingId;
      }

      id = R.id.tvUpload;
      AppCompatTextView tvUpload = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvUpload == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new LayoutLogItemBinding((FrameLayout) rootView, tvFileName, tvFileTime, tvUpload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
