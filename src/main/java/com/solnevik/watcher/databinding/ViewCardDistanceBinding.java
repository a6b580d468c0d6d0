/*
 * Gives typed access to the views of the view_card_distance layout, so callers reach each child
 * through a field instead of looking it up again. Both inflate overloads build the hierarchy and
 * pass its root to bind. bind finds every required child by ID before calling the private
 * constructor, so a binding only exists when all of them were found; otherwise it throws and names
 * the first missing ID. The fields are final and set once, and getRoot returns the FrameLayout
 * that bind received, which is the view to place on screen.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.mc.fastkit.view.shape.ShapedLabelView;
import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

/**
 * Implementing ViewBinding lets code that only knows the interface reach the root through getRoot;
 * everything else is reached through the public fields.
 */
public final class ViewCardDistanceBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final ShapedConstraintLayout contentLayout;

  @NonNull
  public final ShapedLinearLayout dataErrorLayout;

  @NonNull
  public final LinearLayout distanceLayout;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final ImageView ivCharging;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivNet;

  @NonNull
  public final ImageView ivScreenUsage;

  @NonNull
  public final ImageView ivUsageLabel;

  @NonNull
  public final ShapedLabelView lvWeather;

  @NonNull
  public final ProgressBar pbBattery;

  @NonNull
  public final LinearLayout stateLayout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final ShapedTextView tvAddressMask;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final ShapedTextView tvDistance;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvNet;

  @NonNull
  public final TextView tvNotifyDataError;

  @NonNull
  public final ShapedLabelView tvNotifyEnable;

  @NonNull
  public final TextView tvPhoneState;

  @NonNull
  public final ShapedLabelView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; the constructor just stores them.
   */
  private ViewCardDistanceBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout addressLayout, @NonNull ShapedConstraintLayout contentLayout,
      @NonNull ShapedLinearLayout dataErrorLayout, @NonNull LinearLayout distanceLayout,
      @NonNull ImageView ivAddress, @NonNull ImageView ivCharging, @NonNull ImageView ivLoading,
      @NonNull ImageView ivNet, @NonNull ImageView ivScreenUsage, @NonNull ImageView ivUsageLabel,
      @NonNull ShapedLabelView lvWeather, @NonNull ProgressBar pbBattery,
      @NonNull LinearLayout stateLayout, @NonNull TextView tvAddress,
      @NonNull ShapedTextView tvAddressMask, @NonNull TextView tvBattery,
      @NonNull ShapedTextView tvDistance, @NonNull TextView tvDivider, @NonNull TextView tvNet,
      @NonNull TextView tvNotifyDataError, @NonNull ShapedLabelView tvNotifyEnable,
      @NonNull TextView tvPhoneState, @NonNull ShapedLabelView tvTitle) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.contentLayout = contentLayout;
    this.dataErrorLayout = dataErrorLayout;
    this.distanceLayout = distanceLayout;
    this.ivAddress = ivAddress;
    this.ivCharging = ivCharging;
    this.ivLoading = ivLoading;
    this.ivNet = ivNet;
    this.ivScreenUsage = ivScreenUsage;
    this.ivUsageLabel = ivUsageLabel;
    this.lvWeather = lvWeather;
    this.pbBattery = pbBattery;
    this.stateLayout = stateLayout;
    this.tvAddress = tvAddress;
    this.tvAddressMask = tvAddressMask;
    this.tvBattery = tvBattery;
    this.tvDistance = tvDistance;
    this.tvDivider = tvDivider;
    this.tvNet = tvNet;
    this.tvNotifyDataError = tvNotifyDataError;
    this.tvNotifyEnable = tvNotifyEnable;
    this.tvPhoneState = tvPhoneState;
    this.tvTitle = tvTitle;
  }

  /**
   * Passing no parent means the root element's layout_* attributes get no LayoutParams from a
   * parent and the view is not attached; the caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static ViewCardDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, which is what bind needs; parent is still passed so that LayoutParams are generated
    // from it.
    View root = inflater.inflate(R.layout.view_card_distance, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException;
    // the view is added before bind runs, so it stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated view whose descendants carry these IDs, not only roots produced
   * by inflate.
   */
  @NonNull
  public static ViewCardDistanceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this block to the throw below, and id still holds the ID that
    // failed; e.g. if iv_loading is absent, the six earlier lookups succeeded, id equals
    // R.id.iv_loading and no later ID is searched.
    missingId: {
      id = R.id.addressLayout;
      // findChildViewById searches the descendants of rootView, not rootView itself; if an ID
      // appears more than once, only the first match found is bound.
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ShapedConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dataErrorLayout;
      ShapedLinearLayout dataErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataErrorLayout == null) {
        break missingId;
      }

      id = R.id.distanceLayout;
      LinearLayout distanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (distanceLayout == null) {
        break missingId;
      }

      id = R.id.iv_address;
      ImageView ivAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivAddress == null) {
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

      id = R.id.iv_net;
      ImageView ivNet = ViewBindings.findChildViewById(rootView, id);
      if (ivNet == null) {
        break missingId;
      }

      id = R.id.iv_screen_usage;
      ImageView ivScreenUsage = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenUsage == null) {
        break missingId;
      }

      id = R.id.iv_usage_label;
      ImageView ivUsageLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivUsageLabel == null) {
        break missingId;
      }

      id = R.id.lv_weather;
      ShapedLabelView lvWeather = ViewBindings.findChildViewById(rootView, id);
      if (lvWeather == null) {
        break missingId;
      }

      id = R.id.pb_battery;
      ProgressBar pbBattery = ViewBindings.findChildViewById(rootView, id);
      if (pbBattery == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      LinearLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_mask;
      ShapedTextView tvAddressMask = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressMask == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      ShapedTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_divider;
      TextView tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tv_net;
      TextView tvNet = ViewBindings.findChildViewById(rootView, id);
      if (tvNet == null) {
        break missingId;
      }

      id = R.id.tv_notify_data_error;
      TextView tvNotifyDataError = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyDataError == null) {
        break missingId;
      }

      id = R.id.tv_notify_enable;
      ShapedLabelView tvNotifyEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyEnable == null) {
        break missingId;
      }

      id = R.id.tv_phone_state;
      TextView tvPhoneState = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneState == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ShapedLabelView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded, so every constructor argument is non-null; the
      // cast throws ClassCastException if rootView is not a FrameLayout.
      return new ViewCardDistanceBinding((FrameLayout) rootView, addressLayout, contentLayout,
          dataErrorLayout, distanceLayout, ivAddress, ivCharging, ivLoading, ivNet, ivScreenUsage,
          ivUsageLabel, lvWeather, pbBattery, stateLayout, tvAddress, tvAddressMask, tvBattery,
          tvDistance, tvDivider, tvNet, tvNotifyDataError, tvNotifyEnable, tvPhoneState, tvTitle);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException if those resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view on every call; the return type is narrowed from the View that
    // ViewBinding declares to FrameLayout.
    return rootView;
  }
}
