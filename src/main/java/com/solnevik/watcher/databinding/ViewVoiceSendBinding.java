/*
 * Binds the view_voice_send layout: a ConstraintLayout root holding seven required children of
 * mixed types, including a RecyclerView and several shaped views. The inflate overloads inflate
 * the layout and pass it to bind. bind resolves the children in a fixed order and either returns a
 * fully populated binding or throws, so no field is null on a returned instance. The fields are
 * public and final, so callers read the views directly but cannot replace them.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedLabelView;
import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class ViewVoiceSendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapedLinearLayout remindLayout;

  @NonNull
  public final FrameLayout rlSend;

  @NonNull
  public final RecyclerView rvVoice;

  @NonNull
  public final ShapedTextView tvRemind;

  @NonNull
  public final TextView tvRemindTitle;

  @NonNull
  public final ShapedTextView tvSend;

  @NonNull
  public final ShapedLabelView tvSendVip;

  private ViewVoiceSendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapedLinearLayout remindLayout, @NonNull FrameLayout rlSend,
      @NonNull RecyclerView rvVoice, @NonNull ShapedTextView tvRemind,
      @NonNull TextView tvRemindTitle, @NonNull ShapedTextView tvSend,
      @NonNull ShapedLabelView tvSendVip) {
    this.rootView = rootView;
    this.remindLayout = remindLayout;
    this.rlSend = rlSend;
    this.rvVoice = rvVoice;
    this.tvRemind = tvRemind;
    this.tvRemindTitle = tvRemindTitle;
    this.tvSend = tvSend;
    this.tvSendVip = tvSendVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoiceSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVoiceSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the explicit addView below so that bind always receives the layout's
    // own root; when asked to attach, inflate returns the parent instead.
    View root = inflater.inflate(R.layout.view_voice_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVoiceSendBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first miss, break out with its id.
    int id;
    // Lookups run in declaration order, and id is overwritten before each one, so a break leaves
    // id holding the id that failed. For example, if rl_send is absent, remindLayout is found
    // first, id is R.id.rl_send at the break, and the message names rl_send.
    missingId: {
      id = R.id.remindLayout;
      ShapedLinearLayout remindLayout = ViewBindings.findChildViewById(rootView, id);
      if (remindLayout == null) {
        break missingId;
      }

      id = R.id.rl_send;
      FrameLayout rlSend = ViewBindings.findChildViewById(rootView, id);
      if (rlSend == null) {
        break missingId;
      }

      id = R.id.rv_voice;
      RecyclerView rvVoice = ViewBindings.findChildViewById(rootView, id);
      if (rvVoice == null) {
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
      ShapedLabelView tvSendVip = ViewBindings.findChildViewById(rootView, id);
      if (tvSendVip == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout fails here with
      // ClassCastException rather than with the missing-view error.
      return new ViewVoiceSendBinding((ConstraintLayout) rootView, remindLayout, rlSend, rvVoice,
          tvRemind, tvRemindTitle, tvSend, tvSendVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
