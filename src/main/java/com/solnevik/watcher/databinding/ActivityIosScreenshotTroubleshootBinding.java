/*
 * Binds the activity_ios_screenshot_troubleshoot layout to typed references for its six child
 * views. The inflate methods create the view tree and pass it to bind, which looks up each child
 * by id in a fixed order and constructs the binding only when all six exist. Otherwise the first
 * missing id becomes a NullPointerException carrying its resource name.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.host.StatusBarHost;
import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class ActivityIosScreenshotTroubleshootBinding implements ViewBinding {
  @NonNull
  private final ShapedConstraintLayout rootView;

  @NonNull
  public final ShapedTextView btnViewTutorial;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShortcutSample;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final StatusBarHost statusBarHost;

  @NonNull
  public final FrameLayout titleBar;

  /**
   * Stores the six views unchanged; bind is its only caller and has already checked each one for
   * null.
   */
  private ActivityIosScreenshotTroubleshootBinding(@NonNull ShapedConstraintLayout rootView,
      @NonNull ShapedTextView btnViewTutorial, @NonNull ImageView ivBack,
      @NonNull ImageView ivShortcutSample, @NonNull LinearLayout linearLayout5,
      @NonNull StatusBarHost statusBarHost, @NonNull FrameLayout titleBar) {
    this.rootView = rootView;
    this.btnViewTutorial = btnViewTutorial;
    this.ivBack = ivBack;
    this.ivShortcutSample = ivShortcutSample;
    this.linearLayout5 = linearLayout5;
    this.statusBarHost = statusBarHost;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ShapedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIosScreenshotTroubleshootBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIosScreenshotTroubleshootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root rather than the
    // parent. A non-null parent only supplies the root's layout params, and when attachToParent is
    // true the next step adds the root, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_ios_screenshot_troubleshoot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in this order: btn_view_tutorial, iv_back, iv_shortcut_sample, linearLayout5,
   * status_bar_host, titleBar. If iv_back and titleBar are both absent, only iv_back is named,
   * because the failure at iv_back skips the rest.
   */
  @NonNull
  public static ActivityIosScreenshotTroubleshootBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.btn_view_tutorial;
      ShapedTextView btnViewTutorial = ViewBindings.findChildViewById(rootView, id);
      if (btnViewTutorial == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_shortcut_sample;
      ImageView ivShortcutSample = ViewBindings.findChildViewById(rootView, id);
      if (ivShortcutSample == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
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

      // The root cast needs a ShapedConstraintLayout, so a tree with another root type passes
      // every lookup and still throws a ClassCastException here.
      return new ActivityIosScreenshotTroubleshootBinding((ShapedConstraintLayout) rootView,
          btnViewTutorial, ivBack, ivShortcutSample, linearLayout5, statusBarHost, titleBar);
    }
    // id still holds the failed lookup because the block was left by break, and getResourceName
    // turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
