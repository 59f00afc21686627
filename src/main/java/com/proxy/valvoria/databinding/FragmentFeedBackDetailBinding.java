/*
 * Holds typed references to the views of layout fragment_feed_back_detail so callers use fields
 * instead of repeated id lookups. Either inflate overload inflates the layout and passes its root
 * to bind. bind finds each required child by id, casts it and builds the instance; if a child is
 * missing it throws an exception naming that id. The root also serves as the main field, so
 * getRoot() and main return the same view.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.proxy.valvoria.R;
import com.proxy.valvoria.custome.switchcompat.SwitchButton;
import com.proxy.valvoria.custome.view.SafeEditText;

public final class FragmentFeedBackDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final SafeEditText edProblem;

  @NonNull
  public final LinearLayoutCompat main;

  @NonNull
  public final SwitchButton switchLog;

  @NonNull
  public final AppCompatTextView tvProblemTips;

  /**
   * Private, so every instance comes from bind, which has already confirmed that each view exists
   * in the inflated hierarchy.
   */
  private FragmentFeedBackDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull SafeEditText edProblem,
      @NonNull LinearLayoutCompat main, @NonNull SwitchButton switchLog,
      @NonNull AppCompatTextView tvProblemTips) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.edProblem = edProblem;
    this.main = main;
    this.switchLog = switchLog;
    this.tvProblemTips = tvProblemTips;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedBackDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedBackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than the parent, which is the view bind needs; attaching is then done by hand, so passing
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_feed_back_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedBackDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the first view that was
    // not found; with btnConfirm and edProblem present but switchLog absent, control skips the
    // return and the exception names switchLog's resource.
    missingId: {
      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = (AppCompatButton) _Bitmaps.findChildViewById(id, rootView);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.edProblem;
      SafeEditText edProblem = (SafeEditText) _Bitmaps.findChildViewById(id, rootView);
      if (edProblem == null) {
        break missingId;
      }

      // main is not looked up: it is the root cast to LinearLayoutCompat, so a root of another
      // type fails here with ClassCastException rather than the missing-view exception.
      LinearLayoutCompat main = (LinearLayoutCompat) rootView;

      id = R.id.switchLog;
      SwitchButton switchLog = (SwitchButton) _Bitmaps.findChildViewById(id, rootView);
      if (switchLog == null) {
        break missingId;
      }

      id = R.id.tvProblemTips;
      AppCompatTextView tvProblemTips = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvProblemTips == null) {
        break missingId;
      }

      return new FragmentFeedBackDetailBinding((LinearLayoutCompat) rootView, btnConfirm, edProblem,
          main, switchLog, tvProblemTips);
    }
    // getResourceName turns the integer id into its package:type/entry name, which makes the
    // failure message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
