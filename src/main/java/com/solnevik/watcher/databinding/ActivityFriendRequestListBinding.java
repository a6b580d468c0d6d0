/*
 * Binds R.layout.activity_friend_request_list to an object exposing its list views and a nested
 * binding for the element with id emptyView. Inflation goes through bind, which finds each id in
 * order, wraps emptyView with ViewCommonListEmptyBinding.bind, and returns a complete instance or
 * throws, naming the first missing id.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.watcher.R;

public final class ActivityFriendRequestListBinding implements ViewBinding {
  /**
   * The root is typed as ConstraintLayout, and getRoot returns it with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the result of ViewCommonListEmptyBinding.bind rather than the found View itself.
   */
  @NonNull
  public final ViewCommonListEmptyBinding emptyView;

  @NonNull
  public final ImageView ivAddFriend;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityFriendRequestListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewCommonListEmptyBinding emptyView, @NonNull ImageView ivAddFriend,
      @NonNull ImageView ivBack, @NonNull LinearLayout layoutTitle,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.ivAddFriend = ivAddFriend;
    this.ivBack = ivBack;
    this.layoutTitle = layoutTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendRequestListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendRequestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent for layout params but never attached by the
    // inflater; addView does the attaching, and throws a NullPointerException when attachToParent
    // is true with a null parent.
    View root = inflater.inflate(R.layout.activity_friend_request_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendRequestListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block.
    int id;
    missingId: {
      id = R.id.emptyView;
      // The element is first found as a plain View, so a missing id is reported with this method's
      // own message. It is bound as a nested binding only after that, and before the later ids are
      // checked.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      ViewCommonListEmptyBinding binding_emptyView = ViewCommonListEmptyBinding.bind(emptyView);

      id = R.id.iv_add_friend;
      ImageView ivAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFriend == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root view must be a ConstraintLayout, or
      // the cast throws ClassCastException.
      return new ActivityFriendRequestListBinding((ConstraintLayout) rootView,
          binding_emptyView, ivAddFriend, ivBack, layoutTitle, recyclerView);
    }
    // id still holds the value from the lookup that broke out; getResourceName turns it into a
    // readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
