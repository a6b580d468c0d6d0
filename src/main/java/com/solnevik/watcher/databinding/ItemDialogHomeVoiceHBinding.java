/*
 * Binds the item_dialog_home_voice_h layout: the same seven child views as
 * ItemDialogHomeVoiceBinding plus a plain View named viewPlaying, all under a ConstraintLayout
 * root. bind searches for each child in a fixed order and returns a binding only when all eight
 * are found. Otherwise it throws a NullPointerException naming the first missing id. Callers reach
 * the views through public final fields that do not change after construction.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mc.fastkit.view.shape.ShapedFrameLayout;
import com.mc.fastkit.view.shape.ShapedImageView;
import com.solnevik.watcher.R;

public final class ItemDialogHomeVoiceHBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
  public final TextView tvTitle;

  /**
   * Held only as a View, so callers needing a subtype must cast it themselves.
   */
  @NonNull
  public final View viewPlaying;

  /**
   * The constructor is private. bind is its only caller and passes views it has already found
   * under rootView.
   */
  private ItemDialogHomeVoiceHBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapedFrameLayout flStroke, @NonNull ImageView ivDelete,
      @NonNull ShapedImageView ivIcon, @NonNull ImageView ivPause,
      @NonNull LottieAnimationView lottieDownloading, @NonNull LottieAnimationView lottiePlaying,
      @NonNull TextView tvTitle, @NonNull View viewPlaying) {
    this.rootView = rootView;
    this.flStroke = flStroke;
    this.ivDelete = ivDelete;
    this.ivIcon = ivIcon;
    this.ivPause = ivPause;
    this.lottieDownloading = lottieDownloading;
    this.lottiePlaying = lottiePlaying;
    this.tvTitle = tvTitle;
    this.viewPlaying = viewPlaying;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogHomeVoiceHBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogHomeVoiceHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params for the root, while false leaves
    // attachment to the addView call below.
    View root = inflater.inflate(R.layout.item_dialog_home_voice_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogHomeVoiceHBinding bind(@NonNull View rootView) {
    // The labeled block below acts as an early exit: each failed lookup breaks out to the shared
    // throw with id left at the failed view.
    int id;
    missingId: {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // viewPlaying is checked last, so it is reported only when all seven earlier views were
      // found.
      id = R.id.view_playing;
      View viewPlaying = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaying == null) {
        break missingId;
      }

      // rootView is cast here and not checked earlier, so a root that is not a ConstraintLayout
      // throws ClassCastException only after all lookups succeed.
      return new ItemDialogHomeVoiceHBinding((ConstraintLayout) rootView, flStroke, ivDelete, ivIcon,
          ivPause, lottieDownloading, lottiePlaying, tvTitle, viewPlaying);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
