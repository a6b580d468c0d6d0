/*
 * Holds typed references to the views of the view_queue_task_floating layout, so callers can use
 * its image view, buttons and scroll container without repeated lookups. There are two ways to get
 * an instance: inflate builds the layout and then hands the root to bind, or a caller can pass an
 * existing view tree straight to bind. bind resolves every required child before it calls the
 * constructor, so a finished binding never holds a null field. An absent view ends the call with
 * an exception that names its id.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.watcher.R;

public final class ViewQueueTaskFloatingBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, as the ViewBinding interface requires; it is the
   * very view object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnAddTask;

  @NonNull
  public final Button btnCancelCurrent;

  @NonNull
  public final Button btnClearQueue;

  @NonNull
  public final Button btnCompleteCurrent;

  @NonNull
  public final Button btnFeedBack;

  @NonNull
  public final Button btnFriendRemindDialog;

  @NonNull
  public final Button btnGood;

  @NonNull
  public final Button btnNormalDialog;

  @NonNull
  public final Button btnVip4Day;

  @NonNull
  public final Button btnVipDialog;

  @NonNull
  public final Button btnVipImmediateDialog;

  @NonNull
  public final Button btnVipLowestPriceDialog;

  @NonNull
  public final Button btnVipRecMonthDialog;

  @NonNull
  public final Button btnVipRenewalDialog;

  @NonNull
  public final Button btnVipUpgradeDialog;

  @NonNull
  public final Button btnVipUpgradeSecondDialog;

  @NonNull
  public final ScrollView taskActions;

  /**
   * Private so that bind is the only way to build an instance, which guarantees every argument has
   * already passed a null check; the references are stored as given, with no further checks.
   */
  private ViewQueueTaskFloatingBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnAddTask,
      @NonNull Button btnCancelCurrent, @NonNull Button btnClearQueue,
      @NonNull Button btnCompleteCurrent, @NonNull Button btnFeedBack,
      @NonNull Button btnFriendRemindDialog, @NonNull Button btnGood,
      @NonNull Button btnNormalDialog, @NonNull Button btnVip4Day, @NonNull Button btnVipDialog,
      @NonNull Button btnVipImmediateDialog, @NonNull Button btnVipLowestPriceDialog,
      @NonNull Button btnVipRecMonthDialog, @NonNull Button btnVipRenewalDialog,
      @NonNull Button btnVipUpgradeDialog, @NonNull Button btnVipUpgradeSecondDialog,
      @NonNull ScrollView taskActions) {
    this.rootView = rootView;
    this.btnAddTask = btnAddTask;
    this.btnCancelCurrent = btnCancelCurrent;
    this.btnClearQueue = btnClearQueue;
    this.btnCompleteCurrent = btnCompleteCurrent;
    this.btnFeedBack = btnFeedBack;
    this.btnFriendRemindDialog = btnFriendRemindDialog;
    this.btnGood = btnGood;
    this.btnNormalDialog = btnNormalDialog;
    this.btnVip4Day = btnVip4Day;
    this.btnVipDialog = btnVipDialog;
    this.btnVipImmediateDialog = btnVipImmediateDialog;
    this.btnVipLowestPriceDialog = btnVipLowestPriceDialog;
    this.btnVipRecMonthDialog = btnVipRecMonthDialog;
    this.btnVipRenewalDialog = btnVipRenewalDialog;
    this.btnVipUpgradeDialog = btnVipUpgradeDialog;
    this.btnVipUpgradeSecondDialog = btnVipUpgradeSecondDialog;
    this.taskActions = taskActions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQueueTaskFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater creates no LayoutParams for the root, so the layout_
    // attributes on the root element are not applied; the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQueueTaskFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build the root's LayoutParams from its
    // layout_ attributes; attachment stays false because attaching would make inflate return the
    // parent instead of the inflated root, and bind needs the root.
    View root = inflater.inflate(R.layout.view_queue_task_floating, parent, false);
    // Attaching by hand after inflation gives the same hierarchy as letting the inflater attach,
    // while keeping a handle on the inflated root.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the exception is thrown with the root
    // already attached to the parent.
    return bind(root);
  }

  @NonNull
  public static ViewQueueTaskFloatingBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup fails it still holds the id that was not found,
    // ready for the error message after the block.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor, so control
    // falls through to the throw only when a required view is absent. Lookups run in a fixed order
    // and stop at the first failure: with btn_add_task present but btn_cancel_current missing, the
    // message names btn_cancel_current even if later views are missing too.
    missingId: {
      id = R.id.btn_add_task;
      // findChildViewById searches only the descendants of rootView and returns null when nothing
      // matches or rootView is not a ViewGroup; the assignment casts the result, so a view with
      // this id but a different class throws ClassCastException instead of taking the null path.
      ImageView btnAddTask = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTask == null) {
        break missingId;
      }

      id = R.id.btn_cancel_current;
      Button btnCancelCurrent = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelCurrent == null) {
        break missingId;
      }

      id = R.id.btn_clear_queue;
      Button btnClearQueue = ViewBindings.findChildViewById(rootView, id);
      if (btnClearQueue == null) {
        break missingId;
      }

      id = R.id.btn_complete_current;
      Button btnCompleteCurrent = ViewBindings.findChildViewById(rootView, id);
      if (btnCompleteCurrent == null) {
        break missingId;
      }

      id = R.id.btn_feed_back;
      Button btnFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedBack == null) {
        break missingId;
      }

      id = R.id.btn_friend_remind_dialog;
      Button btnFriendRemindDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnFriendRemindDialog == null) {
        break missingId;
      }

      id = R.id.btn_good;
      Button btnGood = ViewBindings.findChildViewById(rootView, id);
      if (btnGood == null) {
        break missingId;
      }

      id = R.id.btn_normal_dialog;
      Button btnNormalDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnNormalDialog == null) {
        break missingId;
      }

      id = R.id.btn_vip_4_day;
      Button btnVip4Day = ViewBindings.findChildViewById(rootView, id);
      if (btnVip4Day == null) {
        break missingId;
      }

      id = R.id.btn_vip_dialog;
      Button btnVipDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnVipDialog == null) {
        break missingId;
      }

      id = R.id.btn_vip_immediate_dialog;
      Button btnVipImmediateDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnVipImmediateDialog == null) {
        break missingId;
      }

      id = R.id.btn_vip_lowest_price_dialog;
      Button btnVipLowestPriceDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnVipLowestPriceDialog == null) {
        break missingId;
      }

      id = R.id.btn_vip_rec_month_dialog;
      Button btnVipRecMonthDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnVipRecMonthDialog == null) {
        break missingId;
      }

      id = R.id.btn_vip_renewal_dialog;
      Button btnVipRenewalDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnVipRenewalDialog == null) {
        break missingId;
      }

      id = R.id.btn_vip_upgrade_dialog;
      Button btnVipUpgradeDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnVipUpgradeDialog == null) {
        break missingId;
      }

      id = R.id.btn_vip_upgrade_second_dialog;
      Button btnVipUpgradeSecondDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnVipUpgradeSecondDialog == null) {
        break missingId;
      }

      id = R.id.task_actions;
      ScrollView taskActions = ViewBindings.findChildViewById(rootView, id);
      if (taskActions == null) {
        break missingId;
      }

      // The root itself is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException here, after all of its children were found.
      return new ViewQueueTaskFloatingBinding((LinearLayout) rootView, btnAddTask,
          btnCancelCurrent, btnClearQueue, btnCompleteCurrent, btnFeedBack,
          btnFriendRemindDialog, btnGood, btnNormalDialog, btnVip4Day, btnVipDialog,
          btnVipImmediateDialog, btnVipLowestPriceDialog, btnVipRecMonthDialog,
          btnVipRenewalDialog, btnVipUpgradeDialog, btnVipUpgradeSecondDialog, taskActions);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for a readable
    // message; it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
