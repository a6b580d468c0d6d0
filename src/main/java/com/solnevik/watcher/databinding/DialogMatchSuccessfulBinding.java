/*
 * Binds the match-successful dialog: a ShapedRelativeLayout root and one required
 * LottieAnimationView, svga_successful. inflate builds the dialog_match_successful layout and
 * hands it to bind, and bind can also be called on an existing root. Either way, the result holds
 * a non-null svgaSuccessful, or a NullPointerException naming the missing ID is thrown.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mc.fastkit.view.shape.ShapedRelativeLayout;
import com.solnevik.watcher.R;

public final class DialogMatchSuccessfulBinding implements ViewBinding {
  @NonNull
  private final ShapedRelativeLayout rootView;

  @NonNull
  public final LottieAnimationView svgaSuccessful;

  private DialogMatchSuccessfulBinding(@NonNull ShapedRelativeLayout rootView,
      @NonNull LottieAnimationView svgaSuccessful) {
    this.rootView = rootView;
    this.svgaSuccessful = svgaSuccessful;
  }

  @Override
  @NonNull
  public ShapedRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMatchSuccessfulBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is left unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMatchSuccessfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the if below attaches when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_match_successful, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMatchSuccessfulBinding bind(@NonNull View rootView) {
    // With only one required child, a single null check is enough, and there is no need to track
    // which lookup failed.
    int id = R.id.svga_successful;
    LottieAnimationView svgaSuccessful = ViewBindings.findChildViewById(rootView, id);
    if (svgaSuccessful == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast, not looked up, so a root other than a ShapedRelativeLayout throws
    // ClassCastException here.
    return new DialogMatchSuccessfulBinding((ShapedRelativeLayout) rootView, svgaSuccessful);
  }
}
