/*
 * Binds the activity_screenshot_guide layout, whose root is a LinearLayout, to references for its
 * next button, back image, Lottie animation view, status bar host, title bar and two text views.
 * inflate creates the tree and delegates to bind. bind resolves those seven children in
 * declaration order and builds the instance only when all are present; otherwise it throws
 * NullPointerException naming the first absent id. The resulting object holds references only and
 * does nothing beyond getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mc.fastkit.view.host.StatusBarHost;
import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.solnevik.watcher.R;

public final class ActivityScreenshotGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapedLinearLayout btnNext;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LottieAnimationView lottieGuide;

  @NonNull
  public final StatusBarHost statusBarHost;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvTitle;

  private ActivityScreenshotGuideBinding(@NonNull LinearLayout rootView,
      @NonNull ShapedLinearLayout btnNext, @NonNull ImageView ivBack,
      @NonNull LottieAnimationView lottieGuide, @NonNull StatusBarHost statusBarHost,
      @NonNull FrameLayout titleBar, @NonNull TextView tvButton, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivBack = ivBack;
    this.lottieGuide = lottieGuide;
    this.statusBarHost = statusBarHost;
    this.titleBar = titleBar;
    this.tvButton = tvButton;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenshotGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenshotGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_screenshot_guide, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenshotGuideBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_next;
      // Assigning to a typed local casts the found view, so a view with this id but of another
      // class throws ClassCastException rather than the missing-view error.
      ShapedLinearLayout btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lottie_guide;
      LottieAnimationView lottieGuide = ViewBindings.findChildViewById(rootView, id);
      if (lottieGuide == null) {
        // For example, if btn_next and iv_back are found but lottie_guide is absent, id equals
        // R.id.lottie_guide at this break, the four later lookups are skipped, and the message
        // reports that name.
        break missingId;
      }

      id = R.id.status_bar_host;
      StatusBarHost statusBarHost = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHost == null) {
        break missingId;
      }

      id = R.id.titleBar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_button;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type throws
      // ClassCastException after all lookups pass.
      return new ActivityScreenshotGuideBinding((LinearLayout) rootView, btnNext, ivBack,
          lottieGuide, statusBarHost, titleBar, tvButton, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
