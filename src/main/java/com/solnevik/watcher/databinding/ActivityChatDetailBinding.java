/*
 * Binds the views of the activity_chat_detail layout to typed fields, so callers can reach them
 * without their own lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up fifteen child IDs in a fixed order and builds the binding only after every
 * lookup has succeeded. Callers may also call bind directly on a tree inflated elsewhere. Every
 * field is final and set once by the private constructor, so a binding stays tied to the one tree
 * it was built from.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.watcher.R;

public final class ActivityChatDetailBinding implements ViewBinding {
  /**
   * This holds the view that was handed to bind. Its type is LinearLayout because bind casts the
   * root to it, so a layout whose top element is another type fails with a ClassCastException in
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * These public fields are non-null by construction: bind reaches the constructor only when every
   * lookup returned a view, so callers need no null checks.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivRelation;

  @NonNull
  public final RelativeLayout rlChatBackground;

  @NonNull
  public final RelativeLayout rlChatClearHistory;

  @NonNull
  public final RelativeLayout rlChatFindHistory;

  @NonNull
  public final RelativeLayout rlChatMsgSetting;

  @NonNull
  public final RelativeLayout rlChatNewMsgSetting;

  @NonNull
  public final RelativeLayout rlChatRelation;

  @NonNull
  public final RelativeLayout rlRemark;

  @NonNull
  public final TextView tvAutoReport;

  @NonNull
  public final TextView tvRelation;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so the only way to get an instance is through bind and its
   * all-found check.
   */
  private ActivityChatDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivNext, @NonNull ImageView ivRelation,
      @NonNull RelativeLayout rlChatBackground, @NonNull RelativeLayout rlChatClearHistory,
      @NonNull RelativeLayout rlChatFindHistory, @NonNull RelativeLayout rlChatMsgSetting,
      @NonNull RelativeLayout rlChatNewMsgSetting, @NonNull RelativeLayout rlChatRelation,
      @NonNull RelativeLayout rlRemark, @NonNull TextView tvAutoReport,
      @NonNull TextView tvRelation, @NonNull TextView tvRemark, @NonNull TextView tvReport,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivNext = ivNext;
    this.ivRelation = ivRelation;
    this.rlChatBackground = rlChatBackground;
    this.rlChatClearHistory = rlChatClearHistory;
    this.rlChatFindHistory = rlChatFindHistory;
    this.rlChatMsgSetting = rlChatMsgSetting;
    this.rlChatNewMsgSetting = rlChatNewMsgSetting;
    this.rlChatRelation = rlChatRelation;
    this.rlRemark = rlRemark;
    this.tvAutoReport = tvAutoReport;
    this.tvRelation = tvRelation;
    this.tvRemark = tvRemark;
    this.tvReport = tvReport;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This returns the same object that was inflated or passed to bind, not a copy.
    return rootView;
  }

  @NonNull
  public static ActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout parameters from the XML are not applied, and
    // the root is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching. This keeps the returned view the layout root
    // rather than the parent; a given parent only supplies layout parameters. Attaching is done by
    // hand afterwards.
    View root = inflater.inflate(R.layout.activity_chat_detail, parent, false);
    // A true attachToParent needs a non-null parent. With a null parent, addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatDetailBinding bind(@NonNull View rootView) {
    // Each ID is kept before its lookup so a missing view can be named in the exception.
    int id;
    // The labeled block gives one exit. Each failed lookup breaks out with id still holding the ID
    // that was searched for, and only a full pass reaches the return inside the block.
    missingId: {
      id = R.id.iv_back;
      // findChildViewById searches below rootView but never matches rootView itself. If the view
      // at this ID is not an ImageView, the assignment throws a ClassCastException instead of the
      // missing-view exception.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivRelation;
      ImageView ivRelation = ViewBindings.findChildViewById(rootView, id);
      if (ivRelation == null) {
        break missingId;
      }

      id = R.id.rl_chat_background;
      RelativeLayout rlChatBackground = ViewBindings.findChildViewById(rootView, id);
      if (rlChatBackground == null) {
        break missingId;
      }

      id = R.id.rl_chat_clear_history;
      RelativeLayout rlChatClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (rlChatClearHistory == null) {
        break missingId;
      }

      id = R.id.rl_chat_find_history;
      RelativeLayout rlChatFindHistory = ViewBindings.findChildViewById(rootView, id);
      if (rlChatFindHistory == null) {
        break missingId;
      }

      id = R.id.rl_chat_msg_setting;
      RelativeLayout rlChatMsgSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlChatMsgSetting == null) {
        break missingId;
      }

      id = R.id.rl_chat_new_msg_setting;
      RelativeLayout rlChatNewMsgSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlChatNewMsgSetting == null) {
        break missingId;
      }

      id = R.id.rl_chat_relation;
      RelativeLayout rlChatRelation = ViewBindings.findChildViewById(rootView, id);
      if (rlChatRelation == null) {
        break missingId;
      }

      id = R.id.rl_remark;
      RelativeLayout rlRemark = ViewBindings.findChildViewById(rootView, id);
      if (rlRemark == null) {
        break missingId;
      }

      id = R.id.tv_autoReport;
      TextView tvAutoReport = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoReport == null) {
        break missingId;
      }

      id = R.id.tv_relation;
      TextView tvRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvRelation == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The unchecked cast of the root happens only after all fifteen lookups. It succeeds only if
      // the layout's top element is a LinearLayout.
      return new ActivityChatDetailBinding((LinearLayout) rootView, ivBack, ivNext, ivRelation,
          rlChatBackground, rlChatClearHistory, rlChatFindHistory, rlChatMsgSetting,
          rlChatNewMsgSetting, rlChatRelation, rlRemark, tvAutoReport, tvRelation, tvRemark,
          tvReport, tvTitle);
    }
    // For example, if iv_back is found but iv_next is not, the second break leaves id at
    // R.id.iv_next, so the message names id/iv_next with the package prefix. Only the first absent
    // view in lookup order is reported, even when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
