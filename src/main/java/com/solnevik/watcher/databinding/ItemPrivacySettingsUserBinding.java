/*
 * Binds the item_privacy_settings_user layout, a FrameLayout root containing a
 * ShapedConstraintLayout with an avatar image and a name text, to typed references. Inflation
 * produces the root and passes it to bind. bind looks up the three children in order and returns
 * an instance only when all three exist. Otherwise it throws, naming the first missing id.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.mc.fastkit.view.shape.ShapedImageView;
import com.solnevik.watcher.R;

/**
 * The root is kept private and exposed through getRoot. The three children are public, and none is
 * null after bind succeeds.
 */
public final class ItemPrivacySettingsUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapedConstraintLayout clUser;

  @NonNull
  public final ShapedImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  private ItemPrivacySettingsUserBinding(@NonNull FrameLayout rootView,
      @NonNull ShapedConstraintLayout clUser, @NonNull ShapedImageView ivAvatar,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clUser = clUser;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrivacySettingsUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrivacySettingsUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the FrameLayout as the returned view. Attaching happens
    // afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_privacy_settings_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrivacySettingsUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The lookups search the descendants of the root, so iv_avatar and tv_name are found even if
    // they sit inside cl_user rather than directly under the FrameLayout. A break keeps id
    // pointing at the first absent view.
    missingId: {
      id = R.id.cl_user;
      ShapedConstraintLayout clUser = ViewBindings.findChildViewById(rootView, id);
      if (clUser == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemPrivacySettingsUserBinding((FrameLayout) rootView, clUser, ivAvatar, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
