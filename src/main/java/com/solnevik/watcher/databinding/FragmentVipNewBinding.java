/*
 * Holds typed references to the views of the fragment_vip_new layout, whose root is a FrameLayout.
 * This layout includes two Banner widgets, a PayTypeView, a ProductsView and a pay button
 * container that is wrapped in its own ViewVipPayButtonBinding. inflate builds the layout and
 * passes its root to bind, and bind is also the entry point for a view that is already inflated.
 * bind looks up every required id in a fixed order and stops at the first one that is absent,
 * turning it into an exception. Otherwise it hands all the results to the private constructor,
 * which is the only place the final fields are set.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.mc.fastkit.view.shape.ShapedFrameLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;
import com.solnevik.watcher.view.DotIndicatorView;
import com.solnevik.watcher.view.PayTypeView;
import com.solnevik.watcher.view.StrokeTextView;
import com.solnevik.watcher.view.vip.ProductsView;
import com.youth.banner.Banner;

/**
 * Because the constructor is private and bind only calls it after every lookup has succeeded, no
 * public field of an instance is ever null.
 */
public final class FragmentVipNewBinding implements ViewBinding {
  /**
   * Typed FrameLayout to match the cast in bind, so a root of any other class makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * banner and evaluateBanner are distinct Banner instances, found under the ids banner and
   * evaluate_banner.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout clBanner;

  @NonNull
  public final ShapedConstraintLayout clContent;

  @NonNull
  public final Banner evaluateBanner;

  @NonNull
  public final ShapedFrameLayout flActivityBg;

  @NonNull
  public final DotIndicatorView indicator;

  @NonNull
  public final ImageView ivBannerBg;

  @NonNull
  public final LinearLayout llDescribe;

  /**
   * payBtn is a nested binding, not a view, so the button's own children are reached through it.
   */
  @NonNull
  public final ViewVipPayButtonBinding payBtn;

  @NonNull
  public final PayTypeView payTypeView;

  @NonNull
  public final ProductsView productsView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvBannerSubtitle;

  @NonNull
  public final StrokeTextView tvBannerTitle;

  @NonNull
  public final ShapedTextView tvDataSecurityDesc;

  @NonNull
  public final ShapedTextView tvVipServiceStatement;

  /**
   * viewSpace is typed only as View, so any view class under view_space satisfies the lookup.
   */
  @NonNull
  public final View viewSpace;

  private FragmentVipNewBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
      @NonNull ConstraintLayout clBanner, @NonNull ShapedConstraintLayout clContent,
      @NonNull Banner evaluateBanner, @NonNull ShapedFrameLayout flActivityBg,
      @NonNull DotIndicatorView indicator, @NonNull ImageView ivBannerBg,
      @NonNull LinearLayout llDescribe, @NonNull ViewVipPayButtonBinding payBtn,
      @NonNull PayTypeView payTypeView, @NonNull ProductsView productsView,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvBannerSubtitle,
      @NonNull StrokeTextView tvBannerTitle, @NonNull ShapedTextView tvDataSecurityDesc,
      @NonNull ShapedTextView tvVipServiceStatement, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.banner = banner;
    this.clBanner = clBanner;
    this.clContent = clContent;
    this.evaluateBanner = evaluateBanner;
    this.flActivityBg = flActivityBg;
    this.indicator = indicator;
    this.ivBannerBg = ivBannerBg;
    this.llDescribe = llDescribe;
    this.payBtn = payBtn;
    this.payTypeView = payTypeView;
    this.productsView = productsView;
    this.scrollView = scrollView;
    this.tvBannerSubtitle = tvBannerSubtitle;
    this.tvBannerTitle = tvBannerTitle;
    this.tvDataSecurityDesc = tvDataSecurityDesc;
    this.tvVipServiceStatement = tvVipServiceStatement;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipNewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent's layout parameters and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns this layout's root rather than the
    // parent. A given parent still provides layout parameters, and addView attaches the root
    // afterwards, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_vip_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks here with id left at the failing id. For example, if banner
    // through ll_describe are all found but pay_btn is missing, id holds R.id.pay_btn, and that
    // name is reported.
    missingId: {
      id = R.id.banner;
      // findChildViewById searches below rootView and returns its result as the variable's type,
      // so a view of the wrong class under a known id throws ClassCastException at this assignment
      // rather than breaking out.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cl_banner;
      ConstraintLayout clBanner = ViewBindings.findChildViewById(rootView, id);
      if (clBanner == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ShapedConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.evaluate_banner;
      Banner evaluateBanner = ViewBindings.findChildViewById(rootView, id);
      if (evaluateBanner == null) {
        break missingId;
      }

      id = R.id.fl_activity_bg;
      ShapedFrameLayout flActivityBg = ViewBindings.findChildViewById(rootView, id);
      if (flActivityBg == null) {
        break missingId;
      }

      id = R.id.indicator;
      DotIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_banner_bg;
      ImageView ivBannerBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerBg == null) {
        break missingId;
      }

      id = R.id.ll_describe;
      LinearLayout llDescribe = ViewBindings.findChildViewById(rootView, id);
      if (llDescribe == null) {
        break missingId;
      }

      id = R.id.pay_btn;
      // Looked up as a plain View because only its nested binding is stored, and the null check
      // must come before ViewVipPayButtonBinding.bind is called on it.
      View payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates out of this method unchanged.
      ViewVipPayButtonBinding binding_payBtn = ViewVipPayButtonBinding.bind(payBtn);

      id = R.id.payTypeView;
      PayTypeView payTypeView = ViewBindings.findChildViewById(rootView, id);
      if (payTypeView == null) {
        break missingId;
      }

      id = R.id.products_view;
      ProductsView productsView = ViewBindings.findChildViewById(rootView, id);
      if (productsView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_banner_subtitle;
      TextView tvBannerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_banner_title;
      StrokeTextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      id = R.id.tv_data_security_desc;
      ShapedTextView tvDataSecurityDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDataSecurityDesc == null) {
        break missingId;
      }

      id = R.id.tv_vip_service_statement;
      ShapedTextView tvVipServiceStatement = ViewBindings.findChildViewById(rootView, id);
      if (tvVipServiceStatement == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // Only reached when all seventeen lookups succeeded. The cast to FrameLayout is the last
      // check bind performs.
      return new FragmentVipNewBinding((FrameLayout) rootView, banner, clBanner, clContent,
          evaluateBanner, flActivityBg, indicator, ivBannerBg, llDescribe, binding_payBtn,
          payTypeView, productsView, scrollView, tvBannerSubtitle, tvBannerTitle, tvDataSecurityDesc,
          tvVipServiceStatement, viewSpace);
    }
    // getResourceName expands the failed id into a full name of the form package:id/entry for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
