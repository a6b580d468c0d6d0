/*
 * Gives typed access to the two child views of the dialog_vip_red_packet layout, a Lottie
 * animation view and a close image, under a ConstraintLayout root. inflate builds the layout, may
 * add it to a parent, and hands the root to bind. bind looks up both children in order and throws
 * a NullPointerException naming the first id it cannot find, so a returned binding always holds
 * both views.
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
import com.solnevik.watcher.R;

public final class DialogVipRedPacketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView ivAnimate;

  @NonNull
  public final ImageView ivClose;

  private DialogVipRedPacketBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView ivAnimate, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.ivAnimate = ivAnimate;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_vip_red_packet, parent, false);
    // parent must be non-null here. Adding the root after inflation keeps the layout's own view,
    // not the parent, as the value passed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipRedPacketBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      id = R.id.iv_animate;
      LottieAnimationView ivAnimate = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimate == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new DialogVipRedPacketBinding((ConstraintLayout) rootView, ivAnimate, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
