/*
 * Wraps the item_friend_remind layout, a ConstraintLayout root holding a shaped image and a banner
 * text view, as a typed binding. Both inflate overloads end in bind, which either returns a fully
 * populated instance or throws, naming the first absent child.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedImageView;
import com.solnevik.watcher.R;

public final class ItemFriendRemindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapedImageView ivImage;

  @NonNull
  public final TextView tvBannerDesc;

  private ItemFriendRemindBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapedImageView ivImage, @NonNull TextView tvBannerDesc) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvBannerDesc = tvBannerDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is added by hand when attachToParent is
    // true, which then requires a non-null parent, and bind still binds the inflated item root.
    View root = inflater.inflate(R.layout.item_friend_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendRemindBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, image first and then banner text. When both are missing, only
    // iv_image is reported, because the block exits at the first null.
    missingId: {
      id = R.id.iv_image;
      ShapedImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_banner_desc;
      TextView tvBannerDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerDesc == null) {
        break missingId;
      }

      return new ItemFriendRemindBinding((ConstraintLayout) rootView, ivImage, tvBannerDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
