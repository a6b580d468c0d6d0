/*
 * Gives typed references to the views of the activity_map_settings layout, whose root is a
 * LinearLayout. The inflate overloads inflate the layout and hand its root to bind. bind resolves
 * every child by id and builds the binding only if all are found; otherwise it throws, naming the
 * first absent id. The object only holds references into the caller's view tree.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.kyleduo.switchbutton.SwitchButton;
import com.mc.fastkit.view.shape.ShapedFrameLayout;
import com.mc.fastkit.view.shape.ShapedLabelView;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class ActivityMapSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; unlike the other fields it is not looked up
   * but taken from the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTrafficMap;

  @NonNull
  public final ShapedFrameLayout flClassicsMap;

  @NonNull
  public final ShapedFrameLayout flSatelliteMap;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBlockMap;

  @NonNull
  public final ShapeableImageView ivClassicsMap;

  @NonNull
  public final ShapeableImageView ivSatelliteMap;

  /**
   * Declared as a plain TextView, so any TextView or subclass carrying this id satisfies bind.
   */
  @NonNull
  public final TextView lvSubTitle;

  @NonNull
  public final ShapedLabelView lvTitle;

  @NonNull
  public final SwitchButton sbSwitch;

  @NonNull
  public final ShapedTextView tvClassicsMap;

  @NonNull
  public final ShapedTextView tvSatelliteMap;

  /**
   * Typed as View, so any kind of view with this id passes the lookup.
   */
  @NonNull
  public final View viewSpace;

  /**
   * Only bind calls this, and it does so after every argument was found non-null.
   */
  private ActivityMapSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTrafficMap, @NonNull ShapedFrameLayout flClassicsMap,
      @NonNull ShapedFrameLayout flSatelliteMap, @NonNull ImageView ivBack,
      @NonNull ImageView ivBlockMap, @NonNull ShapeableImageView ivClassicsMap,
      @NonNull ShapeableImageView ivSatelliteMap, @NonNull TextView lvSubTitle,
      @NonNull ShapedLabelView lvTitle, @NonNull SwitchButton sbSwitch,
      @NonNull ShapedTextView tvClassicsMap, @NonNull ShapedTextView tvSatelliteMap,
      @NonNull View viewSpace) {
    this.rootView = rootView;
    this.clTrafficMap = clTrafficMap;
    this.flClassicsMap = flClassicsMap;
    this.flSatelliteMap = flSatelliteMap;
    this.ivBack = ivBack;
    this.ivBlockMap = ivBlockMap;
    this.ivClassicsMap = ivClassicsMap;
    this.ivSatelliteMap = ivSatelliteMap;
    this.lvSubTitle = lvSubTitle;
    this.lvTitle = lvTitle;
    this.sbSwitch = sbSwitch;
    this.tvClassicsMap = tvClassicsMap;
    this.tvSatelliteMap = tvSatelliteMap;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent, so the root is neither given container
    // layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent, when given, only shapes layout params, and addView
    // below attaches on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_map_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapSettingsBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failing id survives the break and can be reported.
    int id;
    // Every lookup sets id first and breaks out on null, so falling through to the constructor
    // call means all views were found. The order here decides which absent id is reported first.
    missingId: {
      id = R.id.cl_traffic_map;
      // A view with this id but a different class fails the implicit cast here with
      // ClassCastException, not with the missing-view message.
      ConstraintLayout clTrafficMap = ViewBindings.findChildViewById(rootView, id);
      if (clTrafficMap == null) {
        break missingId;
      }

      id = R.id.fl_classics_map;
      ShapedFrameLayout flClassicsMap = ViewBindings.findChildViewById(rootView, id);
      if (flClassicsMap == null) {
        break missingId;
      }

      id = R.id.fl_satellite_map;
      ShapedFrameLayout flSatelliteMap = ViewBindings.findChildViewById(rootView, id);
      if (flSatelliteMap == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_block_map;
      ImageView ivBlockMap = ViewBindings.findChildViewById(rootView, id);
      if (ivBlockMap == null) {
        break missingId;
      }

      id = R.id.iv_classics_map;
      ShapeableImageView ivClassicsMap = ViewBindings.findChildViewById(rootView, id);
      if (ivClassicsMap == null) {
        break missingId;
      }

      id = R.id.iv_satellite_map;
      ShapeableImageView ivSatelliteMap = ViewBindings.findChildViewById(rootView, id);
      if (ivSatelliteMap == null) {
        break missingId;
      }

      id = R.id.lv_sub_title;
      TextView lvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (lvSubTitle == null) {
        break missingId;
      }

      id = R.id.lv_title;
      ShapedLabelView lvTitle = ViewBindings.findChildViewById(rootView, id);
      if (lvTitle == null) {
        break missingId;
      }

      id = R.id.sb_switch;
      SwitchButton sbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbSwitch == null) {
        break missingId;
      }

      id = R.id.tv_classics_map;
      ShapedTextView tvClassicsMap = ViewBindings.findChildViewById(rootView, id);
      if (tvClassicsMap == null) {
        break missingId;
      }

      id = R.id.tv_satellite_map;
      ShapedTextView tvSatelliteMap = ViewBindings.findChildViewById(rootView, id);
      if (tvSatelliteMap == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, matching the type that getRoot
      // declares.
      return new ActivityMapSettingsBinding((LinearLayout) rootView, clTrafficMap, flClassicsMap,
          flSatelliteMap, ivBack, ivBlockMap, ivClassicsMap, ivSatelliteMap, lvSubTitle, lvTitle,
          sbSwitch, tvClassicsMap, tvSatelliteMap, viewSpace);
    }
    // getResourceName gives the full resource name of the failing id, so the message names the
    // view instead of printing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
