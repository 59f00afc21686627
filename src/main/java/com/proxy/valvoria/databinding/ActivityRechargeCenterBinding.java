/*
 * Binds the recharge center layout to typed fields: a ConstraintLayout root holding a TabLayout, a
 * ToolBar and a ViewPager2. inflate inflates the layout and delegates to bind. bind casts the root
 * and finds the three children by id in that order. Any missing child aborts with a
 * NullPointerException naming its id.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import coil.util._Bitmaps;

import com.jalnedor.common.ui.ToolBar;
import com.google.android.material.tabs.TabLayout;
import com.proxy.valvoria.R;

public final class ActivityRechargeCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself; bind passes the same object for main and rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TabLayout tabGroup;

  @NonNull
  public final ToolBar toolBar;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityRechargeCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull TabLayout tabGroup, @NonNull ToolBar toolBar,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.main = main;
    this.tabGroup = tabGroup;
    this.toolBar = toolBar;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching, when requested, is done by addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_recharge_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout main = (ConstraintLayout) rootView;

      // Each id is assigned before its lookup so the throw below can report which view was
      // missing; tabGroup is checked first, then toolBar, then viewPager2.
      id = R.id.tabGroup;
      TabLayout tabGroup = (TabLayout) _Bitmaps.findChildViewById(id, rootView);
      if (tabGroup == null) {
        break missingId;
      }

      id = R.id.toolBar;
      ToolBar toolBar = (ToolBar) _Bitmaps.findChildViewById(id, rootView);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = (ViewPager2) _Bitmaps.findChildViewById(id, rootView);
      if (viewPager2 == null) {
        break missingId;
      }

      return new ActivityRechargeCenterBinding(main, main, tabGroup, toolBar,
          viewPager2);
    }
    // Reached only by a break from the block above; a successful bind returns before this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
