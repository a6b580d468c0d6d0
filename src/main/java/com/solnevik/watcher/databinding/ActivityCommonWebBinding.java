/*
 * Binds the views of activity_common_web, under a ConstraintLayout root, to typed fields. These
 * include a WebComponent, a StatusBarHost and a ShapedTextView imported from other packages.
 * inflate builds the tree and passes the root to bind. bind looks up eight IDs in order and
 * constructs the binding only when all are found; otherwise it throws, naming the first missing
 * ID.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.host.StatusBarHost;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;
import com.solnevik.webview.WebComponent;

public final class ActivityCommonWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivImage;

  /**
   * findChildViewById matches views regardless of their visibility, so state_error and
   * state_loading must exist in the layout even while hidden.
   */
  @NonNull
  public final LinearLayout stateError;

  @NonNull
  public final FrameLayout stateLoading;

  @NonNull
  public final StatusBarHost statusBar;

  @NonNull
  public final ShapedTextView tvText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebComponent webView;

  /**
   * The constructor is private; bind is the only caller and passes it only views it has found.
   */
  private ActivityCommonWebBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivImage, @NonNull LinearLayout stateError,
      @NonNull FrameLayout stateLoading, @NonNull StatusBarHost statusBar,
      @NonNull ShapedTextView tvText, @NonNull TextView tvTitle, @NonNull WebComponent webView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivImage = ivImage;
    this.stateError = stateError;
    this.stateLoading = stateLoading;
    this.statusBar = statusBar;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, placing the returned root is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always off at inflation, so the returned view is the layout root. Any attaching
    // to parent happens on the next line.
    View root = inflater.inflate(R.layout.activity_common_web, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonWebBinding bind(@NonNull View rootView) {
    // Each ID is kept before its lookup so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks here with id holding the ID just searched, which the exception
    // below reports.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.state_error;
      LinearLayout stateError = ViewBindings.findChildViewById(rootView, id);
      if (stateError == null) {
        break missingId;
      }

      id = R.id.state_loading;
      FrameLayout stateLoading = ViewBindings.findChildViewById(rootView, id);
      if (stateLoading == null) {
        break missingId;
      }

      id = R.id.statusBar;
      // This ID is statusBar as written in camel case, and R.id.webView below is likewise. Each
      // reference must match the layout's ID exactly.
      StatusBarHost statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_text;
      ShapedTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebComponent webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eight lookups; another root type
      // throws a ClassCastException here.
      return new ActivityCommonWebBinding((ConstraintLayout) rootView, ivBack, ivImage, stateError,
          stateLoading, statusBar, tvText, tvTitle, webView);
    }
    // For example, if webView is missing while all earlier views exist, id holds R.id.webView and
    // the message ends in id/webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
