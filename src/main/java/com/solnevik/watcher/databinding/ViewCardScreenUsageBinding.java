/*
 * Holds typed references to the nineteen child views of the view_card_screen_usage layout, plus
 * its root, so callers reach them without repeated lookups. Both inflate overloads inflate the
 * layout and pass its root to bind. bind finds each required child by id in a fixed order and
 * builds the object only when every one is present. The constructor is private, so bind is the
 * only way an instance is made, and every field is final and set once.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.mc.fastkit.view.shape.ShapedFrameLayout;
import com.mc.fastkit.view.shape.ShapedLabelView;
import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.solnevik.watcher.R;
import com.solnevik.watcher.view.ScreenUsageView;

public final class ViewCardScreenUsageBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its type is ShapedFrameLayout because bind
   * casts the inflated root to that class.
   */
  @NonNull
  private final ShapedFrameLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ShapedLinearLayout dataErrorLayout;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ShapedLabelView labelView;

  @NonNull
  public final ShapedLinearLayout linearLayout1;

  @NonNull
  public final ShapedLinearLayout linearLayout2;

  @NonNull
  public final ShapedLinearLayout linearLayout3;

  @NonNull
  public final ShapedConstraintLayout linearLayout4;

  @NonNull
  public final LinearLayout noPrivacyLayout;

  @NonNull
  public final ScreenUsageView screenUsageView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView tvContinuousUseTime;

  @NonNull
  public final TextView tvFirstUseTime;

  @NonNull
  public final TextView tvNotify;

  @NonNull
  public final TextView tvNotifyDataError;

  @NonNull
  public final ShapedLabelView tvNotifyEnable;

  @NonNull
  public final TextView tvUseCount;

  @NonNull
  public final TextView tvUseTime;

  /**
   * Only stores the references and does no lookups or checks, so bind must already have confirmed
   * that every argument is non-null before calling it.
   */
  private ViewCardScreenUsageBinding(@NonNull ShapedFrameLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ShapedLinearLayout dataErrorLayout,
      @NonNull ImageView ivLoading, @NonNull ImageView ivVip, @NonNull ShapedLabelView labelView,
      @NonNull ShapedLinearLayout linearLayout1, @NonNull ShapedLinearLayout linearLayout2,
      @NonNull ShapedLinearLayout linearLayout3, @NonNull ShapedConstraintLayout linearLayout4,
      @NonNull LinearLayout noPrivacyLayout, @NonNull ScreenUsageView screenUsageView,
      @NonNull TextView textView1, @NonNull TextView tvContinuousUseTime,
      @NonNull TextView tvFirstUseTime, @NonNull TextView tvNotify, @NonNull TextView tvNotifyDataError,
      @NonNull ShapedLabelView tvNotifyEnable, @NonNull TextView tvUseCount,
      @NonNull TextView tvUseTime) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.dataErrorLayout = dataErrorLayout;
    this.ivLoading = ivLoading;
    this.ivVip = ivVip;
    this.labelView = labelView;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.noPrivacyLayout = noPrivacyLayout;
    this.screenUsageView = screenUsageView;
    this.textView1 = textView1;
    this.tvContinuousUseTime = tvContinuousUseTime;
    this.tvFirstUseTime = tvFirstUseTime;
    this.tvNotify = tvNotify;
    this.tvNotifyDataError = tvNotifyDataError;
    this.tvNotifyEnable = tvNotifyEnable;
    this.tvUseCount = tvUseCount;
    this.tvUseTime = tvUseTime;
  }

  @Override
  @NonNull
  public ShapedFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardScreenUsageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardScreenUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Passing parent
    // still lets it build layout params for the root from the parent's type, and the attach is
    // done by addView below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.view_card_screen_usage, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardScreenUsageBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    // Each step sets id first and then searches under rootView. The first missing view breaks out
    // of the block, so later views are not looked up and only that one is reported.
    missingId: {
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dataErrorLayout;
      ShapedLinearLayout dataErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataErrorLayout == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.labelView;
      ShapedLabelView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      ShapedLinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      ShapedLinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      ShapedLinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      // The field name suggests a LinearLayout, but the result is assigned to
      // ShapedConstraintLayout. The generic lookup casts on assignment, so the layout must use
      // that class for this id or the assignment throws ClassCastException.
      ShapedConstraintLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.noPrivacyLayout;
      LinearLayout noPrivacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (noPrivacyLayout == null) {
        break missingId;
      }

      id = R.id.screenUsageView;
      ScreenUsageView screenUsageView = ViewBindings.findChildViewById(rootView, id);
      if (screenUsageView == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.tv_continuous_use_time;
      TextView tvContinuousUseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvContinuousUseTime == null) {
        break missingId;
      }

      id = R.id.tv_first_use_time;
      TextView tvFirstUseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstUseTime == null) {
        break missingId;
      }

      id = R.id.tv_notify;
      TextView tvNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvNotify == null) {
        break missingId;
      }

      id = R.id.tv_notify_data_error;
      TextView tvNotifyDataError = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyDataError == null) {
        break missingId;
      }

      id = R.id.tv_notify_enable;
      ShapedLabelView tvNotifyEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyEnable == null) {
        break missingId;
      }

      id = R.id.tv_use_count;
      TextView tvUseCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUseCount == null) {
        break missingId;
      }

      id = R.id.tv_use_time;
      TextView tvUseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUseTime == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast assumes the layout's root
      // element is a ShapedFrameLayout; any other root type fails here with ClassCastException.
      return new ViewCardScreenUsageBinding((ShapedFrameLayout) rootView, contentLayout,
          dataErrorLayout, ivLoading, ivVip, labelView, linearLayout1, linearLayout2, linearLayout3,
          linearLayout4, noPrivacyLayout, screenUsageView, textView1, tvContinuousUseTime,
          tvFirstUseTime, tvNotify, tvNotifyDataError, tvNotifyEnable, tvUseCount, tvUseTime);
    }
    // Example: if contentLayout is found but dataErrorLayout is not, id still equals
    // R.id.dataErrorLayout, and getResourceName turns it into its full package:type/name string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly bound object, so a mismatch between the layout and this
    // class surfaces at bind time rather than at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
