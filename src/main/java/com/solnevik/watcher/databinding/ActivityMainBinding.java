/*
 * Gives typed references to the views of the activity_main layout, so callers need no per-view
 * findViewById. Both inflate overloads end in bind, which looks up each required child by id and
 * calls the private constructor only when every one is present. The binding keeps no state besides
 * those references, which point into the same view tree the caller shows. A missing child makes
 * bind throw, so a partially filled binding is never returned.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.mc.fastkit.view.shape.ShapedImageView;
import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot; it is the same object that bind
   * stores in main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGuard;

  @NonNull
  public final ImageView ivIm;

  @NonNull
  public final ImageView ivMine;

  @NonNull
  public final ShapedImageView ivMineTip;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ShapedImageView ivMoreTip;

  @NonNull
  public final RelativeLayout layoutIm;

  @NonNull
  public final RelativeLayout layoutMine;

  /**
   * Not looked up by id: bind takes it from the root itself, so main and getRoot() always return
   * the same view.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RelativeLayout rlGuard;

  @NonNull
  public final RelativeLayout rlMore;

  @NonNull
  public final ShapedLinearLayout tabBar;

  @NonNull
  public final LottieAnimationView tabGuardAnima;

  @NonNull
  public final LottieAnimationView tabImAnima;

  @NonNull
  public final LottieAnimationView tabMineAnima;

  @NonNull
  public final LottieAnimationView tabMoreAnima;

  @NonNull
  public final ShapedTextView tvImNum;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, which passes a view here only after its lookup
   * returned non-null.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGuard,
      @NonNull ImageView ivIm, @NonNull ImageView ivMine, @NonNull ShapedImageView ivMineTip,
      @NonNull ImageView ivMore, @NonNull ShapedImageView ivMoreTip,
      @NonNull RelativeLayout layoutIm, @NonNull RelativeLayout layoutMine,
      @NonNull ConstraintLayout main, @NonNull RelativeLayout rlGuard, @NonNull RelativeLayout rlMore,
      @NonNull ShapedLinearLayout tabBar, @NonNull LottieAnimationView tabGuardAnima,
      @NonNull LottieAnimationView tabImAnima, @NonNull LottieAnimationView tabMineAnima,
      @NonNull LottieAnimationView tabMoreAnima, @NonNull ShapedTextView tvImNum,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivGuard = ivGuard;
    this.ivIm = ivIm;
    this.ivMine = ivMine;
    this.ivMineTip = ivMineTip;
    this.ivMore = ivMore;
    this.ivMoreTip = ivMoreTip;
    this.layoutIm = layoutIm;
    this.layoutMine = layoutMine;
    this.main = main;
    this.rlGuard = rlGuard;
    this.rlMore = rlMore;
    this.tabBar = tabBar;
    this.tabGuardAnima = tabGuardAnima;
    this.tabImAnima = tabImAnima;
    this.tabMineAnima = tabMineAnima;
    this.tabMoreAnima = tabMoreAnima;
    this.tvImNum = tvImNum;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only supplies layout params here.
    // Attaching is done by addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    // Each step stores its id before searching, and a null result breaks to the error path below.
    // The return at the end is reached only when every lookup succeeded. Lookups run in this
    // order, so if several views are absent, the first one in this sequence is the one reported.
    missingId: {
      id = R.id.iv_guard;
      // findChildViewById searches the views below the root, not the root itself, and returns null
      // when no match exists. A match of another type fails with ClassCastException at this
      // assignment rather than with the missing-view error.
      ImageView ivGuard = ViewBindings.findChildViewById(rootView, id);
      if (ivGuard == null) {
        break missingId;
      }

      id = R.id.iv_im;
      ImageView ivIm = ViewBindings.findChildViewById(rootView, id);
      if (ivIm == null) {
        break missingId;
      }

      id = R.id.iv_mine;
      ImageView ivMine = ViewBindings.findChildViewById(rootView, id);
      if (ivMine == null) {
        break missingId;
      }

      id = R.id.iv_mine_tip;
      ShapedImageView ivMineTip = ViewBindings.findChildViewById(rootView, id);
      if (ivMineTip == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_more_tip;
      ShapedImageView ivMoreTip = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreTip == null) {
        break missingId;
      }

      id = R.id.layout_im;
      RelativeLayout layoutIm = ViewBindings.findChildViewById(rootView, id);
      if (layoutIm == null) {
        break missingId;
      }

      id = R.id.layout_mine;
      RelativeLayout layoutMine = ViewBindings.findChildViewById(rootView, id);
      if (layoutMine == null) {
        break missingId;
      }

      // The layout root serves as main. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rl_guard;
      RelativeLayout rlGuard = ViewBindings.findChildViewById(rootView, id);
      if (rlGuard == null) {
        break missingId;
      }

      id = R.id.rl_more;
      RelativeLayout rlMore = ViewBindings.findChildViewById(rootView, id);
      if (rlMore == null) {
        break missingId;
      }

      id = R.id.tabBar;
      ShapedLinearLayout tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.tab_guard_anima;
      LottieAnimationView tabGuardAnima = ViewBindings.findChildViewById(rootView, id);
      if (tabGuardAnima == null) {
        break missingId;
      }

      id = R.id.tab_im_anima;
      LottieAnimationView tabImAnima = ViewBindings.findChildViewById(rootView, id);
      if (tabImAnima == null) {
        break missingId;
      }

      id = R.id.tab_mine_anima;
      LottieAnimationView tabMineAnima = ViewBindings.findChildViewById(rootView, id);
      if (tabMineAnima == null) {
        break missingId;
      }

      id = R.id.tab_more_anima;
      LottieAnimationView tabMoreAnima = ViewBindings.findChildViewById(rootView, id);
      if (tabMoreAnima == null) {
        break missingId;
      }

      id = R.id.tv_im_num;
      ShapedTextView tvImNum = ViewBindings.findChildViewById(rootView, id);
      if (tvImNum == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, ivGuard, ivIm, ivMine, ivMineTip,
          ivMore, ivMoreTip, layoutIm, layoutMine, main, rlGuard, rlMore, tabBar, tabGuardAnima,
          tabImAnima, tabMineAnima, tabMoreAnima, tvImNum, viewPager);
    }
    // Turns the numeric id into its full resource name for the message. For example, if tabBar is
    // absent, id still holds R.id.tabBar and the message ends with that resource's name. The
    // failure is raised as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
