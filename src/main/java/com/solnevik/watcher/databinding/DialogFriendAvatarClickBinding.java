/*
 * Holds references to the dialog_friend_avatar_click layout, whose root is a ShapedLinearLayout,
 * exposing two LinearLayout sections, a RecyclerView of actions and a cancel button. inflate
 * creates the tree and calls bind; bind checks the four ids in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class DialogFriendAvatarClickBinding implements ViewBinding {
  @NonNull
  private final ShapedLinearLayout rootView;

  @NonNull
  public final LinearLayout navigationEmpty;

  @NonNull
  public final LinearLayout navigationOptions;

  /**
   * Only the reference is stored; no adapter is attached here, so whoever shows the dialog
   * supplies it.
   */
  @NonNull
  public final RecyclerView rvActions;

  @NonNull
  public final ShapedTextView tvCancel;

  private DialogFriendAvatarClickBinding(@NonNull ShapedLinearLayout rootView,
      @NonNull LinearLayout navigationEmpty, @NonNull LinearLayout navigationOptions,
      @NonNull RecyclerView rvActions, @NonNull ShapedTextView tvCancel) {
    this.rootView = rootView;
    this.navigationEmpty = navigationEmpty;
    this.navigationOptions = navigationOptions;
    this.rvActions = rvActions;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ShapedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFriendAvatarClickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only shapes the root's layout parameters during inflation; attaching happens
   * separately through addView and then requires a non-null parent.
   */
  @NonNull
  public static DialogFriendAvatarClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_friend_avatar_click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is stored before its lookup so the failure path can name it; a miss breaks out of the
   * block and skips construction.
   */
  @NonNull
  public static DialogFriendAvatarClickBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.navigation_empty;
      LinearLayout navigationEmpty = ViewBindings.findChildViewById(rootView, id);
      if (navigationEmpty == null) {
        break missingId;
      }

      id = R.id.navigation_options;
      LinearLayout navigationOptions = ViewBindings.findChildViewById(rootView, id);
      if (navigationOptions == null) {
        break missingId;
      }

      id = R.id.rv_actions;
      RecyclerView rvActions = ViewBindings.findChildViewById(rootView, id);
      if (rvActions == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      ShapedTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new DialogFriendAvatarClickBinding((ShapedLinearLayout) rootView, navigationEmpty,
          navigationOptions, rvActions, tvCancel);
    }
    // Example: if navigation_options is missing, navigation_empty was found, id holds
    // R.id.navigation_options, and the thrown message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
