/*
 * Binds the widget_track layout to twenty typed view references under a RelativeLayout root, among
 * them paired first and second rows of text fields. inflate builds the tree and passes it to bind,
 * and bind can also be called directly with a tree that was inflated elsewhere. bind finds
 * nineteen children by id in a fixed order and constructs the holder only when all of them are
 * present; the first missing id stops the search and is reported in an exception. All fields are
 * final, so a binding never switches to another tree.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.watcher.R;

public final class WidgetTrackBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot and identical to rlRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flTrackSecondLine;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTrackFirst;

  @NonNull
  public final LinearLayout llTrackSecond;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressSecond;

  @NonNull
  public final TextView tvArriveTime;

  @NonNull
  public final TextView tvArriveTimeSecond;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNoPermission;

  @NonNull
  public final TextView tvStayNumber;

  @NonNull
  public final TextView tvStayTime;

  @NonNull
  public final TextView tvStayTimeSecond;

  /**
   * Private; reached only through bind once every view has been found, so each stored reference is
   * non-null.
   */
  private WidgetTrackBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flTrackSecondLine, @NonNull ImageView ivBg, @NonNull ImageView ivImage,
      @NonNull ImageView ivLoading, @NonNull ImageView ivMask, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llTitle, @NonNull LinearLayout llTrackFirst,
      @NonNull LinearLayout llTrackSecond, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvAddress, @NonNull TextView tvAddressSecond,
      @NonNull TextView tvArriveTime, @NonNull TextView tvArriveTimeSecond,
      @NonNull TextView tvDate, @NonNull TextView tvNoPermission, @NonNull TextView tvStayNumber,
      @NonNull TextView tvStayTime, @NonNull TextView tvStayTimeSecond) {
    this.rootView = rootView;
    this.flTrackSecondLine = flTrackSecondLine;
    this.ivBg = ivBg;
    this.ivImage = ivImage;
    this.ivLoading = ivLoading;
    this.ivMask = ivMask;
    this.llEmpty = llEmpty;
    this.llTitle = llTitle;
    this.llTrackFirst = llTrackFirst;
    this.llTrackSecond = llTrackSecond;
    this.rlContent = rlContent;
    this.rlRoot = rlRoot;
    this.tvAddress = tvAddress;
    this.tvAddressSecond = tvAddressSecond;
    this.tvArriveTime = tvArriveTime;
    this.tvArriveTimeSecond = tvArriveTimeSecond;
    this.tvDate = tvDate;
    this.tvNoPermission = tvNoPermission;
    this.tvStayNumber = tvStayNumber;
    this.tvStayTime = tvStayTime;
    this.tvStayTimeSecond = tvStayTimeSecond;
  }

  /**
   * Exposes the RelativeLayout given to bind as the binding's root for the ViewBinding interface.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is neither attached nor given layout params from a
   * parent.
   */
  @NonNull
  public static WidgetTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent cannot be null, since the root is added through
   * parent.addView; passing false with a null parent behaves like the one-argument overload.
   */
  @NonNull
  public static WidgetTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself but uses the parent to create its layout params;
    // any attaching happens in the next step by hand.
    View root = inflater.inflate(R.layout.widget_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, or the cast below throws ClassCastException, and all
   * nineteen required ids must be present beneath it.
   */
  @NonNull
  public static WidgetTrackBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block collects every failed lookup into one exit. A break leaves id set to the
    // id just searched, and the code after the block reads it to build the message.
    missingId: {
      // Lookups run in field order, so this is the first id checked; if it and tv_date are both
      // absent, fl_track_second_line is the one reported.
      id = R.id.fl_track_second_line;
      FrameLayout flTrackSecondLine = ViewBindings.findChildViewById(rootView, id);
      if (flTrackSecondLine == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      ImageView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ll_track_first;
      LinearLayout llTrackFirst = ViewBindings.findChildViewById(rootView, id);
      if (llTrackFirst == null) {
        break missingId;
      }

      id = R.id.ll_track_second;
      LinearLayout llTrackSecond = ViewBindings.findChildViewById(rootView, id);
      if (llTrackSecond == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      // The root is not found by id but cast directly, so rlRoot and getRoot() return the same
      // view.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_second;
      TextView tvAddressSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressSecond == null) {
        break missingId;
      }

      id = R.id.tv_arrive_time;
      TextView tvArriveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArriveTime == null) {
        break missingId;
      }

      id = R.id.tv_arrive_time_second;
      TextView tvArriveTimeSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvArriveTimeSecond == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_no_permission;
      TextView tvNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPermission == null) {
        break missingId;
      }

      id = R.id.tv_stay_number;
      TextView tvStayNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvStayNumber == null) {
        break missingId;
      }

      id = R.id.tv_stay_time;
      TextView tvStayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStayTime == null) {
        break missingId;
      }

      id = R.id.tv_stay_time_second;
      TextView tvStayTimeSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvStayTimeSecond == null) {
        break missingId;
      }

      // Only reached after every lookup has returned a view, so the constructor receives no nulls.
      return new WidgetTrackBinding((RelativeLayout) rootView, flTrackSecondLine, ivBg, ivImage,
          ivLoading, ivMask, llEmpty, llTitle, llTrackFirst, llTrackSecond, rlContent, rlRoot,
          tvAddress, tvAddressSecond, tvArriveTime, tvArriveTimeSecond, tvDate, tvNoPermission,
          tvStayNumber, tvStayTime, tvStayTimeSecond);
    }
    // getResourceName expands the failing integer into a full name such as
    // com.solnevik.watcher:id/tv_stay_time, so the message identifies the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with NullPointerException here guarantees that a caller either gets a complete
    // binding or no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
