/*
 * Binds the activity_chat layout under a FrameLayout root to typed fields: four ImageViews, a
 * FragmentContainerView, a ChatPhoneStausView and two TextViews. Both inflate overloads only
 * inflate and optionally attach before handing the root to bind. bind looks up all eight ids in a
 * fixed order and returns an instance only when each is found; the first missing one stops the
 * lookup and is named in a NullPointerException.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.watcher.R;
import com.solnevik.watcher.view.ChatPhoneStausView;

public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up by the chat_background id under the root, separately from the FrameLayout root
   * itself.
   */
  @NonNull
  public final ImageView chatBackground;

  @NonNull
  public final FragmentContainerView flFragment;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final ImageView ivRelation;

  @NonNull
  public final ChatPhoneStausView phoneStateView;

  @NonNull
  public final TextView tvNetVpn;

  @NonNull
  public final TextView tvTitle;

  private ActivityChatBinding(@NonNull FrameLayout rootView, @NonNull ImageView chatBackground,
      @NonNull FragmentContainerView flFragment, @NonNull ImageView ivBack,
      @NonNull ImageView ivDetail, @NonNull ImageView ivRelation,
      @NonNull ChatPhoneStausView phoneStateView, @NonNull TextView tvNetVpn,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.chatBackground = chatBackground;
    this.flFragment = flFragment;
    this.ivBack = ivBack;
    this.ivDetail = ivDetail;
    this.ivRelation = ivRelation;
    this.phoneStateView = phoneStateView;
    this.tvNetVpn = tvNetVpn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the FrameLayout root instead of parent, so bind
    // searches and casts the right view.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    // parent has to be non-null when attachToParent is true; addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Order matters for errors: if chat_background exists but fl_fragment does not, the break
      // leaves id at R.id.fl_fragment and the remaining six lookups are skipped.
      id = R.id.chat_background;
      ImageView chatBackground = ViewBindings.findChildViewById(rootView, id);
      if (chatBackground == null) {
        break missingId;
      }

      id = R.id.fl_fragment;
      FragmentContainerView flFragment = ViewBindings.findChildViewById(rootView, id);
      if (flFragment == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_detail;
      ImageView ivDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail == null) {
        break missingId;
      }

      // ivRelation and phoneStateView use camelCase ids, unlike the snake_case ids of their
      // neighbours, and the layout must use those exact spellings.
      id = R.id.ivRelation;
      ImageView ivRelation = ViewBindings.findChildViewById(rootView, id);
      if (ivRelation == null) {
        break missingId;
      }

      id = R.id.phoneStateView;
      // Assigning to ChatPhoneStausView makes bind throw ClassCastException if the view with this
      // id is some other type.
      ChatPhoneStausView phoneStateView = ViewBindings.findChildViewById(rootView, id);
      if (phoneStateView == null) {
        break missingId;
      }

      id = R.id.tv_net_vpn;
      TextView tvNetVpn = ViewBindings.findChildViewById(rootView, id);
      if (tvNetVpn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root passed to bind must be a FrameLayout, or this cast throws ClassCastException.
      return new ActivityChatBinding((FrameLayout) rootView, chatBackground, flFragment, ivBack,
          ivDetail, ivRelation, phoneStateView, tvNetVpn, tvTitle);
    }
    // Reached only by a break, with id naming the single view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
