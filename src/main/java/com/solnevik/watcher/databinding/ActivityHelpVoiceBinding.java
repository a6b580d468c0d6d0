/*
 * Binds the help-voice layout: a LinearLayout root with a back image, a Lottie animation view, a
 * status bar host and an OK button. inflate creates the view tree and hands its root to bind. bind
 * checks the four children in turn and builds the binding only when all are present.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mc.fastkit.view.host.StatusBarHost;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class ActivityHelpVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LottieAnimationView lottieGuide;

  @NonNull
  public final StatusBarHost statusBarHost;

  @NonNull
  public final ShapedTextView tvOk;

  private ActivityHelpVoiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LottieAnimationView lottieGuide, @NonNull StatusBarHost statusBarHost,
      @NonNull ShapedTextView tvOk) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.lottieGuide = lottieGuide;
    this.statusBarHost = statusBarHost;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root receives no layout params from a container and stays detached until
    // the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_help_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpVoiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets every failed lookup jump to one shared error path. The last value
    // written to id tells that path which view was missing.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lottie_guide;
      LottieAnimationView lottieGuide = ViewBindings.findChildViewById(rootView, id);
      if (lottieGuide == null) {
        break missingId;
      }

      id = R.id.status_bar_host;
      StatusBarHost statusBarHost = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHost == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      ShapedTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; otherwise a ClassCastException
      // is thrown instead of the NullPointerException below.
      return new ActivityHelpVoiceBinding((LinearLayout) rootView, ivBack, lottieGuide,
          statusBarHost, tvOk);
    }
    // Example: if lottie_guide is absent, the iv_back lookup has already succeeded and id equals
    // R.id.lottie_guide. The message therefore names that entry, and status_bar_host and tv_ok are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
