/*
 * Binds the views of the layout_delete_friend_with_share_vip layout: a ConstraintLayout root with
 * an avatar image, a close image, a ShapedLabelView, a ShapedTextView and text views. Callers
 * either inflate it through one of the inflate overloads or pass an existing tree to bind. Every
 * path ends in bind, which resolves seven ids in order and either builds the binding through the
 * private constructor or throws. The binding holds no other state, and getRoot returns the root it
 * was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedImageView;
import com.mc.fastkit.view.shape.ShapedLabelView;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class LayoutDeleteFriendWithShareVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout descLayout1;

  @NonNull
  public final ShapedImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapedLabelView lvName;

  @NonNull
  public final ShapedTextView tvConfirm;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvNameDesc;

  private LayoutDeleteFriendWithShareVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout descLayout1, @NonNull ShapedImageView ivAvatar,
      @NonNull ImageView ivClose, @NonNull ShapedLabelView lvName,
      @NonNull ShapedTextView tvConfirm, @NonNull TextView tvContent2,
      @NonNull TextView tvNameDesc) {
    this.rootView = rootView;
    this.descLayout1 = descLayout1;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.lvName = lvName;
    this.tvConfirm = tvConfirm;
    this.tvContent2 = tvContent2;
    this.tvNameDesc = tvNameDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeleteFriendWithShareVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no LayoutParams from a container, and its XML
    // layout_ attributes apply only after it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeleteFriendWithShareVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root; attaching is left to the addView
    // call, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_delete_friend_with_share_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeleteFriendWithShareVipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // descLayout1 is checked first, so if it is missing the message names it even when later
      // views such as tv_confirm are missing too.
      id = R.id.descLayout1;
      LinearLayout descLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (descLayout1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lv_name;
      ShapedLabelView lvName = ViewBindings.findChildViewById(rootView, id);
      if (lvName == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      ShapedTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_name_desc;
      TextView tvNameDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNameDesc == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout; all seven child views are
      // non-null by this point.
      return new LayoutDeleteFriendWithShareVipBinding((ConstraintLayout) rootView, descLayout1,
          ivAvatar, ivClose, lvName, tvConfirm, tvContent2, tvNameDesc);
    }
    // getResourceName converts the numeric id into its resource name for the message, for example
    // one ending in id/tv_name_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
