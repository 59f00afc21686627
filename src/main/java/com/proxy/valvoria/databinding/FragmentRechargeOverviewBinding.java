/*
 * Gives typed access to the views of the fragment_recharge_overview layout through final fields.
 * Either inflate overload builds the layout and passes its root to bind. bind finds six required
 * children, casts each to its declared type, and wraps them with a ConstraintLayout root. A
 * binding is only built once every child has been found; if one is absent, bind throws an
 * exception that names that child's resource.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.github.mikephil.charting.charts.BarChart;
import com.proxy.valvoria.R;
import com.proxy.valvoria.custome.view.GradientText;

public final class FragmentRechargeOverviewBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, which returns it typed as ConstraintLayout rather
   * than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final CardView cvDataWallet;

  @NonNull
  public final AppCompatImageView ivDataWallet;

  @NonNull
  public final AppCompatTextView tvTraffic;

  @NonNull
  public final GradientText tvWalletData;

  @NonNull
  public final AppCompatTextView tvWeekly;

  /**
   * The constructor is private, so bind is the only caller, and bind passes only children it has
   * already checked for null; every public field is therefore non-null.
   */
  private FragmentRechargeOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarChart barChart, @NonNull CardView cvDataWallet,
      @NonNull AppCompatImageView ivDataWallet, @NonNull AppCompatTextView tvTraffic,
      @NonNull GradientText tvWalletData, @NonNull AppCompatTextView tvWeekly) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.cvDataWallet = cvDataWallet;
    this.ivDataWallet = ivDataWallet;
    this.tvTraffic = tvTraffic;
    this.tvWalletData = tvWalletData;
    this.tvWeekly = tvWeekly;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRechargeOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRechargeOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, and the root is attached by hand below, so
    // the result is the layout's own root and never the parent. The parent is still passed so it
    // can supply layout parameters.
    View root = inflater.inflate(R.layout.fragment_recharge_overview, parent, false);
    // When attachToParent is true, the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRechargeOverviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    missingId: {
      id = R.id.barChart;
      // A null result counts as missing. The break leaves the labelled block with id still set to
      // this child's ID.
      BarChart barChart = (BarChart) _Bitmaps.findChildViewById(id, rootView);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.cvDataWallet;
      CardView cvDataWallet = (CardView) _Bitmaps.findChildViewById(id, rootView);
      if (cvDataWallet == null) {
        break missingId;
      }

      id = R.id.ivDataWallet;
      AppCompatImageView ivDataWallet = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivDataWallet == null) {
        break missingId;
      }

      id = R.id.tvTraffic;
      AppCompatTextView tvTraffic = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvTraffic == null) {
        break missingId;
      }

      id = R.id.tvWalletData;
      GradientText tvWalletData = (GradientText) _Bitmaps.findChildViewById(id, rootView);
      if (tvWalletData == null) {
        break missingId;
      }

      id = R.id.tvWeekly;
      AppCompatTextView tvWeekly = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvWeekly == null) {
        break missingId;
      }

      // This line is reached only when all six lookups succeeded. The cast needs the layout's root
      // to be a ConstraintLayout.
      return new FragmentRechargeOverviewBinding((ConstraintLayout) rootView, barChart, cvDataWallet,
          ivDataWallet, tvTraffic, tvWalletData, tvWeekly);
    }
    // For example, if barChart is found but cvDataWallet is not, id still holds R.id.cvDataWallet.
    // The message then ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
