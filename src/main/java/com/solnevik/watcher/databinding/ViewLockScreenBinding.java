/*
 * Wraps the view_lock_screen layout: a ConstraintLayout root holding a container frame, a
 * background image, a Lottie animation view and a relative layout. inflate produces the tree from
 * the layout and passes its root to bind. bind looks up the four children in a fixed order and
 * either returns a binding holding all of them or throws, naming the first one it could not find.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solnevik.watcher.R;

public final class ViewLockScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivBg;

  /**
   * Only the reference is stored; nothing here starts or configures the animation.
   */
  @NonNull
  public final LottieAnimationView lottieToastUnlock;

  @NonNull
  public final RelativeLayout rlToastLock;

  private ViewLockScreenBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView ivBg, @NonNull LottieAnimationView lottieToastUnlock,
      @NonNull RelativeLayout rlToastLock) {
    this.rootView = rootView;
    this.container = container;
    this.ivBg = ivBg;
    this.lottieToastUnlock = lottieToastUnlock;
    this.rlToastLock = rlToastLock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLockScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then calls parent.addView itself when attachToParent is true, which needs a
   * non-null parent. parent is still given to the inflater so the root gets layout parameters
   * matching it.
   */
  @NonNull
  public static ViewLockScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_lock_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLockScreenBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported below.
    int id;
    // The order is container, ivBg, lottie_toast_unlock, rlToastLock. When container exists but
    // ivBg does not, the break leaves id at R.id.ivBg, and that is the name reported.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.lottie_toast_unlock;
      LottieAnimationView lottieToastUnlock = ViewBindings.findChildViewById(rootView, id);
      if (lottieToastUnlock == null) {
        break missingId;
      }

      id = R.id.rlToastLock;
      RelativeLayout rlToastLock = ViewBindings.findChildViewById(rootView, id);
      if (rlToastLock == null) {
        break missingId;
      }

      return new ViewLockScreenBinding((ConstraintLayout) rootView, container, ivBg,
          lottieToastUnlock, rlToastLock);
    }
    // getResourceName converts the numeric ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
