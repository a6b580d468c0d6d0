/*
 * Binds a layout with a ConstraintLayout root and ten child references, including a RecyclerView,
 * a StatusBarHost, a LottieAnimationView, a plain View and several image and text views. inflate
 * inflates the layout and hands it to bind, which resolves each child in field order. Eight of the
 * children are required and abort binding when absent, while llEnd and llStart are looked up but
 * allowed to be null. Callers may therefore read every other field directly, but must check those
 * two ConstraintLayout fields before use.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mc.fastkit.view.host.StatusBarHost;
import com.solnevik.watcher.R;

/**
 * A view binding for the view_lock_answer.xml layout.
 *
 * @see androidx.viewbinding
 */
public final class ViewLockAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flToastLock;

  @NonNull
  public final ImageView ivCloseAnswer;

  @NonNull
  public final ImageView ivLockAnswerTop;

  /**
   * Typed as a plain View, so any view class under lineAnswerLock satisfies the lookup.
   */
  @NonNull
  public final View lineAnswerLock;

  /**
   * bind stores whatever the lookup returns, including null, so the layout may omit ll_end.
   */
  @Nullable
  public final ConstraintLayout llEnd;

  /**
   * Same rule as llEnd; this field is null when the layout has no ll_start.
   */
  @Nullable
  public final ConstraintLayout llStart;

  /**
   * The binding only holds this animation view; it starts no animation.
   */
  @NonNull
  public final LottieAnimationView lottieToastUnlock;

  /**
   * bind attaches no adapter or layout manager to this list.
   */
  @NonNull
  public final RecyclerView rvLockQuestion;

  @NonNull
  public final StatusBarHost statusBarAnswer;

  @NonNull
  public final TextView tvAnswerQuestion;

  private ViewLockAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flToastLock, @NonNull ImageView ivCloseAnswer,
      @NonNull ImageView ivLockAnswerTop, @NonNull View lineAnswerLock,
      @Nullable ConstraintLayout llEnd, @Nullable ConstraintLayout llStart,
      @NonNull LottieAnimationView lottieToastUnlock, @NonNull RecyclerView rvLockQuestion,
      @NonNull StatusBarHost statusBarAnswer, @NonNull TextView tvAnswerQuestion) {
    this.rootView = rootView;
    this.flToastLock = flToastLock;
    this.ivCloseAnswer = ivCloseAnswer;
    this.ivLockAnswerTop = ivLockAnswerTop;
    this.lineAnswerLock = lineAnswerLock;
    this.llEnd = llEnd;
    this.llStart = llStart;
    this.lottieToastUnlock = lottieToastUnlock;
    this.rvLockQuestion = rvLockQuestion;
    this.statusBarAnswer = statusBarAnswer;
    this.tvAnswerQuestion = tvAnswerQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLockAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLockAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but never attached by the inflater; the addView
    // below does that when asked.
    View root = inflater.inflate(R.layout.view_lock_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLockAnswerBinding bind(@NonNull View rootView) {
    int id;
    // Exits to the error path at the first missing required view, with id holding that view's ID.
    missingId: {
      id = R.id.flToastLock;
      FrameLayout flToastLock = ViewBindings.findChildViewById(rootView, id);
      if (flToastLock == null) {
        break missingId;
      }

      id = R.id.ivCloseAnswer;
      ImageView ivCloseAnswer = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseAnswer == null) {
        break missingId;
      }

      id = R.id.ivLockAnswerTop;
      ImageView ivLockAnswerTop = ViewBindings.findChildViewById(rootView, id);
      if (ivLockAnswerTop == null) {
        break missingId;
      }

      id = R.id.lineAnswerLock;
      View lineAnswerLock = ViewBindings.findChildViewById(rootView, id);
      if (lineAnswerLock == null) {
        break missingId;
      }

      // There is no null check here or for ll_start: a missing view is passed on as null rather
      // than ending the bind.
      id = R.id.ll_end;
      ConstraintLayout llEnd = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ll_start;
      ConstraintLayout llStart = ViewBindings.findChildViewById(rootView, id);

      // The two optional lookups overwrote id, but it is reset here before the next required
      // search, so the error path never reports ll_end or ll_start.
      id = R.id.lottie_toast_unlock;
      LottieAnimationView lottieToastUnlock = ViewBindings.findChildViewById(rootView, id);
      if (lottieToastUnlock == null) {
        break missingId;
      }

      id = R.id.rvLockQuestion;
      RecyclerView rvLockQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rvLockQuestion == null) {
        break missingId;
      }

      id = R.id.statusBarAnswer;
      StatusBarHost statusBarAnswer = ViewBindings.findChildViewById(rootView, id);
      if (statusBarAnswer == null) {
        break missingId;
      }

      id = R.id.tvAnswerQuestion;
      TextView tvAnswerQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerQuestion == null) {
        break missingId;
      }

      // Reached when all eight required views exist; llEnd and llStart may still be null, and the
      // root cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewLockAnswerBinding((ConstraintLayout) rootView, flToastLock, ivCloseAnswer,
          ivLockAnswerTop, lineAnswerLock, llEnd, llStart, lottieToastUnlock, rvLockQuestion,
          statusBarAnswer, tvAnswerQuestion);
    }
    // If lottie_toast_unlock is absent, id holds R.id.lottie_toast_unlock and the message names
    // it, whether or not ll_end and ll_start were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
