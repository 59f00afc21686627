/*
 * Binds the fragment_vpn_node_multi_list layout, whose root is a LinearLayoutCompat, to ten
 * non-null fields, among them a plain View at fakeStatusBar, a toolbar, a RecyclerView, notice and
 * icon containers, and image and text views. inflate creates the root and hands it to bind. bind
 * looks up each id in a fixed order, then either builds the binding or throws naming the first id
 * it could not find.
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

import com.jalnedor.common.ui.ToolBar;
import com.proxy.valvoria.R;

public final class FragmentVpnNodeMultiListBinding implements ViewBinding {
  /**
   * The LinearLayoutCompat that was passed to bind; getRoot returns it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView appCompatTextView2;

  @NonNull
  public final AppCompatTextView appCompatTextView3;

  /**
   * Typed as a plain View, so bind applies no cast and any view type carrying this id is accepted.
   */
  @NonNull
  public final View fakeStatusBar;

  /**
   * Held as a LinearLayoutCompat, so the layout's view with this id must be that class or a
   * subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat ivIcon;

  @NonNull
  public final AppCompatImageView ivNoData;

  @NonNull
  public final AppCompatImageView ivVipCrown;

  /**
   * Held as a ConstraintLayout; the same cast rule applies as for ivIcon.
   */
  @NonNull
  public final ConstraintLayout llNotice;

  /**
   * A plain RecyclerView here, unlike the ShimmerRecyclerView used by the single-list layout
   * binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolBar toolBar;

  @NonNull
  public final AppCompatTextView tvVipLogo;

  /**
   * Private; every argument has already been checked for null by bind.
   */
  private FragmentVpnNodeMultiListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3,
      @NonNull View fakeStatusBar, @NonNull LinearLayoutCompat ivIcon,
      @NonNull AppCompatImageView ivNoData, @NonNull AppCompatImageView ivVipCrown,
      @NonNull ConstraintLayout llNotice, @NonNull RecyclerView recyclerView,
      @NonNull ToolBar toolBar, @NonNull AppCompatTextView tvVipLogo) {
    this.rootView = rootView;
    this.appCompatTextView2 = appCompatTextView2;
    this.appCompatTextView3 = appCompatTextView3;
    this.fakeStatusBar = fakeStatusBar;
    this.ivIcon = ivIcon;
    this.ivNoData = ivNoData;
    this.ivVipCrown = ivVipCrown;
    this.llNotice = llNotice;
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
    this.tvVipLogo = tvVipLogo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVpnNodeMultiListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVpnNodeMultiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached here, so the inflater returns the layout root itself and not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_vpn_node_multi_list, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVpnNodeMultiListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // For example, if the first four lookups succeed and ivNoData is missing, id is R.id.ivNoData
    // at the break, and ivVipCrown through tvVipLogo are never looked up.
    missingId: {
      id = R.id.appCompatTextView2;
      AppCompatTextView appCompatTextView2 = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (appCompatTextView2 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView3;
      AppCompatTextView appCompatTextView3 = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (appCompatTextView3 == null) {
        break missingId;
      }

      id = R.id.fakeStatusBar;
      // No cast: the lookup result is kept as a View.
      View fakeStatusBar = _Bitmaps.findChildViewById(id, rootView);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      LinearLayoutCompat ivIcon = (LinearLayoutCompat) _Bitmaps.findChildViewById(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivNoData;
      AppCompatImageView ivNoData = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.ivVipCrown;
      AppCompatImageView ivVipCrown = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivVipCrown == null) {
        break missingId;
      }

      id = R.id.llNotice;
      ConstraintLayout llNotice = (ConstraintLayout) _Bitmaps.findChildViewById(id, rootView);
      if (llNotice == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) _Bitmaps.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      ToolBar toolBar = (ToolBar) _Bitmaps.findChildViewById(id, rootView);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvVipLogo;
      AppCompatTextView tvVipLogo = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvVipLogo == null) {
        break missingId;
      }

      // Reached only after all ten lookups return non-null views; the root must be a
      // LinearLayoutCompat for the cast.
      return new FragmentVpnNodeMultiListBinding((LinearLayoutCompat) rootView, appCompatTextView2,
          appCompatTextView3, fakeStatusBar, ivIcon, ivNoData, ivVipCrown, llNotice, recyclerView,
          toolBar, tvVipLogo);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
