/*
 * Binds the item_lock_list_user layout, whose root is a ShapedConstraintLayout, to seven typed
 * child views: a LinearLayout, an avatar, a screen-usage image and four text views. inflate
 * creates the tree and calls bind, which resolves each child by id in a fixed order. It returns a
 * binding only when all seven exist, and otherwise throws a NullPointerException that names the
 * missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.mc.fastkit.view.shape.ShapedImageView;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class ItemLockListUserBinding implements ViewBinding {
  @NonNull
  private final ShapedConstraintLayout rootView;

  /**
   * Typed LinearLayout, so the view with this id must be a LinearLayout or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout frameLayout;

  @NonNull
  public final ShapedImageView ivAvatar;

  @NonNull
  public final ImageView ivScreenUsage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ShapedTextView tvNotify;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTips;

  private ItemLockListUserBinding(@NonNull ShapedConstraintLayout rootView,
      @NonNull LinearLayout frameLayout, @NonNull ShapedImageView ivAvatar,
      @NonNull ImageView ivScreenUsage, @NonNull TextView tvName, @NonNull ShapedTextView tvNotify,
      @NonNull TextView tvTime, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.ivAvatar = ivAvatar;
    this.ivScreenUsage = ivScreenUsage;
    this.tvName = tvName;
    this.tvNotify = tvNotify;
    this.tvTime = tvTime;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ShapedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLockListUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLockListUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root itself; its layout
    // params come from parent when one is passed.
    View root = inflater.inflate(R.layout.item_lock_list_user, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLockListUserBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it on the first child that was not
    // found. For instance, it is R.id.iv_screen_usage if frameLayout and iv_avatar resolve but
    // that image does not.
    missingId: {
      id = R.id.frameLayout;
      LinearLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_screen_usage;
      ImageView ivScreenUsage = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenUsage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_notify;
      ShapedTextView tvNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvNotify == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Casting the root to ShapedConstraintLayout ties this binding to layouts with that root
      // type.
      return new ItemLockListUserBinding((ShapedConstraintLayout) rootView, frameLayout, ivAvatar,
          ivScreenUsage, tvName, tvNotify, tvTime, tvTips);
    }
    // getResourceName gives the full name of the id left in id, and the exception message carries
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
