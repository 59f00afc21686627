/*
 * Builds a typed binding for dialog_language_layout, either by inflating the layout or by wrapping
 * an existing root. bind looks up the five child views in a fixed order and throws
 * NullPointerException naming the first missing id, so a binding is returned only when all five
 * are found. The constructor stores what bind found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.proxy.valvoria.R;

/**
 * Views of dialog_language_layout: the selected language, a cancel button, an indicator image and
 * one text view per language, all required.
 */
public final class DialogLanguageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatImageView ivIndicator;

  @NonNull
  public final AppCompatTextView selectedLanguage;

  @NonNull
  public final AppCompatTextView tvArabic;

  @NonNull
  public final AppCompatTextView tvEnglish;

  private DialogLanguageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatImageView ivIndicator,
      @NonNull AppCompatTextView selectedLanguage,
      @NonNull AppCompatTextView tvArabic, @NonNull AppCompatTextView tvEnglish) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.ivIndicator = ivIndicator;
    this.selectedLanguage = selectedLanguage;
    this.tvArabic = tvArabic;
    this.tvEnglish = tvEnglish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLanguageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLanguageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives the layout root itself; with attachToParent
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_language_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLanguageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id left on the view that failed, and the views after it
    // are not looked up.
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = (AppCompatButton) _Bitmaps.findChildViewById(id, rootView);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.ivIndicator;
      AppCompatImageView ivIndicator = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivIndicator == null) {
        break missingId;
      }

      // Third lookup, so an absent selectedLanguage is reported even if tvArabic or tvEnglish are
      // also absent.
      id = R.id.selectedLanguage;
      AppCompatTextView selectedLanguage = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (selectedLanguage == null) {
        break missingId;
      }

      id = R.id.tvArabic;
      AppCompatTextView tvArabic = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvArabic == null) {
        break missingId;
      }

      id = R.id.tvEnglish;
      AppCompatTextView tvEnglish = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvEnglish == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogLanguageLayoutBinding((ConstraintLayout) rootView, btnCancel, ivIndicator,
          selectedLanguage, tvArabic, tvEnglish);
    }
    // Example: if tvEnglish is the only absent view, the four earlier lookups pass, id ends as
    // R.id.tvEnglish, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
