/*
 * Binds the activity_splash layout: inflate builds it, and bind looks up four child views by id in
 * a fixed order, throwing a NullPointerException that names the first one missing. The root is
 * cast to ConstraintLayout and stored twice, in the private rootView_ that getRoot() returns and
 * in the public rootView field, so both refer to the same view.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.proxy.valvoria.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final AppCompatImageView appIcon;

  @NonNull
  public final AppCompatImageView appName;

  /**
   * Differs from the private rootView_ only by name; bind passes the same ConstraintLayout to
   * both, so this field equals getRoot().
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Space spCenter;

  @NonNull
  public final AppCompatTextView tvValvoRia;

  @NonNull
  public final AppCompatTextView tvProvide;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView_,
      @NonNull AppCompatImageView appIcon, @NonNull AppCompatImageView appName,
      @NonNull ConstraintLayout rootView, @NonNull Space spCenter,
      @NonNull AppCompatTextView tvValvoRia, @NonNull AppCompatTextView tvProvide) {
    this.rootView_ = rootView_;
    this.appIcon = appIcon;
    this.appName = appName;
    this.rootView = rootView;
    this.spCenter = spCenter;
    this.tvValvoRia = tvValvoRia;
    this.tvProvide = tvProvide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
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

      // The root is cast rather than looked up, so it needs no null check, and id keeps
      // R.id.appName until the next lookup; a root of any other type ends bind with
      // ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The id resource is sp_center while the field is spCenter, so a failure here would name
      // sp_center in the message.
      id = R.id.sp_center;
      Space spCenter = (Space) _Bitmaps.findChildViewById(id, rootView);
      if (spCenter == null) {
        break missingId;
      }

      id = R.id.tvValvoRia;
      AppCompatTextView tvValvoRia = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvValvoRia == null) {
        break missingId;
      }

      id = R.id.tvProvide;
      AppCompatTextView tvProvide = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvProvide == null) {
        break missingId;
      }

      // rootLayout appears twice, once for rootView_ and once for rootView.
      return new ActivitySplashBinding(rootLayout, appIcon, appName, rootLayout,
          spCenter, tvValvoRia, tvProvide);
    }
    // id still holds the id of the lookup that broke out of the block, so getResourceName reports
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
