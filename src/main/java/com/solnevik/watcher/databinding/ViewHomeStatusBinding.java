/*
 * Binds the view_home_status layout to typed fields. Each inflate overload builds the view tree
 * from that layout and hands its root to bind. bind finds nine descendants by id and passes them,
 * with the root, to the private constructor. A binding exists only once every required view is
 * found, so its public fields need no null checks; a missing view instead ends bind with a
 * NullPointerException.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.solnevik.watcher.R;

public final class ViewHomeStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout batteryLayout;

  @NonNull
  public final SVGAImageView ivCharge;

  @NonNull
  public final ImageView ivNetType;

  @NonNull
  public final SVGAImageView ivUsing;

  @NonNull
  public final ProgressBar pbBattery;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvNetType;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsing;

  /**
   * Only bind calls this, after every lookup has succeeded. The arguments are positional and
   * several share a type, so swapping two TextViews here would compile and wire the wrong widgets.
   */
  private ViewHomeStatusBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout batteryLayout, @NonNull SVGAImageView ivCharge,
      @NonNull ImageView ivNetType, @NonNull SVGAImageView ivUsing,
      @NonNull ProgressBar pbBattery, @NonNull TextView tvBattery, @NonNull TextView tvNetType,
      @NonNull TextView tvTitle, @NonNull TextView tvUsing) {
    this.rootView = rootView;
    this.batteryLayout = batteryLayout;
    this.ivCharge = ivCharge;
    this.ivNetType = ivNetType;
    this.ivUsing = ivUsing;
    this.pbBattery = pbBattery;
    this.tvBattery = tvBattery;
    this.tvNetType = tvNetType;
    this.tvTitle = tvTitle;
    this.tvUsing = tvUsing;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, so callers get the root without
   * a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed with attachToRoot false, so it only supplies layout params. Attaching
   * inside LayoutInflater would return the parent instead of the layout root, which bind needs.
   * The root is then added by hand, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ViewHomeStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view found under an id but of another class than its local fails with ClassCastException at
   * that assignment. A root that is not a LinearLayout fails at the final cast.
   */
  @NonNull
  public static ViewHomeStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.batteryLayout;
      FrameLayout batteryLayout = ViewBindings.findChildViewById(rootView, id);
      if (batteryLayout == null) {
        break missingId;
      }

      id = R.id.iv_charge;
      SVGAImageView ivCharge = ViewBindings.findChildViewById(rootView, id);
      if (ivCharge == null) {
        break missingId;
      }

      id = R.id.iv_netType;
      ImageView ivNetType = ViewBindings.findChildViewById(rootView, id);
      if (ivNetType == null) {
        break missingId;
      }

      id = R.id.iv_using;
      SVGAImageView ivUsing = ViewBindings.findChildViewById(rootView, id);
      if (ivUsing == null) {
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

      id = R.id.tv_netType;
      TextView tvNetType = ViewBindings.findChildViewById(rootView, id);
      if (tvNetType == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_using;
      TextView tvUsing = ViewBindings.findChildViewById(rootView, id);
      if (tvUsing == null) {
        break missingId;
      }

      return new ViewHomeStatusBinding((LinearLayout) rootView, batteryLayout, ivCharge, ivNetType,
          ivUsing, pbBattery, tvBattery, tvNetType, tvTitle, tvUsing);
    }
    // Reached only through a break, with id still holding the failed lookup. If batteryLayout
    // exists but iv_charge does not, the message ends with the package:id/iv_charge resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
