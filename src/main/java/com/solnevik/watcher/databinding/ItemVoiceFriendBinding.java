/*
 * Gives typed access to the item_voice_friend layout: a ShapedConstraintLayout, a ShapedImageView,
 * two TextViews and a ShapedTextView under a plain FrameLayout root. The inflate overloads turn
 * the layout into a view tree and pass its root to bind. bind resolves all five children by ID or
 * throws, and only then calls the private constructor, which stores them in final fields.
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
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class ItemVoiceFriendBinding implements ViewBinding {
  /**
   * Private, and reachable only through getRoot, which returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapedConstraintLayout flFriend;

  @NonNull
  public final ShapedImageView ivAvatar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ShapedTextView tvRemind;

  private ItemVoiceFriendBinding(@NonNull FrameLayout rootView,
      @NonNull ShapedConstraintLayout flFriend, @NonNull ShapedImageView ivAvatar,
      @NonNull TextView tvDesc, @NonNull TextView tvName, @NonNull ShapedTextView tvRemind) {
    this.rootView = rootView;
    this.flFriend = flFriend;
    this.ivAvatar = ivAvatar;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvRemind = tvRemind;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout parameters are not resolved against any container and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout root itself rather than parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.item_voice_friend, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceFriendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The five lookups run in field order and stop at the first null. If fl_friend, iv_avatar and
    // tv_desc are found but tv_name is not, id ends as tv_name, tv_remind is never searched, and
    // the exception names tv_name.
    missingId: {
      id = R.id.fl_friend;
      ShapedConstraintLayout flFriend = ViewBindings.findChildViewById(rootView, id);
      if (flFriend == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      ShapedTextView tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      // If the layout root is not a FrameLayout, this cast throws ClassCastException.
      return new ItemVoiceFriendBinding((FrameLayout) rootView, flFriend, ivAvatar, tvDesc, tvName,
          tvRemind);
    }
    // The resource name of the missing ID goes into the exception message so the failing view can
    // be told apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
