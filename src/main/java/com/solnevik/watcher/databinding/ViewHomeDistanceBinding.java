/*
 * Holds typed references to seven children of the distance panel layout, whose root is a
 * ShapedFrameLayout: an image, a loading indicator, title, content and distance texts, and two
 * label views. inflate leads into bind, which looks up each child in a fixed order and constructs
 * the binding only after every lookup has succeeded, so no field of an existing instance is null.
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
import com.mc.fastkit.view.shape.ShapedImageView;
import com.mc.fastkit.view.shape.ShapedLabelView;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class ViewHomeDistanceBinding implements ViewBinding {
  @NonNull
  private final ShapedFrameLayout rootView;

  @NonNull
  public final ImageView ivImage;

  /**
   * Typed ShapedImageView here, while the call-log binding types its view under the same
   * iv_loading ID as a plain ImageView; each binding follows its own layout, and a mismatch shows
   * up as ClassCastException in bind.
   */
  @NonNull
  public final ShapedImageView ivLoading;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ShapedTextView tvDistance;

  @NonNull
  public final ShapedLabelView tvNotifyEnable;

  @NonNull
  public final ShapedLabelView tvSetup;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind calls it, after every argument has passed its null check.
   */
  private ViewHomeDistanceBinding(@NonNull ShapedFrameLayout rootView, @NonNull ImageView ivImage,
      @NonNull ShapedImageView ivLoading, @NonNull TextView tvContent,
      @NonNull ShapedTextView tvDistance, @NonNull ShapedLabelView tvNotifyEnable,
      @NonNull ShapedLabelView tvSetup, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivLoading = ivLoading;
    this.tvContent = tvContent;
    this.tvDistance = tvDistance;
    this.tvNotifyEnable = tvNotifyEnable;
    this.tvSetup = tvSetup;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapedFrameLayout getRoot() {
    // The same view that was passed to bind, typed as ShapedFrameLayout.
    return rootView;
  }

  @NonNull
  public static ViewHomeDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied until the view is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build LayoutParams; the manual attach below keeps the returned view
    // the layout root.
    View root = inflater.inflate(R.layout.view_home_distance, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeDistanceBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // id is updated before each lookup so the throw below can name the missing view; if tv_setup
      // is absent, id holds R.id.tv_setup, the sixth of seven, and tv_title is never looked up.
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ShapedImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      ShapedTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_notify_enable;
      ShapedLabelView tvNotifyEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyEnable == null) {
        break missingId;
      }

      id = R.id.tv_setup;
      ShapedLabelView tvSetup = ViewBindings.findChildViewById(rootView, id);
      if (tvSetup == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the layout's root to be a ShapedFrameLayout, otherwise ClassCastException.
      return new ViewHomeDistanceBinding((ShapedFrameLayout) rootView, ivImage, ivLoading,
          tvContent, tvDistance, tvNotifyEnable, tvSetup, tvTitle);
    }
    // Converts the ID to a name ending in id/tv_setup in the example above; only the first missing
    // child is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
