/*
 * Binds the layout_locked_preview_ios layout: a ConstraintLayout root holding an ImageView, a
 * NavigationBarHost, a ShapedTextView and three TextViews. The inflate overloads inflate the
 * layout and delegate to bind. bind resolves six ids in a fixed order, builds the binding only
 * when each one is found, and otherwise throws with the missing id's name. getRoot returns the
 * root that was passed to bind.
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

import com.mc.fastkit.view.host.NavigationBarHost;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class LayoutLockedPreviewIosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final NavigationBarHost navigationBar;

  /**
   * Field names follow the ids unchanged, so shapedTextView3 and textView come from ids of those
   * exact names rather than from snake_case ones.
   */
  @NonNull
  public final ShapedTextView shapedTextView3;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvSysTitle;

  @NonNull
  public final TextView tvUserTitle;

  private LayoutLockedPreviewIosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImage, @NonNull NavigationBarHost navigationBar,
      @NonNull ShapedTextView shapedTextView3, @NonNull TextView textView,
      @NonNull TextView tvSysTitle, @NonNull TextView tvUserTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.navigationBar = navigationBar;
    this.shapedTextView3 = shapedTextView3;
    this.textView = textView;
    this.tvSysTitle = tvSysTitle;
    this.tvUserTitle = tvUserTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLockedPreviewIosBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so no LayoutParams are derived for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLockedPreviewIosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, and parent only informs LayoutParams. Any attaching is done by
    // addView below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_locked_preview_ios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLockedPreviewIosBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Order matters only for the error: with iv_image present but navigationBar and
      // tv_user_title both missing, the exception names navigationBar.
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      NavigationBarHost navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.shapedTextView3;
      ShapedTextView shapedTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (shapedTextView3 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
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

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new LayoutLockedPreviewIosBinding((ConstraintLayout) rootView, ivImage, navigationBar,
          shapedTextView3, textView, tvSysTitle, tvUserTitle);
    }
    // The resource name, for example one ending in id/tv_sys_title, makes the message readable
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
