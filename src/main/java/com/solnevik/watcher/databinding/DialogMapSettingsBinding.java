/*
 * Binds the dialog_map_settings layout, giving typed access to eight required child views of mixed
 * types under a ShapedLinearLayout root. inflate builds the tree and passes its root to bind. bind
 * checks all eight ids in turn and throws on the first one that is absent, so a returned instance
 * has every field set.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.mc.fastkit.view.shape.ShapedFrameLayout;
import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.solnevik.watcher.R;

public final class DialogMapSettingsBinding implements ViewBinding {
  @NonNull
  private final ShapedLinearLayout rootView;

  @NonNull
  public final ShapedFrameLayout flClassicsMap;

  @NonNull
  public final ShapedFrameLayout flSatelliteMap;

  @NonNull
  public final ShapeableImageView ivClassicsMap;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeableImageView ivSatelliteMap;

  @NonNull
  public final TextView tvClassicsMap;

  @NonNull
  public final TextView tvSatelliteMap;

  /**
   * Typed only as View, so callers get no widget-specific methods on it; bind accepts whatever
   * view carries the view_space id.
   */
  @NonNull
  public final View viewSpace;

  private DialogMapSettingsBinding(@NonNull ShapedLinearLayout rootView,
      @NonNull ShapedFrameLayout flClassicsMap, @NonNull ShapedFrameLayout flSatelliteMap,
      @NonNull ShapeableImageView ivClassicsMap, @NonNull ImageView ivClose,
      @NonNull ShapeableImageView ivSatelliteMap, @NonNull TextView tvClassicsMap,
      @NonNull TextView tvSatelliteMap, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.flClassicsMap = flClassicsMap;
    this.flSatelliteMap = flSatelliteMap;
    this.ivClassicsMap = ivClassicsMap;
    this.ivClose = ivClose;
    this.ivSatelliteMap = ivSatelliteMap;
    this.tvClassicsMap = tvClassicsMap;
    this.tvSatelliteMap = tvSatelliteMap;
    this.viewSpace = viewSpace;
  }

  /**
   * Returns the same ShapedLinearLayout on every call, so adding it to a second container breaks
   * the usual single-parent rule and throws IllegalStateException.
   */
  @Override
  @NonNull
  public ShapedLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached tree: no parent and nothing attached, so the caller places getRoot()
   * itself.
   */
  @NonNull
  public static DialogMapSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMapSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params; the false flag keeps
    // the return value the layout root.
    View root = inflater.inflate(R.layout.dialog_map_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMapSettingsBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was looked up last.
    int id;
    // Ids are tried in alphabetical order of field name, fl_classics_map first and view_space
    // last; when several are missing, the message names the earliest one in this order.
    missingId: {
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

      id = R.id.iv_classics_map;
      ShapeableImageView ivClassicsMap = ViewBindings.findChildViewById(rootView, id);
      if (ivClassicsMap == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_satellite_map;
      ShapeableImageView ivSatelliteMap = ViewBindings.findChildViewById(rootView, id);
      if (ivSatelliteMap == null) {
        break missingId;
      }

      id = R.id.tv_classics_map;
      TextView tvClassicsMap = ViewBindings.findChildViewById(rootView, id);
      if (tvClassicsMap == null) {
        break missingId;
      }

      id = R.id.tv_satellite_map;
      TextView tvSatelliteMap = ViewBindings.findChildViewById(rootView, id);
      if (tvSatelliteMap == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // Casting to ShapedLinearLayout fails with ClassCastException when rootView is some other
      // root type.
      return new DialogMapSettingsBinding((ShapedLinearLayout) rootView, flClassicsMap,
          flSatelliteMap, ivClassicsMap, ivClose, ivSatelliteMap, tvClassicsMap, tvSatelliteMap,
          viewSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
