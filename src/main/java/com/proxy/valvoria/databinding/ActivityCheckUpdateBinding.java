/*
 * Binds the views of the activity_check_update layout to typed fields. inflate builds the view
 * tree from the layout resource, bind looks up each required child by ID, and the private
 * constructor stores the results in final fields. The first required child that cannot be found
 * ends bind with a NullPointerException naming its ID, so a returned binding has every field set.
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

import com.jalnedor.common.ui.ToolBar;
import com.proxy.valvoria.R;

public final class ActivityCheckUpdateBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; main holds the same object under the root's own ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appIcon;

  @NonNull
  public final AppCompatImageView appName;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ToolBar toolBar;

  @NonNull
  public final AppCompatTextView tvCurVersion;

  @NonNull
  public final AppCompatTextView tvNewVersionState;

  private ActivityCheckUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appIcon, @NonNull AppCompatImageView appName,
      @NonNull AppCompatButton btnConfirm, @NonNull ConstraintLayout main,
      @NonNull ToolBar toolBar, @NonNull AppCompatTextView tvCurVersion,
      @NonNull AppCompatTextView tvNewVersionState) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appName = appName;
    this.btnConfirm = btnConfirm;
    this.main = main;
    this.toolBar = toolBar;
    this.tvCurVersion = tvCurVersion;
    this.tvNewVersionState = tvNewVersionState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attachment is deferred, so the root's layout params are
    // made for that parent. addView below does the attaching, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_check_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckUpdateBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block and skips the return. id still holds the
    // ID just tried, and the code after the block reports it.
    missingId: {
      id = R.id.appIcon;
      AppCompatImageView appIcon = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.appName;
      AppCompatImageView appName = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (appName == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = (AppCompatButton) _Bitmaps.findChildViewById(id, rootView);
      if (btnConfirm == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.toolBar;
      ToolBar toolBar = (ToolBar) _Bitmaps.findChildViewById(id, rootView);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvCurVersion;
      AppCompatTextView tvCurVersion = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvCurVersion == null) {
        break missingId;
      }

      id = R.id.tvNewVersionState;
      AppCompatTextView tvNewVersionState = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvNewVersionState == null) {
        break missingId;
      }

      return new ActivityCheckUpdateBinding((ConstraintLayout) rootView, appIcon, appName,
          btnConfirm, main, toolBar, tvCurVersion, tvNewVersionState);
    }
    // For example, if btnConfirm is absent, id is R.id.btnConfirm and the message ends with its
    // full resource name, such as com.proxy.valvoria:id/btnConfirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
