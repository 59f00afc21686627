/*
 * Wraps the split-tunneling screen's layout. inflate builds the view tree from
 * R.layout.activity_splite_tuneling and hands its root to bind. bind resolves each required child
 * by id and stores it in a public final field. It checks the children one at a time in a fixed
 * order and stops at the first that is missing, throwing an exception that names its resource id,
 * so a returned instance always has every field set. The root itself fills both the private
 * rootView, returned by getRoot, and the public main field.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.jalnedor.common.ui.ToolBar;
import com.proxy.valvoria.R;

public final class ActivitySpliteTunelingBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind passes the very same object in as main.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView2;

  @NonNull
  public final CheckBox cbBlackListApp;

  @NonNull
  public final CheckBox cbBlackListUrl;

  @NonNull
  public final CheckBox cbWhiteListApp;

  @NonNull
  public final CheckBox cbWhiteListUrl;

  /**
   * Held as a plain View, so bind does no cast for this id and accepts any view class in the
   * layout.
   */
  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final AppCompatImageView ivWhiteAppArrow;

  @NonNull
  public final ConstraintLayout llBypassNoAppList;

  @NonNull
  public final ConstraintLayout llBypassNoUrlList;

  @NonNull
  public final ConstraintLayout llBypassYesAppList;

  @NonNull
  public final ConstraintLayout llBypassYesUrlList;

  @NonNull
  public final LinearLayoutCompat llSelectBlackApps;

  @NonNull
  public final LinearLayoutCompat llSelectWhiteApps;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so main and getRoot()
   * are the same object.
   */
  @NonNull
  public final LinearLayoutCompat main;

  @NonNull
  public final ToolBar toolBar;

  @NonNull
  public final AppCompatTextView tvBypassNoAppList;

  @NonNull
  public final AppCompatTextView tvBypassNoSubtitle;

  @NonNull
  public final AppCompatTextView tvBypassNoTitle;

  @NonNull
  public final AppCompatTextView tvBypassNoUrlList;

  @NonNull
  public final AppCompatTextView tvBypassYesAppList;

  @NonNull
  public final AppCompatTextView tvBypassYesSubtitle;

  @NonNull
  public final AppCompatTextView tvBypassYesTitle;

  @NonNull
  public final AppCompatTextView tvBypassYesUrlList;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * child lookup has returned non-null.
   */
  private ActivitySpliteTunelingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView appCompatImageView2, @NonNull CheckBox cbBlackListApp,
      @NonNull CheckBox cbBlackListUrl, @NonNull CheckBox cbWhiteListApp,
      @NonNull CheckBox cbWhiteListUrl, @NonNull View fakeStatusBar,
      @NonNull AppCompatImageView ivWhiteAppArrow, @NonNull ConstraintLayout llBypassNoAppList,
      @NonNull ConstraintLayout llBypassNoUrlList, @NonNull ConstraintLayout llBypassYesAppList,
      @NonNull ConstraintLayout llBypassYesUrlList, @NonNull LinearLayoutCompat llSelectBlackApps,
      @NonNull LinearLayoutCompat llSelectWhiteApps, @NonNull LinearLayoutCompat main,
      @NonNull ToolBar toolBar, @NonNull AppCompatTextView tvBypassNoAppList,
      @NonNull AppCompatTextView tvBypassNoSubtitle, @NonNull AppCompatTextView tvBypassNoTitle,
      @NonNull AppCompatTextView tvBypassNoUrlList, @NonNull AppCompatTextView tvBypassYesAppList,
      @NonNull AppCompatTextView tvBypassYesSubtitle, @NonNull AppCompatTextView tvBypassYesTitle,
      @NonNull AppCompatTextView tvBypassYesUrlList) {
    // Stores the views as given with no checks of its own; the non-null guarantee comes from bind.
    this.rootView = rootView;
    this.appCompatImageView2 = appCompatImageView2;
    this.cbBlackListApp = cbBlackListApp;
    this.cbBlackListUrl = cbBlackListUrl;
    this.cbWhiteListApp = cbWhiteListApp;
    this.cbWhiteListUrl = cbWhiteListUrl;
    this.fakeStatusBar = fakeStatusBar;
    this.ivWhiteAppArrow = ivWhiteAppArrow;
    this.llBypassNoAppList = llBypassNoAppList;
    this.llBypassNoUrlList = llBypassNoUrlList;
    this.llBypassYesAppList = llBypassYesAppList;
    this.llBypassYesUrlList = llBypassYesUrlList;
    this.llSelectBlackApps = llSelectBlackApps;
    this.llSelectWhiteApps = llSelectWhiteApps;
    this.main = main;
    this.toolBar = toolBar;
    this.tvBypassNoAppList = tvBypassNoAppList;
    this.tvBypassNoSubtitle = tvBypassNoSubtitle;
    this.tvBypassNoTitle = tvBypassNoTitle;
    this.tvBypassNoUrlList = tvBypassNoUrlList;
    this.tvBypassYesAppList = tvBypassYesAppList;
    this.tvBypassYesSubtitle = tvBypassYesSubtitle;
    this.tvBypassYesTitle = tvBypassYesTitle;
    this.tvBypassYesUrlList = tvBypassYesUrlList;
  }

  /**
   * Returns the stored root rather than looking it up again, so repeated calls give the same
   * instance.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpliteTunelingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: with no parent, LayoutInflater cannot build layout params, so the
    // root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpliteTunelingBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params while the attach is done explicitly
    // below; attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_splite_tuneling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the attach, so if a required child is missing, the exception is thrown with root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySpliteTunelingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Every break leaves this block, skips the return and falls through to the exception below;
    // reaching the return means all lookups succeeded.
    missingId: {
      // id is set before each lookup, so after a break it holds the id of the child that was not
      // found; a null result here, for example, leaves id as R.id.appCompatImageView2.
      id = R.id.appCompatImageView2;
      // A view found under this id but of another class fails this cast with ClassCastException
      // rather than the missing-view message.
      AppCompatImageView appCompatImageView2 = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (appCompatImageView2 == null) {
        break missingId;
      }

      // Checks run in this order, so if two children are missing, only the one looked up first is
      // named.
      id = R.id.cbBlackListApp;
      CheckBox cbBlackListApp = (CheckBox) _Bitmaps.findChildViewById(id, rootView);
      if (cbBlackListApp == null) {
        break missingId;
      }

      id = R.id.cbBlackListUrl;
      CheckBox cbBlackListUrl = (CheckBox) _Bitmaps.findChildViewById(id, rootView);
      if (cbBlackListUrl == null) {
        break missingId;
      }

      id = R.id.cbWhiteListApp;
      CheckBox cbWhiteListApp = (CheckBox) _Bitmaps.findChildViewById(id, rootView);
      if (cbWhiteListApp == null) {
        break missingId;
      }

      id = R.id.cbWhiteListUrl;
      CheckBox cbWhiteListUrl = (CheckBox) _Bitmaps.findChildViewById(id, rootView);
      if (cbWhiteListUrl == null) {
        break missingId;
      }

      id = R.id.fakeStatusBar;
      View fakeStatusBar = _Bitmaps.findChildViewById(id, rootView);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.ivWhiteAppArrow;
      AppCompatImageView ivWhiteAppArrow = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivWhiteAppArrow == null) {
        break missingId;
      }

      id = R.id.llBypassNoAppList;
      ConstraintLayout llBypassNoAppList = (ConstraintLayout) _Bitmaps.findChildViewById(id, rootView);
      if (llBypassNoAppList == null) {
        break missingId;
      }

      id = R.id.llBypassNoUrlList;
      ConstraintLayout llBypassNoUrlList = (ConstraintLayout) _Bitmaps.findChildViewById(id, rootView);
      if (llBypassNoUrlList == null) {
        break missingId;
      }

      id = R.id.llBypassYesAppList;
      ConstraintLayout llBypassYesAppList = (ConstraintLayout) _Bitmaps.findChildViewById(id, rootView);
      if (llBypassYesAppList == null) {
        break missingId;
      }

      id = R.id.llBypassYesUrlList;
      ConstraintLayout llBypassYesUrlList = (ConstraintLayout) _Bitmaps.findChildViewById(id, rootView);
      if (llBypassYesUrlList == null) {
        break missingId;
      }

      id = R.id.llSelectBlackApps;
      LinearLayoutCompat llSelectBlackApps = (LinearLayoutCompat) _Bitmaps.findChildViewById(id, rootView);
      if (llSelectBlackApps == null) {
        break missingId;
      }

      id = R.id.llSelectWhiteApps;
      LinearLayoutCompat llSelectWhiteApps = (LinearLayoutCompat) _Bitmaps.findChildViewById(id, rootView);
      if (llSelectWhiteApps == null) {
        break missingId;
      }

      // The root is cast, not searched for, and id is left unchanged; a root that is not a
      // LinearLayoutCompat throws ClassCastException here.
      LinearLayoutCompat main = (LinearLayoutCompat) rootView;

      id = R.id.toolBar;
      ToolBar toolBar = (ToolBar) _Bitmaps.findChildViewById(id, rootView);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvBypassNoAppList;
      AppCompatTextView tvBypassNoAppList = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvBypassNoAppList == null) {
        break missingId;
      }

      id = R.id.tvBypassNoSubtitle;
      AppCompatTextView tvBypassNoSubtitle = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvBypassNoSubtitle == null) {
        break missingId;
      }

      id = R.id.tvBypassNoTitle;
      AppCompatTextView tvBypassNoTitle = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvBypassNoTitle == null) {
        break missingId;
      }

      id = R.id.tvBypassNoUrlList;
      AppCompatTextView tvBypassNoUrlList = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvBypassNoUrlList == null) {
        break missingId;
      }

      id = R.id.tvBypassYesAppList;
      AppCompatTextView tvBypassYesAppList = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvBypassYesAppList == null) {
        break missingId;
      }

      id = R.id.tvBypassYesSubtitle;
      AppCompatTextView tvBypassYesSubtitle = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvBypassYesSubtitle == null) {
        break missingId;
      }

      id = R.id.tvBypassYesTitle;
      AppCompatTextView tvBypassYesTitle = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvBypassYesTitle == null) {
        break missingId;
      }

      id = R.id.tvBypassYesUrlList;
      AppCompatTextView tvBypassYesUrlList = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvBypassYesUrlList == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so rootView and main refer to one object.
      return new ActivitySpliteTunelingBinding((LinearLayoutCompat) rootView, appCompatImageView2,
          cbBlackListApp, cbBlackListUrl, cbWhiteListApp, cbWhiteListUrl, fakeStatusBar,
          ivWhiteAppArrow, llBypassNoAppList, llBypassNoUrlList, llBypassYesAppList,
          llBypassYesUrlList, llSelectBlackApps, llSelectWhiteApps, main, toolBar,
          tvBypassNoAppList, tvBypassNoSubtitle, tvBypassNoTitle, tvBypassNoUrlList,
          tvBypassYesAppList, tvBypassYesSubtitle, tvBypassYesTitle, tvBypassYesUrlList);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry; a
    // missing toolbar, for example, gives a name ending in id/toolBar.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get an exception, never a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
