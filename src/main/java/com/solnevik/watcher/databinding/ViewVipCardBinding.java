/*
 * Binds the view_vip_card layout, whose root is a ShapedLinearLayout, and exposes sixteen of its
 * children, including a Banner, an AvatarsView, a LottieAnimationView and several shaped
 * containers and text views. Both inflate overloads inflate the layout resource and pass the root
 * to bind, which is the only place instances are created. bind checks each child id in the same
 * order the fields are declared and returns a binding only when all are found, so the fields are
 * never null. A missing child throws a NullPointerException naming its id.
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
import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;
import com.solnevik.watcher.view.mine.AvatarsView;
import com.youth.banner.Banner;

public final class ViewVipCardBinding implements ViewBinding {
  @NonNull
  private final ShapedLinearLayout rootView;

  @NonNull
  public final Banner animate;

  @NonNull
  public final AvatarsView avatarsView;

  @NonNull
  public final ShapedConstraintLayout clMultiVip;

  @NonNull
  public final ShapedConstraintLayout clNormal;

  /**
   * Typed as a plain ConstraintLayout, unlike the two Shaped containers above, so code using it
   * sees only ConstraintLayout members.
   */
  @NonNull
  public final ConstraintLayout clVip;

  @NonNull
  public final ImageView ivMultiVipForward;

  @NonNull
  public final ShapedLinearLayout llShareButton;

  @NonNull
  public final ShapedLinearLayout llVip;

  @NonNull
  public final LottieAnimationView lottieVipAnimation;

  @NonNull
  public final TextView tvMultiVipDesc;

  @NonNull
  public final TextView tvNormalDesc;

  /**
   * Declared and looked up as an ImageView even though its id starts with tv_, so callers set an
   * image on it, not text. Changing it to a TextView in the layout would make the assignment in
   * bind fail with ClassCastException.
   */
  @NonNull
  public final ImageView tvNormalTitle;

  @NonNull
  public final ShapedTextView tvOpenVip;

  @NonNull
  public final TextView tvVipExpireTime;

  @NonNull
  public final TextView tvVipName;

  /**
   * Held as a plain View, so only View members such as visibility and layout params apply. bind
   * still requires it to exist.
   */
  @NonNull
  public final View viewSpace;

  /**
   * Private so that only bind, after confirming every child exists, can construct a binding.
   */
  private ViewVipCardBinding(@NonNull ShapedLinearLayout rootView, @NonNull Banner animate,
      @NonNull AvatarsView avatarsView, @NonNull ShapedConstraintLayout clMultiVip,
      @NonNull ShapedConstraintLayout clNormal, @NonNull ConstraintLayout clVip,
      @NonNull ImageView ivMultiVipForward, @NonNull ShapedLinearLayout llShareButton,
      @NonNull ShapedLinearLayout llVip, @NonNull LottieAnimationView lottieVipAnimation,
      @NonNull TextView tvMultiVipDesc, @NonNull TextView tvNormalDesc,
      @NonNull ImageView tvNormalTitle, @NonNull ShapedTextView tvOpenVip,
      @NonNull TextView tvVipExpireTime, @NonNull TextView tvVipName, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.animate = animate;
    this.avatarsView = avatarsView;
    this.clMultiVip = clMultiVip;
    this.clNormal = clNormal;
    this.clVip = clVip;
    this.ivMultiVipForward = ivMultiVipForward;
    this.llShareButton = llShareButton;
    this.llVip = llVip;
    this.lottieVipAnimation = lottieVipAnimation;
    this.tvMultiVipDesc = tvMultiVipDesc;
    this.tvNormalDesc = tvNormalDesc;
    this.tvNormalTitle = tvNormalTitle;
    this.tvOpenVip = tvOpenVip;
    this.tvVipExpireTime = tvVipExpireTime;
    this.tvVipName = tvVipName;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public ShapedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVipCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and its layout attributes unresolved
    // until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the layout. When attachToParent is true, the root is
    // added with addView after inflation, which needs a non-null parent or throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_vip_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step writes id before searching, and a null result breaks out of this labeled block,
    // leaving id at the failing child. For example, if animate, avatars_view and cl_multi_vip are
    // found but cl_normal is absent, the exception names cl_normal and the remaining twelve
    // lookups are skipped.
    missingId: {
      id = R.id.animate;
      Banner animate = ViewBindings.findChildViewById(rootView, id);
      if (animate == null) {
        break missingId;
      }

      id = R.id.avatars_view;
      AvatarsView avatarsView = ViewBindings.findChildViewById(rootView, id);
      if (avatarsView == null) {
        break missingId;
      }

      id = R.id.cl_multi_vip;
      ShapedConstraintLayout clMultiVip = ViewBindings.findChildViewById(rootView, id);
      if (clMultiVip == null) {
        break missingId;
      }

      id = R.id.cl_normal;
      ShapedConstraintLayout clNormal = ViewBindings.findChildViewById(rootView, id);
      if (clNormal == null) {
        break missingId;
      }

      id = R.id.cl_vip;
      ConstraintLayout clVip = ViewBindings.findChildViewById(rootView, id);
      if (clVip == null) {
        break missingId;
      }

      id = R.id.iv_multi_vip_forward;
      ImageView ivMultiVipForward = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiVipForward == null) {
        break missingId;
      }

      id = R.id.ll_share_button;
      ShapedLinearLayout llShareButton = ViewBindings.findChildViewById(rootView, id);
      if (llShareButton == null) {
        break missingId;
      }

      id = R.id.ll_vip;
      ShapedLinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.lottie_vip_animation;
      LottieAnimationView lottieVipAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieVipAnimation == null) {
        break missingId;
      }

      id = R.id.tv_multi_vip_desc;
      TextView tvMultiVipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiVipDesc == null) {
        break missingId;
      }

      id = R.id.tv_normal_desc;
      TextView tvNormalDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalDesc == null) {
        break missingId;
      }

      id = R.id.tv_normal_title;
      ImageView tvNormalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalTitle == null) {
        break missingId;
      }

      id = R.id.tv_open_vip;
      ShapedTextView tvOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVip == null) {
        break missingId;
      }

      id = R.id.tv_vip_expire_time;
      TextView tvVipExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVipExpireTime == null) {
        break missingId;
      }

      id = R.id.tv_vip_name;
      TextView tvVipName = ViewBindings.findChildViewById(rootView, id);
      if (tvVipName == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // The cast assumes the root is a ShapedLinearLayout. Calling bind on another root type fails
      // here with ClassCastException, even after all sixteen lookups succeeded.
      return new ViewVipCardBinding((ShapedLinearLayout) rootView, animate, avatarsView,
          clMultiVip, clNormal, clVip, ivMultiVipForward, llShareButton, llVip, lottieVipAnimation,
          tvMultiVipDesc, tvNormalDesc, tvNormalTitle, tvOpenVip, tvVipExpireTime, tvVipName,
          viewSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
