/*
 * Binds the activity_invite_friends layout, whose FrameLayout root holds an image view, a
 * TabLayout, a toolbar and a ViewPager2. inflate builds the tree and hands the root to bind, which
 * resolves the four children by ID before calling the private constructor. The first child found
 * missing ends bind with a NullPointerException naming its ID.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import coil.util._Bitmaps;

import com.jalnedor.common.ui.ToolBar;
import com.google.android.material.tabs.TabLayout;
import com.proxy.valvoria.R;

public final class ActivityInviteFriendsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivQa;

  /**
   * Same object as rootView, since the root carries this ID itself.
   */
  @NonNull
  public final FrameLayout main;

  @NonNull
  public final TabLayout tabGroup;

  @NonNull
  public final ToolBar toolBar;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityInviteFriendsBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivQa, @NonNull FrameLayout main, @NonNull TabLayout tabGroup,
      @NonNull ToolBar toolBar, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.ivQa = ivQa;
    this.main = main;
    this.tabGroup = tabGroup;
    this.toolBar = toolBar;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout params come from parent, but the addView below does the attaching, so
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_invite_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteFriendsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivQa;
      AppCompatImageView ivQa = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivQa == null) {
        break missingId;
      }

      // Cast rather than looked up, so it cannot trigger the missing-view error; a root that is
      // not a FrameLayout throws ClassCastException instead.
      FrameLayout main = (FrameLayout) rootView;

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

      return new ActivityInviteFriendsBinding((FrameLayout) rootView, ivQa, main, tabGroup,
          toolBar, viewPager2);
    }
    // id still holds the last ID tried, for example R.id.viewPager2 when only the pager is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
