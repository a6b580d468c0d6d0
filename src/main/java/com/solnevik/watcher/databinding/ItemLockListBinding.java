/*
 * Binds the item_lock_list layout, whose root is a ShapedLinearLayout, to fourteen typed child
 * fields. These cover a RecyclerView, three LinearLayout sections, an avatar and a VIP image, two
 * label views and several text views. The inflate overloads create the tree and hand it to bind,
 * which checks every child in a fixed order. It constructs the binding only when all of them are
 * present, and otherwise throws with the name of the first missing id. Because construction is
 * all-or-nothing, code using the fields needs no null checks. Any change that removes or renames
 * one of these ids in the layout makes bind throw.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedImageView;
import com.mc.fastkit.view.shape.ShapedLabelView;
import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class ItemLockListBinding implements ViewBinding {
  @NonNull
  private final ShapedLinearLayout rootView;

  /**
   * A RecyclerView nested inside this item; this binding only locates it and sets neither an
   * adapter nor a layout manager on it.
   */
  @NonNull
  public final RecyclerView appView;

  @NonNull
  public final LinearLayout appleLayout;

  @NonNull
  public final ShapedImageView ivAvatar;

  @NonNull
  public final ImageView ivVipLabel;

  @NonNull
  public final LinearLayout lockLayout;

  @NonNull
  public final LinearLayout permissionLayout;

  @NonNull
  public final ShapedLabelView tvLock;

  @NonNull
  public final TextView tvLockExplain;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPermissionTip;

  @NonNull
  public final ShapedTextView tvRemind;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvSupportIos;

  @NonNull
  public final ShapedLabelView tvUnlock;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found.
   */
  private ItemLockListBinding(@NonNull ShapedLinearLayout rootView,
      @NonNull RecyclerView appView, @NonNull LinearLayout appleLayout,
      @NonNull ShapedImageView ivAvatar, @NonNull ImageView ivVipLabel,
      @NonNull LinearLayout lockLayout, @NonNull LinearLayout permissionLayout,
      @NonNull ShapedLabelView tvLock, @NonNull TextView tvLockExplain, @NonNull TextView tvName,
      @NonNull TextView tvPermissionTip, @NonNull ShapedTextView tvRemind,
      @NonNull TextView tvState, @NonNull TextView tvSupportIos, @NonNull ShapedLabelView tvUnlock) {
    this.rootView = rootView;
    this.appView = appView;
    this.appleLayout = appleLayout;
    this.ivAvatar = ivAvatar;
    this.ivVipLabel = ivVipLabel;
    this.lockLayout = lockLayout;
    this.permissionLayout = permissionLayout;
    this.tvLock = tvLock;
    this.tvLockExplain = tvLockExplain;
    this.tvName = tvName;
    this.tvPermissionTip = tvPermissionTip;
    this.tvRemind = tvRemind;
    this.tvState = tvState;
    this.tvSupportIos = tvSupportIos;
    this.tvUnlock = tvUnlock;
  }

  @Override
  @NonNull
  public ShapedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLockListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is the layout's own root view; attachment, if
    // requested, follows as a separate addView.
    View root = inflater.inflate(R.layout.item_lock_list, parent, false);
    // Requires parent to be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLockListBinding bind(@NonNull View rootView) {
    int id;
    // The fourteen lookups run in field order from appView to tv_unlock, and id always holds the
    // id under test. So if appView and appleLayout resolve but iv_avatar does not, the break
    // leaves id equal to R.id.iv_avatar.
    missingId: {
      id = R.id.appView;
      RecyclerView appView = ViewBindings.findChildViewById(rootView, id);
      if (appView == null) {
        break missingId;
      }

      id = R.id.appleLayout;
      LinearLayout appleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appleLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_vip_label;
      ImageView ivVipLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLabel == null) {
        break missingId;
      }

      id = R.id.lockLayout;
      LinearLayout lockLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockLayout == null) {
        break missingId;
      }

      id = R.id.permissionLayout;
      LinearLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.tv_lock;
      ShapedLabelView tvLock = ViewBindings.findChildViewById(rootView, id);
      if (tvLock == null) {
        break missingId;
      }

      id = R.id.tv_lock_explain;
      TextView tvLockExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvLockExplain == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_permission_tip;
      TextView tvPermissionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTip == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      ShapedTextView tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_support_ios;
      TextView tvSupportIos = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportIos == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      ShapedLabelView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      // The root cast assumes a ShapedLinearLayout root; any other root type throws
      // ClassCastException even when all children were found.
      return new ItemLockListBinding((ShapedLinearLayout) rootView, appView, appleLayout, ivAvatar,
          ivVipLabel, lockLayout, permissionLayout, tvLock, tvLockExplain, tvName, tvPermissionTip,
          tvRemind, tvState, tvSupportIos, tvUnlock);
    }
    // Only reachable by break, so id is the first missing child; getResourceName converts it to
    // its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
