/*
 * Holds typed references to the views of the dialog_screen_shot layout: a ShapedLinearLayout root
 * with three LottieAnimationView steps and a TextView. Both inflate overloads end in bind, which
 * can also be called on a root inflated elsewhere. bind looks up every child by ID and passes them
 * to the private constructor, so an instance exists only when all four views were found. The
 * fields point into the same view tree that getRoot returns.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.solnevik.watcher.R;

public final class DialogScreenShotBinding implements ViewBinding {
  @NonNull
  private final ShapedLinearLayout rootView;

  @NonNull
  public final LottieAnimationView lottieStep1;

  @NonNull
  public final LottieAnimationView lottieStep2;

  @NonNull
  public final LottieAnimationView lottieStep3;

  @NonNull
  public final TextView tvText;

  private DialogScreenShotBinding(@NonNull ShapedLinearLayout rootView,
      @NonNull LottieAnimationView lottieStep1, @NonNull LottieAnimationView lottieStep2,
      @NonNull LottieAnimationView lottieStep3, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.lottieStep1 = lottieStep1;
    this.lottieStep2 = lottieStep2;
    this.lottieStep3 = lottieStep3;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ShapedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScreenShotBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached; the
    // caller must add getRoot to a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScreenShotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params; attaching
    // happens through addView below, and parent must be non-null when attachToParent is true or
    // that call throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_screen_shot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScreenShotBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // Lookups run in field order and the first null breaks out past the return, so id names the
    // first missing view; if lottie_step2 and tv_text are both absent, the message names
    // lottie_step2.
    missingId: {
      id = R.id.lottie_step1;
      LottieAnimationView lottieStep1 = ViewBindings.findChildViewById(rootView, id);
      if (lottieStep1 == null) {
        break missingId;
      }

      id = R.id.lottie_step2;
      LottieAnimationView lottieStep2 = ViewBindings.findChildViewById(rootView, id);
      if (lottieStep2 == null) {
        break missingId;
      }

      id = R.id.lottie_step3;
      LottieAnimationView lottieStep3 = ViewBindings.findChildViewById(rootView, id);
      if (lottieStep3 == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ShapedLinearLayout.
      return new DialogScreenShotBinding((ShapedLinearLayout) rootView, lottieStep1, lottieStep2,
          lottieStep3, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
