/*
 * Binds the item_track_record_stop layout, a ConstraintLayout holding two image views, three text
 * views and one plain View. The static inflate overloads build the view tree from that layout and
 * pass its root to bind. bind can also be called directly on a tree that was inflated elsewhere.
 * bind checks all six ids in declaration order and only then calls the private constructor, so a
 * returned binding has every field set.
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

import com.solnevik.watcher.R;

/**
 * A view binding class for the layout: {@code item_track_record_stop}
 */
public final class ItemTrackRecordStopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final ImageView ivArrive;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvArriveTime;

  @NonNull
  public final TextView tvStopDuration;

  /**
   * Plain View type, so only the id has to exist; its class is not constrained beyond View.
   */
  @NonNull
  public final View viewClickAddress;

  /**
   * Reachable only from bind, which guarantees that every argument is non-null.
   */
  private ItemTrackRecordStopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAddress, @NonNull ImageView ivArrive, @NonNull TextView tvAddress,
      @NonNull TextView tvArriveTime, @NonNull TextView tvStopDuration,
      @NonNull View viewClickAddress) {
    this.rootView = rootView;
    this.ivAddress = ivAddress;
    this.ivArrive = ivArrive;
    this.tvAddress = tvAddress;
    this.tvArriveTime = tvArriveTime;
    this.tvStopDuration = tvStopDuration;
    this.viewClickAddress = viewClickAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackRecordStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackRecordStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root, which bind needs,
    // instead of the parent.
    View root = inflater.inflate(R.layout.item_track_record_stop, parent, false);
    if (attachToParent) {
      // Attachment is done here by hand; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackRecordStopBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID so it can be reported.
    int id;
    // Each step stores the id before the lookup, so a break carries the id of the first missing
    // view; for example, with tv_address absent, the lookups for tv_arrive_time and the later
    // views are never made.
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

      id = R.id.tv_stop_duration;
      TextView tvStopDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvStopDuration == null) {
        break missingId;
      }

      id = R.id.view_click_address;
      View viewClickAddress = ViewBindings.findChildViewById(rootView, id);
      if (viewClickAddress == null) {
        break missingId;
      }

      // Succeeds only if the inflated root is a ConstraintLayout; otherwise a ClassCastException
      // is thrown.
      return new ItemTrackRecordStopBinding((ConstraintLayout) rootView, ivAddress, ivArrive,
          tvAddress, tvArriveTime, tvStopDuration, viewClickAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
