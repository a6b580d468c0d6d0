/*
 * Binds the item_dialog_home_voice layout, giving typed access to seven child views of a
 * ConstraintLayout root: a ShapedFrameLayout, a ShapedImageView, two ImageViews, two
 * LottieAnimationViews and a TextView. inflate builds the tree and hands the root to bind, which
 * looks the children up one by one in a fixed order. Every child is required. The first one not
 * found ends the search and is named in a NullPointerException, so a binding only exists with all
 * fields set.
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

public final class ItemDialogHomeVoiceBinding implements ViewBinding {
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

  /**
   * lottieDownloading and lottiePlaying share one type, so only their ids tell them apart.
   */
  @NonNull
  public final LottieAnimationView lottieDownloading;

  @NonNull
  public final LottieAnimationView lottiePlaying;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so instances come only from bind, after every child has been
   * checked.
   */
  private ItemDialogHomeVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapedFrameLayout flStroke, @NonNull ImageView ivDelete,
      @NonNull ShapedImageView ivIcon, @NonNull ImageView ivPause,
      @NonNull LottieAnimationView lottieDownloading, @NonNull LottieAnimationView lottiePlaying,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flStroke = flStroke;
    this.ivDelete = ivDelete;
    this.ivIcon = ivIcon;
    this.ivPause = ivPause;
    this.lottieDownloading = lottieDownloading;
    this.lottiePlaying = lottiePlaying;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogHomeVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogHomeVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_home_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogHomeVoiceBinding bind(@NonNull View rootView) {
    // Each step sets id before its lookup, so on a break id names the view that failed. For
    // example, if ivPause is missing, id is R.id.iv_pause and the later ids are never tried.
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

      // The cast to ConstraintLayout assumes that root type. A different root throws
      // ClassCastException instead of the missing-view error.
      return new ItemDialogHomeVoiceBinding((ConstraintLayout) rootView, flStroke, ivDelete, ivIcon,
          ivPause, lottieDownloading, lottiePlaying, tvTitle);
    }
    // getResourceName expands the id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
