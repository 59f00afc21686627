/*
 * Binds the widgets of the fragment_home_setting layout to typed public fields, so callers reach
 * each one without looking it up again. Either inflate overload creates the layout and passes its
 * root to bind. bind looks up each required id in a fixed order, casts each result and hands them
 * all to the private constructor. If a view is absent, bind stops at the first absent id and
 * throws a NullPointerException naming that id's resource, so no partly filled binding is
 * returned. The root is cast to LinearLayoutCompat and is stored twice, as rootView and as
 * fragmentContainer.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.proxy.valvoria.R;
import com.proxy.valvoria.custome.switchcompat.SwitchButton;
import com.proxy.valvoria.custome.view.NormalSettingItemView;

/**
 * Holds one reference per bound view, and every field is final and set once in the constructor.
 * The binding therefore never changes which views it points to after bind returns.
 */
public final class FragmentHomeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clAutoStart;

  @NonNull
  public final ConstraintLayout clFeedBack;

  @NonNull
  public final ConstraintLayout clNotification;

  @NonNull
  public final ConstraintLayout clVersion;

  @NonNull
  public final CardView cvCheckVersion;

  @NonNull
  public final CardView cvFeedBack;

  @NonNull
  public final CardView cvNotification;

  /**
   * Not found by id like the other fields; it is the root itself, so the layout needs no child
   * with this id.
   */
  @NonNull
  public final LinearLayoutCompat fragmentContainer;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivFeedBackArrow;

  @NonNull
  public final NormalSettingItemView settingKillSwitch;

  @NonNull
  public final NormalSettingItemView settingProtocol;

  @NonNull
  public final NormalSettingItemView settingSplitTunneling;

  @NonNull
  public final SwitchButton switchAutoStart;

  @NonNull
  public final SwitchButton switchNotification;

  @NonNull
  public final AppCompatTextView tvAutoStartSubtitle;

  @NonNull
  public final AppCompatTextView tvAutoStartTitle;

  @NonNull
  public final AppCompatTextView tvFeedBackTitle;

  @NonNull
  public final AppCompatTextView tvNotificationSubtitle;

  @NonNull
  public final AppCompatTextView tvNotificationTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvVersion;

  @NonNull
  public final AppCompatTextView tvVersionTitle;

  /**
   * Private, so instances come only from bind, which has already rejected any null lookup result;
   * the constructor only stores the references.
   */
  private FragmentHomeSettingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clAutoStart, @NonNull ConstraintLayout clFeedBack,
      @NonNull ConstraintLayout clNotification, @NonNull ConstraintLayout clVersion,
      @NonNull CardView cvCheckVersion, @NonNull CardView cvFeedBack, @NonNull CardView cvNotification,
      @NonNull LinearLayoutCompat fragmentContainer, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivFeedBackArrow, @NonNull NormalSettingItemView settingKillSwitch,
      @NonNull NormalSettingItemView settingProtocol,
      @NonNull NormalSettingItemView settingSplitTunneling, @NonNull SwitchButton switchAutoStart,
      @NonNull SwitchButton switchNotification, @NonNull AppCompatTextView tvAutoStartSubtitle,
      @NonNull AppCompatTextView tvAutoStartTitle, @NonNull AppCompatTextView tvFeedBackTitle,
      @NonNull AppCompatTextView tvNotificationSubtitle,
      @NonNull AppCompatTextView tvNotificationTitle, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvVersion, @NonNull AppCompatTextView tvVersionTitle) {
    this.rootView = rootView;
    this.clAutoStart = clAutoStart;
    this.clFeedBack = clFeedBack;
    this.clNotification = clNotification;
    this.clVersion = clVersion;
    this.cvCheckVersion = cvCheckVersion;
    this.cvFeedBack = cvFeedBack;
    this.cvNotification = cvNotification;
    this.fragmentContainer = fragmentContainer;
    this.ivArrow = ivArrow;
    this.ivFeedBackArrow = ivFeedBackArrow;
    this.settingKillSwitch = settingKillSwitch;
    this.settingProtocol = settingProtocol;
    this.settingSplitTunneling = settingSplitTunneling;
    this.switchAutoStart = switchAutoStart;
    this.switchNotification = switchNotification;
    this.tvAutoStartSubtitle = tvAutoStartSubtitle;
    this.tvAutoStartTitle = tvAutoStartTitle;
    this.tvFeedBackTitle = tvFeedBackTitle;
    this.tvNotificationSubtitle = tvNotificationSubtitle;
    this.tvNotificationTitle = tvNotificationTitle;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
    this.tvVersionTitle = tvVersionTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against any
    // container until a caller adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always tells the inflater not to attach, so attaching can be done by hand below. Passing
    // parent still lets the inflater build layout params that suit that container.
    View root = inflater.inflate(R.layout.fragment_home_setting, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so the returned binding wraps the same root that may
    // now sit inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeSettingBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block, so the code after it runs only on
    // failure. Success returns from inside the block.
    missingId: {
      // Example: if clAutoStart and clFeedBack are found but clNotification is absent, id holds
      // R.id.clNotification when the break happens, and the exception names that resource.
      id = R.id.clAutoStart;
      ConstraintLayout clAutoStart = (ConstraintLayout) _Bitmaps.findChildViewById(id, rootView);
      if (clAutoStart == null) {
        break missingId;
      }

      id = R.id.clFeedBack;
      ConstraintLayout clFeedBack = (ConstraintLayout) _Bitmaps.findChildViewById(id, rootView);
      if (clFeedBack == null) {
        break missingId;
      }

      id = R.id.clNotification;
      ConstraintLayout clNotification = (ConstraintLayout) _Bitmaps.findChildViewById(id, rootView);
      if (clNotification == null) {
        break missingId;
      }

      id = R.id.clVersion;
      ConstraintLayout clVersion = (ConstraintLayout) _Bitmaps.findChildViewById(id, rootView);
      if (clVersion == null) {
        break missingId;
      }

      id = R.id.cvCheckVersion;
      CardView cvCheckVersion = (CardView) _Bitmaps.findChildViewById(id, rootView);
      if (cvCheckVersion == null) {
        break missingId;
      }

      id = R.id.cvFeedBack;
      CardView cvFeedBack = (CardView) _Bitmaps.findChildViewById(id, rootView);
      if (cvFeedBack == null) {
        break missingId;
      }

      id = R.id.cvNotification;
      CardView cvNotification = (CardView) _Bitmaps.findChildViewById(id, rootView);
      if (cvNotification == null) {
        break missingId;
      }

      // The root needs no lookup and no null check, so it can never cause the missing-view error.
      // The cast fails if the layout's root is not a LinearLayoutCompat.
      LinearLayoutCompat fragmentContainer = (LinearLayoutCompat) rootView;

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivFeedBackArrow;
      AppCompatImageView ivFeedBackArrow = (AppCompatImageView) _Bitmaps.findChildViewById(id, rootView);
      if (ivFeedBackArrow == null) {
        break missingId;
      }

      id = R.id.settingKillSwitch;
      NormalSettingItemView settingKillSwitch = (NormalSettingItemView) _Bitmaps.findChildViewById(id, rootView);
      if (settingKillSwitch == null) {
        break missingId;
      }

      id = R.id.settingProtocol;
      NormalSettingItemView settingProtocol = (NormalSettingItemView) _Bitmaps.findChildViewById(id, rootView);
      if (settingProtocol == null) {
        break missingId;
      }

      id = R.id.settingSplitTunneling;
      NormalSettingItemView settingSplitTunneling = (NormalSettingItemView) _Bitmaps.findChildViewById(id, rootView);
      if (settingSplitTunneling == null) {
        break missingId;
      }

      id = R.id.switchAutoStart;
      SwitchButton switchAutoStart = (SwitchButton) _Bitmaps.findChildViewById(id, rootView);
      if (switchAutoStart == null) {
        break missingId;
      }

      id = R.id.switchNotification;
      SwitchButton switchNotification = (SwitchButton) _Bitmaps.findChildViewById(id, rootView);
      if (switchNotification == null) {
        break missingId;
      }

      id = R.id.tvAutoStartSubtitle;
      AppCompatTextView tvAutoStartSubtitle = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvAutoStartSubtitle == null) {
        break missingId;
      }

      id = R.id.tvAutoStartTitle;
      AppCompatTextView tvAutoStartTitle = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvAutoStartTitle == null) {
        break missingId;
      }

      id = R.id.tvFeedBackTitle;
      AppCompatTextView tvFeedBackTitle = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvFeedBackTitle == null) {
        break missingId;
      }

      id = R.id.tvNotificationSubtitle;
      AppCompatTextView tvNotificationSubtitle = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvNotificationSubtitle == null) {
        break missingId;
      }

      id = R.id.tvNotificationTitle;
      AppCompatTextView tvNotificationTitle = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvNotificationTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      AppCompatTextView tvVersion = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tvVersionTitle;
      AppCompatTextView tvVersionTitle = (AppCompatTextView) _Bitmaps.findChildViewById(id, rootView);
      if (tvVersionTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned a view. The root is cast again here for
      // the rootView parameter.
      return new FragmentHomeSettingBinding((LinearLayoutCompat) rootView, clAutoStart, clFeedBack,
          clNotification, clVersion, cvCheckVersion, cvFeedBack, cvNotification, fragmentContainer,
          ivArrow, ivFeedBackArrow, settingKillSwitch, settingProtocol, settingSplitTunneling,
          switchAutoStart, switchNotification, tvAutoStartSubtitle, tvAutoStartTitle,
          tvFeedBackTitle, tvNotificationSubtitle, tvNotificationTitle, tvTitle, tvVersion,
          tvVersionTitle);
    }
    // Turns the numeric id left by the failed lookup into its full resource name for the message.
    // getResourceName throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind and inflate never receive a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
