/*
 * Holds typed references to the views of the activity_contact_us layout, so callers can use them
 * without their own findViewById calls. Both inflate methods build the view tree and then pass it
 * to bind. Callers may also call bind directly on an existing tree. bind resolves every required
 * child by id and either returns a fully populated binding or throws a NullPointerException naming
 * the first id it could not find. getRoot then hands back the same root view that bind received.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mc.fastkit.view.host.StatusBarHost;
import com.mc.fastkit.view.shadow.ShadowLinearLayout;
import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.solnevik.watcher.R;

public final class ActivityContactUsBinding implements ViewBinding {
  /**
   * Root of the bound tree: the exact view given to bind, cast to ShapedConstraintLayout there and
   * returned unchanged by getRoot.
   */
  @NonNull
  private final ShapedConstraintLayout rootView;

  @NonNull
  public final ShapedConstraintLayout clContact;

  @NonNull
  public final ShadowLinearLayout contactLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LottieAnimationView ivFriend;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final ShapedLinearLayout llAccount;

  @NonNull
  public final ConstraintLayout rlTopBar;

  @NonNull
  public final StatusBarHost statusBar;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvRedNote;

  @NonNull
  public final TextView tvSixSixSix;

  @NonNull
  public final TextView tvTiktok;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWechatDesc;

  @NonNull
  public final TextView tvWorkTime;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null;
   * the argument order follows the lookup order in bind.
   */
  private ActivityContactUsBinding(@NonNull ShapedConstraintLayout rootView,
      @NonNull ShapedConstraintLayout clContact, @NonNull ShadowLinearLayout contactLayout,
      @NonNull ImageView ivBack, @NonNull LottieAnimationView ivFriend, @NonNull ImageView ivWechat,
      @NonNull ShapedLinearLayout llAccount, @NonNull ConstraintLayout rlTopBar,
      @NonNull StatusBarHost statusBar, @NonNull TextView tvQq, @NonNull TextView tvRedNote,
      @NonNull TextView tvSixSixSix, @NonNull TextView tvTiktok, @NonNull TextView tvTitle,
      @NonNull TextView tvWechatDesc, @NonNull TextView tvWorkTime) {
    this.rootView = rootView;
    this.clContact = clContact;
    this.contactLayout = contactLayout;
    this.ivBack = ivBack;
    this.ivFriend = ivFriend;
    this.ivWechat = ivWechat;
    this.llAccount = llAccount;
    this.rlTopBar = rlTopBar;
    this.statusBar = statusBar;
    this.tvQq = tvQq;
    this.tvRedNote = tvRedNote;
    this.tvSixSixSix = tvSixSixSix;
    this.tvTiktok = tvTiktok;
    this.tvTitle = tvTitle;
    this.tvWechatDesc = tvWechatDesc;
    this.tvWorkTime = tvWorkTime;
  }

  @Override
  @NonNull
  public ShapedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container, and attaching it is
    // left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout parameters for the root, but
    // attaching is always deferred to addView below, so the same root view reaches bind on both
    // paths.
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a layout lacking a required id throws even though its root is
    // already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Breaking out of this labeled block skips the constructor call and leaves id holding the id
    // that was just found missing.
    missingId: {
      id = R.id.cl_contact;
      // findChildViewById searches the views below rootView, not rootView itself.
      ShapedConstraintLayout clContact = ViewBindings.findChildViewById(rootView, id);
      if (clContact == null) {
        break missingId;
      }

      id = R.id.contactLayout;
      ShadowLinearLayout contactLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactLayout == null) {
        break missingId;
      }

      // Lookups stop at the first gap: if both iv_back and tv_title are absent, the third lookup
      // breaks out and only iv_back is named.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_friend;
      LottieAnimationView ivFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivFriend == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.ll_account;
      ShapedLinearLayout llAccount = ViewBindings.findChildViewById(rootView, id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      ConstraintLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarHost statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      TextView tvQq = ViewBindings.findChildViewById(rootView, id);
      if (tvQq == null) {
        break missingId;
      }

      id = R.id.tv_red_note;
      TextView tvRedNote = ViewBindings.findChildViewById(rootView, id);
      if (tvRedNote == null) {
        break missingId;
      }

      id = R.id.tv_six_six_six;
      TextView tvSixSixSix = ViewBindings.findChildViewById(rootView, id);
      if (tvSixSixSix == null) {
        break missingId;
      }

      id = R.id.tv_tiktok;
      TextView tvTiktok = ViewBindings.findChildViewById(rootView, id);
      if (tvTiktok == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wechat_desc;
      TextView tvWechatDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatDesc == null) {
        break missingId;
      }

      id = R.id.tv_work_time;
      TextView tvWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkTime == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ShapedConstraintLayout; any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new ActivityContactUsBinding((ShapedConstraintLayout) rootView, clContact,
          contactLayout, ivBack, ivFriend, ivWechat, llAccount, rlTopBar, statusBar, tvQq, tvRedNote,
          tvSixSixSix, tvTiktok, tvTitle, tvWechatDesc, tvWorkTime);
    }
    // getResourceName turns the numeric id into its full package:type/entry form, so a missing
    // tv_title is reported with id/tv_title at the end.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
