/*
 * Gives typed access to the views of the item_voice_linear layout, so callers reach its play,
 * delete, icon, animation and text views without looking them up again. Both inflate overloads
 * inflate the layout and hand the result to bind. bind can also be called directly on a tree
 * inflated elsewhere. It resolves ten child ids in a fixed order and constructs the object only
 * when every one is found; otherwise it throws. getRoot returns the top-level view the instance
 * was bound from.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.mc.fastkit.view.shape.ShapedFrameLayout;
import com.mc.fastkit.view.shape.ShapedImageView;
import com.solnevik.watcher.R;

public final class ItemVoiceLinearBinding implements ViewBinding {
  /**
   * Kept private and typed as the layout's top-level ShapedConstraintLayout; callers reach it only
   * through getRoot.
   */
  @NonNull
  private final ShapedConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final LinearLayout flPlay;

  @NonNull
  public final ShapedFrameLayout flStroke;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ShapedImageView ivIcon;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final LottieAnimationView lottieDownloading;

  @NonNull
  public final LottieAnimationView lottiePlaying;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every view has been found non-null, so the constructor just stores
   * references and does no checking.
   */
  private ItemVoiceLinearBinding(@NonNull ShapedConstraintLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull LinearLayout flPlay,
      @NonNull ShapedFrameLayout flStroke, @NonNull ImageView ivDelete,
      @NonNull ShapedImageView ivIcon, @NonNull ImageView ivPause,
      @NonNull LottieAnimationView lottieDownloading,
      @NonNull LottieAnimationView lottiePlaying, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.flPlay = flPlay;
    this.flStroke = flStroke;
    this.ivDelete = ivDelete;
    this.ivIcon = ivIcon;
    this.ivPause = ivPause;
    this.lottieDownloading = lottieDownloading;
    this.lottiePlaying = lottiePlaying;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceLinearBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's LayoutParams from, so
    // the root's own layout_ attributes take effect only once it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so parent only supplies LayoutParams and addView
    // below does the attaching. If attachToParent is true and parent is null, that addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_voice_linear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceLinearBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in this fixed order and stop at the first failure, so when several views are
    // missing only the earliest is reported: with both lottie_playing and tv_title absent, the
    // message names lottie_playing.
    missingId: {
      id = R.id.cl_item;
      ConstraintLayout clItem = ViewBindings.findChildViewById(rootView, id);
      if (clItem == null) {
        break missingId;
      }

      id = R.id.fl_play;
      LinearLayout flPlay = ViewBindings.findChildViewById(rootView, id);
      if (flPlay == null) {
        break missingId;
      }

      id = R.id.fl_stroke;
      ShapedFrameLayout flStroke = ViewBindings.findChildViewById(rootView, id);
      if (flStroke == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ShapedImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_pause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.lottie_downloading;
      LottieAnimationView lottieDownloading = ViewBindings.findChildViewById(rootView, id);
      if (lottieDownloading == null) {
        break missingId;
      }

      id = R.id.lottie_playing;
      LottieAnimationView lottiePlaying = ViewBindings.findChildViewById(rootView, id);
      if (lottiePlaying == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ShapedConstraintLayout, for
      // example when a view from another layout is passed in.
      return new ItemVoiceLinearBinding((ShapedConstraintLayout) rootView, clItem, flPlay,
          flStroke, ivDelete, ivIcon, ivPause, lottieDownloading, lottiePlaying, tvTime, tvTitle);
    }
    // getResourceName gives the package:type/entry form, so a missing tv_time yields a message
    // ending in id/tv_time rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
