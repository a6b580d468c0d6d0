/*
 * Binds the item_track_total layout, whose root is a ShapedFrameLayout holding one image view, six
 * text views and one plain View. Instances come only from inflate or bind. inflate creates the
 * tree and forwards its root to bind, which resolves the eight ids and then builds a holder whose
 * fields are all final. A missing id makes bind throw NullPointerException naming that entry, and
 * a root of another class makes the final cast fail.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedFrameLayout;
import com.solnevik.watcher.R;

/**
 * A view binding class for the layout: {@code item_track_total}
 */
public final class ItemTrackTotalBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its concrete ShapedFrameLayout type, so callers need no cast.
   */
  @NonNull
  private final ShapedFrameLayout rootView;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvDistanceUnit;

  @NonNull
  public final TextView tvNumMaxSpeed;

  @NonNull
  public final TextView tvNumStopPoint;

  @NonNull
  public final TextView tvNumTotalDistance;

  @NonNull
  public final TextView tvNumTrackPoint;

  @NonNull
  public final TextView tvSpeedUnit;

  /**
   * Same id name as in item_track_record_novip_default, but here it is looked up only within this
   * layout's tree.
   */
  @NonNull
  public final View viewClickNovipDefault;

  /**
   * Private; bind is the only caller and passes views in field order, so the many TextView
   * parameters of the same type must not be reordered.
   */
  private ItemTrackTotalBinding(@NonNull ShapedFrameLayout rootView, @NonNull ImageView ivVip,
      @NonNull TextView tvDistanceUnit, @NonNull TextView tvNumMaxSpeed,
      @NonNull TextView tvNumStopPoint, @NonNull TextView tvNumTotalDistance,
      @NonNull TextView tvNumTrackPoint, @NonNull TextView tvSpeedUnit,
      @NonNull View viewClickNovipDefault) {
    this.rootView = rootView;
    this.ivVip = ivVip;
    this.tvDistanceUnit = tvDistanceUnit;
    this.tvNumMaxSpeed = tvNumMaxSpeed;
    this.tvNumStopPoint = tvNumStopPoint;
    this.tvNumTotalDistance = tvNumTotalDistance;
    this.tvNumTrackPoint = tvNumTrackPoint;
    this.tvSpeedUnit = tvSpeedUnit;
    this.viewClickNovipDefault = viewClickNovipDefault;
  }

  @Override
  @NonNull
  public ShapedFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackTotalBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is unattached; the caller must add getRoot to a container if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater read the root's layout attributes
    // against the parent type while still returning the layout's root for bind.
    View root = inflater.inflate(R.layout.item_track_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackTotalBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID so it can be reported.
    int id;
    // Lookups run in field order, and the first null breaks out with id still naming that view;
    // for example, a missing tv_speed_unit skips only the view_click_novip_default check.
    missingId: {
      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tv_distance_unit;
      TextView tvDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceUnit == null) {
        break missingId;
      }

      id = R.id.tv_num_max_speed;
      TextView tvNumMaxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvNumMaxSpeed == null) {
        break missingId;
      }

      id = R.id.tv_num_stop_point;
      TextView tvNumStopPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvNumStopPoint == null) {
        break missingId;
      }

      id = R.id.tv_num_total_distance;
      TextView tvNumTotalDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvNumTotalDistance == null) {
        break missingId;
      }

      id = R.id.tv_num_track_point;
      TextView tvNumTrackPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvNumTrackPoint == null) {
        break missingId;
      }

      id = R.id.tv_speed_unit;
      TextView tvSpeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedUnit == null) {
        break missingId;
      }

      id = R.id.view_click_novip_default;
      View viewClickNovipDefault = ViewBindings.findChildViewById(rootView, id);
      if (viewClickNovipDefault == null) {
        break missingId;
      }

      return new ItemTrackTotalBinding((ShapedFrameLayout) rootView, ivVip, tvDistanceUnit,
          tvNumMaxSpeed, tvNumStopPoint, tvNumTotalDistance, tvNumTrackPoint, tvSpeedUnit,
          viewClickNovipDefault);
    }
    // Reached only through a break, when one of the eight required views was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
