/*
 * Binds the item_track_record_novip_default layout, whose ConstraintLayout root holds seven image
 * views, a ShapedLinearLayout, seven text views and one plain View, sixteen children in all.
 * inflate creates the tree and passes it to bind, which resolves the sixteen ids one after another
 * and constructs the object only when every lookup succeeds. The constructor is private and every
 * field is final, so holders of the binding can read any field without null checks.
 * viewClickNovipDefault is typed only as View, so any widget with that id satisfies its lookup.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.solnevik.watcher.R;

/**
 * A view binding class for the layout: {@code item_track_record_novip_default}
 */
public final class ItemTrackRecordNovipDefaultBinding implements ViewBinding {
  /**
   * Returned by getRoot; the constructor receives it already cast, so its type is checked once, in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final ImageView ivArrive;

  @NonNull
  public final ImageView ivLeave;

  @NonNull
  public final ImageView ivMoveMode;

  @NonNull
  public final ImageView ivMoving;

  @NonNull
  public final ImageView ivMovingTrackLine;

  @NonNull
  public final ImageView ivTrackLine;

  /**
   * Declared as ShapedLinearLayout, so the view with id layout_speed must be that class or a
   * subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ShapedLinearLayout layoutSpeed;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvArriveTime;

  @NonNull
  public final TextView tvLeaveTime;

  @NonNull
  public final TextView tvMoveDistance;

  @NonNull
  public final TextView tvMoveDuration;

  @NonNull
  public final TextView tvMoveSpeed;

  @NonNull
  public final TextView tvStopDuration;

  /**
   * Typed as plain View; only its presence is checked, so it can be any view class in the layout.
   */
  @NonNull
  public final View viewClickNovipDefault;

  /**
   * Private so that only bind, after its null checks, can create an instance; the argument order
   * must match the order used in bind's return, since many parameters share a type.
   */
  private ItemTrackRecordNovipDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAddress, @NonNull ImageView ivArrive, @NonNull ImageView ivLeave,
      @NonNull ImageView ivMoveMode, @NonNull ImageView ivMoving,
      @NonNull ImageView ivMovingTrackLine, @NonNull ImageView ivTrackLine,
      @NonNull ShapedLinearLayout layoutSpeed, @NonNull TextView tvAddress,
      @NonNull TextView tvArriveTime, @NonNull TextView tvLeaveTime, @NonNull TextView tvMoveDistance,
      @NonNull TextView tvMoveDuration, @NonNull TextView tvMoveSpeed,
      @NonNull TextView tvStopDuration, @NonNull View viewClickNovipDefault) {
    this.rootView = rootView;
    this.ivAddress = ivAddress;
    this.ivArrive = ivArrive;
    this.ivLeave = ivLeave;
    this.ivMoveMode = ivMoveMode;
    this.ivMoving = ivMoving;
    this.ivMovingTrackLine = ivMovingTrackLine;
    this.ivTrackLine = ivTrackLine;
    this.layoutSpeed = layoutSpeed;
    this.tvAddress = tvAddress;
    this.tvArriveTime = tvArriveTime;
    this.tvLeaveTime = tvLeaveTime;
    this.tvMoveDistance = tvMoveDistance;
    this.tvMoveDuration = tvMoveDuration;
    this.tvMoveSpeed = tvMoveSpeed;
    this.tvStopDuration = tvStopDuration;
    this.viewClickNovipDefault = viewClickNovipDefault;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackRecordNovipDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); no parent is given, so the root's layout
    // parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackRecordNovipDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so the returned view is this layout's
    // root; the parent is still used to build matching layout parameters.
    View root = inflater.inflate(R.layout.item_track_record_novip_default, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackRecordNovipDefaultBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID so it can be reported.
    int id;
    // The sixteen lookups run in declaration order and each one writes id first, so a failure at,
    // say, tv_move_speed leaves id set to R.id.tv_move_speed for the message below.
    missingId: {
      id = R.id.iv_address;
      ImageView ivAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.iv_arrive;
      ImageView ivArrive = ViewBindings.findChildViewById(rootView, id);
      if (ivArrive == null) {
        break missingId;
      }

      id = R.id.iv_leave;
      ImageView ivLeave = ViewBindings.findChildViewById(rootView, id);
      if (ivLeave == null) {
        break missingId;
      }

      id = R.id.iv_move_mode;
      ImageView ivMoveMode = ViewBindings.findChildViewById(rootView, id);
      if (ivMoveMode == null) {
        break missingId;
      }

      id = R.id.iv_moving;
      ImageView ivMoving = ViewBindings.findChildViewById(rootView, id);
      if (ivMoving == null) {
        break missingId;
      }

      id = R.id.iv_moving_track_line;
      ImageView ivMovingTrackLine = ViewBindings.findChildViewById(rootView, id);
      if (ivMovingTrackLine == null) {
        break missingId;
      }

      id = R.id.iv_track_line;
      ImageView ivTrackLine = ViewBindings.findChildViewById(rootView, id);
      if (ivTrackLine == null) {
        break missingId;
      }

      id = R.id.layout_speed;
      ShapedLinearLayout layoutSpeed = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpeed == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_arrive_time;
      TextView tvArriveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArriveTime == null) {
        break missingId;
      }

      id = R.id.tv_leave_time;
      TextView tvLeaveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveTime == null) {
        break missingId;
      }

      id = R.id.tv_move_distance;
      TextView tvMoveDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvMoveDistance == null) {
        break missingId;
      }

      id = R.id.tv_move_duration;
      TextView tvMoveDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvMoveDuration == null) {
        break missingId;
      }

      id = R.id.tv_move_speed;
      TextView tvMoveSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvMoveSpeed == null) {
        break missingId;
      }

      id = R.id.tv_stop_duration;
      TextView tvStopDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvStopDuration == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all sixteen views were found.
      id = R.id.view_click_novip_default;
      View viewClickNovipDefault = ViewBindings.findChildViewById(rootView, id);
      if (viewClickNovipDefault == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of a different class throws
      // ClassCastException here.
      return new ItemTrackRecordNovipDefaultBinding((ConstraintLayout) rootView, ivAddress, ivArrive,
          ivLeave, ivMoveMode, ivMoving, ivMovingTrackLine, ivTrackLine, layoutSpeed, tvAddress,
          tvArriveTime, tvLeaveTime, tvMoveDistance, tvMoveDuration, tvMoveSpeed, tvStopDuration,
          viewClickNovipDefault);
    }
    // Reached only through a break, so id is always assigned here; getResourceName supplies the
    // readable entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
