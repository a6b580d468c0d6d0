/*
 * Holds typed references to the views of the activity_widget layout, whose root is a LinearLayout.
 * Inflation runs through the three-argument inflate into bind, which looks up nine views by ID in
 * a fixed order. bind builds the binding only if all nine are present; otherwise it throws, naming
 * the first absent ID. The binding stores nothing beyond these references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedImageView;
import com.solnevik.watcher.R;

/**
 * The private constructor leaves bind as the sole way to obtain an instance, so the non-null
 * annotations on the fields hold for every binding.
 */
public final class ActivityWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapedImageView ivAnniversary;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ShapedImageView ivLocationMiddle;

  @NonNull
  public final ShapedImageView ivLocationSmall;

  @NonNull
  public final ShapedImageView ivTrack;

  @NonNull
  public final TextView tvLocationMiddle;

  @NonNull
  public final TextView tvLocationSmall;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTrack;

  private ActivityWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull ShapedImageView ivAnniversary, @NonNull ImageView ivBack,
      @NonNull ShapedImageView ivLocationMiddle, @NonNull ShapedImageView ivLocationSmall,
      @NonNull ShapedImageView ivTrack, @NonNull TextView tvLocationMiddle,
      @NonNull TextView tvLocationSmall, @NonNull TextView tvTitle, @NonNull TextView tvTrack) {
    this.rootView = rootView;
    this.ivAnniversary = ivAnniversary;
    this.ivBack = ivBack;
    this.ivLocationMiddle = ivLocationMiddle;
    this.ivLocationSmall = ivLocationSmall;
    this.ivTrack = ivTrack;
    this.tvLocationMiddle = tvLocationMiddle;
    this.tvLocationSmall = tvLocationSmall;
    this.tvTitle = tvTitle;
    this.tvTrack = tvTrack;
  }

  /**
   * Returns the same LinearLayout passed to bind, typed narrower than the View declared by
   * ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the root is neither attached nor given
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate is told never to attach because it would then return the parent, and bind needs the
    // layout root. Attachment, if asked for, happens on the next line, with a parent that must not
    // be null.
    View root = inflater.inflate(R.layout.activity_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // The lookup order fixes which ID is reported when several are missing. With iv_anniversary
    // present and both iv_back and iv_track absent, id stops at iv_back.
    missingId: {
      id = R.id.iv_anniversary;
      ShapedImageView ivAnniversary = ViewBindings.findChildViewById(rootView, id);
      if (ivAnniversary == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_location_middle;
      ShapedImageView ivLocationMiddle = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationMiddle == null) {
        break missingId;
      }

      id = R.id.iv_location_small;
      ShapedImageView ivLocationSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationSmall == null) {
        break missingId;
      }

      id = R.id.iv_track;
      ShapedImageView ivTrack = ViewBindings.findChildViewById(rootView, id);
      if (ivTrack == null) {
        break missingId;
      }

      id = R.id.tv_location_middle;
      TextView tvLocationMiddle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationMiddle == null) {
        break missingId;
      }

      id = R.id.tv_location_small;
      TextView tvLocationSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationSmall == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_track;
      TextView tvTrack = ViewBindings.findChildViewById(rootView, id);
      if (tvTrack == null) {
        break missingId;
      }

      // The cast assumes the bound view is the layout's LinearLayout root; any other view type
      // raises ClassCastException here, after all nine lookups have passed.
      return new ActivityWidgetBinding((LinearLayout) rootView, ivAnniversary, ivBack,
          ivLocationMiddle, ivLocationSmall, ivTrack, tvLocationMiddle, tvLocationSmall, tvTitle,
          tvTrack);
    }
    // Only reached through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
