/*
 * Binds the dialog_default_friend_remind layout, whose required children are a Banner, a
 * DotIndicatorView, a LottieAnimationView, two ImageViews, a ShapedLinearLayout and two text
 * views. inflate creates the view tree and passes its root to bind. bind looks up the eight ids in
 * field order and either returns a binding whose public final fields all hold views or throws a
 * NullPointerException with the first missing id's resource name. getRoot returns the
 * ConstraintLayout root for the caller to place.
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
import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;
import com.solnevik.watcher.view.DotIndicatorView;
import com.youth.banner.Banner;

public final class DialogDefaultFriendRemindBinding implements ViewBinding {
  /**
   * Set only through bind, which casts the root it is given; inflating a layout whose root is not
   * a ConstraintLayout fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final DotIndicatorView indicator;

  @NonNull
  public final LottieAnimationView ivAni2;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ShapedLinearLayout linearLayout1;

  @NonNull
  public final ShapedTextView tvAdd;

  @NonNull
  public final TextView tvName;

  private DialogDefaultFriendRemindBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner banner, @NonNull DotIndicatorView indicator,
      @NonNull LottieAnimationView ivAni2, @NonNull ImageView ivClose, @NonNull ImageView ivTop,
      @NonNull ShapedLinearLayout linearLayout1, @NonNull ShapedTextView tvAdd,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.banner = banner;
    this.indicator = indicator;
    this.ivAni2 = ivAni2;
    this.ivClose = ivClose;
    this.ivTop = ivTop;
    this.linearLayout1 = linearLayout1;
    this.tvAdd = tvAdd;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDefaultFriendRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDefaultFriendRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the result is this layout's root and not the parent; the parent
    // only contributes layout params.
    View root = inflater.inflate(R.layout.dialog_default_friend_remind, parent, false);
    if (attachToParent) {
      // Called on parent, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDefaultFriendRemindBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup so that a break reports the right one. For instance, if banner
    // and indicator are found but iv_ani2 is not, the lookups stop and the message names iv_ani2.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.indicator;
      DotIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_ani2;
      LottieAnimationView ivAni2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAni2 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      ShapedLinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.tv_add;
      ShapedTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Only reached once all eight lookups succeed.
      return new DialogDefaultFriendRemindBinding((ConstraintLayout) rootView, banner, indicator,
          ivAni2, ivClose, ivTop, linearLayout1, tvAdd, tvName);
    }
    // Converts the int id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
