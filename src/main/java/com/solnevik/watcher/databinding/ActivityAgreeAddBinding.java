/*
 * Binds the activity_agree_add layout, a FrameLayout whose only required child is a Lottie
 * animation view. bind looks up that one child and throws with its resource name if it is absent;
 * otherwise the holder wraps the root and the animation.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solnevik.watcher.R;

public final class ActivityAgreeAddBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView svgaSuccessful;

  private ActivityAgreeAddBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView svgaSuccessful) {
    this.rootView = rootView;
    this.svgaSuccessful = svgaSuccessful;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgreeAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgreeAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; when attachToParent is true the caller must pass a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_agree_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgreeAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.svga_successful;
      LottieAnimationView svgaSuccessful = ViewBindings.findChildViewById(rootView, id);
      if (svgaSuccessful == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a FrameLayout; any other class throws
      // ClassCastException here.
      return new ActivityAgreeAddBinding((FrameLayout) rootView, svgaSuccessful);
    }
    // Reachable only after the single lookup failed, so id is always svga_successful at this
    // point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
