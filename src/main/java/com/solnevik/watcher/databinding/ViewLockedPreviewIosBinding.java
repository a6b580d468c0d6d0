/*
 * Binds the view_locked_preview_ios layout, a ConstraintLayout root holding one image, a
 * ShapedTextView and two text views. The two inflate methods differ only in the parent they pass;
 * both finish in bind, which finds each child by id and builds the binding only when all four
 * exist.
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

import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class ViewLockedPreviewIosBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ShapedTextView shapedTextView3;

  @NonNull
  public final TextView tvSysTitle;

  @NonNull
  public final TextView tvUserTitle;

  private ViewLockedPreviewIosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImage, @NonNull ShapedTextView shapedTextView3,
      @NonNull TextView tvSysTitle, @NonNull TextView tvUserTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.shapedTextView3 = shapedTextView3;
    this.tvSysTitle = tvSysTitle;
    this.tvUserTitle = tvUserTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLockedPreviewIosBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLockedPreviewIosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the parent only shapes layout params, and a true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.view_locked_preview_ios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLockedPreviewIosBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_image;
      // Searches below the root only; a root that is not a ViewGroup yields null and so reports
      // iv_image missing.
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.shapedTextView3;
      ShapedTextView shapedTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (shapedTextView3 == null) {
        break missingId;
      }

      id = R.id.tv_sys_title;
      TextView tvSysTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSysTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_title;
      TextView tvUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root that is not a
      // ConstraintLayout.
      return new ViewLockedPreviewIosBinding((ConstraintLayout) rootView, ivImage, shapedTextView3,
          tvSysTitle, tvUserTitle);
    }
    // The id left in place is that of the first child not found, for instance
    // package:id/shapedTextView3 when that lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
