/*
 * Binds the fragment_vpn_node_list layout: a ConstraintLayout root holding a no-data image, an
 * error container, a retry text and a ShimmerRecyclerView. clRoot is the root itself rather than a
 * child found by id, so bind checks only four ids. bind throws naming the first id it cannot find;
 * otherwise it builds the binding with every field non-null.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.proxy.valvoria.R;

public final class FragmentVpnNodeListBinding implements ViewBinding {
  /**
   * rootView and clRoot refer to the same ConstraintLayout object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposes the root under its own id; no lookup is needed because the root view is this view.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView ivNoData;

  @NonNull
  public final LinearLayoutCompat llError;

  @NonNull
  public final ShimmerRecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvRetry;

  private FragmentVpnNodeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull AppCompatImageView ivNoData,
      @NonNull LinearLayoutCompat llError, @NonNull ShimmerRecyclerView recyclerView,
      @NonNull AppCompatTextView tvRetry) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivNoData = ivNoData;
    this.llError = llError;
    this.recyclerView = recyclerView;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVpnNodeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVpnNodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the value handed to bind is always this layout's root, which bind
    // casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_vpn_node_list, parent, false);
    // parent must be non-null when attachToParent is true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVpnNodeListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Holds the four lookups. For example, if ivNoData and llError are found but recyclerView is
    // not, the break jumps to the throw with id equal to R.id.recyclerView.
    missingId: {
      // The root is cast, not searched for, so a root of the wrong type fails here with
      // ClassCastException before any lookup runs.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.ivNoData;
      AppCompatImageView ivNoData = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.llError;
      LinearLayoutCompat llError = (LinearLayoutCompat) _Bitmaps.findChildViewById(id, rootView);
      if (llError == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      ShimmerRecyclerView recyclerView = (ShimmerRecyclerView) _Bitmaps.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      AppCompatTextView tvRetry = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvRetry == null) {
        break missingId;
      }

      // clRoot and the cast rootView are the same object, so both fields point at one view.
      return new FragmentVpnNodeListBinding((ConstraintLayout) rootView, clRoot, ivNoData, llError,
          recyclerView, tvRetry);
    }
    // Only the first missing id is reported, because the lookups stop at the first break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
