/*
 * Holds typed references to the views of the activity_voice_realtime layout. Both inflate
 * overloads produce the view tree and pass its root to bind. bind finds twelve descendant views by
 * ID and hands them, with the root, to the private constructor. Because bind throws when any
 * lookup fails, every field of a returned binding is non-null. The object keeps no state beyond
 * these references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedFrameLayout;
import com.mc.fastkit.view.shape.ShapedLabelView;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

/**
 * Only bind creates instances, so each binding has already passed every lookup. The fields are
 * final, so the binding does not follow later changes to the view tree.
 */
public final class ActivityVoiceRealtimeBinding implements ViewBinding {
  /**
   * Exposed through getRoot, whose return type is narrowed from View to ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapedFrameLayout flContainer;

  @NonNull
  public final FrameLayout flTitleBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final LinearLayout llSend;

  @NonNull
  public final FrameLayout rlSend;

  @NonNull
  public final RecyclerView rvFriend;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ShapedLabelView tvAdd;

  @NonNull
  public final ShapedTextView tvSend;

  @NonNull
  public final ShapedLabelView tvSendVip;

  @NonNull
  public final View viewMask;

  private ActivityVoiceRealtimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapedFrameLayout flContainer, @NonNull FrameLayout flTitleBar,
      @NonNull ImageView ivBack, @NonNull ImageView ivMask, @NonNull LinearLayout llSend,
      @NonNull FrameLayout rlSend, @NonNull RecyclerView rvFriend,
      @NonNull NestedScrollView scrollView, @NonNull ShapedLabelView tvAdd,
      @NonNull ShapedTextView tvSend, @NonNull ShapedLabelView tvSendVip, @NonNull View viewMask) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.flTitleBar = flTitleBar;
    this.ivBack = ivBack;
    this.ivMask = ivMask;
    this.llSend = llSend;
    this.rlSend = rlSend;
    this.rvFriend = rvFriend;
    this.scrollView = scrollView;
    this.tvAdd = tvAdd;
    this.tvSend = tvSend;
    this.tvSendVip = tvSendVip;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceRealtimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into layout parameters, so
    // the caller places getRoot itself, for example as activity content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceRealtimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because inflate with attach true returns the parent instead of
    // the new root. The parent is still passed so the root's layout_ attributes become layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_voice_realtime, parent, false);
    // Adding the root by hand gives the attach behaviour while bind still receives the root
    // itself; parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceRealtimeBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // Each step assigns id before searching, so a break leaves id on the failing ID. For example,
    // if fl_container and fl_title_bar are found but iv_back is not, the exception names iv_back
    // and the later lookups never run.
    missingId: {
      id = R.id.fl_container;
      ShapedFrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_title_bar;
      FrameLayout flTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (flTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      ImageView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.ll_send;
      LinearLayout llSend = ViewBindings.findChildViewById(rootView, id);
      if (llSend == null) {
        break missingId;
      }

      id = R.id.rl_send;
      FrameLayout rlSend = ViewBindings.findChildViewById(rootView, id);
      if (rlSend == null) {
        break missingId;
      }

      id = R.id.rv_friend;
      RecyclerView rvFriend = ViewBindings.findChildViewById(rootView, id);
      if (rvFriend == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_add;
      ShapedLabelView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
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

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityVoiceRealtimeBinding((ConstraintLayout) rootView, flContainer, flTitleBar,
          ivBack, ivMask, llSend, rlSend, rvFriend, scrollView, tvAdd, tvSend, tvSendVip, viewMask);
    }
    // getResourceName turns the integer ID into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
