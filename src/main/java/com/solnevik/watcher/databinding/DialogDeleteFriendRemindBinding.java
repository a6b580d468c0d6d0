/*
 * Holds direct references to the views of the dialog_delete_friend_remind layout, whose root is a
 * ShapedFrameLayout, so callers can reach the avatars, the text rows, the confirm button and a
 * nested share section without repeated lookups. Either inflate overload creates the view tree and
 * passes it to bind, or a caller can run bind on a tree that already exists. bind resolves every
 * required id under the root and throws a NullPointerException naming the first id it cannot find,
 * so a returned instance never holds a null reference. The shareVipLayout view is wrapped in its
 * own LayoutDeleteFriendWithShareVipBinding through that class's bind method.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedFrameLayout;
import com.mc.fastkit.view.shape.ShapedImageView;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

/**
 * Unchanged after construction: every field is final and set once by the private constructor, and
 * bind is the only caller of that constructor.
 */
public final class DialogDeleteFriendRemindBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and exposed through getRoot; it is typed ShapedFrameLayout
   * because bind casts the root view to that class.
   */
  @NonNull
  private final ShapedFrameLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout clChangeContent;

  @NonNull
  public final ConstraintLayout clDeleteContent;

  @NonNull
  public final ConstraintLayout clTvContent;

  @NonNull
  public final ConstraintLayout commonLayout;

  @NonNull
  public final ShapedFrameLayout flAvatarDst;

  @NonNull
  public final ShapedFrameLayout flAvatarOri;

  @NonNull
  public final ShapedImageView ivAvatar;

  @NonNull
  public final ShapedImageView ivAvatarDst;

  @NonNull
  public final ShapedImageView ivAvatarOri;

  @NonNull
  public final ImageView ivHandoff;

  /**
   * A nested binding rather than a raw view: bind wraps the view found at R.id.shareVipLayout, so
   * that layout's children are reached through this object.
   */
  @NonNull
  public final LayoutDeleteFriendWithShareVipBinding shareVipLayout;

  @NonNull
  public final TextView tvContentFirst;

  @NonNull
  public final TextView tvContentSecond;

  @NonNull
  public final TextView tvContentThird;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ShapedTextView tvOk;

  /**
   * Stores each reference as given and checks nothing, because bind has already rejected every
   * null lookup before calling it.
   */
  private DialogDeleteFriendRemindBinding(@NonNull ShapedFrameLayout rootView,
      @NonNull Barrier barrier, @NonNull ConstraintLayout clChangeContent,
      @NonNull ConstraintLayout clDeleteContent, @NonNull ConstraintLayout clTvContent,
      @NonNull ConstraintLayout commonLayout, @NonNull ShapedFrameLayout flAvatarDst,
      @NonNull ShapedFrameLayout flAvatarOri, @NonNull ShapedImageView ivAvatar,
      @NonNull ShapedImageView ivAvatarDst, @NonNull ShapedImageView ivAvatarOri,
      @NonNull ImageView ivHandoff, @NonNull LayoutDeleteFriendWithShareVipBinding shareVipLayout,
      @NonNull TextView tvContentFirst, @NonNull TextView tvContentSecond,
      @NonNull TextView tvContentThird, @NonNull TextView tvName, @NonNull ShapedTextView tvOk) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.clChangeContent = clChangeContent;
    this.clDeleteContent = clDeleteContent;
    this.clTvContent = clTvContent;
    this.commonLayout = commonLayout;
    this.flAvatarDst = flAvatarDst;
    this.flAvatarOri = flAvatarOri;
    this.ivAvatar = ivAvatar;
    this.ivAvatarDst = ivAvatarDst;
    this.ivAvatarOri = ivAvatarOri;
    this.ivHandoff = ivHandoff;
    this.shareVipLayout = shareVipLayout;
    this.tvContentFirst = tvContentFirst;
    this.tvContentSecond = tvContentSecond;
    this.tvContentThird = tvContentThird;
    this.tvName = tvName;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ShapedFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach request, giving a detached tree that the caller places later,
   * for example as dialog content through getRoot().
   */
  @NonNull
  public static DialogDeleteFriendRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so a given parent only supplies layout parameters
   * for the root; attaching is done afterwards by addView when requested, which needs parent to be
   * non-null.
   */
  @NonNull
  public static DialogDeleteFriendRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_delete_friend_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id among the views under rootView in a fixed order and stops at the
   * first miss; id is written before each lookup so that, after a break, it still names the view
   * that was not found.
   */
  @NonNull
  public static DialogDeleteFriendRemindBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the exception
    // below; reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cl_change_content;
      ConstraintLayout clChangeContent = ViewBindings.findChildViewById(rootView, id);
      if (clChangeContent == null) {
        break missingId;
      }

      id = R.id.cl_delete_content;
      ConstraintLayout clDeleteContent = ViewBindings.findChildViewById(rootView, id);
      if (clDeleteContent == null) {
        break missingId;
      }

      id = R.id.cl_tv_content;
      ConstraintLayout clTvContent = ViewBindings.findChildViewById(rootView, id);
      if (clTvContent == null) {
        break missingId;
      }

      id = R.id.commonLayout;
      ConstraintLayout commonLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonLayout == null) {
        break missingId;
      }

      id = R.id.fl_avatar_dst;
      ShapedFrameLayout flAvatarDst = ViewBindings.findChildViewById(rootView, id);
      if (flAvatarDst == null) {
        break missingId;
      }

      id = R.id.fl_avatar_ori;
      ShapedFrameLayout flAvatarOri = ViewBindings.findChildViewById(rootView, id);
      if (flAvatarOri == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_dst;
      ShapedImageView ivAvatarDst = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarDst == null) {
        break missingId;
      }

      id = R.id.iv_avatar_ori;
      ShapedImageView ivAvatarOri = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarOri == null) {
        break missingId;
      }

      id = R.id.iv_handoff;
      ImageView ivHandoff = ViewBindings.findChildViewById(rootView, id);
      if (ivHandoff == null) {
        break missingId;
      }

      // Found as a plain View, then handed to the nested binding's bind, which checks that
      // layout's own required ids and can throw its own exception.
      id = R.id.shareVipLayout;
      View shareVipLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareVipLayout == null) {
        break missingId;
      }
      LayoutDeleteFriendWithShareVipBinding binding_shareVipLayout = LayoutDeleteFriendWithShareVipBinding.bind(shareVipLayout);

      id = R.id.tv_content_first;
      TextView tvContentFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvContentFirst == null) {
        break missingId;
      }

      id = R.id.tv_content_second;
      TextView tvContentSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSecond == null) {
        break missingId;
      }

      id = R.id.tv_content_third;
      TextView tvContentThird = ViewBindings.findChildViewById(rootView, id);
      if (tvContentThird == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      ShapedTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ShapedFrameLayout; any other root type raises
      // ClassCastException here even after every lookup succeeded.
      return new DialogDeleteFriendRemindBinding((ShapedFrameLayout) rootView, barrier,
          clChangeContent, clDeleteContent, clTvContent, commonLayout, flAvatarDst, flAvatarOri,
          ivAvatar, ivAvatarDst, ivAvatarOri, ivHandoff, binding_shareVipLayout, tvContentFirst,
          tvContentSecond, tvContentThird, tvName, tvOk);
    }
    // Example: if tv_name is absent, every earlier lookup succeeded, id still holds R.id.tv_name,
    // and getResourceName turns it into the package:type/entry name placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
