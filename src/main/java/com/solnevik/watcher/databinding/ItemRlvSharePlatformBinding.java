/*
 * Holds typed references to the icon and name views of the item_rlv_share_platform layout. inflate
 * creates the tree and hands it to bind, which looks up both children and stops at the first one
 * that is absent. If both are found, bind stores them with the RelativeLayout root through the
 * private constructor.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.watcher.R;

public final class ItemRlvSharePlatformBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPlatformIcon;

  @NonNull
  public final TextView tvPlatformName;

  private ItemRlvSharePlatformBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPlatformIcon, @NonNull TextView tvPlatformName) {
    this.rootView = rootView;
    this.ivPlatformIcon = ivPlatformIcon;
    this.tvPlatformName = tvPlatformName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRlvSharePlatformBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are ignored until a host adds
    // the view and assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRlvSharePlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so adding to the parent happens once, below, and only when
    // asked.
    View root = inflater.inflate(R.layout.item_rlv_share_platform, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRlvSharePlatformBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_platform_icon;
      // The icon is checked before the name, so if both are absent the exception names
      // iv_platform_icon.
      ImageView ivPlatformIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlatformIcon == null) {
        break missingId;
      }

      id = R.id.tv_platform_name;
      TextView tvPlatformName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatformName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, for example when
      // bind is given a view from another layout.
      return new ItemRlvSharePlatformBinding((RelativeLayout) rootView, ivPlatformIcon,
          tvPlatformName);
    }
    // Only a break reaches here, and id then holds the ID of the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
