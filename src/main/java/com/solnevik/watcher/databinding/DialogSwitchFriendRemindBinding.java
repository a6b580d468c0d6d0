/*
 * Binds the dialog_switch_friend_remind layout, whose views are an avatar image, a content text
 * and an OK button, to final public fields. Both inflate overloads end in bind, which resolves
 * every child by id before the private constructor runs, so a returned binding has no null view.
 * If a child is missing, bind stops at the first absent id, checking in the order avatar, content,
 * OK, and throws with that id's resource name.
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
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class DialogSwitchFriendRemindBinding implements ViewBinding {
  @NonNull
  private final ShapedConstraintLayout rootView;

  /**
   * Declared as ShapedImageView, so the view at iv_avatar must be that class or a subclass. A
   * different view class there surfaces as a ClassCastException at the lookup, not as the
   * missing-view message.
   */
  @NonNull
  public final ShapedImageView ivAvatar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ShapedTextView tvOk;

  private DialogSwitchFriendRemindBinding(@NonNull ShapedConstraintLayout rootView,
      @NonNull ShapedImageView ivAvatar, @NonNull TextView tvContent,
      @NonNull ShapedTextView tvOk) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvContent = tvContent;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ShapedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSwitchFriendRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwitchFriendRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching is a separate addView, so bind gets
    // the layout root even when a parent is given.
    View root = inflater.inflate(R.layout.dialog_switch_friend_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwitchFriendRemindBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ShapedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      ShapedTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      return new DialogSwitchFriendRemindBinding((ShapedConstraintLayout) rootView, ivAvatar,
          tvContent, tvOk);
    }
    // id still holds the id whose lookup returned null, because each check assigns id before
    // searching. getResourceName turns that number into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
