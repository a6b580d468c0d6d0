/*
 * Gives typed access to the one animation view in the dialog_anim_toast layout, held under a
 * FrameLayout root. Either inflate overload inflates the layout and delegates to bind. bind
 * requires animate_view to be present below the root and otherwise throws a NullPointerException
 * naming it.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solnevik.watcher.R;

public final class DialogAnimToastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animateView;

  /**
   * Private, so bind is the only path that creates an instance, and animateView is never null.
   */
  private DialogAnimToastBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animateView) {
    this.rootView = rootView;
    this.animateView = animateView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnimToastBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root without a parent, so callers attach it themselves if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnimToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the returned view as the layout root rather than parent, so the cast in bind holds. An
    // attachToParent of true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_anim_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnimToastBinding bind(@NonNull View rootView) {
    // A missing view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.animate_view;
      LottieAnimationView animateView = ViewBindings.findChildViewById(rootView, id);
      if (animateView == null) {
        break missingId;
      }

      // ClassCastException arises here if the layout root is anything other than a FrameLayout.
      return new DialogAnimToastBinding((FrameLayout) rootView, animateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
