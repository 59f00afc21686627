/*
 * Binds layout_node_label by having inflate add the layout's views to the supplied parent, then
 * letting bind find labelIcon, labelRoot and tvLabelText there. labelRoot is a LinearLayoutCompat
 * child, separate from the binding root, which is the parent itself.
 */
package com.proxy.valvoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.proxy.valvoria.R;

public final class LayoutNodeLabelBinding implements ViewBinding {
  /**
   * When created through inflate, this is the same object as the parent given to it, so getRoot
   * does not return labelRoot.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView labelIcon;

  @NonNull
  public final LinearLayoutCompat labelRoot;

  @NonNull
  public final AppCompatTextView tvLabelText;

  private LayoutNodeLabelBinding(@NonNull View rootView, @NonNull AppCompatImageView labelIcon,
      @NonNull LinearLayoutCompat labelRoot, @NonNull AppCompatTextView tvLabelText) {
    this.rootView = rootView;
    this.labelIcon = labelIcon;
    this.labelRoot = labelRoot;
    this.tvLabelText = tvLabelText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNodeLabelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull alone does not stop a null at run time, so this throws with the message parent
    // before any inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_node_label, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutNodeLabelBinding bind(@NonNull View rootView) {
    // On an early break, id holds the view that was not found.
    int id;
    // labelIcon is checked first, then labelRoot, then tvLabelText. A miss at any step skips the
    // rest and reaches the throw with id still set to that step.
    missingId: {
      id = R.id.labelIcon;
      AppCompatImageView labelIcon = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (labelIcon == null) {
        break missingId;
      }

      id = R.id.labelRoot;
      LinearLayoutCompat labelRoot = (LinearLayoutCompat) _Bitmaps.findChildViewById(id, rootView);
      if (labelRoot == null) {
        break missingId;
      }

      id = R.id.tvLabelText;
      AppCompatTextView tvLabelText = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvLabelText == null) {
        break missingId;
      }

      // No cast is needed here because rootView is stored as a plain View.
      return new LayoutNodeLabelBinding(rootView, labelIcon, labelRoot, tvLabelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
