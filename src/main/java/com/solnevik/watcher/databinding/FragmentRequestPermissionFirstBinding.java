/*
 * Holds typed references to the views of the fragment_request_permission_first layout so callers
 * reach them without their own ID lookups. Either inflate overload builds the view tree and hands
 * its root to bind. bind finds six child views by ID in a fixed order and builds the binding
 * through the private constructor only when all six are present. A missing view ends bind with a
 * NullPointerException naming the first absent ID.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedFrameLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class FragmentRequestPermissionFirstBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to LinearLayout, so a layout with another root
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapedFrameLayout flVideo;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ShapedTextView tvSetup;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VideoView videoView;

  private FragmentRequestPermissionFirstBinding(@NonNull LinearLayout rootView,
      @NonNull ShapedFrameLayout flVideo, @NonNull ImageView ivImage,
      @NonNull ShapedTextView tvSetup, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.flVideo = flVideo;
    this.ivImage = ivImage;
    this.tvSetup = tvSetup;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestPermissionFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestPermissionFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and the explicit
    // addView below does any attaching. That means parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_request_permission_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestPermissionFirstBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The labeled block lets every failed lookup jump to the shared error path with id still
    // holding the ID that was not found. For example, if iv_image is absent, fl_video succeeds, id
    // becomes R.id.iv_image, and the exception names that resource.
    missingId: {
      id = R.id.fl_video;
      ShapedFrameLayout flVideo = ViewBindings.findChildViewById(rootView, id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_setup;
      ShapedTextView tvSetup = ViewBindings.findChildViewById(rootView, id);
      if (tvSetup == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null, so every @NonNull field is set.
      return new FragmentRequestPermissionFirstBinding((LinearLayout) rootView, flVideo, ivImage,
          tvSetup, tvSubTitle, tvTitle, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
