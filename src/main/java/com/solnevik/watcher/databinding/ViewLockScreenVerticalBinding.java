/*
 * Binds the vertical lock-screen layout to typed references for its root ConstraintLayout and
 * seventeen child views. The inflate overloads build the view tree from the layout resource,
 * optionally add it to a parent, and pass the root to bind. bind resolves every child by id and
 * constructs the binding only when all of them are found, so each public field is non-null once an
 * instance exists. Callers then read the public final fields directly and use getRoot to place or
 * show the tree.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mc.fastkit.view.host.StatusBarHost;
import com.mc.fastkit.view.shape.ShapedRelativeLayout;
import com.solnevik.watcher.R;
import com.solnevik.watcher.view.lock.LockAnswerView;
import com.solnevik.watcher.view.lock.UnlockButton;

public final class ViewLockScreenVerticalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LockAnswerView answerQuestionView;

  @NonNull
  public final ImageView btnCall;

  @NonNull
  public final ImageView btnMessage;

  @NonNull
  public final UnlockButton btnUnlockScreen;

  @NonNull
  public final ImageView ivBg;

  /**
   * Typed as plain View, so any view class in the layout can carry this id.
   */
  @NonNull
  public final View ivBgMask;

  @NonNull
  public final ImageView ivHeadLock;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivTinyimg;

  @NonNull
  public final LottieAnimationView lottieToastUnlock;

  @NonNull
  public final ShapedRelativeLayout rlContentLock;

  @NonNull
  public final RelativeLayout rlToastLock;

  @NonNull
  public final StatusBarHost statusBar;

  @NonNull
  public final TextView tvContentLock;

  @NonNull
  public final TextView tvCurTime;

  @NonNull
  public final TextView tvLockTitle;

  @NonNull
  public final TextView tvNickLock;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ViewLockScreenVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull LockAnswerView answerQuestionView, @NonNull ImageView btnCall,
      @NonNull ImageView btnMessage, @NonNull UnlockButton btnUnlockScreen,
      @NonNull ImageView ivBg, @NonNull View ivBgMask, @NonNull ImageView ivHeadLock,
      @NonNull ImageView ivLock, @NonNull ImageView ivTinyimg,
      @NonNull LottieAnimationView lottieToastUnlock, @NonNull ShapedRelativeLayout rlContentLock,
      @NonNull RelativeLayout rlToastLock, @NonNull StatusBarHost statusBar,
      @NonNull TextView tvContentLock, @NonNull TextView tvCurTime, @NonNull TextView tvLockTitle,
      @NonNull TextView tvNickLock) {
    this.rootView = rootView;
    this.answerQuestionView = answerQuestionView;
    this.btnCall = btnCall;
    this.btnMessage = btnMessage;
    this.btnUnlockScreen = btnUnlockScreen;
    this.ivBg = ivBg;
    this.ivBgMask = ivBgMask;
    this.ivHeadLock = ivHeadLock;
    this.ivLock = ivLock;
    this.ivTinyimg = ivTinyimg;
    this.lottieToastUnlock = lottieToastUnlock;
    this.rlContentLock = rlContentLock;
    this.rlToastLock = rlToastLock;
    this.statusBar = statusBar;
    this.tvContentLock = tvContentLock;
    this.tvCurTime = tvCurTime;
    this.tvLockTitle = tvLockTitle;
    this.tvNickLock = tvNickLock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Covariant return: callers get the ConstraintLayout type without casting.
    return rootView;
  }

  @NonNull
  public static ViewLockScreenVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to generate layout params for the root, so the
    // root's XML layout attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLockScreenVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the inflated root itself is returned rather
    // than the parent; a non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.view_lock_screen_vertical, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so a non-null parent is required in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLockScreenVerticalBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Any break leaves this block and falls through to the throw below; id still holds the last id
    // tried. For example, if btnCall is absent, the break happens with id equal to R.id.btnCall,
    // and that is the name reported.
    missingId: {
      id = R.id.answerQuestionView;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id.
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

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivBgMask;
      View ivBgMask = ViewBindings.findChildViewById(rootView, id);
      if (ivBgMask == null) {
        break missingId;
      }

      id = R.id.ivHeadLock;
      ImageView ivHeadLock = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadLock == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_tinyimg;
      ImageView ivTinyimg = ViewBindings.findChildViewById(rootView, id);
      if (ivTinyimg == null) {
        break missingId;
      }

      id = R.id.lottie_toast_unlock;
      LottieAnimationView lottieToastUnlock = ViewBindings.findChildViewById(rootView, id);
      if (lottieToastUnlock == null) {
        break missingId;
      }

      id = R.id.rlContentLock;
      ShapedRelativeLayout rlContentLock = ViewBindings.findChildViewById(rootView, id);
      if (rlContentLock == null) {
        break missingId;
      }

      id = R.id.rlToastLock;
      RelativeLayout rlToastLock = ViewBindings.findChildViewById(rootView, id);
      if (rlToastLock == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarHost statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvContentLock;
      TextView tvContentLock = ViewBindings.findChildViewById(rootView, id);
      if (tvContentLock == null) {
        break missingId;
      }

      id = R.id.tvCurTime;
      TextView tvCurTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurTime == null) {
        break missingId;
      }

      id = R.id.tvLockTitle;
      TextView tvLockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLockTitle == null) {
        break missingId;
      }

      id = R.id.tvNickLock;
      TextView tvNickLock = ViewBindings.findChildViewById(rootView, id);
      if (tvNickLock == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type makes it
      // throw ClassCastException.
      return new ViewLockScreenVerticalBinding((ConstraintLayout) rootView, answerQuestionView,
          btnCall, btnMessage, btnUnlockScreen, ivBg, ivBgMask, ivHeadLock, ivLock, ivTinyimg,
          lottieToastUnlock, rlContentLock, rlToastLock, statusBar, tvContentLock, tvCurTime,
          tvLockTitle, tvNickLock);
    }
    // getResourceName gives the full "package:type/entry" name, so the message identifies the id
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
