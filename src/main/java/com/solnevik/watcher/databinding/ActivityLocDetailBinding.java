/*
 * Gives typed access to the views of the activity_loc_detail layout: a map view, a bottom
 * container, two images, two texts and a status bar host, all under a ConstraintLayout root.
 * inflate builds the tree and calls bind, which fetches the seven children by id one after another
 * and builds the binding only once every lookup has returned a view. A missing view stops the
 * sequence at that id and is reported as a NullPointerException with the id's resource name.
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

import com.baidu.mapapi.map.TextureMapView;
import com.mc.fastkit.view.host.StatusBarHost;
import com.solnevik.watcher.R;

/**
 * Its root is a plain ConstraintLayout, unlike the shaped roots of the other two bindings, so
 * getRoot and the cast in bind use that type.
 */
public final class ActivityLocDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLocDetailBottom;

  @NonNull
  public final ImageView ivAddMarker;

  @NonNull
  public final ImageView ivClose;

  /**
   * Only the reference is stored; nothing in this binding forwards lifecycle calls to this map
   * view.
   */
  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final StatusBarHost statusHost;

  @NonNull
  public final TextView tvDetailAddress;

  @NonNull
  public final TextView tvDetailName;

  private ActivityLocDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLocDetailBottom, @NonNull ImageView ivAddMarker,
      @NonNull ImageView ivClose, @NonNull TextureMapView mapView,
      @NonNull StatusBarHost statusHost, @NonNull TextView tvDetailAddress,
      @NonNull TextView tvDetailName) {
    this.rootView = rootView;
    this.clLocDetailBottom = clLocDetailBottom;
    this.ivAddMarker = ivAddMarker;
    this.ivClose = ivClose;
    this.mapView = mapView;
    this.statusHost = statusHost;
    this.tvDetailAddress = tvDetailAddress;
    this.tvDetailName = tvDetailName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root, not the parent. Attaching is
    // left to the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_loc_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The seven lookups run in field order and the first null ends them. If map_view is missing, the
   * lookups for status_host, tv_detail_address and tv_detail_name never run and the message names
   * map_view.
   */
  @NonNull
  public static ActivityLocDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.cl_loc_detail_bottom;
      ConstraintLayout clLocDetailBottom = ViewBindings.findChildViewById(rootView, id);
      if (clLocDetailBottom == null) {
        break missingId;
      }

      id = R.id.iv_add_marker;
      ImageView ivAddMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivAddMarker == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.map_view;
      TextureMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.status_host;
      StatusBarHost statusHost = ViewBindings.findChildViewById(rootView, id);
      if (statusHost == null) {
        break missingId;
      }

      id = R.id.tv_detail_address;
      TextView tvDetailAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailAddress == null) {
        break missingId;
      }

      id = R.id.tv_detail_name;
      TextView tvDetailName = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailName == null) {
        break missingId;
      }

      // Reached only after all seven views were found; the cast throws a ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityLocDetailBinding((ConstraintLayout) rootView, clLocDetailBottom,
          ivAddMarker, ivClose, mapView, statusHost, tvDetailAddress, tvDetailName);
    }
    // After a break, id is the lookup that failed, and its resource name, not the raw integer,
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
