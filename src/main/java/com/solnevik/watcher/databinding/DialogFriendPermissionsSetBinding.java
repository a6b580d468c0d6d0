/*
 * Binds the dialog_friend_permissions_set layout to typed fields for the close icon, title bar,
 * friend list and confirm button. inflate creates the layout and hands its root to bind, and bind
 * can also be used on a root that is already inflated. bind checks the four required children in a
 * fixed order and stops at the first missing one, throwing with that id. Otherwise it builds the
 * binding around a ShapedRelativeLayout root.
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

/**
 * View binding for the dialog_friend_permissions_set layout.
 */
public final class DialogFriendPermissionsSetBinding implements ViewBinding {//dialog_friend_permissions_set
  /**
   * bind casts the root to ShapedRelativeLayout, so the layout's top-level element must be that
   * type or a subclass of it.
   */
  @NonNull
  private final ShapedRelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;//关闭Dialog

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * The list that shows friends. The binding only holds the reference; setting an adapter and a
   * layout manager is left to the caller.
   */
  @NonNull
  public final MaxHeightRecyclerView rlvFriendList;

  @NonNull
  public final ShapedTextView tvConfirm;

  private DialogFriendPermissionsSetBinding(@NonNull ShapedRelativeLayout rootView,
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
  public static DialogFriendPermissionsSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFriendPermissionsSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, which bind needs, instead
    // of the parent.
    View root = inflater.inflate(R.layout.dialog_friend_permissions_set, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFriendPermissionsSetBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the exception below can name the missing view.
    int id;
    // The lookups run in the order iv_close, rl_title, rlv_friend_list, tv_confirm. The first one
    // that returns null breaks out with id set to that view.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rl_title;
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

      return new DialogFriendPermissionsSetBinding((ShapedRelativeLayout) rootView, ivClose, rlTitle,
          rlvFriendList, tvConfirm);
    }
    // For example, if iv_close and rl_title are found but rlv_friend_list is not, the message
    // names rlv_friend_list, and tv_confirm is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
