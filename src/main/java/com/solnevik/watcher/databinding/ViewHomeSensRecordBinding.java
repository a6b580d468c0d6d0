/*
 * Binds the view_home_sens_record layout, exposing a ShapedFrameLayout root and nine required
 * children, one of them a RecyclerView, as typed non-null fields. inflate builds the view tree and
 * hands its root to bind. bind looks up each child by ID in a fixed order and constructs the
 * object only when all are present. A missing ID ends in a NullPointerException that names it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedFrameLayout;
import com.mc.fastkit.view.shape.ShapedLabelView;
import com.solnevik.watcher.R;

public final class ViewHomeSensRecordBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind casts the given view to ShapedFrameLayout, so a
   * tree with a different root class cannot be bound.
   */
  @NonNull
  private final ShapedFrameLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout privacyLayout;

  /**
   * Handed over exactly as found; nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvNotify;

  @NonNull
  public final ShapedLabelView tvNotifyEnable;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind creates instances, and it has already confirmed that every argument is
   * non-null.
   */
  private ViewHomeSensRecordBinding(@NonNull ShapedFrameLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView ivArrowRight,
      @NonNull ImageView ivLoading, @NonNull ImageView ivVip, @NonNull LinearLayout privacyLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvNotify,
      @NonNull ShapedLabelView tvNotifyEnable, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivArrowRight = ivArrowRight;
    this.ivLoading = ivLoading;
    this.ivVip = ivVip;
    this.privacyLayout = privacyLayout;
    this.recyclerView = recyclerView;
    this.tvNotify = tvNotify;
    this.tvNotifyEnable = tvNotifyEnable;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapedFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeSensRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeSensRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the returned view is the layout root, not parent.
    // parent still shapes its LayoutParams, and attaching happens through addView below.
    View root = inflater.inflate(R.layout.view_home_sens_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeSensRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block with id still set to the failed ID. Checking stops
    // at the first absent view, and the code after the block reports it.
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.privacyLayout;
      LinearLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The found view must be a RecyclerView or a subclass; otherwise the assignment throws
      // ClassCastException before any later lookup runs.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine children resolved. The root cast is the final check.
      return new ViewHomeSensRecordBinding((ShapedFrameLayout) rootView, contentLayout,
          ivArrowRight, ivLoading, ivVip, privacyLayout, recyclerView, tvNotify, tvNotifyEnable,
          tvTitle);
    }
    // For example, a tree lacking iv_vip fails after contentLayout, iv_arrow_right and iv_loading
    // resolve, and the message names the iv_vip resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
