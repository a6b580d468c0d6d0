/*
 * Binds the widget_location_middle layout to twenty typed view references under a RelativeLayout
 * root. Callers either inflate the layout, which then calls bind, or pass an already inflated root
 * straight to bind. bind looks up nineteen children by id in a fixed order and builds an instance
 * only when every lookup succeeds; otherwise it throws and names the first id that failed. The
 * fields are final, so each instance stays tied to the one view tree it was bound against.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.watcher.R;

public final class WidgetLocationMiddleBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; rlRoot refers to this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivMapMask;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final ImageView ivNet;

  @NonNull
  public final ImageView ivPhoneState;

  @NonNull
  public final LinearLayout llAvatar;

  @NonNull
  public final LinearLayout llPhoneState;

  @NonNull
  public final ProgressBar pbBattery;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceValue;

  @NonNull
  public final TextView tvNoPermission;

  @NonNull
  public final TextView tvScreenEvent;

  @NonNull
  public final TextView tvWifi;

  /**
   * Private, so instances come only from bind, which has already checked every reference for null;
   * the constructor just stores them.
   */
  private WidgetLocationMiddleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivBattery, @NonNull ImageView ivBg, @NonNull ImageView ivLoading,
      @NonNull ImageView ivMapMask, @NonNull ImageView ivMask, @NonNull ImageView ivNet,
      @NonNull ImageView ivPhoneState, @NonNull LinearLayout llAvatar,
      @NonNull LinearLayout llPhoneState, @NonNull ProgressBar pbBattery,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvBattery, @NonNull TextView tvDate, @NonNull TextView tvDistance,
      @NonNull TextView tvDistanceValue, @NonNull TextView tvNoPermission,
      @NonNull TextView tvScreenEvent, @NonNull TextView tvWifi) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBattery = ivBattery;
    this.ivBg = ivBg;
    this.ivLoading = ivLoading;
    this.ivMapMask = ivMapMask;
    this.ivMask = ivMask;
    this.ivNet = ivNet;
    this.ivPhoneState = ivPhoneState;
    this.llAvatar = llAvatar;
    this.llPhoneState = llPhoneState;
    this.pbBattery = pbBattery;
    this.rlContent = rlContent;
    this.rlRoot = rlRoot;
    this.tvBattery = tvBattery;
    this.tvDate = tvDate;
    this.tvDistance = tvDistance;
    this.tvDistanceValue = tvDistanceValue;
    this.tvNoPermission = tvNoPermission;
    this.tvScreenEvent = tvScreenEvent;
    this.tvWifi = tvWifi;
  }

  /**
   * Hands out the RelativeLayout that bind received, so callers can display or attach the whole
   * tree through the ViewBinding interface.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is left
   * unattached.
   */
  @NonNull
  public static WidgetLocationMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because the root is added with
   * parent.addView; with a null parent and false, the result matches the one-argument overload.
   */
  @NonNull
  public static WidgetLocationMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach but still receives the parent, so it can build the
    // root's layout params from it; attaching, if asked for, happens by hand on the next lines.
    View root = inflater.inflate(R.layout.widget_location_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree matches this layout. The root must be a RelativeLayout, or the
   * cast further down throws ClassCastException, and each required child must be found beneath it.
   */
  @NonNull
  public static WidgetLocationMiddleBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for every failed lookup. Each break leaves id holding
    // the id just tried, and the code after the block turns that id into the error message.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_battery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_map_mask;
      ImageView ivMapMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMapMask == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      ImageView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.iv_net;
      ImageView ivNet = ViewBindings.findChildViewById(rootView, id);
      if (ivNet == null) {
        break missingId;
      }

      id = R.id.iv_phone_state;
      ImageView ivPhoneState = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneState == null) {
        break missingId;
      }

      id = R.id.ll_avatar;
      LinearLayout llAvatar = ViewBindings.findChildViewById(rootView, id);
      if (llAvatar == null) {
        break missingId;
      }

      id = R.id.ll_phone_state;
      LinearLayout llPhoneState = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneState == null) {
        break missingId;
      }

      id = R.id.pb_battery;
      ProgressBar pbBattery = ViewBindings.findChildViewById(rootView, id);
      if (pbBattery == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      // The root is not searched for by id; it is cast and reused, so rlRoot and getRoot() give
      // the same view.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_battery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_distance_value;
      TextView tvDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceValue == null) {
        break missingId;
      }

      id = R.id.tv_no_permission;
      TextView tvNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPermission == null) {
        break missingId;
      }

      id = R.id.tv_screen_event;
      TextView tvScreenEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenEvent == null) {
        break missingId;
      }

      id = R.id.tv_wifi;
      TextView tvWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvWifi == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups have succeeded, so no constructor argument is null
      // here.
      return new WidgetLocationMiddleBinding((RelativeLayout) rootView, ivAvatar, ivBattery, ivBg,
          ivLoading, ivMapMask, ivMask, ivNet, ivPhoneState, llAvatar, llPhoneState, pbBattery,
          rlContent, rlRoot, tvBattery, tvDate, tvDistance, tvDistanceValue, tvNoPermission,
          tvScreenEvent, tvWifi);
    }
    // getResourceName yields the full name, such as com.solnevik.watcher:id/iv_bg, rather than a
    // bare integer. Lookups run in field order, so if iv_bg and tv_date are both absent, iv_bg is
    // the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never holds a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
