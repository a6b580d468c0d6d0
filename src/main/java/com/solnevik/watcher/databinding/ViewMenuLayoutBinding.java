/*
 * Wraps an inflated menu layout whose root is a LinearLayout and holds typed references to six
 * child views: two FrameLayout items, three ImageViews and a LottieAnimationView. Both inflate
 * methods end in bind, which finds every child by id and builds the instance through the private
 * constructor. Fields are final and set once, so a binding stays tied to the view tree it was made
 * from.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solnevik.watcher.R;

public final class ViewMenuLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view that bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout itemFriends;

  @NonNull
  public final FrameLayout itemVip;

  @NonNull
  public final ImageView ivFriend;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final ImageView ivVipLabel;

  @NonNull
  public final LottieAnimationView vipAnimation;

  private ViewMenuLayoutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout itemFriends,
      @NonNull FrameLayout itemVip, @NonNull ImageView ivFriend, @NonNull ImageView ivSwitch,
      @NonNull ImageView ivVipLabel, @NonNull LottieAnimationView vipAnimation) {
    this.rootView = rootView;
    this.itemFriends = itemFriends;
    this.itemVip = itemVip;
    this.ivFriend = ivFriend;
    this.ivSwitch = ivSwitch;
    this.ivVipLabel = ivVipLabel;
    this.vipAnimation = vipAnimation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done separately below. A true attachToParent with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.view_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMenuLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this block leaves id
    // naming the first child, in this order, that was not found. The code after the block turns
    // that id into a resource name for the exception message.
    missingId: {
      id = R.id.item_friends;
      FrameLayout itemFriends = ViewBindings.findChildViewById(rootView, id);
      if (itemFriends == null) {
        break missingId;
      }

      id = R.id.item_vip;
      FrameLayout itemVip = ViewBindings.findChildViewById(rootView, id);
      if (itemVip == null) {
        break missingId;
      }

      id = R.id.iv_friend;
      ImageView ivFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivFriend == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.iv_vip_label;
      ImageView ivVipLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLabel == null) {
        break missingId;
      }

      id = R.id.vip_animation;
      LottieAnimationView vipAnimation = ViewBindings.findChildViewById(rootView, id);
      if (vipAnimation == null) {
        break missingId;
      }

      return new ViewMenuLayoutBinding((LinearLayout) rootView, itemFriends, itemVip, ivFriend,
          ivSwitch, ivVipLabel, vipAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
