/*
 * Gives typed access to the six required children of the fragment_register_verifyemail layout,
 * whose root is a NestedScrollView. The children include a ToolBar, an AppCompatButton and four
 * text views. The inflate overloads create the view tree and pass it to bind. bind checks each
 * child in turn and builds the binding only when none is missing. If one is missing, it throws
 * with that child's resource name.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.jalnedor.common.ui.ToolBar;
import com.proxy.valvoria.R;

public final class FragmentRegisterVerifyemailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView agree;

  /**
   * toolBar2 is found by ID like every other child, so a layout that renames or drops it fails in
   * bind.
   */
  @NonNull
  public final ToolBar toolBar2;

  @NonNull
  public final AppCompatButton tvBtn;

  @NonNull
  public final AppCompatTextView tvTip1;

  @NonNull
  public final AppCompatTextView tvTip2;

  @NonNull
  public final AppCompatTextView tvVerifyTextState;

  /**
   * Called only from bind, after all six lookups returned non-null views.
   */
  private FragmentRegisterVerifyemailBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView agree, @NonNull ToolBar toolBar2, @NonNull AppCompatButton tvBtn,
      @NonNull AppCompatTextView tvTip1, @NonNull AppCompatTextView tvTip2,
      @NonNull AppCompatTextView tvVerifyTextState) {
    this.rootView = rootView;
    this.agree = agree;
    this.toolBar2 = toolBar2;
    this.tvBtn = tvBtn;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvVerifyTextState = tvVerifyTextState;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterVerifyemailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false means the returned root has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterVerifyemailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the root passed to bind is the layout's own
    // NestedScrollView.
    View root = inflater.inflate(R.layout.fragment_register_verifyemail, parent, false);
    // A true flag with a null parent throws at the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterVerifyemailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    missingId: {
      id = R.id.agree;
      AppCompatTextView agree = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (agree == null) {
        break missingId;
      }

      id = R.id.toolBar2;
      // id is updated before each lookup; this keeps the error path correct whichever step breaks
      // out.
      ToolBar toolBar2 = (ToolBar) _Bitmaps.findChildViewById(id, rootView);
      if (toolBar2 == null) {
        break missingId;
      }

      id = R.id.tvBtn;
      AppCompatButton tvBtn = (AppCompatButton) _Bitmaps.findChildViewById(id, rootView);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tvTip1;
      AppCompatTextView tvTip1 = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tvTip2;
      AppCompatTextView tvTip2 = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tvVerifyTextState;
      AppCompatTextView tvVerifyTextState = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvVerifyTextState == null) {
        break missingId;
      }

      // Argument order follows the constructor. tvTip1, tvTip2 and tvVerifyTextState share a type,
      // so swapping them would compile without complaint.
      return new FragmentRegisterVerifyemailBinding((NestedScrollView) rootView, agree, toolBar2,
          tvBtn, tvTip1, tvTip2, tvVerifyTextState);
    }
    // For example, if agree, toolBar2 and tvBtn are found but tvTip1 is not, id holds R.id.tvTip1,
    // and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
