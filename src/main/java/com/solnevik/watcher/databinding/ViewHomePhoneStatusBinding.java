/*
 * Wraps a view tree inflated from the view_home_phone_status layout and exposes its root and 34
 * child views as typed, non-null fields. Either inflate overload turns the layout resource into
 * views and passes the resulting root to bind. bind looks up every required child by ID in a fixed
 * order and builds the object only when all of them are found. Callers can also call bind directly
 * on a tree that already exists, then read the fields. Nothing in this class changes a view after
 * construction.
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
import com.mc.fastkit.view.shape.ShapedLabelView;
import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.solnevik.watcher.R;

public final class ViewHomePhoneStatusBinding implements ViewBinding {
  /**
   * The root of the bound tree, kept private and returned by getRoot. Because bind casts to this
   * declared type, only a tree whose root is a ShapedLinearLayout can be bound.
   */
  @NonNull
  private final ShapedLinearLayout rootView;

  /**
   * Declared as plain View, so any view class carrying the batteryHost ID satisfies the lookup
   * without a narrower type check.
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
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivCharging;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivPhoneImage;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ShapedLabelView lvBluetooth;

  @NonNull
  public final ShapedLabelView lvVolume;

  @NonNull
  public final ShapedLinearLayout netSpeedLayout;

  @NonNull
  public final ProgressBar pbBattery;

  @NonNull
  public final ProgressBar pbStorageUsage;

  @NonNull
  public final LinearLayout privacyLayout;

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
  public final TextView tvDataTrafficUnit;

  @NonNull
  public final TextView tvDeviceModel;

  @NonNull
  public final TextView tvNetSpeed;

  @NonNull
  public final TextView tvNetSpeedUnit;

  @NonNull
  public final TextView tvNotify;

  /**
   * Although the name starts with tv, this field is a ShapedLabelView. The view found for
   * tv_notify_enable must be that class or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ShapedLabelView tvNotifyEnable;

  @NonNull
  public final TextView tvOsModel;

  @NonNull
  public final TextView tvStorageUsage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWifiTraffic;

  @NonNull
  public final TextView tvWifiTrafficUnit;

  /**
   * Private, so every instance comes from bind, which passes a non-null view for each parameter.
   * The fields therefore never hold null.
   */
  private ViewHomePhoneStatusBinding(@NonNull ShapedLinearLayout rootView, @NonNull View batteryHost,
      @NonNull ShapedLinearLayout batteryLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull ShapedLinearLayout deviceLayout, @NonNull ImageView ivArrowRight,
      @NonNull ImageView ivCharging, @NonNull ImageView ivLoading, @NonNull ImageView ivPhoneImage,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2,
      @NonNull ShapedLabelView lvBluetooth, @NonNull ShapedLabelView lvVolume,
      @NonNull ShapedLinearLayout netSpeedLayout, @NonNull ProgressBar pbBattery,
      @NonNull ProgressBar pbStorageUsage, @NonNull LinearLayout privacyLayout,
      @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull ShapedConstraintLayout trafficLayout, @NonNull TextView tvBatteryAvailableTime,
      @NonNull TextView tvBatteryAvailableTimeTitle, @NonNull TextView tvCharging,
      @NonNull TextView tvDataTraffic, @NonNull TextView tvDataTrafficUnit,
      @NonNull TextView tvDeviceModel, @NonNull TextView tvNetSpeed,
      @NonNull TextView tvNetSpeedUnit, @NonNull TextView tvNotify,
      @NonNull ShapedLabelView tvNotifyEnable, @NonNull TextView tvOsModel,
      @NonNull TextView tvStorageUsage, @NonNull TextView tvTitle, @NonNull TextView tvWifiTraffic,
      @NonNull TextView tvWifiTrafficUnit) {
    this.rootView = rootView;
    this.batteryHost = batteryHost;
    this.batteryLayout = batteryLayout;
    this.contentLayout = contentLayout;
    this.deviceLayout = deviceLayout;
    this.ivArrowRight = ivArrowRight;
    this.ivCharging = ivCharging;
    this.ivLoading = ivLoading;
    this.ivPhoneImage = ivPhoneImage;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.lvBluetooth = lvBluetooth;
    this.lvVolume = lvVolume;
    this.netSpeedLayout = netSpeedLayout;
    this.pbBattery = pbBattery;
    this.pbStorageUsage = pbStorageUsage;
    this.privacyLayout = privacyLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.trafficLayout = trafficLayout;
    this.tvBatteryAvailableTime = tvBatteryAvailableTime;
    this.tvBatteryAvailableTimeTitle = tvBatteryAvailableTimeTitle;
    this.tvCharging = tvCharging;
    this.tvDataTraffic = tvDataTraffic;
    this.tvDataTrafficUnit = tvDataTrafficUnit;
    this.tvDeviceModel = tvDeviceModel;
    this.tvNetSpeed = tvNetSpeed;
    this.tvNetSpeedUnit = tvNetSpeedUnit;
    this.tvNotify = tvNotify;
    this.tvNotifyEnable = tvNotifyEnable;
    this.tvOsModel = tvOsModel;
    this.tvStorageUsage = tvStorageUsage;
    this.tvTitle = tvTitle;
    this.tvWifiTraffic = tvWifiTraffic;
    this.tvWifiTrafficUnit = tvWifiTrafficUnit;
  }

  /**
   * Returns the same view that was handed to bind, typed as ShapedLinearLayout instead of the
   * plain View that ViewBinding declares.
   */
  @Override
  @NonNull
  public ShapedLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML are not turned into
   * LayoutParams. Use the three-argument form when the container is known.
   */
  @NonNull
  public static ViewHomePhoneStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step. When attachToParent is true, the new root is added as the last
   * child of parent.
   */
  @NonNull
  public static ViewHomePhoneStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams suited to the parent's class
    // without adding the view. It also makes inflate return the layout's own root rather than
    // parent, which is what bind expects.
    View root = inflater.inflate(R.layout.view_home_phone_status, parent, false);
    // Attaching here rather than through the inflater keeps root pointing at the layout root in
    // both branches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Maps an already inflated tree onto the fields. rootView must be the layout's root, because
   * each lookup searches beneath it and the root itself is cast to ShapedLinearLayout at the end.
   */
  @NonNull
  public static ViewHomePhoneStatusBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it still names the view that was not
    // found, and the error below reports it.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below. Only reaching the
    // end of the block returns a binding, so no partially filled object is ever produced.
    missingId: {
      id = R.id.batteryHost;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and yields null when no view has the ID.
      View batteryHost = ViewBindings.findChildViewById(rootView, id);
      if (batteryHost == null) {
        break missingId;
      }

      id = R.id.batteryLayout;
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

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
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

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.lv_bluetooth;
      ShapedLabelView lvBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (lvBluetooth == null) {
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

      id = R.id.privacyLayout;
      LinearLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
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

      // Each local's declared type is the check applied to the found view. Here trafficLayout must
      // be a ShapedConstraintLayout, while contentLayout above only had to be a ConstraintLayout.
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

      id = R.id.tv_data_traffic_unit;
      TextView tvDataTrafficUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDataTrafficUnit == null) {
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

      id = R.id.tv_net_speed_unit;
      TextView tvNetSpeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvNetSpeedUnit == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wifi_traffic;
      TextView tvWifiTraffic = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiTraffic == null) {
        break missingId;
      }

      id = R.id.tv_wifi_traffic_unit;
      TextView tvWifiTrafficUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiTrafficUnit == null) {
        break missingId;
      }

      // Reached only when all 34 lookups found a view. The root cast comes last, so a root of the
      // wrong class shows up as ClassCastException only after every child check has passed.
      return new ViewHomePhoneStatusBinding((ShapedLinearLayout) rootView, batteryHost,
          batteryLayout, contentLayout, deviceLayout, ivArrowRight, ivCharging, ivLoading,
          ivPhoneImage, linearLayout1, linearLayout2, lvBluetooth, lvVolume, netSpeedLayout,
          pbBattery, pbStorageUsage, privacyLayout, textView1, textView2, trafficLayout,
          tvBatteryAvailableTime, tvBatteryAvailableTimeTitle, tvCharging, tvDataTraffic,
          tvDataTrafficUnit, tvDeviceModel, tvNetSpeed, tvNetSpeedUnit, tvNotify, tvNotifyEnable,
          tvOsModel, tvStorageUsage, tvTitle, tvWifiTraffic, tvWifiTrafficUnit);
    }
    // Worked case: if every lookup before tv_title succeeds and tv_title is absent, id equals
    // R.id.tv_title here. getResourceName then returns a name of the form package:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers get either a fully bound object or an exception
    // naming the first missing ID in lookup order. IDs after that one are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
