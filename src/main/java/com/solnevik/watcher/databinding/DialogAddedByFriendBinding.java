/*
 * Binds the added-by-friend dialog: a ShapedConstraintLayout root holding a ShapedImageView
 * iv_avatar, the shaped text views tv_cancel and tv_confirm, and a TextView tv_content. Callers
 * get an instance through inflate, which builds the dialog_added_by_friend layout and then calls
 * bind, or through bind on an existing root. bind checks the four children one after another and
 * throws on the first one that is absent, so a returned instance never holds a null field.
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

public final class DialogAddedByFriendBinding implements ViewBinding {
  @NonNull
  private final ShapedConstraintLayout rootView;

  @NonNull
  public final ShapedImageView ivAvatar;

  @NonNull
  public final ShapedTextView tvCancel;

  @NonNull
  public final ShapedTextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  private DialogAddedByFriendBinding(@NonNull ShapedConstraintLayout rootView,
      @NonNull ShapedImageView ivAvatar, @NonNull ShapedTextView tvCancel,
      @NonNull ShapedTextView tvConfirm, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ShapedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddedByFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the dialog root is built without container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddedByFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the if below does the attaching on request,
    // and there a null parent would fail.
    View root = inflater.inflate(R.layout.dialog_added_by_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddedByFriendBinding bind(@NonNull View rootView) {
    // On break, id holds the ID of the first required view that is missing.
    int id;
    // The checks run in the order iv_avatar, tv_cancel, tv_confirm, tv_content. A break leaves id
    // at the first one missing, so a layout lacking iv_avatar reports iv_avatar even if other
    // views are missing too.
    missingId: {
      id = R.id.iv_avatar;
      ShapedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      ShapedTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      ShapedTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast without a lookup, so a root that is not a ShapedConstraintLayout throws
      // ClassCastException here.
      return new DialogAddedByFriendBinding((ShapedConstraintLayout) rootView, ivAvatar, tvCancel,
          tvConfirm, tvContent);
    }
    // Reached only through a break; the message names the first missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
