/*
 * Binds the views of the home screen layout to typed final fields, so callers can reach each child
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or hands an already inflated root straight to bind. bind looks
 * up every required child by its resource id and casts it to its expected widget type. Only once
 * all are found does it pass them to the private constructor; if any lookup returns null it throws
 * instead, so a built binding never holds a null view. The root must be a ConstraintLayout, since
 * bind casts it to one.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.airbnb.lottie.LottieAnimationView;
import com.proxy.valvoria.R;
import com.proxy.valvoria.custome.view.GradientText;
import com.proxy.valvoria.feature.home.view.GoPremiumView;
import com.proxy.valvoria.feature.home.view.HomeHalfCircleView;
import com.proxy.valvoria.feature.home.view.VpnMultiNodeView;
import com.proxy.valvoria.feature.home.view.VpnNodeView;
import com.proxy.valvoria.feature.home.view.VpnSmartNodeView;

/**
 * Holds one public final reference per child view plus the private root; instances come only from
 * bind, because the constructor is private.
 */
public final class FragmentHomeMainBinding implements ViewBinding {
  /**
   * The layout root itself, reached only through getRoot; bind casts the passed view to
   * ConstraintLayout before it lands here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomCard;

  @NonNull
  public final CardView clConnectState;

  @NonNull
  public final ConstraintLayout clFreeTraffic;

  @NonNull
  public final CardView clSpeed;

  @NonNull
  public final GoPremiumView clVip;

  @NonNull
  public final FrameLayout flError;

  @NonNull
  public final FrameLayout flNode;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Guidelines are ConstraintLayout helpers but still views with ids, so they are looked up,
   * null-checked and stored like any other child.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final LottieAnimationView ivConnect;

  @NonNull
  public final AppCompatImageView ivDown;

  @NonNull
  public final AppCompatImageView ivFreeDsc;

  @NonNull
  public final AppCompatImageView ivInvite;

  @NonNull
  public final AppCompatImageView ivUpLoad;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  @NonNull
  public final LinearLayoutCompat llError;

  @NonNull
  public final LinearLayoutCompat llFreeTraffic;

  @NonNull
  public final VpnMultiNodeView multiView;

  @NonNull
  public final VpnNodeView nodeView;

  @NonNull
  public final VpnSmartNodeView smartView;

  @NonNull
  public final AppCompatTextView tvDownSpeed;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvFreeTrafficDetails;

  @NonNull
  public final AppCompatTextView tvIp;

  @NonNull
  public final AppCompatTextView tvRetry;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final GradientText tvTrafficData;

  @NonNull
  public final AppCompatTextView tvUpSpeed;

  @NonNull
  public final HomeHalfCircleView vHalfCircleBg;

  /**
   * This field and the next are plain View, so bind does no cast for them and any widget type
   * carrying these ids is accepted.
   */
  @NonNull
  public final View vInviteRedDot;

  @NonNull
  public final View view;

