/*
 * Holds typed references to the root and the avatar, count and name views of the
 * item_shot_list_user layout, so callers need no repeated id lookups. Both inflate overloads build
 * the view tree and pass its root to bind. bind finds each child by id and constructs the instance
 * only when all three exist; otherwise it throws a NullPointerException that names the first
 * missing id. getRoot hands back the top ShapedConstraintLayout.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.mc.fastkit.view.shape.ShapedImageView;
import com.solnevik.watcher.R;

public final class ItemShotListUserBinding implements ViewBinding {
  @NonNull
  private final ShapedConstraintLayout rootView;

  @NonNull
  public final ShapedImageView ivAvatar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so every instance comes from bind with all three child references already checked
   * non-null.
   */
  private ItemShotListUserBinding(@NonNull ShapedConstraintLayout rootView,
      @NonNull ShapedImageView ivAvatar, @NonNull TextView tvCount, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvCount = tvCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ShapedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShotListUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShotListUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply the root's layout params, and it
    // returns the item view itself rather than parent; attaching is done afterwards by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_shot_list_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShotListUserBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      // id is set before each lookup so that a break leaves behind the id of the view that was not
      // found.
      ShapedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemShotListUserBinding((ShapedConstraintLayout) rootView, ivAvatar, tvCount,
          tvName);
    }
    // getResourceName turns the integer id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
