/*
 * Wraps the view_lock_screen_by_phone layout: a ConstraintLayout root holding an action frame, an
 * answer-question view, call and message image views, an unlock button, an image, a TextClock,
 * name, title and unlock-time text views and a shaped user-info layout. inflate builds the tree
 * and passes its root to bind, which checks twelve required views in a fixed order and throws at
 * the first absent one. A Guideline, the ivLock image and a StatusBarHost are optional, so those
 * three fields may be null while the rest are always set.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.host.StatusBarHost;
import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;
import com.solnevik.watcher.view.lock.LockAnswerView;
import com.solnevik.watcher.view.lock.UnlockButton;

public final class ViewLockScreenByPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout actionLayout;

  @NonNull
  public final LockAnswerView answerQuestionView;

  @NonNull
  public final ImageView btnCall;

  @NonNull
  public final ImageView btnMessage;

  @NonNull
  public final UnlockButton btnUnlockScreen;

  /**
   * Null when the tree has no R.id.guideline; callers must check before use.
   */
  @Nullable
  public final Guideline guideline;

  @NonNull
  public final ImageView ivImage;

  /**
   * Optional in the same way; null when R.id.ivLock is absent.
   */
  @Nullable
  public final ImageView ivLock;

  /**
   * Optional as well; null when R.id.statusBar is absent.
   */
  @Nullable
  public final StatusBarHost statusBar;

  @NonNull
  public final TextClock tvClock;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSysTitle;

  @NonNull
  public final ShapedTextView tvUnlockTime;

  @NonNull
  public final TextView tvUserTitle;

  @NonNull
  public final ShapedLinearLayout userInfoLayout;

  /**
   * Private, so every instance comes from bind after all twelve required lookups succeed.
   */
  private ViewLockScreenByPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout actionLayout, @NonNull LockAnswerView answerQuestionView,
      @NonNull ImageView btnCall, @NonNull ImageView btnMessage,
      @NonNull UnlockButton btnUnlockScreen, @Nullable Guideline guideline,
      @NonNull ImageView ivImage, @Nullable ImageView ivLock, @Nullable StatusBarHost statusBar,
      @NonNull TextClock tvClock, @NonNull TextView tvName, @NonNull TextView tvSysTitle,
      @NonNull ShapedTextView tvUnlockTime, @NonNull TextView tvUserTitle,
      @NonNull ShapedLinearLayout userInfoLayout) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.answerQuestionView = answerQuestionView;
    this.btnCall = btnCall;
    this.btnMessage = btnMessage;
    this.btnUnlockScreen = btnUnlockScreen;
    this.guideline = guideline;
    this.ivImage = ivImage;
    this.ivLock = ivLock;
    this.statusBar = statusBar;
    this.tvClock = tvClock;
    this.tvName = tvName;
    this.tvSysTitle = tvSysTitle;
    this.tvUnlockTime = tvUnlockTime;
    this.tvUserTitle = tvUserTitle;
    this.userInfoLayout = userInfoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLockScreenByPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and then added with parent.addView when attachToParent is
   * true, so that case requires a non-null parent. parent still reaches the inflater so the root's
   * layout parameters fit it.
   */
  @NonNull
  public static ViewLockScreenByPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_lock_screen_by_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLockScreenByPhoneBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported below.
    int id;
    // id is set before each required lookup, so a break leaves it on the failing view. If
    // actionLayout through btnUnlockScreen are found but iv_image is not, the message names
    // iv_image.
    missingId: {
      id = R.id.actionLayout;
      FrameLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.answerQuestionView;
      LockAnswerView answerQuestionView = ViewBindings.findChildViewById(rootView, id);
      if (answerQuestionView == null) {
        break missingId;
      }

      id = R.id.btnCall;
      ImageView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnMessage;
      ImageView btnMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnMessage == null) {
        break missingId;
      }

      id = R.id.btnUnlockScreen;
      UnlockButton btnUnlockScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlockScreen == null) {
        break missingId;
      }

      // Looked up with the ID passed directly, so a miss neither breaks out nor overwrites id.
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The same optional pattern applies to ivLock and, next, statusBar; both sit between
      // required lookups but never stop the bind.
      ImageView ivLock = ViewBindings.findChildViewById(rootView, R.id.ivLock);

      StatusBarHost statusBar = ViewBindings.findChildViewById(rootView, R.id.statusBar);

      // Typed as TextClock, so callers reach its time-format setters without a cast.
      id = R.id.tv_clock;
      TextClock tvClock = ViewBindings.findChildViewById(rootView, id);
      if (tvClock == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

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

      id = R.id.userInfoLayout;
      ShapedLinearLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewLockScreenByPhoneBinding((ConstraintLayout) rootView, actionLayout,
          answerQuestionView, btnCall, btnMessage, btnUnlockScreen, guideline, ivImage, ivLock,
          statusBar, tvClock, tvName, tvSysTitle, tvUnlockTime, tvUserTitle, userInfoLayout);
    }
    // getResourceName converts the numeric ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
