/*
 * Binds the activity_home layout: a main FrameLayout container, a ViewPager2 with a
 * CircleIndicator3, a TabLayout and a SlidingParentLayout under a ConstraintLayout root. inflate
 * creates the tree and passes it to bind, which resolves five children by ID. bind returns a
 * binding only when all five are present; otherwise it throws a NullPointerException with the
 * first missing ID's resource name.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import coil.util._Bitmaps;

import com.google.android.material.tabs.TabLayout;
import com.proxy.valvoria.R;
import com.proxy.valvoria.feature.home.view.SlidingParentLayout;

import me.relex.circleindicator.CircleIndicator3;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root layout itself, so clContainer, rootView and getRoot all give the same
   * object.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final FrameLayout flMainContainer;

  @NonNull
  public final CircleIndicator3 indicator;

  @NonNull
  public final SlidingParentLayout spl;

  @NonNull
  public final TabLayout tabGroup;

  @NonNull
  public final ViewPager2 vpGuide;

  private ActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull FrameLayout flMainContainer,
      @NonNull CircleIndicator3 indicator, @NonNull SlidingParentLayout spl,
      @NonNull TabLayout tabGroup, @NonNull ViewPager2 vpGuide) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.flMainContainer = flMainContainer;
    this.indicator = indicator;
    this.spl = spl;
    this.tabGroup = tabGroup;
    this.vpGuide = vpGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attaching happens in addView, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root before any lookup, while id is still unassigned. The first break can
      // only come after id is set to R.id.fl_main_container.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.fl_main_container;
      FrameLayout flMainContainer = (FrameLayout) _Bitmaps.findChildViewById(id, rootView);
      if (flMainContainer == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator3 indicator = (CircleIndicator3) _Bitmaps.findChildViewById(id, rootView);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.spl;
      SlidingParentLayout spl = (SlidingParentLayout) _Bitmaps.findChildViewById(id, rootView);
      if (spl == null) {
        break missingId;
      }

      id = R.id.tab_group;
      TabLayout tabGroup = (TabLayout) _Bitmaps.findChildViewById(id, rootView);
      if (tabGroup == null) {
        break missingId;
      }

      id = R.id.vpGuide;
      ViewPager2 vpGuide = (ViewPager2) _Bitmaps.findChildViewById(id, rootView);
      if (vpGuide == null) {
        break missingId;
      }

      return new ActivityHomeBinding((ConstraintLayout) rootView, clContainer, flMainContainer,
          indicator, spl, tabGroup, vpGuide);
    }
    // For instance, a layout lacking tab_group gets past the first three lookups and fails here
    // with R.id.tab_group's resource name; vpGuide is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
