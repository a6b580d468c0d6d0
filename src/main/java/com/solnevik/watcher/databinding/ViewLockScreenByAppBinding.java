/*
 * Wraps the view_lock_screen_by_app layout: a ConstraintLayout root with an answer-question view,
 * an unlock button, back and image views, title and unlock-time text views and a shaped linear
 * layout. inflate builds the tree and passes its root to bind, which checks nine required views in
 * a fixed order and throws at the first absent one. A Guideline and a StatusBarHost are looked up
 * too but are optional, so a binding can hold null in guideline and statusBar while every other
 * field is set.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.host.StatusBarHost;
import com.mc.fastkit.view.shape.ShapedImageView;
import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;
import com.solnevik.watcher.view.lock.LockAnswerView;
import com.solnevik.watcher.view.lock.UnlockButton;

public final class ViewLockScreenByAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LockAnswerView answerQuestionView;

  @NonNull
  public final UnlockButton btnUnlockScreen;

  /**
   * Held as a plain View, so anything beyond View methods needs a cast by the caller.
   */
  @NonNull
  public final View frameLayout2;

  /**
   * Null when the tree has no R.id.guideline; bind accepts that without error, so check before
   * use.
   */
  @Nullable
  public final Guideline guideline;

  @NonNull
  public final ShapedImageView ivBack;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ShapedLinearLayout shapedLinearLayout;

  /**
   * Null when the tree has no R.id.statusBar, by the same rule as guideline.
   */
  @Nullable
  public final StatusBarHost statusBar;

  @NonNull
  public final TextView tvSysTitle;

  @NonNull
  public final ShapedTextView tvUnlockTime;

  @NonNull
  public final TextView tvUserTitle;

  private ViewLockScreenByAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull LockAnswerView answerQuestionView, @NonNull UnlockButton btnUnlockScreen,
      @NonNull View frameLayout2, @Nullable Guideline guideline, @NonNull ShapedImageView ivBack,
      @NonNull ImageView ivImage, @NonNull ShapedLinearLayout shapedLinearLayout,
      @Nullable StatusBarHost statusBar, @NonNull TextView tvSysTitle,
      @NonNull ShapedTextView tvUnlockTime, @NonNull TextView tvUserTitle) {
    this.rootView = rootView;
    this.answerQuestionView = answerQuestionView;
    this.btnUnlockScreen = btnUnlockScreen;
    this.frameLayout2 = frameLayout2;
    this.guideline = guideline;
    this.ivBack = ivBack;
    this.ivImage = ivImage;
    this.shapedLinearLayout = shapedLinearLayout;
    this.statusBar = statusBar;
    this.tvSysTitle = tvSysTitle;
    this.tvUnlockTime = tvUnlockTime;
    this.tvUserTitle = tvUserTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLockScreenByAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the root is added with parent.addView
   * after an unattached inflate. Passing parent to the inflater still gives the root layout
   * parameters suited to it.
   */
  @NonNull
  public static ViewLockScreenByAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_lock_screen_by_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLockScreenByAppBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported below.
    int id;
    // id tracks the required view being sought, and each failed check breaks out with id still
    // naming it. For example, it holds R.id.iv_back when the first three required views were
    // found.
    missingId: {
      id = R.id.answerQuestionView;
      LockAnswerView answerQuestionView = ViewBindings.findChildViewById(rootView, id);
      if (answerQuestionView == null) {
        break missingId;
      }

      id = R.id.btnUnlockScreen;
      UnlockButton btnUnlockScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlockScreen == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      View frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      // The ID goes straight to the lookup rather than through id, so a missing guideline neither
      // breaks out nor changes which name a later failure reports.
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);

      id = R.id.iv_back;
      ShapedImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.shapedLinearLayout;
      ShapedLinearLayout shapedLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapedLinearLayout == null) {
        break missingId;
      }

      // Optional like guideline: a missing view is stored as null and raises no error.
      StatusBarHost statusBar = ViewBindings.findChildViewById(rootView, R.id.statusBar);

      id = R.id.tv_sys_title;
      TextView tvSysTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSysTitle == null) {
        break missingId;
      }

      id = R.id.tv_unlock_time;
      ShapedTextView tvUnlockTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockTime == null) {
        break missingId;
      }

      id = R.id.tv_user_title;
      TextView tvUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewLockScreenByAppBinding((ConstraintLayout) rootView, answerQuestionView,
          btnUnlockScreen, frameLayout2, guideline, ivBack, ivImage, shapedLinearLayout, statusBar,
          tvSysTitle, tvUnlockTime, tvUserTitle);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
