/*
 * Gives typed access to the nine child views of the item_sens_record layout, whose root is a
 * ShapedConstraintLayout. inflate builds the tree and passes it to bind. bind looks up every child
 * by ID in a fixed order and throws on the first one that is absent, so a partly built binding is
 * never returned. When all are found, bind passes them with the root to the private constructor,
 * which keeps them in public final fields.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class ItemSensRecordBinding implements ViewBinding {
  @NonNull
  private final ShapedConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView deviceLayout;

  @NonNull
  public final LinearLayout deviceSwitchLayout;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivVipLabel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ShapedTextView tvDeviceModel;

  @NonNull
  public final ShapedTextView tvNewDeviceModel;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * bind must pass the ten views in this parameter order. Several share a type, such as ivImage
   * and ivVipLabel, the two ShapedTextViews, and the three TextViews, so reordering only one side
   * still compiles but puts views in the wrong fields.
   */
  private ItemSensRecordBinding(@NonNull ShapedConstraintLayout rootView,
      @NonNull HorizontalScrollView deviceLayout, @NonNull LinearLayout deviceSwitchLayout,
      @NonNull ImageView ivImage, @NonNull ImageView ivVipLabel, @NonNull TextView tvContent,
      @NonNull ShapedTextView tvDeviceModel, @NonNull ShapedTextView tvNewDeviceModel,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.deviceLayout = deviceLayout;
    this.deviceSwitchLayout = deviceSwitchLayout;
    this.ivImage = ivImage;
    this.ivVipLabel = ivVipLabel;
    this.tvContent = tvContent;
    this.tvDeviceModel = tvDeviceModel;
    this.tvNewDeviceModel = tvNewDeviceModel;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSensRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the root element are not applied during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSensRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done once, below.
    View root = inflater.inflate(R.layout.item_sens_record, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSensRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order, starting with deviceLayout. If several views are absent, only
      // the first one reached is named in the exception.
      id = R.id.deviceLayout;
      HorizontalScrollView deviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceLayout == null) {
        break missingId;
      }

      id = R.id.deviceSwitchLayout;
      LinearLayout deviceSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceSwitchLayout == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_vip_label;
      ImageView ivVipLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLabel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // tv_device_model and tv_new_device_model are both ShapedTextView, so swapping their IDs
      // would compile and bind each field to the other view.
      id = R.id.tv_device_model;
      ShapedTextView tvDeviceModel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceModel == null) {
        break missingId;
      }

      id = R.id.tv_new_device_model;
      ShapedTextView tvNewDeviceModel = ViewBindings.findChildViewById(rootView, id);
      if (tvNewDeviceModel == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when the eight views before it were found.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ShapedConstraintLayout.
      return new ItemSensRecordBinding((ShapedConstraintLayout) rootView, deviceLayout,
          deviceSwitchLayout, ivImage, ivVipLabel, tvContent, tvDeviceModel, tvNewDeviceModel,
          tvTime, tvTitle);
    }
    // id still holds the lookup that broke out, because every later assignment is skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
