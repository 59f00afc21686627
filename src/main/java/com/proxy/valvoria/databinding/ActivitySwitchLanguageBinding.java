/*
 * Binds the language-switch layout. inflate builds R.layout.activity_switch_language and passes
 * its root to bind, which looks up the status-bar view, the two ProtocolItemView rows and the
 * toolbar by id, failing on the first that is missing. The root also serves as main, so getRoot()
 * and main are the same object.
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

public final class ActivitySwitchLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final LinearLayoutCompat main;

  @NonNull
  public final ProtocolItemView piArabic;

  @NonNull
  public final ProtocolItemView piEnglish;

  @NonNull
  public final ToolBar toolBar;

  /**
   * Private; bind calls it only once all four lookups have returned non-null.
   */
  private ActivitySwitchLanguageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View fakeStatusBar, @NonNull LinearLayoutCompat main,
      @NonNull ProtocolItemView piArabic, @NonNull ProtocolItemView piEnglish,
      @NonNull ToolBar toolBar) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.main = main;
    this.piArabic = piArabic;
    this.piEnglish = piEnglish;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwitchLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwitchLanguageBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_switch_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwitchLanguageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A break here skips the return and reaches the exception, with id naming the child that was
    // not found.
    missingId: {
      id = R.id.fakeStatusBar;
      View fakeStatusBar = _Bitmaps.findChildViewById(id, rootView);
      if (fakeStatusBar == null) {
        break missingId;
      }

      // Cast, not looked up, and id is not updated; a root of another class throws
      // ClassCastException.
      LinearLayoutCompat main = (LinearLayoutCompat) rootView;

      id = R.id.piArabic;
      ProtocolItemView piArabic = (ProtocolItemView) _Bitmaps.findChildViewById(id, rootView);
      if (piArabic == null) {
        break missingId;
      }

      id = R.id.piEnglish;
      ProtocolItemView piEnglish = (ProtocolItemView) _Bitmaps.findChildViewById(id, rootView);
      if (piEnglish == null) {
        break missingId;
      }

      id = R.id.toolBar;
      ToolBar toolBar = (ToolBar) _Bitmaps.findChildViewById(id, rootView);
      if (toolBar == null) {
        break missingId;
      }

      return new ActivitySwitchLanguageBinding((LinearLayoutCompat) rootView, fakeStatusBar, main,
          piArabic, piEnglish, toolBar);
    }
    // Resolves the failing id to its full resource name for the message; if that row is absent,
    // for example, the name ends in id/piEnglish.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
