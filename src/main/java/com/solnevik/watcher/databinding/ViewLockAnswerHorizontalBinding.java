/*
 * Binds the view_lock_answer_horizontal layout, a ConstraintLayout root, to ten typed child
 * fields: a FrameLayout, image and text views, two inner ConstraintLayouts, a RecyclerView, a
 * Lottie animation view, a StatusBarHost and a plain View. Callers get an instance from an inflate
 * overload, or by passing an existing root to bind. bind checks the ten ids one by one and throws
 * on the first that cannot be found. The fields are public and final and are set once by the
 * private constructor, so the view references cannot be swapped after binding.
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

public final class ViewLockAnswerHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flToastLock;

  @NonNull
  public final ImageView ivCloseAnswer;

  @NonNull
  public final ImageView ivLockAnswerTop;

  /**
   * Typed only as View, so callers get no widget-specific methods on it; the lookup in bind
   * accepts whatever view type carries that id.
   */
  @NonNull
  public final View lineAnswerLock;

  @NonNull
  public final ConstraintLayout llEnd;

  @NonNull
  public final ConstraintLayout llStart;

  @NonNull
  public final LottieAnimationView lottieToastUnlock;

  @NonNull
  public final RecyclerView rvLockQuestion;

  @NonNull
  public final StatusBarHost statusBarAnswer;

  @NonNull
  public final TextView tvAnswerQuestion;

  private ViewLockAnswerHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flToastLock, @NonNull ImageView ivCloseAnswer,
      @NonNull ImageView ivLockAnswerTop, @NonNull View lineAnswerLock,
      @NonNull ConstraintLayout llEnd, @NonNull ConstraintLayout llStart,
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
  public static ViewLockAnswerHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLockAnswerHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; when it is true, addView attaches the root,
    // so a null parent then fails with NullPointerException.
    View root = inflater.inflate(R.layout.view_lock_answer_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLockAnswerHorizontalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The ten lookups run in field order, and id is reassigned before each one, so on a break it
    // names the first missing child. For example, if only rvLockQuestion and tvAnswerQuestion are
    // absent, the message names rvLockQuestion and tvAnswerQuestion is never searched.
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

      // The id here is ll_end while the field is llEnd; the same split holds for ll_start and
      // lottie_toast_unlock, so a search must use the underscore form.
      id = R.id.ll_end;
      ConstraintLayout llEnd = ViewBindings.findChildViewById(rootView, id);
      if (llEnd == null) {
        break missingId;
      }

      id = R.id.ll_start;
      ConstraintLayout llStart = ViewBindings.findChildViewById(rootView, id);
      if (llStart == null) {
        break missingId;
      }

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
      // The generic lookup casts to StatusBarHost at this assignment, so a view of another class
      // under this id throws ClassCastException rather than the missing-view exception.
      StatusBarHost statusBarAnswer = ViewBindings.findChildViewById(rootView, id);
      if (statusBarAnswer == null) {
        break missingId;
      }

      id = R.id.tvAnswerQuestion;
      TextView tvAnswerQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerQuestion == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; the ten children are passed in
      // constructor order, which matches the lookup order above.
      return new ViewLockAnswerHorizontalBinding((ConstraintLayout) rootView, flToastLock,
          ivCloseAnswer, ivLockAnswerTop, lineAnswerLock, llEnd, llStart, lottieToastUnlock,
          rvLockQuestion, statusBarAnswer, tvAnswerQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
