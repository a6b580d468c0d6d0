/*
 * Binds the item_realtime_voice layout, a ShapedLinearLayout root, to typed references for nine
 * required children. These are an avatar, name and remaining-count texts, a second
 * ShapedLinearLayout with its own texts, two send controls and a RecyclerView. Both inflate
 * overloads pass the inflated root to bind. bind checks the nine ids in a fixed order and throws
 * on the first absent one; otherwise it returns an instance holding every view.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * The root and remindLayout share the ShapedLinearLayout type but are separate views: the root is
 * the view given to bind, and remindLayout is a child found by id beneath it.
 */
public final class ItemRealtimeVoiceBinding implements ViewBinding {
  @NonNull
  private final ShapedLinearLayout rootView;

  @NonNull
  public final ShapedImageView ivAvatar;

  @NonNull
  public final ShapedLinearLayout remindLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemaining;

  @NonNull
  public final ShapedTextView tvRemind;

  @NonNull
  public final TextView tvRemindTitle;

  @NonNull
  public final ShapedTextView tvSend;

  @NonNull
  public final ShapedLabelView tvSendVip;

  /**
   * Only the RecyclerView reference is held here; no adapter or layout manager is set by this
   * class.
   */
  @NonNull
  public final RecyclerView voiceView;

  /**
   * Private so that instances come only from bind, after all nine lookups have returned views.
   */
  private ItemRealtimeVoiceBinding(@NonNull ShapedLinearLayout rootView,
      @NonNull ShapedImageView ivAvatar, @NonNull ShapedLinearLayout remindLayout,
      @NonNull TextView tvName, @NonNull TextView tvRemaining, @NonNull ShapedTextView tvRemind,
      @NonNull TextView tvRemindTitle, @NonNull ShapedTextView tvSend,
      @NonNull ShapedLabelView tvSendVip, @NonNull RecyclerView voiceView) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.remindLayout = remindLayout;
    this.tvName = tvName;
    this.tvRemaining = tvRemaining;
    this.tvRemind = tvRemind;
    this.tvRemindTitle = tvRemindTitle;
    this.tvSend = tvSend;
    this.tvSendVip = tvSendVip;
    this.voiceView = voiceView;
  }

  @Override
  @NonNull
  public ShapedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRealtimeVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the caller gets a detached view with no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRealtimeVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachToRoot is false; any attaching is done by
    // addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_realtime_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRealtimeVoiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The nine lookups run in this order and each failure breaks out with id set to that view. If
    // tv_send and voiceView were both absent, the exception would name tv_send, since it is
    // checked first.
    missingId: {
      id = R.id.iv_avatar;
      ShapedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.remindLayout;
      ShapedLinearLayout remindLayout = ViewBindings.findChildViewById(rootView, id);
      if (remindLayout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_remaining;
      TextView tvRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvRemaining == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      ShapedTextView tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      id = R.id.tv_remind_title;
      TextView tvRemindTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindTitle == null) {
        break missingId;
      }

      id = R.id.tv_send;
      ShapedTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_send_vip;
      // tvSendVip must be a ShapedLabelView. The typed variable makes a mismatched class under
      // this id fail with a cast error rather than return null.
      ShapedLabelView tvSendVip = ViewBindings.findChildViewById(rootView, id);
      if (tvSendVip == null) {
        break missingId;
      }

      id = R.id.voiceView;
      RecyclerView voiceView = ViewBindings.findChildViewById(rootView, id);
      if (voiceView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ShapedLinearLayout.
      return new ItemRealtimeVoiceBinding((ShapedLinearLayout) rootView, ivAvatar, remindLayout,
          tvName, tvRemaining, tvRemind, tvRemindTitle, tvSend, tvSendVip, voiceView);
    }
    // The message uses the full resource name of the id left set by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
