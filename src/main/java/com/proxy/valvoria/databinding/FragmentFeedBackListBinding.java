/*
 * Holds typed references to the views of layout fragment_feed_back_list, whose root is a
 * ConstraintLayout. inflate builds the hierarchy and delegates to bind. bind checks ivNoData,
 * llError, rvIssueList and tvRetry in that order and builds the instance only when all four are
 * found. The root is exposed only through getRoot(), with no public field for it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.proxy.valvoria.R;

public final class FragmentFeedBackListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivNoData;

  @NonNull
  public final LinearLayoutCompat llError;

  @NonNull
  public final RecyclerView rvIssueList;

  @NonNull
  public final AppCompatTextView tvRetry;

  /**
   * Private, so instances only come from bind, after all four children have been found.
   */
  private FragmentFeedBackListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivNoData, @NonNull LinearLayoutCompat llError,
      @NonNull RecyclerView rvIssueList, @NonNull AppCompatTextView tvRetry) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
    this.llError = llError;
    this.rvIssueList = rvIssueList;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedBackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedBackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, not the parent; a true
    // attachToParent then needs a non-null parent for the manual addView.
    View root = inflater.inflate(R.layout.fragment_feed_back_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedBackListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is updated before every lookup, so the break carries the first absent view's id; if only
    // tvRetry were missing, three lookups succeed, id becomes R.id.tvRetry, and the exception
    // message ends with that resource's name.
    missingId: {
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

      id = R.id.rvIssueList;
      RecyclerView rvIssueList = (RecyclerView) _Bitmaps.findChildViewById(id, rootView);
      if (rvIssueList == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      AppCompatTextView tvRetry = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvRetry == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child has been found, so a missing
      // child is reported before a wrong root type would raise ClassCastException.
      return new FragmentFeedBackListBinding((ConstraintLayout) rootView, ivNoData, llError,
          rvIssueList, tvRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