  /**
   * Only stores the references it is given; all lookups, casts and null checks happen in bind, its
   * sole caller, which passes the views in the same order as the fields.
   */
  private FragmentHomeMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomCard, @NonNull CardView clConnectState,
      @NonNull ConstraintLayout clFreeTraffic, @NonNull CardView clSpeed,
      @NonNull GoPremiumView clVip, @NonNull FrameLayout flError, @NonNull FrameLayout flNode,
      @NonNull FrameLayout frameLayout, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull LottieAnimationView ivConnect,
      @NonNull AppCompatImageView ivDown, @NonNull AppCompatImageView ivFreeDsc,
      @NonNull AppCompatImageView ivInvite, @NonNull AppCompatImageView ivUpLoad,
      @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull LinearLayoutCompat llError,
      @NonNull LinearLayoutCompat llFreeTraffic, @NonNull VpnMultiNodeView multiView,
      @NonNull VpnNodeView nodeView, @NonNull VpnSmartNodeView smartView,
      @NonNull AppCompatTextView tvDownSpeed, @NonNull AppCompatTextView tvDuration,
      @NonNull AppCompatTextView tvError,
      @NonNull AppCompatTextView tvFreeTrafficDetails, @NonNull AppCompatTextView tvIp,
      @NonNull AppCompatTextView tvRetry, @NonNull AppCompatTextView tvStatus,
      @NonNull AppCompatTextView tvTitle, @NonNull GradientText tvTrafficData,
      @NonNull AppCompatTextView tvUpSpeed, @NonNull HomeHalfCircleView vHalfCircleBg,
      @NonNull View vInviteRedDot, @NonNull View view) {
    this.rootView = rootView;
    this.bottomCard = bottomCard;
    this.clConnectState = clConnectState;
    this.clFreeTraffic = clFreeTraffic;
    this.clSpeed = clSpeed;
    this.clVip = clVip;
    this.flError = flError;
    this.flNode = flNode;
    this.frameLayout = frameLayout;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ivConnect = ivConnect;
    this.ivDown = ivDown;
    this.ivFreeDsc = ivFreeDsc;
    this.ivInvite = ivInvite;
    this.ivUpLoad = ivUpLoad;
    this.linearLayoutCompat = linearLayoutCompat;
    this.llError = llError;
    this.llFreeTraffic = llFreeTraffic;
    this.multiView = multiView;
    this.nodeView = nodeView;
    this.smartView = smartView;
    this.tvDownSpeed = tvDownSpeed;
    this.tvDuration = tvDuration;
    this.tvError = tvError;
    this.tvFreeTrafficDetails = tvFreeTrafficDetails;
    this.tvIp = tvIp;
    this.tvRetry = tvRetry;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvTrafficData = tvTrafficData;
    this.tvUpSpeed = tvUpSpeed;
    this.vHalfCircleBg = vHalfCircleBg;
    this.vInviteRedDot = vInviteRedDot;
    this.view = view;
  }

  /**
   * Returns the same ConstraintLayout that was given to bind, so changes to it act on the live
   * hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes yield no parent-specific layout
   * params and nothing is attached; the caller must place getRoot() in a hierarchy itself.
   */
  @NonNull
  public static FragmentHomeMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static FragmentHomeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout_ attributes become layout params for that parent,
    // but attach is always false. LayoutInflater returns the parent rather than the layout root
    // when attaching, and bind must receive the layout root.
    View root = inflater.inflate(R.layout.fragment_home_main, parent, false);
    if (attachToParent) {
      // The root is added as the last child of parent before any lookup runs, so it stays attached
      // even when bind later throws for a missing id.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a root inflated anywhere, since it inflates nothing itself. A found child of an
   * unexpected type throws ClassCastException, and an absent child throws NullPointerException
   * naming its id.
   */
  @NonNull
  public static FragmentHomeMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Every successful lookup falls through to the return; any break skips past it to the throw,
    // with id still holding the resource id that was not found. Example: if bottomCard and
    // clConnectState are found but clFreeTraffic is not, id equals R.id.clFreeTraffic when control
    // leaves the block, and the later ids are never looked up.
    missingId: {
      // Ids are checked in the same order as the constructor parameters, one assignment to id
      // before each lookup.
      id = R.id.bottomCard;
      // The cast runs before the null check: a null result casts without error, while a view of
      // another type throws ClassCastException here instead of being reported as missing.
      FrameLayout bottomCard = (FrameLayout) _Bitmaps.findChildViewById(id, rootView);
      if (bottomCard == null) {
        break missingId;
      }

      id = R.id.clConnectState;
      CardView clConnectState = (CardView) _Bitmaps.findChildViewById(id, rootView);
      if (clConnectState == null) {
        break missingId;
      }

      id = R.id.clFreeTraffic;
      ConstraintLayout clFreeTraffic = (ConstraintLayout) _Bitmaps.findChildViewById(id, rootView);
      if (clFreeTraffic == null) {
        break missingId;
      }

      id = R.id.clSpeed;
      CardView clSpeed = (CardView) _Bitmaps.findChildViewById(id, rootView);
      if (clSpeed == null) {
        break missingId;
      }

      id = R.id.clVip;
      // GoPremiumView is a project view type, so the layout must declare this id with that class
      // or a subclass for the cast to pass.
      GoPremiumView clVip = (GoPremiumView) _Bitmaps.findChildViewById(id, rootView);
      if (clVip == null) {
        break missingId;
      }

      id = R.id.flError;
      FrameLayout flError = (FrameLayout) _Bitmaps.findChildViewById(id, rootView);
      if (flError == null) {
        break missingId;
      }

      id = R.id.flNode;
      FrameLayout flNode = (FrameLayout) _Bitmaps.findChildViewById(id, rootView);
      if (flNode == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = (FrameLayout) _Bitmaps.findChildViewById(id, rootView);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = (Guideline) _Bitmaps.findChildViewById(id, rootView);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = (Guideline) _Bitmaps.findChildViewById(id, rootView);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.ivConnect;
      LottieAnimationView ivConnect = (LottieAnimationView) _Bitmaps.findChildViewById(id, rootView);
      if (ivConnect == null) {
        break missingId;
      }

      id = R.id.ivDown;
      AppCompatImageView ivDown = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.ivFreeDsc;
      AppCompatImageView ivFreeDsc = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivFreeDsc == null) {
        break missingId;
      }

      id = R.id.ivInvite;
      AppCompatImageView ivInvite = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivInvite == null) {
        break missingId;
      }

      id = R.id.ivUpLoad;
      AppCompatImageView ivUpLoad = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivUpLoad == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat;
      LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) _Bitmaps.findChildViewById(id, rootView);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.llError;
      LinearLayoutCompat llError = (LinearLayoutCompat) _Bitmaps.findChildViewById(id, rootView);
      if (llError == null) {
        break missingId;
      }

      id = R.id.llFreeTraffic;
      LinearLayoutCompat llFreeTraffic = (LinearLayoutCompat) _Bitmaps.findChildViewById(id, rootView);
      if (llFreeTraffic == null) {
        break missingId;
      }

      id = R.id.multiView;
      // multiView, nodeView and smartView are separate required children, so the layout must
      // contain all three at once for bind to succeed.
      VpnMultiNodeView multiView = (VpnMultiNodeView) _Bitmaps.findChildViewById(id, rootView);
      if (multiView == null) {
        break missingId;
      }

      id = R.id.nodeView;
      VpnNodeView nodeView = (VpnNodeView) _Bitmaps.findChildViewById(id, rootView);
      if (nodeView == null) {
        break missingId;
      }

      id = R.id.smartView;
      VpnSmartNodeView smartView = (VpnSmartNodeView) _Bitmaps.findChildViewById(id, rootView);
      if (smartView == null) {
        break missingId;
      }

      id = R.id.tvDownSpeed;
      AppCompatTextView tvDownSpeed = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvDownSpeed == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      AppCompatTextView tvDuration = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvError;
      AppCompatTextView tvError = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvFreeTrafficDetails;
      AppCompatTextView tvFreeTrafficDetails = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvFreeTrafficDetails == null) {
        break missingId;
      }

      id = R.id.tvIp;
      AppCompatTextView tvIp = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      AppCompatTextView tvRetry = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      AppCompatTextView tvStatus = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTrafficData;
      GradientText tvTrafficData = (GradientText) _Bitmaps.findChildViewById(id, rootView);
      if (tvTrafficData == null) {
        break missingId;
      }

      id = R.id.tvUpSpeed;
      AppCompatTextView tvUpSpeed = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvUpSpeed == null) {
        break missingId;
      }

      id = R.id.vHalfCircleBg;
      HomeHalfCircleView vHalfCircleBg = (HomeHalfCircleView) _Bitmaps.findChildViewById(id, rootView);
      if (vHalfCircleBg == null) {
        break missingId;
      }

      id = R.id.vInviteRedDot;
      // No cast, so any View subclass with this id satisfies the lookup; only its absence fails.
      View vInviteRedDot = _Bitmaps.findChildViewById(id, rootView);
      if (vInviteRedDot == null) {
        break missingId;
      }

      id = R.id.view;
      View view = _Bitmaps.findChildViewById(id, rootView);
      if (view == null) {
        break missingId;
      }

      // Reached only when all 34 lookups succeeded; the root cast happens here, so a root of the
      // wrong type is detected only after every child was found.
      return new FragmentHomeMainBinding((ConstraintLayout) rootView, bottomCard, clConnectState,
          clFreeTraffic, clSpeed, clVip, flError, flNode, frameLayout, guidelineEnd, guidelineStart,
          ivConnect, ivDown, ivFreeDsc, ivInvite, ivUpLoad, linearLayoutCompat, llError,
          llFreeTraffic, multiView, nodeView, smartView, tvDownSpeed, tvDuration, tvError, tvFreeTrafficDetails,
          tvIp, tvRetry, tvStatus, tvTitle, tvTrafficData, tvUpSpeed, vHalfCircleBg, vInviteRedDot,
          view);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the layout id instead of a raw integer; this runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull promise on every field: bind never returns a binding with an
    // absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
