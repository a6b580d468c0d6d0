/*
 * Binds the dialog_select_friend layout: a ShapedLinearLayout root holding an ImageView, a
 * RecyclerView for the list and a title TextView. inflate creates the tree and hands it to bind,
 * which resolves each child by ID and either returns a complete binding or throws naming the first
 * view it could not find. The RecyclerView is only exposed here; setting its adapter and layout
 * manager is up to the caller.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.solnevik.watcher.R;

public final class DialogSelectFriendBinding implements ViewBinding {
  @NonNull
  private final ShapedLinearLayout rootView;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final RecyclerView rvFriendList;

  @NonNull
  public final TextView tvTitle;

  private DialogSelectFriendBinding(@NonNull ShapedLinearLayout rootView, @NonNull ImageView ivDown,
      @NonNull RecyclerView rvFriendList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDown = ivDown;
    this.rvFriendList = rvFriendList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so when attachToParent is true addView does it, and
    // a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_select_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectFriendBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // Each failed lookup breaks out of the labelled block with id still set, so the ID in the
    // message is always the one just tried; if iv_down is missing, rv_friend_list and tv_title are
    // never searched.
    missingId: {
      id = R.id.iv_down;
      ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.rv_friend_list;
      RecyclerView rvFriendList = ViewBindings.findChildViewById(rootView, id);
      if (rvFriendList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ShapedLinearLayout.
      return new DialogSelectFriendBinding((ShapedLinearLayout) rootView, ivDown, rvFriendList,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
