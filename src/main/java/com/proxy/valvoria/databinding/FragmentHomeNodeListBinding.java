/*
 * Binds the node-list screen layout to typed fields with the same inflate-then-bind flow as the
 * home binding. Both inflate methods end in bind, which looks up each required child by id and
 * throws naming the first absent one. The root is stored twice, once privately for getRoot and
 * once as the public field rootView, and both refer to the same LinearLayoutCompat.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import coil.util._Bitmaps;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.proxy.valvoria.R;

public final class FragmentHomeNodeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView_;

  @NonNull
  public final LottieAnimationView ivRefresh;

  /**
   * Same object as rootView_; it comes from the root itself, not from a lookup, so it can never be
   * reported as missing.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TabLayout tabGroup;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentHomeNodeListBinding(@NonNull LinearLayoutCompat rootView_,
      @NonNull LottieAnimationView ivRefresh, @NonNull LinearLayoutCompat rootView,
      @NonNull TabLayout tabGroup, @NonNull AppCompatTextView tvTitle,
      @NonNull ViewPager2 viewPager2) {
    this.rootView_ = rootView_;
    this.ivRefresh = ivRefresh;
    this.rootView = rootView;
    this.tabGroup = tabGroup;
    this.tvTitle = tvTitle;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentHomeNodeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeNodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false for the same reason as in the home binding: bind must receive the layout
    // root, not the parent.
    View root = inflater.inflate(R.layout.fragment_home_node_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeNodeListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.ivRefresh;
      LottieAnimationView ivRefresh = (LottieAnimationView) _Bitmaps.findChildViewById(id, rootView);
      if (ivRefresh == null) {
        break missingId;
      }

      // The cast sits after ivRefresh is found and before tab_group, so a root of the wrong type
      // throws ClassCastException only when ivRefresh exists; otherwise the missing-id error comes
      // first.
      LinearLayoutCompat rootLayout = (LinearLayoutCompat) rootView;

      // The layout id is tab_group while the field is tabGroup; a rename in the layout must change
      // this reference too.
      id = R.id.tab_group;
      TabLayout tabGroup = (TabLayout) _Bitmaps.findChildViewById(id, rootView);
      if (tabGroup == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = (ViewPager2) _Bitmaps.findChildViewById(id, rootView);
      if (viewPager2 == null) {
        break missingId;
      }

      // rootLayout fills both the private root and the public rootView parameters.
      return new FragmentHomeNodeListBinding(rootLayout, ivRefresh, rootLayout,
          tabGroup, tvTitle, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
