/*
 * Binds the view_home_track layout, whose root is a ShapedLinearLayout, to typed fields. The
 * inflate overloads create the tree from that layout and pass its root to bind. bind resolves
 * nineteen descendants by id, in a fixed order, then builds the binding through the private
 * constructor. Every field is therefore set and non-null once an instance exists. If any lookup
 * comes back empty, bind throws a NullPointerException naming that id, and no binding is made.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mc.fastkit.view.shape.ShapedLabelView;
import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.solnevik.watcher.R;

public final class ViewHomeTrackBinding implements ViewBinding {
  /**
   * Holds the view bind was given, cast to ShapedLinearLayout; getRoot is its only reader.
   */
  @NonNull
  private final ShapedLinearLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ivAddress1;

  @NonNull
  public final ImageView ivAddress2;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final LottieAnimationView ivMoving;

  @NonNull
  public final LottieAnimationView ivStayed;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final TextView tvAddress1;

  @NonNull
  public final TextView tvAddress2;

  @NonNull
  public final TextView tvNotify;

  @NonNull
  public final ShapedLabelView tvNotifyEnable;

  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final TextView tvTime2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, with all twenty views already checked for null. Many parameters share a
   * type (six TextViews, four ImageViews), so the argument order in bind must match this list
   * exactly; a swap compiles and binds the wrong views.
   */
  private ViewHomeTrackBinding(@NonNull ShapedLinearLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout frameLayout,
      @NonNull ImageView ivAddress1, @NonNull ImageView ivAddress2, @NonNull ImageView ivArrowRight,
      @NonNull ImageView ivLoading, @NonNull LottieAnimationView ivMoving,
      @NonNull LottieAnimationView ivStayed, @NonNull View line, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout privacyLayout,
      @NonNull TextView tvAddress1, @NonNull TextView tvAddress2, @NonNull TextView tvNotify,
      @NonNull ShapedLabelView tvNotifyEnable, @NonNull TextView tvTime1,
      @NonNull TextView tvTime2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.frameLayout = frameLayout;
    this.ivAddress1 = ivAddress1;
    this.ivAddress2 = ivAddress2;
    this.ivArrowRight = ivArrowRight;
    this.ivLoading = ivLoading;
    this.ivMoving = ivMoving;
    this.ivStayed = ivStayed;
    this.line = line;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.privacyLayout = privacyLayout;
    this.tvAddress1 = tvAddress1;
    this.tvAddress2 = tvAddress2;
    this.tvNotify = tvNotify;
    this.tvNotifyEnable = tvNotifyEnable;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root as ShapedLinearLayout instead of plain View, so no cast is needed.
   */
  @Override
  @NonNull
  public ShapedLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static ViewHomeTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater gets the parent with attachToRoot false, so the parent only shapes the root's
   * layout params and the call returns the layout root rather than the parent. Attaching is done
   * afterwards with addView when attachToParent is true; that branch needs a non-null parent.
   */
  @NonNull
  public static ViewHomeTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first missing id and builds the binding only when all nineteen lookups succeed. A
   * found view whose class differs from its local's type throws ClassCastException at that
   * assignment, before any later lookup runs.
   */
  @NonNull
  public static ViewHomeTrackBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iv_address1;
      ImageView ivAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAddress1 == null) {
        break missingId;
      }

      id = R.id.iv_address2;
      ImageView ivAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAddress2 == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      // Both animation views are required; a layout that drops either one makes bind throw, even
      // though no other lookup depends on it.
      id = R.id.iv_moving;
      LottieAnimationView ivMoving = ViewBindings.findChildViewById(rootView, id);
      if (ivMoving == null) {
        break missingId;
      }

      id = R.id.iv_stayed;
      LottieAnimationView ivStayed = ViewBindings.findChildViewById(rootView, id);
      if (ivStayed == null) {
        break missingId;
      }

      // Typed as plain View, so any widget class under this id is accepted without a cast failure.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.privacyLayout;
      LinearLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.tv_address1;
      TextView tvAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress1 == null) {
        break missingId;
      }

      id = R.id.tv_address2;
      TextView tvAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress2 == null) {
        break missingId;
      }

      id = R.id.tv_notify;
      TextView tvNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvNotify == null) {
        break missingId;
      }

      // Read as a ShapedLinearLayout-family label type, not TextView; the view under this id must
      // be a ShapedLabelView or a subclass.
      id = R.id.tv_notify_enable;
      ShapedLabelView tvNotifyEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyEnable == null) {
        break missingId;
      }

      id = R.id.tv_time1;
      TextView tvTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime1 == null) {
        break missingId;
      }

      id = R.id.tv_time2;
      TextView tvTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only after every child lookup has succeeded, so a missing child is
      // reported before a wrong root type.
      return new ViewHomeTrackBinding((ShapedLinearLayout) rootView, contentLayout, frameLayout,
          ivAddress1, ivAddress2, ivArrowRight, ivLoading, ivMoving, ivStayed, line, linearLayout1,
          linearLayout2, privacyLayout, tvAddress1, tvAddress2, tvNotify, tvNotifyEnable, tvTime1,
          tvTime2, tvTitle);
    }
    // id still holds the lookup that broke out of the block. For example, if iv_loading is
    // missing, the exception text ends in the package:id/iv_loading resource name. The local named
    // missingId does not clash with the block label, since labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
