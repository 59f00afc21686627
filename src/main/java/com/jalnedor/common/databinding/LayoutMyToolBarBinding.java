/*
 * Binds layout_my_tool_bar into a parent that the caller must supply. inflate attaches the
 * layout's views to that parent and then binds the parent itself, so getRoot returns the caller's
 * ViewGroup rather than a new view. bind throws a NullPointerException naming whichever of ivBack
 * or tvTitle it finds missing first.
 */
package com.jalnedor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.proxy.valvoria.R;

public final class LayoutMyToolBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatTextView tvTitle;

  private LayoutMyToolBarBinding(@NonNull View rootView, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent, so the children that bind searches
    // for sit under parent.
    inflater.inflate(R.layout.layout_my_tool_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMyToolBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a lookup returns null and the block breaks, id still
    // holds that view's ID. For example, if ivBack is found but tvTitle is missing, the message
    // names tvTitle's resource.
    missingId: {
      id = R.id.ivBack;
      AppCompatImageView ivBack = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutMyToolBarBinding((View) rootView, ivBack, tvTitle);
    }
    // getResourceName turns the integer ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
