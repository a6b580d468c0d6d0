/*
 * Wraps an inflated phone-status layout and holds typed references to its battery, charging,
 * network-type and screen-usage views, so callers reach them without repeated lookups. Callers get
 * an instance in one of two ways: inflate builds the layout and then delegates to bind, or bind is
 * called directly on an existing view tree. bind resolves every child once, and the constructor
 * stores them in final fields. The root must be a LinearLayout and all seven child views must
 * exist, or bind throws.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.watcher.R;

/**
 * A view binding for the view_chat_phone_status.xml layout.
 *
 * @see androidx.viewbinding
 */
public final class ViewChatPhoneStatusBinding implements ViewBinding {
  /**
   * Top of the bound tree; it is returned by getRoot and cast from the view handed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCharging;

  @NonNull
  public final ImageView ivNetType;

  @NonNull
  public final ImageView ivScreenUsage;

  /**
   * Bound by its ID only; bind does not set its progress or range.
   */
  @NonNull
  public final ProgressBar pbBattery;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvNetType;

  @NonNull
  public final TextView tvScreenUsage;

  private ViewChatPhoneStatusBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCharging,
      @NonNull ImageView ivNetType, @NonNull ImageView ivScreenUsage,
      @NonNull ProgressBar pbBattery, @NonNull TextView tvBattery, @NonNull TextView tvNetType,
      @NonNull TextView tvScreenUsage) {
    this.rootView = rootView;
    this.ivCharging = ivCharging;
    this.ivNetType = ivNetType;
    this.ivScreenUsage = ivScreenUsage;
    this.pbBattery = pbBattery;
    this.tvBattery = tvBattery;
    this.tvNetType = tvNetType;
    this.tvScreenUsage = tvScreenUsage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatPhoneStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated with no parent layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatPhoneStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so the root's layout params are generated from it, but always passes
    // false and attaches afterwards by hand; attachToParent true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_chat_phone_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatPhoneStatusBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so breaking out of this labelled block
    // leaves id naming the first view that was not found.
    missingId: {
      id = R.id.iv_charging;
      // findChildViewById searches below rootView; a null result means the layout has no view with
      // this ID.
      ImageView ivCharging = ViewBindings.findChildViewById(rootView, id);
      if (ivCharging == null) {
        break missingId;
      }

      id = R.id.iv_net_type;
      ImageView ivNetType = ViewBindings.findChildViewById(rootView, id);
      if (ivNetType == null) {
        break missingId;
      }

      id = R.id.iv_screen_usage;
      ImageView ivScreenUsage = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenUsage == null) {
        break missingId;
      }

      id = R.id.pb_battery;
      ProgressBar pbBattery = ViewBindings.findChildViewById(rootView, id);
      if (pbBattery == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_net_type;
      TextView tvNetType = ViewBindings.findChildViewById(rootView, id);
      if (tvNetType == null) {
        break missingId;
      }

      id = R.id.tv_screen_usage;
      TextView tvScreenUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenUsage == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ViewChatPhoneStatusBinding((LinearLayout) rootView, ivCharging, ivNetType,
          ivScreenUsage, pbBattery, tvBattery, tvNetType, tvScreenUsage);
    }
    // Turns the numeric ID into its resource name for the message; if tv_battery and tv_net_type
    // were both absent, only tv_battery is reported, because the search stops at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
