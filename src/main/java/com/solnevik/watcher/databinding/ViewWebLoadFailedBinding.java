/*
 * Binds the view_web_load_failed layout, a LinearLayout root with one ImageView and one
 * ShapedTextView. inflate builds the view tree and bind resolves both children, returning a
 * binding only when both are found.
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

import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class ViewWebLoadFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ShapedTextView tvText;

  private ViewWebLoadFailedBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull ShapedTextView tvText) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWebLoadFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller gets a detached root whose own layout_ attributes
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWebLoadFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_web_load_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWebLoadFailedBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first miss, break out with its id.
    int id;
    missingId: {
      // iv_image is checked first, so if both children are missing the exception names iv_image;
      // tv_text is reported only when iv_image exists.
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_text;
      ShapedTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ViewWebLoadFailedBinding((LinearLayout) rootView, ivImage, tvText);
    }
    // id still holds the value assigned just before the failed lookup, and getResourceName turns
    // it into the package-qualified name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
