/*
 * Binds the activity_report_data layout to typed fields. inflate builds the view tree from that
 * layout and hands its root to bind, which looks up each required child by its R.id and passes
 * them all to the private constructor. bind checks the children in a fixed order and stops at the
 * first lookup that returns null, throwing a NullPointerException that names that id, so a binding
 * that is returned has every field filled. The root itself is cast to ConstraintLayout rather than
 * looked up, and it is exposed both through getRoot() and through the main field.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.proxy.valvoria.R;
import com.proxy.valvoria.custome.view.GradientText;
import com.proxy.valvoria.feature.home.view.NetworkChartView;

public final class ActivityReportDataBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot(); bind stores this same ConstraintLayout here
   * and in main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView appCompatTextView7;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final ConstraintLayout clNodeMsg;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayoutCompat flDisLike;

  @NonNull
  public final LinearLayoutCompat flLike;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivDown;

  @NonNull
  public final AppCompatImageView ivUpLoad;

  /**
   * Not found by a child lookup: bind casts the root view itself, so main and getRoot() are the
   * same object, and bind fails with ClassCastException if the layout's root is not a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * Typed as plain View, so bind accepts any view class carrying the ndmsg_divide_view id and
   * applies no cast to the lookup result.
   */
  @NonNull
  public final View ndmsgDivideView;

  @NonNull
  public final NetworkChartView networkChartView;

  @NonNull
  public final AppCompatTextView tvDisLike;

  @NonNull
  public final AppCompatTextView tvDownTotal;

  @NonNull
  public final AppCompatTextView tvDurShow;

  @NonNull
  public final AppCompatTextView tvDurationDes;

  @NonNull
  public final AppCompatTextView tvIp;

  @NonNull
  public final AppCompatTextView tvIpAddressTitle;

  @NonNull
  public final AppCompatTextView tvNode;

  @NonNull
  public final AppCompatTextView tvNodeName;

  @NonNull
  public final AppCompatTextView tvPing;

  @NonNull
  public final AppCompatTextView tvProtocol;

  @NonNull
  public final AppCompatTextView tvQuickFeedBack;

  @NonNull
  public final GradientText tvRemain;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUpTotal;

  @NonNull
  public final AppCompatTextView tvUpload;

  @NonNull
  public final AppCompatTextView tvUsed;

  @NonNull
  public final AppCompatTextView tvVeryLike;

  /**
   * Like ndmsgDivideView, held as a plain View with no cast; it is found by R.id.view and is the
   * last lookup bind makes.
   */
  @NonNull
  public final View view;

  private ActivityReportDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appCompatTextView7, @NonNull AppCompatButton btnConfirm,
      @NonNull ConstraintLayout clNodeMsg, @NonNull ConstraintLayout constraintLayout,
      @NonNull LinearLayoutCompat flDisLike, @NonNull LinearLayoutCompat flLike,
      @NonNull Guideline guidelineCenter, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivDown, @NonNull AppCompatImageView ivUpLoad,
      @NonNull ConstraintLayout main, @NonNull View ndmsgDivideView,
      @NonNull NetworkChartView networkChartView, @NonNull AppCompatTextView tvDisLike,
      @NonNull AppCompatTextView tvDownTotal, @NonNull AppCompatTextView tvDurShow,
      @NonNull AppCompatTextView tvDurationDes, @NonNull AppCompatTextView tvIp,
      @NonNull AppCompatTextView tvIpAddressTitle, @NonNull AppCompatTextView tvNode,
      @NonNull AppCompatTextView tvNodeName, @NonNull AppCompatTextView tvPing,
      @NonNull AppCompatTextView tvProtocol, @NonNull AppCompatTextView tvQuickFeedBack,
      @NonNull GradientText tvRemain, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvUpTotal, @NonNull AppCompatTextView tvUpload,
      @NonNull AppCompatTextView tvUsed, @NonNull AppCompatTextView tvVeryLike, @NonNull View view) {
    this.rootView = rootView;
    this.appCompatTextView7 = appCompatTextView7;
    this.btnConfirm = btnConfirm;
    this.clNodeMsg = clNodeMsg;
    this.constraintLayout = constraintLayout;
    this.flDisLike = flDisLike;
    this.flLike = flLike;
    this.guidelineCenter = guidelineCenter;
    this.ivClose = ivClose;
    this.ivDown = ivDown;
    this.ivUpLoad = ivUpLoad;
    this.main = main;
    this.ndmsgDivideView = ndmsgDivideView;
    this.networkChartView = networkChartView;
    this.tvDisLike = tvDisLike;
    this.tvDownTotal = tvDownTotal;
    this.tvDurShow = tvDurShow;
    this.tvDurationDes = tvDurationDes;
    this.tvIp = tvIp;
    this.tvIpAddressTitle = tvIpAddressTitle;
    this.tvNode = tvNode;
    this.tvNodeName = tvNodeName;
    this.tvPing = tvPing;
    this.tvProtocol = tvProtocol;
    this.tvQuickFeedBack = tvQuickFeedBack;
    this.tvRemain = tvRemain;
    this.tvTitle = tvTitle;
    this.tvUpTotal = tvUpTotal;
    this.tvUpload = tvUpload;
    this.tvUsed = tvUsed;
    this.tvVeryLike = tvVeryLike;
    this.view = view;
  }

  /**
   * Returns the root that was passed to bind, the same object as the main field.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no LayoutParams from a parent and
   * the caller must add it to a view hierarchy itself.
   */
  @NonNull
  public static ActivityReportDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_report_data and then binds it; when attachToParent is true, parent must be
   * non-null, because addView is called on it directly.
   */
  @NonNull
  public static ActivityReportDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is wanted: passing parent still lets the
    // inflater build LayoutParams for the root, and doing the add below means bind receives the
    // layout's own root rather than parent.
    View root = inflater.inflate(R.layout.activity_report_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException naming the first missing id, or with ClassCastException if a
   * found view or the root has a different type from its field; the lookup order below decides
   * which id is reported when several are absent.
   */
  @NonNull
  public static ActivityReportDataBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is set before each lookup, so after a break it
    // still names the view that was not found.
    int id;
    // Labeled block: every null lookup leaves it with break and skips the return, so control
    // reaches the throw after the block only when a view is missing.
    missingId: {
      id = R.id.appCompatTextView7;
      // For example, if appCompatTextView7 is absent, id is still R.id.appCompatTextView7 when the
      // break runs, and none of the later views are looked up.
      AppCompatTextView appCompatTextView7 = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (appCompatTextView7 == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = (AppCompatButton) _Bitmaps.findChildViewById(id, rootView);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.clNodeMsg;
      ConstraintLayout clNodeMsg = (ConstraintLayout) _Bitmaps.findChildViewById(id, rootView);
      if (clNodeMsg == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) _Bitmaps.findChildViewById(id, rootView);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.flDisLike;
      LinearLayoutCompat flDisLike = (LinearLayoutCompat) _Bitmaps.findChildViewById(id, rootView);
      if (flDisLike == null) {
        break missingId;
      }

      id = R.id.flLike;
      LinearLayoutCompat flLike = (LinearLayoutCompat) _Bitmaps.findChildViewById(id, rootView);
      if (flLike == null) {
        break missingId;
      }

      id = R.id.guidelineCenter;
      Guideline guidelineCenter = (Guideline) _Bitmaps.findChildViewById(id, rootView);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDown;
      AppCompatImageView ivDown = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.ivUpLoad;
      AppCompatImageView ivUpLoad = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivUpLoad == null) {
        break missingId;
      }

      // main needs no lookup or null check because it is the root itself; id is not reassigned
      // here, so it still holds R.id.ivUpLoad until the next lookup sets it.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.ndmsg_divide_view;
      View ndmsgDivideView = _Bitmaps.findChildViewById(id, rootView);
      if (ndmsgDivideView == null) {
        break missingId;
      }

      id = R.id.networkChartView;
      NetworkChartView networkChartView = (NetworkChartView) _Bitmaps.findChildViewById(id, rootView);
      if (networkChartView == null) {
        break missingId;
      }

      id = R.id.tvDisLike;
      AppCompatTextView tvDisLike = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvDisLike == null) {
        break missingId;
      }

      id = R.id.tvDownTotal;
      AppCompatTextView tvDownTotal = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvDownTotal == null) {
        break missingId;
      }

      id = R.id.tvDurShow;
      AppCompatTextView tvDurShow = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvDurShow == null) {
        break missingId;
      }

      id = R.id.tvDurationDes;
      AppCompatTextView tvDurationDes = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvDurationDes == null) {
        break missingId;
      }

      id = R.id.tvIp;
      AppCompatTextView tvIp = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tvIpAddressTitle;
      AppCompatTextView tvIpAddressTitle = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvIpAddressTitle == null) {
        break missingId;
      }

      id = R.id.tvNode;
      AppCompatTextView tvNode = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvNode == null) {
        break missingId;
      }

      id = R.id.tvNodeName;
      AppCompatTextView tvNodeName = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvNodeName == null) {
        break missingId;
      }

      id = R.id.tvPing;
      AppCompatTextView tvPing = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvPing == null) {
        break missingId;
      }

      id = R.id.tvProtocol;
      AppCompatTextView tvProtocol = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tvQuickFeedBack;
      AppCompatTextView tvQuickFeedBack = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvQuickFeedBack == null) {
        break missingId;
      }

      id = R.id.tvRemain;
      // The result is cast to GradientText, so the layout must declare that class for this id; a
      // plain text view here ends bind with ClassCastException.
      GradientText tvRemain = (GradientText) _Bitmaps.findChildViewById(id, rootView);
      if (tvRemain == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpTotal;
      AppCompatTextView tvUpTotal = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvUpTotal == null) {
        break missingId;
      }

      id = R.id.tvUpload;
      AppCompatTextView tvUpload = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvUpload == null) {
        break missingId;
      }

      id = R.id.tvUsed;
      AppCompatTextView tvUsed = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvUsed == null) {
        break missingId;
      }

      id = R.id.tvVeryLike;
      AppCompatTextView tvVeryLike = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvVeryLike == null) {
        break missingId;
      }

      id = R.id.view;
      View view = _Bitmaps.findChildViewById(id, rootView);
      if (view == null) {
        break missingId;
      }

      // rootView and main go in as two arguments but are the same object; the second cast of the
      // root cannot fail, since the same cast already succeeded for main.
      return new ActivityReportDataBinding((ConstraintLayout) rootView, appCompatTextView7,
          btnConfirm, clNodeMsg, constraintLayout, flDisLike, flLike, guidelineCenter, ivClose,
          ivDown, ivUpLoad, main, ndmsgDivideView, networkChartView, tvDisLike, tvDownTotal,
          tvDurShow, tvDurationDes, tvIp, tvIpAddressTitle, tvNode, tvNodeName, tvPing, tvProtocol,
          tvQuickFeedBack, tvRemain, tvTitle, tvUpTotal, tvUpload, tvUsed, tvVeryLike, view);
    }
    // Only reached by a break, so id is the first lookup that came back null. getResourceName
    // gives a "package:type/entry" name, which makes the message read like "Missing required view
    // with ID: com.proxy.valvoria:id/tvPing".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
