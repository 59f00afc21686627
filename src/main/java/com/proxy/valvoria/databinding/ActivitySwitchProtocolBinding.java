/*
 * Binds the protocol-switch layout. inflate builds R.layout.activity_switch_protocol and hands its
 * root to bind, which resolves the status-bar view, four ProtocolItemView rows and the toolbar by
 * id, in that order. The first child not found stops the lookups and produces a
 * NullPointerException naming its resource id, so a returned binding has every field set. The root
 * doubles as main.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.jalnedor.common.ui.ToolBar;
import com.proxy.valvoria.R;
import com.proxy.valvoria.feature.setting.protocolswitch.view.ProtocolItemView;

public final class ActivitySwitchProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final LinearLayoutCompat main;

  @NonNull
  public final ProtocolItemView piAuto;

  @NonNull
  public final ProtocolItemView piOpenVpn;

  @NonNull
  public final ProtocolItemView piTrojan;

  @NonNull
  public final ProtocolItemView piWireGuard;

  @NonNull
  public final ToolBar toolBar;

  /**
   * Private; bind calls it only after every lookup has returned non-null.
   */
  private ActivitySwitchProtocolBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View fakeStatusBar, @NonNull LinearLayoutCompat main, @NonNull ProtocolItemView piAuto,
      @NonNull ProtocolItemView piOpenVpn, @NonNull ProtocolItemView piTrojan,
      @NonNull ProtocolItemView piWireGuard, @NonNull ToolBar toolBar) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.main = main;
    this.piAuto = piAuto;
    this.piOpenVpn = piOpenVpn;
    this.piTrojan = piTrojan;
    this.piWireGuard = piWireGuard;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwitchProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwitchProtocolBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attachToParent true with a null
    // parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_switch_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwitchProtocolBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A break skips the return and falls to the exception, with id still holding the child that
    // was not found.
    missingId: {
      id = R.id.fakeStatusBar;
      View fakeStatusBar = _Bitmaps.findChildViewById(id, rootView);
      if (fakeStatusBar == null) {
        break missingId;
      }

      // Cast, not looked up, and id is not updated; a root of another class throws
      // ClassCastException here.
      LinearLayoutCompat main = (LinearLayoutCompat) rootView;

      // The four protocol rows are checked in field order, so if both piTrojan and piWireGuard are
      // missing, only piTrojan is reported.
      id = R.id.piAuto;
      ProtocolItemView piAuto = (ProtocolItemView) _Bitmaps.findChildViewById(id, rootView);
      if (piAuto == null) {
        break missingId;
      }

      id = R.id.piOpenVpn;
      ProtocolItemView piOpenVpn = (ProtocolItemView) _Bitmaps.findChildViewById(id, rootView);
      if (piOpenVpn == null) {
        break missingId;
      }

      id = R.id.piTrojan;
      ProtocolItemView piTrojan = (ProtocolItemView) _Bitmaps.findChildViewById(id, rootView);
      if (piTrojan == null) {
        break missingId;
      }

      id = R.id.piWireGuard;
      ProtocolItemView piWireGuard = (ProtocolItemView) _Bitmaps.findChildViewById(id, rootView);
      if (piWireGuard == null) {
        break missingId;
      }

      id = R.id.toolBar;
      ToolBar toolBar = (ToolBar) _Bitmaps.findChildViewById(id, rootView);
      if (toolBar == null) {
        break missingId;
      }

      return new ActivitySwitchProtocolBinding((LinearLayoutCompat) rootView, fakeStatusBar, main,
          piAuto, piOpenVpn, piTrojan, piWireGuard, toolBar);
    }
    // Resolves the failing id to its full resource name of the form package:id/entry for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
