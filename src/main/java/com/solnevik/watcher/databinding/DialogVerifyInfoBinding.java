/*
 * Holds typed references to the views of the dialog_verify_info layout, so callers can reach each
 * child without looking it up again. Both inflate overloads end in bind, which finds nine required
 * children by ID in a fixed order and throws as soon as one is absent. The root passed to bind
 * must be a ShapedRelativeLayout, because bind casts it before building the instance. All fields
 * are final, so each instance keeps the views it was built with.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedImageView;
import com.mc.fastkit.view.shape.ShapedLabelView;
import com.mc.fastkit.view.shape.ShapedRelativeLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;
import com.solnevik.watcher.view.RelationButton;

public final class DialogVerifyInfoBinding implements ViewBinding {
  @NonNull
  private final ShapedRelativeLayout rootView;

  @NonNull
  public final ShapedImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapedLabelView ivLabelVip;

  @NonNull
  public final RelationButton relationButton;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final CardView slAvatar;

  @NonNull
  public final ShapedTextView tvConfirm;

  @NonNull
  public final TextView tvMatchCode;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so bind is the only path that creates an instance, after every lookup has succeeded.
   */
  private DialogVerifyInfoBinding(@NonNull ShapedRelativeLayout rootView,
      @NonNull ShapedImageView ivAvatar, @NonNull ImageView ivClose,
      @NonNull ShapedLabelView ivLabelVip, @NonNull RelationButton relationButton,
      @NonNull RelativeLayout rlTitle, @NonNull CardView slAvatar,
      @NonNull ShapedTextView tvConfirm, @NonNull TextView tvMatchCode, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.ivLabelVip = ivLabelVip;
    this.relationButton = relationButton;
    this.rlTitle = rlTitle;
    this.slAvatar = slAvatar;
    this.tvConfirm = tvConfirm;
    this.tvMatchCode = tvMatchCode;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ShapedRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerifyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container until someone
    // later attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerifyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params; attaching is left
    // to the step below.
    View root = inflater.inflate(R.layout.dialog_verify_info, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerifyInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that was
    // not found, so the code after the block can name it.
    missingId: {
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

      id = R.id.iv_label_vip;
      ShapedLabelView ivLabelVip = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelVip == null) {
        break missingId;
      }

      id = R.id.relation_button;
      RelationButton relationButton = ViewBindings.findChildViewById(rootView, id);
      if (relationButton == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.sl_avatar;
      CardView slAvatar = ViewBindings.findChildViewById(rootView, id);
      if (slAvatar == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      ShapedTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_match_code;
      TextView tvMatchCode = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchCode == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a view whose type differs from the
      // layout's root.
      return new DialogVerifyInfoBinding((ShapedRelativeLayout) rootView, ivAvatar, ivClose,
          ivLabelVip, relationButton, rlTitle, slAvatar, tvConfirm, tvMatchCode, tvName);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
