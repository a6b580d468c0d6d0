/*
 * Provides typed access to the seven views of the view_voice_notify_card layout under a
 * LinearLayout root: two ShapedImageViews, a nested LinearLayout, a ProgressBar and three
 * TextViews. inflate inflates the layout, attaches it only on request, and then calls bind. bind
 * looks the children up by id in declaration order and builds the binding once all seven resolve.
 * Otherwise it throws a NullPointerException that names the first missing id.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedImageView;
import com.solnevik.watcher.R;

public final class ViewVoiceNotifyCardBinding implements ViewBinding {
  /**
   * The card's top view, available through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapedImageView ivAvatar;

  @NonNull
  public final ShapedImageView ivCover;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * Looked up under R.id.progress_bar, a different id from the progressBar id used by the voice
   * button binding.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvName;

  private ViewVoiceNotifyCardBinding(@NonNull LinearLayout rootView,
      @NonNull ShapedImageView ivAvatar, @NonNull ShapedImageView ivCover,
      @NonNull LinearLayout llTitle, @NonNull ProgressBar progressBar, @NonNull TextView tvContent,
      @NonNull TextView tvLabel, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.llTitle = llTitle;
    this.progressBar = progressBar;
    this.tvContent = tvContent;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoiceNotifyCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates without a parent or attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVoiceNotifyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params, but attaching is left to the check below;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_voice_notify_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVoiceNotifyCardBinding bind(@NonNull View rootView) {
    // The first lookup that fails breaks out with its id for the error below.
    int id;
    missingId: {
      // Example of the early exit: if both avatars resolve but ll_title is missing, the break
      // leaves id as R.id.ll_title, and progress_bar and the three text views are skipped.
      id = R.id.iv_avatar;
      ShapedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ShapedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded; the root must be a LinearLayout for the
      // cast to work.
      return new ViewVoiceNotifyCardBinding((LinearLayout) rootView, ivAvatar, ivCover, llTitle,
          progressBar, tvContent, tvLabel, tvName);
    }
    // Maps the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
