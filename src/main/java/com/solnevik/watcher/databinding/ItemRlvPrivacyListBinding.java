/*
 * Binds the item_rlv_privacy_list layout, a ShapedRelativeLayout root, to typed references for
 * eight required children. These include a CheckBox, two images, a RelativeLayout, a RecyclerView,
 * two texts and a plain View. Inflation produces the root view and passes it to bind. bind checks
 * each id in turn, throws with the resource name of the first that is absent, and otherwise builds
 * an instance whose fields never change afterwards.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedImageView;
import com.mc.fastkit.view.shape.ShapedRelativeLayout;
import com.solnevik.watcher.R;

/**
 * Every public field is final and non-null once created. bind only reaches the constructor after
 * all eight lookups succeed.
 */
public final class ItemRlvPrivacyListBinding implements ViewBinding {
  @NonNull
  private final ShapedRelativeLayout rootView;

  @NonNull
  public final CheckBox cbExpand;

  @NonNull
  public final ShapedImageView ivMaskClick;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final RelativeLayout rlFriendListMask;

  @NonNull
  public final RecyclerView rlvUserList;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSubDesc;

  /**
   * viewClick is typed as plain View, so any view class under view_click satisfies the lookup;
   * only its presence is checked.
   */
  @NonNull
  public final View viewClick;

  private ItemRlvPrivacyListBinding(@NonNull ShapedRelativeLayout rootView,
      @NonNull CheckBox cbExpand, @NonNull ShapedImageView ivMaskClick, @NonNull ImageView ivTitle,
      @NonNull RelativeLayout rlFriendListMask, @NonNull RecyclerView rlvUserList,
      @NonNull TextView tvDesc, @NonNull TextView tvSubDesc, @NonNull View viewClick) {
    this.rootView = rootView;
    this.cbExpand = cbExpand;
    this.ivMaskClick = ivMaskClick;
    this.ivTitle = ivTitle;
    this.rlFriendListMask = rlFriendListMask;
    this.rlvUserList = rlvUserList;
    this.tvDesc = tvDesc;
    this.tvSubDesc = tvSubDesc;
    this.viewClick = viewClick;
  }

  @Override
  @NonNull
  public ShapedRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRlvPrivacyListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params and a detached result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRlvPrivacyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the ShapedRelativeLayout root as the returned view for bind. A true
    // attachToParent then adds it with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rlv_privacy_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRlvPrivacyListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break skips the return and leaves id holding the failed lookup. With several views
    // missing, the earliest in this sequence is reported: a missing cb_expand is named before any
    // later absent id.
    missingId: {
      id = R.id.cb_expand;
      CheckBox cbExpand = ViewBindings.findChildViewById(rootView, id);
      if (cbExpand == null) {
        break missingId;
      }

      id = R.id.iv_mask_click;
      ShapedImageView ivMaskClick = ViewBindings.findChildViewById(rootView, id);
      if (ivMaskClick == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.rl_friend_list_mask;
      // rlFriendListMask is found by id anywhere beneath the root, not only as a direct child, so
      // nesting inside the layout does not affect the lookup.
      RelativeLayout rlFriendListMask = ViewBindings.findChildViewById(rootView, id);
      if (rlFriendListMask == null) {
        break missingId;
      }

      id = R.id.rlv_user_list;
      RecyclerView rlvUserList = ViewBindings.findChildViewById(rootView, id);
      if (rlvUserList == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_sub_desc;
      TextView tvSubDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDesc == null) {
        break missingId;
      }

      id = R.id.view_click;
      View viewClick = ViewBindings.findChildViewById(rootView, id);
      if (viewClick == null) {
        break missingId;
      }

      // The root must be a ShapedRelativeLayout; any other root class throws ClassCastException at
      // this cast.
      return new ItemRlvPrivacyListBinding((ShapedRelativeLayout) rootView, cbExpand, ivMaskClick,
          ivTitle, rlFriendListMask, rlvUserList, tvDesc, tvSubDesc, viewClick);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
