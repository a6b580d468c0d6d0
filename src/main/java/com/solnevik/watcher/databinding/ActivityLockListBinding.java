/*
 * Holds typed references to the views of the activity_lock_list layout: a FrameLayout root with
 * two ViewPager2 pagers, a Lottie animation, a permission tips area, and a few images and a text
 * view. Callers either inflate the layout through an inflate overload or pass an already inflated
 * root to bind. Both paths end in bind, which looks up every required child by id and builds the
 * binding through the private constructor. The binding has no state beyond these final references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.solnevik.watcher.R;

public final class ActivityLockListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClosePermTips;

  @NonNull
  public final LottieAnimationView ivLockAnim;

  @NonNull
  public final FrameLayout permTipsLayout;

  @NonNull
  public final ShapedLinearLayout permissionLayout;

  @NonNull
  public final TextView tvSetup;

  @NonNull
  public final ViewPager2 vpLock;

  @NonNull
  public final ViewPager2 vpUser;

  /**
   * Private so that every instance comes from bind, after all eight child views have been found.
   */
  private ActivityLockListBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivClosePermTips, @NonNull LottieAnimationView ivLockAnim,
      @NonNull FrameLayout permTipsLayout, @NonNull ShapedLinearLayout permissionLayout,
      @NonNull TextView tvSetup, @NonNull ViewPager2 vpLock, @NonNull ViewPager2 vpUser) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivClosePermTips = ivClosePermTips;
    this.ivLockAnim = ivLockAnim;
    this.permTipsLayout = permTipsLayout;
    this.permissionLayout = permissionLayout;
    this.tvSetup = tvSetup;
    this.vpLock = vpLock;
    this.vpUser = vpUser;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater size the root from the parent's layout params
    // while still returning the root itself. With true it would return the parent, and bind would
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_lock_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.iv_back;
      // The first null lookup ends the block, so only one missing view is reported per call and
      // later ids are not searched.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close_perm_tips;
      ImageView ivClosePermTips = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePermTips == null) {
        break missingId;
      }

      id = R.id.iv_lock_anim;
      LottieAnimationView ivLockAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivLockAnim == null) {
        break missingId;
      }

      id = R.id.permTipsLayout;
      FrameLayout permTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (permTipsLayout == null) {
        break missingId;
      }

      id = R.id.permissionLayout;
      ShapedLinearLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.tv_setup;
      TextView tvSetup = ViewBindings.findChildViewById(rootView, id);
      if (tvSetup == null) {
        break missingId;
      }

      id = R.id.vp_lock;
      ViewPager2 vpLock = ViewBindings.findChildViewById(rootView, id);
      if (vpLock == null) {
        break missingId;
      }

      id = R.id.vp_user;
      ViewPager2 vpUser = ViewBindings.findChildViewById(rootView, id);
      if (vpUser == null) {
        break missingId;
      }

      // rootView must itself be a FrameLayout; any other root fails this cast with
      // ClassCastException after all the children were found.
      return new ActivityLockListBinding((FrameLayout) rootView, ivBack, ivClosePermTips,
          ivLockAnim, permTipsLayout, permissionLayout, tvSetup, vpLock, vpUser);
    }
    // getResourceName gives the full name, e.g. com.solnevik.watcher:id/vp_user for the last
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
