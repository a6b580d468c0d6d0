/*
 * Binds the widget_location_small layout to thirteen typed view references under a RelativeLayout
 * root. inflate creates the tree and delegates to bind; bind can also be called on its own with an
 * existing root. bind resolves twelve children by id one after another, and the first one that is
 * absent ends the search with an exception naming it. A successful call returns an immutable
 * holder whose root is reachable through getRoot.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.watcher.R;

public final class WidgetLocationSmallBinding implements ViewBinding {
  /**
   * Same object as rlRoot; kept privately to satisfy getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivMapMask;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final LinearLayout llAvatar;

  @NonNull
  public final LinearLayout llBattery;

  @NonNull
  public final ProgressBar pbBattery;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNoPermission;

  /**
   * Only bind calls this, after confirming every argument is non-null.
   */
  private WidgetLocationSmallBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivBattery, @NonNull ImageView ivBg, @NonNull ImageView ivMapMask,
      @NonNull ImageView ivMask, @NonNull LinearLayout llAvatar, @NonNull LinearLayout llBattery,
      @NonNull ProgressBar pbBattery, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvBattery, @NonNull TextView tvDate,
      @NonNull TextView tvNoPermission) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBattery = ivBattery;
    this.ivBg = ivBg;
    this.ivMapMask = ivMapMask;
    this.ivMask = ivMask;
    this.llAvatar = llAvatar;
    this.llBattery = llBattery;
    this.pbBattery = pbBattery;
    this.rlContent = rlContent;
    this.rlRoot = rlRoot;
    this.tvBattery = tvBattery;
    this.tvDate = tvDate;
    this.tvNoPermission = tvNoPermission;
  }

  /**
   * Returns the root passed to bind, typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the new root detached and without parent-derived layout params.
   */
  @NonNull
  public static WidgetLocationSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true with a null parent fails at parent.addView, so a parent is required whenever
   * attaching is requested.
   */
  @NonNull
  public static WidgetLocationSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build layout params; attaching is done
    // manually below.
    View root = inflater.inflate(R.layout.widget_location_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout for the later cast to work, and each required child id must
   * exist in its subtree.
   */
  @NonNull
  public static WidgetLocationSmallBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps past the return to the error path, with id still set to the lookup that
    // failed.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_battery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_map_mask;
      ImageView ivMapMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMapMask == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      ImageView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.ll_avatar;
      LinearLayout llAvatar = ViewBindings.findChildViewById(rootView, id);
      if (llAvatar == null) {
        break missingId;
      }

      id = R.id.ll_battery;
      LinearLayout llBattery = ViewBindings.findChildViewById(rootView, id);
      if (llBattery == null) {
        break missingId;
      }

      id = R.id.pb_battery;
      ProgressBar pbBattery = ViewBindings.findChildViewById(rootView, id);
      if (pbBattery == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so rlRoot is the very view returned by getRoot.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_battery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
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

      // Only reachable when none of the twelve lookups broke out of the block.
      return new WidgetLocationSmallBinding((RelativeLayout) rootView, ivAvatar, ivBattery, ivBg,
          ivMapMask, ivMask, llAvatar, llBattery, pbBattery, rlContent, rlRoot, tvBattery, tvDate,
          tvNoPermission);
    }
    // Turns the failing integer id into a readable name such as
    // com.solnevik.watcher:id/ll_battery; checks follow field order, so the earliest missing child
    // in that order is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception, not a null result, so callers never see a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
