/*
 * Binds the view_shot_preview layout: a ShapedFrameLayout root holding two images and two text
 * views. Both inflate overloads pass the new root to bind, which looks up the four children by id
 * before constructing the binding. The binding holds only these references, and any missing child
 * makes bind throw a NullPointerException naming the first id not found.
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

public final class ViewShotPreviewBinding implements ViewBinding {
  @NonNull
  private final ShapedFrameLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivUseStatus;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvUse;

  private ViewShotPreviewBinding(@NonNull ShapedFrameLayout rootView, @NonNull ImageView ivImage,
      @NonNull ImageView ivUseStatus, @NonNull TextView tvStatus, @NonNull TextView tvUse) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivUseStatus = ivUseStatus;
    this.tvStatus = tvStatus;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public ShapedFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShotPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShotPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for layout params; the later addView, done only when
    // attachToParent is true, is what actually attaches it.
    View root = inflater.inflate(R.layout.view_shot_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShotPreviewBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first miss. For example, if both iv_use_status and tv_use are
    // absent, the message names iv_use_status, because it is tried earlier.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_use_status;
      ImageView ivUseStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivUseStatus == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_use;
      TextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a ShapedFrameLayout
      // throws ClassCastException here.
      return new ViewShotPreviewBinding((ShapedFrameLayout) rootView, ivImage, ivUseStatus,
          tvStatus, tvUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
