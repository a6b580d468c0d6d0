/*
 * Binds the fragment_msg_list layout: a ConstraintLayout root and six children, each kept in a
 * final field. The children include a SlideRecyclerView list, a FrameLayout, a StatusBarHost and a
 * ShadowTextView. inflate builds the tree and passes its root to bind. bind finds all six by id
 * and calls the private constructor only if none is missing; otherwise it throws
 * NullPointerException naming the first missing id.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.host.StatusBarHost;
import com.mc.fastkit.view.shadow.ShadowTextView;
import com.solnevik.watcher.R;
import com.solnevik.watcher.view.SlideRecyclerView;

public final class FragmentMsgListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final FrameLayout notificationLayout;

  @NonNull
  public final SlideRecyclerView rvMsgList;

  /**
   * Looked up under status_bar, not the statusBar id that the same field name uses in the
   * fragment_more binding.
   */
  @NonNull
  public final StatusBarHost statusBar;

  @NonNull
  public final TextView tvNetVpn;

  @NonNull
  public final ShadowTextView tvNotificationTip;

  /**
   * Only bind calls this, after all six lookups succeed, so every public field is non-null.
   */
  private FragmentMsgListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTitle,
      @NonNull FrameLayout notificationLayout, @NonNull SlideRecyclerView rvMsgList,
      @NonNull StatusBarHost statusBar, @NonNull TextView tvNetVpn,
      @NonNull ShadowTextView tvNotificationTip) {
    this.rootView = rootView;
    this.ivTitle = ivTitle;
    this.notificationLayout = notificationLayout;
    this.rvMsgList = rvMsgList;
    this.statusBar = statusBar;
    this.tvNetVpn = tvNetVpn;
    this.tvNotificationTip = tvNotificationTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach, so it returns the inflated root, and parent only
   * supplies LayoutParams. Passing attachToParent as true needs a non-null parent for addView.
   */
  @NonNull
  public static FragmentMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_msg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree holding these ids. A root that is not a ConstraintLayout gets past all six
   * lookups and then fails the cast with ClassCastException.
   */
  @NonNull
  public static FragmentMsgListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported below.
    int id;
    missingId: {
      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.notificationLayout;
      FrameLayout notificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationLayout == null) {
        break missingId;
      }

      id = R.id.rv_msg_list;
      SlideRecyclerView rvMsgList = ViewBindings.findChildViewById(rootView, id);
      if (rvMsgList == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarHost statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_net_vpn;
      TextView tvNetVpn = ViewBindings.findChildViewById(rootView, id);
      if (tvNetVpn == null) {
        break missingId;
      }

      id = R.id.tv_notification_tip;
      // A plain TextView under tv_notification_tip would make this assignment throw
      // ClassCastException, since the result is cast to ShadowTextView.
      ShadowTextView tvNotificationTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTip == null) {
        break missingId;
      }

      return new FragmentMsgListBinding((ConstraintLayout) rootView, ivTitle, notificationLayout,
          rvMsgList, statusBar, tvNetVpn, tvNotificationTip);
    }
    // id names the first lookup that failed, e.g. "com.solnevik.watcher:id/iv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
