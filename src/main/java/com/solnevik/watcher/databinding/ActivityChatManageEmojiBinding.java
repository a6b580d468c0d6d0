/*
 * Binds the views of the activity_chat_manage_emoji layout, whose root is a ConstraintLayout, to
 * typed fields. inflate builds the view tree and hands its root to bind. bind looks up nine child
 * IDs in order and creates the binding only when all are present; otherwise it throws, naming the
 * first missing ID. The main field gets no lookup: it is the root itself, so main and getRoot()
 * return the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.watcher.R;

public final class ActivityChatManageEmojiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set only after its lookup succeeded, so none is null once an instance
   * exists.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivManage;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final RelativeLayout layoutOperate;

  /**
   * main refers to the root view rather than to a child, so it holds the same reference as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTitle;

  private ActivityChatManageEmojiBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivDelete, @NonNull ImageView ivManage, @NonNull ImageView ivSend,
      @NonNull ImageView ivTop, @NonNull RelativeLayout layoutOperate,
      @NonNull ConstraintLayout main, @NonNull RelativeLayout rlTitle,
      @NonNull RecyclerView rvList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivManage = ivManage;
    this.ivSend = ivSend;
    this.ivTop = ivTop;
    this.layoutOperate = layoutOperate;
    this.main = main;
    this.rlTitle = rlTitle;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatManageEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the caller must add the returned root somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatManageEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always off here, so the returned view is the layout root and not the parent.
    // The parent, when given, only provides layout parameters; adding to it happens afterwards.
    View root = inflater.inflate(R.layout.activity_chat_manage_emoji, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatManageEmojiBinding bind(@NonNull View rootView) {
    // Each ID is kept before its lookup so a missing view can be named in the exception.
    int id;
    // Any null lookup skips the return, and control falls to the exception below with id set to
    // the ID that failed.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_manage;
      ImageView ivManage = ViewBindings.findChildViewById(rootView, id);
      if (ivManage == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.layout_operate;
      RelativeLayout layoutOperate = ViewBindings.findChildViewById(rootView, id);
      if (layoutOperate == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById only searches below rootView and
      // could never return it. A root that is not a ConstraintLayout throws a ClassCastException
      // here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so rootView and main end up as one
      // object.
      return new ActivityChatManageEmojiBinding((ConstraintLayout) rootView, ivBack, ivDelete,
          ivManage, ivSend, ivTop, layoutOperate, main, rlTitle, rvList, tvTitle);
    }
    // For example, if rv_list is absent, id holds R.id.rv_list and the message ends in id/rv_list.
    // tv_title, later in the order, is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
