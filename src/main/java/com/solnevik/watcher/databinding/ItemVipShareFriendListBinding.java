/*
 * Gives typed access to the views of the item_vip_share_friend_list layout: a ShapedFrameLayout, a
 * ShapedImageView and a TextView under a ShapedConstraintLayout root. Either inflate overload
 * inflates the layout and passes the root to bind. bind finds all three children by ID before it
 * builds the holder, so every public field of a returned binding is non-null.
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
import com.mc.fastkit.view.shape.ShapedFrameLayout;
import com.mc.fastkit.view.shape.ShapedImageView;
import com.solnevik.watcher.R;

public final class ItemVipShareFriendListBinding implements ViewBinding {
  @NonNull
  private final ShapedConstraintLayout rootView;

  @NonNull
  public final ShapedFrameLayout flStroke;

  @NonNull
  public final ShapedImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  private ItemVipShareFriendListBinding(@NonNull ShapedConstraintLayout rootView,
      @NonNull ShapedFrameLayout flStroke, @NonNull ShapedImageView ivAvatar,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.flStroke = flStroke;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ShapedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipShareFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipShareFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than parent, while parent still lets the
    // root's layout parameters be resolved.
    View root = inflater.inflate(R.layout.item_vip_share_friend_list, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipShareFriendListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so a break reports the first missing view. If
    // fl_stroke and iv_avatar are found but tv_name is not, id is tv_name when the block exits.
    missingId: {
      id = R.id.fl_stroke;
      ShapedFrameLayout flStroke = ViewBindings.findChildViewById(rootView, id);
      if (flStroke == null) {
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

      // The cast throws ClassCastException when the layout root is not a ShapedConstraintLayout.
      return new ItemVipShareFriendListBinding((ShapedConstraintLayout) rootView, flStroke, ivAvatar,
          tvName);
    }
    // The numeric ID becomes its full resource name for the message; an ID unknown to the
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
