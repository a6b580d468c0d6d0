/*
 * Binds the activity_tracker layout to typed fields. inflate builds the view tree from that layout
 * and hands its root to bind. bind finds ten required descendants by ID and passes them, with the
 * root cast to ScrollView, to the private constructor. Because the constructor is private, an
 * instance only comes from bind. A missing child stops construction with a NullPointerException
 * naming its ID, so an existing binding always has every field set.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mc.fastkit.view.shape.ShapedLabelView;
import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.solnevik.watcher.R;

public final class ActivityTrackerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LottieAnimationView animateView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivSubTitle;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ShapedLinearLayout llSource;

  /**
   * The five ShapedLabelView fields from here on are found the same way. If the layout changes one
   * of them to another view class, the assignment in bind fails with a ClassCastException instead
   * of the missing-view error.
   */
  @NonNull
  public final ShapedLabelView lvInvite;

  @NonNull
  public final ShapedLabelView lvKs;

  @NonNull
  public final ShapedLabelView lvOther;

  @NonNull
  public final ShapedLabelView lvTiktok;

  @NonNull
  public final ShapedLabelView lvXhs;

  private ActivityTrackerBinding(@NonNull ScrollView rootView,
      @NonNull LottieAnimationView animateView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivSubTitle, @NonNull ImageView ivTitle,
      @NonNull ShapedLinearLayout llSource, @NonNull ShapedLabelView lvInvite,
      @NonNull ShapedLabelView lvKs, @NonNull ShapedLabelView lvOther,
      @NonNull ShapedLabelView lvTiktok, @NonNull ShapedLabelView lvXhs) {
    this.rootView = rootView;
    this.animateView = animateView;
    this.ivIcon = ivIcon;
    this.ivSubTitle = ivSubTitle;
    this.ivTitle = ivTitle;
    this.llSource = llSource;
    this.lvInvite = lvInvite;
    this.lvKs = lvKs;
    this.lvOther = lvOther;
    this.lvTiktok = lvTiktok;
    this.lvXhs = lvXhs;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root itself. A given parent
    // only supplies layout params, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.activity_tracker, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; a null parent throws here
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.animate_view;
      // findChildViewById searches below rootView, so an ID set on the root itself is not matched.
      LottieAnimationView animateView = ViewBindings.findChildViewById(rootView, id);
      if (animateView == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_sub_title;
      ImageView ivSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivSubTitle == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ll_source;
      ShapedLinearLayout llSource = ViewBindings.findChildViewById(rootView, id);
      if (llSource == null) {
        break missingId;
      }

      id = R.id.lv_invite;
      ShapedLabelView lvInvite = ViewBindings.findChildViewById(rootView, id);
      if (lvInvite == null) {
        break missingId;
      }

      id = R.id.lv_ks;
      ShapedLabelView lvKs = ViewBindings.findChildViewById(rootView, id);
      if (lvKs == null) {
        break missingId;
      }

      id = R.id.lv_other;
      ShapedLabelView lvOther = ViewBindings.findChildViewById(rootView, id);
      if (lvOther == null) {
        break missingId;
      }

      id = R.id.lv_tiktok;
      ShapedLabelView lvTiktok = ViewBindings.findChildViewById(rootView, id);
      if (lvTiktok == null) {
        break missingId;
      }

      id = R.id.lv_xhs;
      ShapedLabelView lvXhs = ViewBindings.findChildViewById(rootView, id);
      if (lvXhs == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast requires the layout root to be a
      // ScrollView.
      return new ActivityTrackerBinding((ScrollView) rootView, animateView, ivIcon, ivSubTitle,
          ivTitle, llSource, lvInvite, lvKs, lvOther, lvTiktok, lvXhs);
    }
    // id still holds the ID that failed, because each step sets it before its lookup. For example,
    // if iv_title is absent, the message names iv_title even though animate_view and the two
    // earlier images were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
