/*
 * Gives typed access to the views of the view_card_phone_status layout, whose root is a
 * ShapedFrameLayout. Callers either inflate the layout through one of the two inflate overloads or
 * pass an existing root to bind; both paths end in bind. bind resolves all 28 child IDs in a fixed
 * order and calls the private constructor only when every one was found. If one is missing, it
 * throws an exception that names the first missing ID. After construction, the public final fields
 * and getRoot give stable references to the same views for as long as the binding is kept.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.mc.fastkit.view.shape.ShapedFrameLayout;
import com.mc.fastkit.view.shape.ShapedLabelView;
import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.solnevik.watcher.R;

/**
 * Implementing ViewBinding lets generic code obtain the root through getRoot without knowing this
 * class's fields.
 */
public final class ViewCardPhoneStatusBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot and never reassigned.
   */
  @NonNull
  private final ShapedFrameLayout rootView;

  /**
   * Declared as plain View, so only View methods are available on it without a cast, and bind
   * accepts a view of any class under this ID.
   */
  @NonNull
  public final View batteryHost;

  @NonNull
  public final ShapedLinearLayout batteryLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ShapedLinearLayout deviceLayout;

  @NonNull
  public final ImageView ivCharging;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivPhoneImage;

  @NonNull
  public final ShapedLabelView lvBluetooth;

  @NonNull
  public final ShapedLabelView lvTitle;

  @NonNull
  public final ShapedLabelView lvVolume;

  @NonNull
  public final ShapedLinearLayout netSpeedLayout;

  @NonNull
  public final LinearLayout noPrivacyLayout;

  @NonNull
  public final ProgressBar pbBattery;

  @NonNull
  public final ProgressBar pbStorageUsage;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ShapedConstraintLayout trafficLayout;

  @NonNull
  public final TextView tvBatteryAvailableTime;

  @NonNull
  public final TextView tvBatteryAvailableTimeTitle;

  @NonNull
  public final TextView tvCharging;

  @NonNull
  public final TextView tvDataTraffic;

  @NonNull
  public final TextView tvDeviceModel;

  @NonNull
  public final TextView tvNetSpeed;

  @NonNull
  public final TextView tvNotify;

  @NonNull
  public final ShapedLabelView tvNotifyEnable;

  @NonNull
  public final TextView tvOsModel;

  @NonNull
  public final TextView tvStorageUsage;

  @NonNull
  public final TextView tvWifiTraffic;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees every argument
   * is non-null; the body only stores references.
   */
  private ViewCardPhoneStatusBinding(@NonNull ShapedFrameLayout rootView,
      @NonNull View batteryHost, @NonNull ShapedLinearLayout batteryLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull ShapedLinearLayout deviceLayout,
      @NonNull ImageView ivCharging, @NonNull ImageView ivLoading,
      @NonNull ImageView ivPhoneImage, @NonNull ShapedLabelView lvBluetooth,
      @NonNull ShapedLabelView lvTitle, @NonNull ShapedLabelView lvVolume,
      @NonNull ShapedLinearLayout netSpeedLayout, @NonNull LinearLayout noPrivacyLayout,
      @NonNull ProgressBar pbBattery, @NonNull ProgressBar pbStorageUsage,
      @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull ShapedConstraintLayout trafficLayout, @NonNull TextView tvBatteryAvailableTime,
      @NonNull TextView tvBatteryAvailableTimeTitle, @NonNull TextView tvCharging,
      @NonNull TextView tvDataTraffic, @NonNull TextView tvDeviceModel,
      @NonNull TextView tvNetSpeed, @NonNull TextView tvNotify,
      @NonNull ShapedLabelView tvNotifyEnable, @NonNull TextView tvOsModel,
      @NonNull TextView tvStorageUsage, @NonNull TextView tvWifiTraffic) {
    this.rootView = rootView;
    this.batteryHost = batteryHost;
    this.batteryLayout = batteryLayout;
    this.contentLayout = contentLayout;
    this.deviceLayout = deviceLayout;
    this.ivCharging = ivCharging;
    this.ivLoading = ivLoading;
    this.ivPhoneImage = ivPhoneImage;
    this.lvBluetooth = lvBluetooth;
    this.lvTitle = lvTitle;
    this.lvVolume = lvVolume;
    this.netSpeedLayout = netSpeedLayout;
    this.noPrivacyLayout = noPrivacyLayout;
    this.pbBattery = pbBattery;
    this.pbStorageUsage = pbStorageUsage;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.trafficLayout = trafficLayout;
    this.tvBatteryAvailableTime = tvBatteryAvailableTime;
    this.tvBatteryAvailableTimeTitle = tvBatteryAvailableTimeTitle;
    this.tvCharging = tvCharging;
    this.tvDataTraffic = tvDataTraffic;
    this.tvDeviceModel = tvDeviceModel;
    this.tvNetSpeed = tvNetSpeed;
    this.tvNotify = tvNotify;
    this.tvNotifyEnable = tvNotifyEnable;
    this.tvOsModel = tvOsModel;
    this.tvStorageUsage = tvStorageUsage;
    this.tvWifiTraffic = tvWifiTraffic;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_* attributes are not turned
   * into LayoutParams; the caller decides where to add getRoot().
   */
  @NonNull
  public static ViewCardPhoneStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardPhoneStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the layout root instead of parent,
    // since bind must start from that root; passing parent still lets the inflater create
    // LayoutParams suited to it.
    View root = inflater.inflate(R.layout.view_card_phone_status, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException; the view
    // is attached before bind runs, so it remains in parent if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry the expected IDs, whether it came from inflate or
   * was inflated elsewhere.
   */
  @NonNull
  public static ViewCardPhoneStatusBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed check breaks out of this block, skipping the return, and id keeps the ID that
    // failed; e.g. if tv_os_model is absent, the 25 earlier lookups succeeded, the last two IDs
    // are never searched, and the message names tv_os_model.
    missingId: {
      id = R.id.batteryHost;
      // findChildViewById looks only among the descendants of rootView and returns null when
      // nothing matches; with duplicate IDs, the first match found is bound.
      View batteryHost = ViewBindings.findChildViewById(rootView, id);
      if (batteryHost == null) {
        break missingId;
      }

      id = R.id.batteryLayout;
      // The result type is inferred from the variable, so a view found under this ID that is not a
      // ShapedLinearLayout causes a ClassCastException here rather than a null.
      ShapedLinearLayout batteryLayout = ViewBindings.findChildViewById(rootView, id);
      if (batteryLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.deviceLayout;
      ShapedLinearLayout deviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceLayout == null) {
        break missingId;
      }

      id = R.id.iv_charging;
      ImageView ivCharging = ViewBindings.findChildViewById(rootView, id);
      if (ivCharging == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_phone_image;
      ImageView ivPhoneImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneImage == null) {
        break missingId;
      }

      id = R.id.lv_bluetooth;
      ShapedLabelView lvBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (lvBluetooth == null) {
        break missingId;
      }

      id = R.id.lv_title;
      ShapedLabelView lvTitle = ViewBindings.findChildViewById(rootView, id);
      if (lvTitle == null) {
        break missingId;
      }

      id = R.id.lv_volume;
      ShapedLabelView lvVolume = ViewBindings.findChildViewById(rootView, id);
      if (lvVolume == null) {
        break missingId;
      }

      id = R.id.netSpeedLayout;
      ShapedLinearLayout netSpeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (netSpeedLayout == null) {
        break missingId;
      }

      id = R.id.noPrivacyLayout;
      LinearLayout noPrivacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (noPrivacyLayout == null) {
        break missingId;
      }

      id = R.id.pb_battery;
      ProgressBar pbBattery = ViewBindings.findChildViewById(rootView, id);
      if (pbBattery == null) {
        break missingId;
      }

      id = R.id.pb_storage_usage;
      ProgressBar pbStorageUsage = ViewBindings.findChildViewById(rootView, id);
      if (pbStorageUsage == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.trafficLayout;
      ShapedConstraintLayout trafficLayout = ViewBindings.findChildViewById(rootView, id);
      if (trafficLayout == null) {
        break missingId;
      }

      id = R.id.tv_battery_available_time;
      TextView tvBatteryAvailableTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryAvailableTime == null) {
        break missingId;
      }

      id = R.id.tv_battery_available_time_title;
      TextView tvBatteryAvailableTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryAvailableTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_charging;
      TextView tvCharging = ViewBindings.findChildViewById(rootView, id);
      if (tvCharging == null) {
        break missingId;
      }

      id = R.id.tv_data_traffic;
      TextView tvDataTraffic = ViewBindings.findChildViewById(rootView, id);
      if (tvDataTraffic == null) {
        break missingId;
      }

      id = R.id.tv_device_model;
      TextView tvDeviceModel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceModel == null) {
        break missingId;
      }

      id = R.id.tv_net_speed;
      TextView tvNetSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvNetSpeed == null) {
        break missingId;
      }

      id = R.id.tv_notify;
      TextView tvNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvNotify == null) {
        break missingId;
      }

      id = R.id.tv_notify_enable;
      ShapedLabelView tvNotifyEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyEnable == null) {
        break missingId;
      }

      id = R.id.tv_os_model;
      TextView tvOsModel = ViewBindings.findChildViewById(rootView, id);
      if (tvOsModel == null) {
        break missingId;
      }

      id = R.id.tv_storage_usage;
      TextView tvStorageUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageUsage == null) {
        break missingId;
      }

      id = R.id.tv_wifi_traffic;
      TextView tvWifiTraffic = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiTraffic == null) {
        break missingId;
      }

      // Reached only after all 28 lookups returned non-null; casting rootView to ShapedFrameLayout
      // throws ClassCastException if a root of another class was passed in.
      return new ViewCardPhoneStatusBinding((ShapedFrameLayout) rootView, batteryHost,
          batteryLayout, contentLayout, deviceLayout, ivCharging, ivLoading, ivPhoneImage,
          lvBluetooth, lvTitle, lvVolume, netSpeedLayout, noPrivacyLayout, pbBattery,
          pbStorageUsage, textView1, textView2, trafficLayout, tvBatteryAvailableTime,
          tvBatteryAvailableTimeTitle, tvCharging, tvDataTraffic, tvDeviceModel, tvNetSpeed,
          tvNotify, tvNotifyEnable, tvOsModel, tvStorageUsage, tvWifiTraffic);
    }
    // The numeric ID is converted to its full package:type/entry name so the message is readable;
    // an ID unknown to these resources makes getResourceName throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, instead of returning null, means no caller ever holds a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ShapedFrameLayout getRoot() {
    // Always returns the view that bind received, typed as ShapedFrameLayout instead of the plain
    // View that the interface declares.
    return rootView;
  }
}
