/*
 * Binds the dialog_friend_permissions_settings layout: a close icon, a RelativeLayout title
 * container, a MaxHeightRecyclerView list and a confirm label, all under a ShapedRelativeLayout
 * root. inflate creates the views and passes the root to bind. bind looks up the four ids in
 * order, then either constructs the binding or throws naming the first id it could not find.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedRelativeLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;
import com.solnevik.watcher.view.MaxHeightRecyclerView;

public final class DialogFriendPermissionsSettingsBinding implements ViewBinding {
  @NonNull
  private final ShapedRelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Only the list view itself is bound. Its adapter and contents are set up elsewhere through this
   * reference.
   */
  @NonNull
  public final MaxHeightRecyclerView rlvFriendList;

  @NonNull
  public final ShapedTextView tvConfirm;

  private DialogFriendPermissionsSettingsBinding(@NonNull ShapedRelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull RelativeLayout rlTitle,
      @NonNull MaxHeightRecyclerView rlvFriendList, @NonNull ShapedTextView tvConfirm) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rlTitle = rlTitle;
    this.rlvFriendList = rlvFriendList;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ShapedRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFriendPermissionsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching, so the returned root is detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFriendPermissionsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params while false keeps the returned
    // view as the layout root. addView then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_friend_permissions_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFriendPermissionsSettingsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rl_title;
      // The variable's declared type fixes the generic result of findChildViewById. If rl_title is
      // some other class in the layout, this assignment throws ClassCastException instead of
      // producing null.
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rlv_friend_list;
      MaxHeightRecyclerView rlvFriendList = ViewBindings.findChildViewById(rootView, id);
      if (rlvFriendList == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      ShapedTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root cast to ShapedRelativeLayout runs only after all four children are found, so a
      // wrong root class surfaces as ClassCastException here.
      return new DialogFriendPermissionsSettingsBinding((ShapedRelativeLayout) rootView, ivClose,
          rlTitle, rlvFriendList, tvConfirm);
    }
    // Only the first missing id reaches this point. For example, a layout lacking both
    // rlv_friend_list and tv_confirm reports only rlv_friend_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
