/*
 * Binds the fragment_guide layout: a Lottie animation, a description image and a status bar host
 * under a ConstraintLayout root. bind finds the three children by id in order and throws for the
 * first one missing. clLayout is not looked up but is the root itself, so getRoot and clLayout
 * return the same object.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mc.fastkit.view.host.StatusBarHost;
import com.solnevik.watcher.R;

public final class FragmentGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animateView;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final ImageView ivGuideDesc;

  @NonNull
  public final StatusBarHost statusBarHost;

  private FragmentGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animateView, @NonNull ConstraintLayout clLayout,
      @NonNull ImageView ivGuideDesc, @NonNull StatusBarHost statusBarHost) {
    this.rootView = rootView;
    this.animateView = animateView;
    this.clLayout = clLayout;
    this.ivGuideDesc = ivGuideDesc;
    this.statusBarHost = statusBarHost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the addView below controls attachment; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    missingId: {
      id = R.id.animate_view;
      LottieAnimationView animateView = ViewBindings.findChildViewById(rootView, id);
      if (animateView == null) {
        break missingId;
      }

      // Taken straight from the root, so no id is set and clLayout can never be the view the
      // exception names. The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout clLayout = (ConstraintLayout) rootView;

      id = R.id.iv_guide_desc;
      ImageView ivGuideDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideDesc == null) {
        break missingId;
      }

      id = R.id.status_bar_host;
      StatusBarHost statusBarHost = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHost == null) {
        break missingId;
      }

      // rootView is cast to the same type twice, once into clLayout above and once here, giving
      // one object for both fields.
      return new FragmentGuideBinding((ConstraintLayout) rootView, animateView, clLayout,
          ivGuideDesc, statusBarHost);
    }
    // For example, with animate_view and iv_guide_desc present but status_bar_host absent, id
    // holds R.id.status_bar_host and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
