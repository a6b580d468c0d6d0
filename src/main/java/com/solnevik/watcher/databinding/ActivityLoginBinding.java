/*
 * Binds the activity_login layout, which has a ConstraintLayout root, a privacy-policy checkbox
 * row, login option images and labels, last-login markers, two Lottie animation views and a
 * gradient view. Both inflate overloads inflate R.layout.activity_login without attaching and then
 * call bind. bind finds each of the fifteen child views by id in a fixed order and fails on the
 * first absent one. The resulting object only carries final references, and getRoot returns the
 * root passed to bind.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

/**
 * Each public field is non-null once construction succeeds, since bind returns only after every
 * lookup has found a view.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbReadPrivacyPolicy;

  @NonNull
  public final ConstraintLayout ivBg;

  @NonNull
  public final ImageView ivCs;

  @NonNull
  public final ImageView ivLoginPhone;

  @NonNull
  public final ImageView ivLoginQq;

  @NonNull
  public final LinearLayout rlReadPrivacyPolicy;

  @NonNull
  public final LottieAnimationView svgaLeftTop;

  @NonNull
  public final LottieAnimationView svgaRightBottom;

  @NonNull
  public final ImageView tvHi;

  @NonNull
  public final ShapedTextView tvLastLoginPhone;

  @NonNull
  public final ShapedTextView tvLastLoginQq;

  @NonNull
  public final ShapedTextView tvLastLoginWechat;

  @NonNull
  public final ShapedLabelView tvLoginWechat;

  @NonNull
  public final TextView tvReadPrivacyPolicy;

  @NonNull
  public final ShapedTextView viewGradient;

  /**
   * Private and reached only from bind, which supplies the root and all fifteen found children in
   * declaration order.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbReadPrivacyPolicy, @NonNull ConstraintLayout ivBg,
      @NonNull ImageView ivCs, @NonNull ImageView ivLoginPhone, @NonNull ImageView ivLoginQq,
      @NonNull LinearLayout rlReadPrivacyPolicy, @NonNull LottieAnimationView svgaLeftTop,
      @NonNull LottieAnimationView svgaRightBottom, @NonNull ImageView tvHi,
      @NonNull ShapedTextView tvLastLoginPhone, @NonNull ShapedTextView tvLastLoginQq,
      @NonNull ShapedTextView tvLastLoginWechat, @NonNull ShapedLabelView tvLoginWechat,
      @NonNull TextView tvReadPrivacyPolicy, @NonNull ShapedTextView viewGradient) {
    this.rootView = rootView;
    this.cbReadPrivacyPolicy = cbReadPrivacyPolicy;
    this.ivBg = ivBg;
    this.ivCs = ivCs;
    this.ivLoginPhone = ivLoginPhone;
    this.ivLoginQq = ivLoginQq;
    this.rlReadPrivacyPolicy = rlReadPrivacyPolicy;
    this.svgaLeftTop = svgaLeftTop;
    this.svgaRightBottom = svgaRightBottom;
    this.tvHi = tvHi;
    this.tvLastLoginPhone = tvLastLoginPhone;
    this.tvLastLoginQq = tvLastLoginQq;
    this.tvLastLoginWechat = tvLastLoginWechat;
    this.tvLoginWechat = tvLoginWechat;
    this.tvReadPrivacyPolicy = tvReadPrivacyPolicy;
    this.viewGradient = viewGradient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflate would otherwise return parent
    // instead of the layout root that bind must cast and search.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.cb_read_privacy_policy;
      // Lookups run in the same order as the fields. If iv_cs and view_gradient are both absent,
      // the error names iv_cs, and nothing after it is searched.
      CheckBox cbReadPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (cbReadPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      // The generic lookup result is cast to the local's type. A view with this id that is not a
      // ConstraintLayout fails here with ClassCastException, not with the missing-view error.
      ConstraintLayout ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_cs;
      ImageView ivCs = ViewBindings.findChildViewById(rootView, id);
      if (ivCs == null) {
        break missingId;
      }

      id = R.id.iv_login_phone;
      ImageView ivLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginPhone == null) {
        break missingId;
      }

      id = R.id.iv_login_qq;
      ImageView ivLoginQq = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginQq == null) {
        break missingId;
      }

      id = R.id.rl_read_privacy_policy;
      LinearLayout rlReadPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (rlReadPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.svga_left_top;
      // Both animation views are only looked up here; bind does not start or configure them.
      LottieAnimationView svgaLeftTop = ViewBindings.findChildViewById(rootView, id);
      if (svgaLeftTop == null) {
        break missingId;
      }

      id = R.id.svga_right_bottom;
      LottieAnimationView svgaRightBottom = ViewBindings.findChildViewById(rootView, id);
      if (svgaRightBottom == null) {
        break missingId;
      }

      id = R.id.tv_hi;
      ImageView tvHi = ViewBindings.findChildViewById(rootView, id);
      if (tvHi == null) {
        break missingId;
      }

      id = R.id.tv_last_login_phone;
      ShapedTextView tvLastLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvLastLoginPhone == null) {
        break missingId;
      }

      id = R.id.tv_last_login_qq;
      ShapedTextView tvLastLoginQq = ViewBindings.findChildViewById(rootView, id);
      if (tvLastLoginQq == null) {
        break missingId;
      }

      id = R.id.tv_last_login_wechat;
      ShapedTextView tvLastLoginWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvLastLoginWechat == null) {
        break missingId;
      }

      id = R.id.tv_login_wechat;
      ShapedLabelView tvLoginWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWechat == null) {
        break missingId;
      }

      id = R.id.tv_read_privacy_policy;
      TextView tvReadPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvReadPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.view_gradient;
      ShapedTextView viewGradient = ViewBindings.findChildViewById(rootView, id);
      if (viewGradient == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. Children are passed in
      // constructor order, so reordering only one side would silently swap same-typed views such
      // as the ShapedTextView fields.
      return new ActivityLoginBinding((ConstraintLayout) rootView, cbReadPrivacyPolicy, ivBg, ivCs,
          ivLoginPhone, ivLoginQq, rlReadPrivacyPolicy, svgaLeftTop, svgaRightBottom, tvHi,
          tvLastLoginPhone, tvLastLoginQq, tvLastLoginWechat, tvLoginWechat, tvReadPrivacyPolicy,
          viewGradient);
    }
    // Reached only after a break, so id holds the first missing view, e.g.
    // com.solnevik.watcher:id/cb_read_privacy_policy when the checkbox is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the full resource name, with nothing added when several
    // views are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
