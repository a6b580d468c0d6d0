/*
 * Binds the view_lock_screen_horizontal layout, a ConstraintLayout root, to seventeen typed child
 * fields, among them the app's own LockAnswerViewH and UnlockButton views, a ShapedRelativeLayout,
 * a Lottie animation view, a Guideline and a plain View. Instances come from the inflate
 * overloads, which inflate the layout and call bind, or from bind on a root inflated elsewhere.
 * bind resolves all seventeen ids in field order and constructs the object only after every one is
 * found, so a caller never sees a partly filled binding.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mc.fastkit.view.shape.ShapedRelativeLayout;
import com.solnevik.watcher.R;
import com.solnevik.watcher.view.lock.LockAnswerViewH;
import com.solnevik.watcher.view.lock.UnlockButton;

public final class ViewLockScreenHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LockAnswerViewH, so the view with this id must be that class or a subclass; the
   * lookup in bind casts without checking.
   */
  @NonNull
  public final LockAnswerViewH answerQuestionView;

  @NonNull
  public final ImageView btnCall;

  @NonNull
  public final ImageView btnMessage;

  @NonNull
  public final UnlockButton btnUnlockScreen;

  /**
   * A Guideline is a View under the root, so it is found and held like the other children, even
   * though it only positions them.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivBg;

  /**
   * Declared as View although its name starts with iv; bind assigns it as a View, so any view type
   * under ivBgMask satisfies the lookup.
   */
  @NonNull
  public final View ivBgMask;

  @NonNull
  public final ImageView ivHeadLock;

  @NonNull
  public final ImageView ivLock;

  /**
   * The field name comes from the id iv_tinyimg in camel case; the lookup in bind uses that
   * underscore id.
   */
  @NonNull
  public final ImageView ivTinyimg;

  @NonNull
  public final LottieAnimationView lottieToastUnlock;

  @NonNull
  public final ShapedRelativeLayout rlContentLock;

  @NonNull
  public final RelativeLayout rlToastLock;

  @NonNull
  public final TextView tvContentLock;

  @NonNull
  public final TextView tvCurTime;

  @NonNull
  public final TextView tvLockTitle;

  @NonNull
  public final TextView tvNickLock;

  private ViewLockScreenHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull LockAnswerViewH answerQuestionView, @NonNull ImageView btnCall,
      @NonNull ImageView btnMessage, @NonNull UnlockButton btnUnlockScreen,
      @NonNull Guideline guideline, @NonNull ImageView ivBg, @NonNull View ivBgMask,
      @NonNull ImageView ivHeadLock, @NonNull ImageView ivLock, @NonNull ImageView ivTinyimg,
      @NonNull LottieAnimationView lottieToastUnlock, @NonNull ShapedRelativeLayout rlContentLock,
      @NonNull RelativeLayout rlToastLock, @NonNull TextView tvContentLock,
      @NonNull TextView tvCurTime, @NonNull TextView tvLockTitle, @NonNull TextView tvNickLock) {
    this.rootView = rootView;
    this.answerQuestionView = answerQuestionView;
    this.btnCall = btnCall;
    this.btnMessage = btnMessage;
    this.btnUnlockScreen = btnUnlockScreen;
    this.guideline = guideline;
    this.ivBg = ivBg;
    this.ivBgMask = ivBgMask;
    this.ivHeadLock = ivHeadLock;
    this.ivLock = ivLock;
    this.ivTinyimg = ivTinyimg;
    this.lottieToastUnlock = lottieToastUnlock;
    this.rlContentLock = rlContentLock;
    this.rlToastLock = rlToastLock;
    this.tvContentLock = tvContentLock;
    this.tvCurTime = tvCurTime;
    this.tvLockTitle = tvLockTitle;
    this.tvNickLock = tvNickLock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLockScreenHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument overload passes a null parent and false, so the root is returned detached
    // and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLockScreenHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; if attachToParent is true, addView below attaches it and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_lock_screen_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLockScreenHorizontalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is set before every lookup, so when a child is missing the break leaves id on that
    // child's id. For instance, if ivBg and tvNickLock are both absent, ivBg is searched sixth and
    // ends the block, so the message names ivBg and tvNickLock is never looked at.
    missingId: {
      id = R.id.answerQuestionView;
      LockAnswerViewH answerQuestionView = ViewBindings.findChildViewById(rootView, id);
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
      // The generic lookup casts to UnlockButton at this assignment, so a view of another class
      // under btnUnlockScreen throws ClassCastException here rather than the missing-view
      // exception below.
      UnlockButton btnUnlockScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlockScreen == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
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

      // Arguments follow the constructor's parameter order, which is the same order as the
      // lookups; the root cast requires a ConstraintLayout.
      return new ViewLockScreenHorizontalBinding((ConstraintLayout) rootView, answerQuestionView,
          btnCall, btnMessage, btnUnlockScreen, guideline, ivBg, ivBgMask, ivHeadLock, ivLock,
          ivTinyimg, lottieToastUnlock, rlContentLock, rlToastLock, tvContentLock, tvCurTime,
          tvLockTitle, tvNickLock);
    }
    // getResourceName gives the package:type/entry form of the id, so the message shows which of
    // the seventeen children is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
