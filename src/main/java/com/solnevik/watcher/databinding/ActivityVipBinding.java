/*
 * Binds the VIP screen layout to typed fields. Either inflate overload builds the tree from
 * R.layout.activity_vip and passes it to bind, and bind also accepts a tree inflated elsewhere.
 * bind resolves twenty-one child views by id in a fixed order and stops at the first one that is
 * absent, throwing with that view's resource name. Only when all are found does it call the
 * private constructor, so every public field of a returned binding is non-null and never
 * reassigned.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.mc.fastkit.view.shape.ShapedRelativeLayout;
import com.solnevik.watcher.R;
import com.youth.banner.Banner;

public final class ActivityVipBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept apart from the looked-up children and exposed only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final LottieAnimationView btnVipPay;

  @NonNull
  public final CheckBox cbReadVipPolicy;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGradientMask;

  @NonNull
  public final LinearLayout llPolicy;

  @NonNull
  public final ShapedLinearLayout llRights;

  @NonNull
  public final RadioButton rbAlipay;

  @NonNull
  public final RadioButton rbWechatPay;

  @NonNull
  public final RadioGroup rgPayType;

  @NonNull
  public final LinearLayout rlTopBar;

  @NonNull
  public final RecyclerView rlvProducts;

  @NonNull
  public final RecyclerView rlvVipRights;

  @NonNull
  public final ShapedLinearLayout slService;

  @NonNull
  public final ShapedRelativeLayout srContainer;

  @NonNull
  public final TabLayout tabOfVp;

  @NonNull
  public final TextView tvAlipay;

  @NonNull
  public final TextView tvReadVipPolicy;

  @NonNull
  public final TextView tvVipServiceStatement;

  @NonNull
  public final TextView tvWechatPay;

  /**
   * Typed as plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View viewBottomMask;

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Variant with no parent: the root's layout params are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always declined here. With attach set to true, LayoutInflater returns the
    // parent rather than this layout's root, and bind needs the root. When attachToParent is true,
    // parent must be non-null or addView below throws.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The return type is narrower than ViewBinding's View, so callers get the RelativeLayout
    // without casting.
    return rootView;
  }

  /**
   * Private, so instances come only from bind after every view has been found, which keeps the
   * NonNull promise on each field.
   */
  private ActivityVipBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull LottieAnimationView btnVipPay, @NonNull CheckBox cbReadVipPolicy,
      @NonNull ImageView ivBack, @NonNull ImageView ivGradientMask,
      @NonNull LinearLayout llPolicy, @NonNull ShapedLinearLayout llRights,
      @NonNull RadioButton rbAlipay, @NonNull RadioButton rbWechatPay,
      @NonNull RadioGroup rgPayType, @NonNull LinearLayout rlTopBar,
      @NonNull RecyclerView rlvProducts, @NonNull RecyclerView rlvVipRights,
      @NonNull ShapedLinearLayout slService, @NonNull ShapedRelativeLayout srContainer,
      @NonNull TabLayout tabOfVp, @NonNull TextView tvAlipay, @NonNull TextView tvReadVipPolicy,
      @NonNull TextView tvVipServiceStatement, @NonNull TextView tvWechatPay,
      @NonNull View viewBottomMask) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnVipPay = btnVipPay;
    this.cbReadVipPolicy = cbReadVipPolicy;
    this.ivBack = ivBack;
    this.ivGradientMask = ivGradientMask;
    this.llPolicy = llPolicy;
    this.llRights = llRights;
    this.rbAlipay = rbAlipay;
    this.rbWechatPay = rbWechatPay;
    this.rgPayType = rgPayType;
    this.rlTopBar = rlTopBar;
    this.rlvProducts = rlvProducts;
    this.rlvVipRights = rlvVipRights;
    this.slService = slService;
    this.srContainer = srContainer;
    this.tabOfVp = tabOfVp;
    this.tvAlipay = tvAlipay;
    this.tvReadVipPolicy = tvReadVipPolicy;
    this.tvVipServiceStatement = tvVipServiceStatement;
    this.tvWechatPay = tvWechatPay;
    this.viewBottomMask = viewBottomMask;
  }

  /**
   * Accepts any tree containing these ids, not only one made by inflate.
   * ViewBindings.findChildViewById searches rootView's descendants, so the root's own id never
   * satisfies a lookup.
   */
  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      // Lookups run in field-name order, and only the first absent view is reported. If both
      // banner and viewBottomMask were missing, the message would name only banner, and no later
      // lookup would run.
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_vip_pay;
      LottieAnimationView btnVipPay = ViewBindings.findChildViewById(rootView, id);
      if (btnVipPay == null) {
        break missingId;
      }

      id = R.id.cb_read_vip_policy;
      CheckBox cbReadVipPolicy = ViewBindings.findChildViewById(rootView, id);
      if (cbReadVipPolicy == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivGradientMask;
      ImageView ivGradientMask = ViewBindings.findChildViewById(rootView, id);
      if (ivGradientMask == null) {
        break missingId;
      }

      id = R.id.ll_policy;
      LinearLayout llPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPolicy == null) {
        break missingId;
      }

      id = R.id.ll_rights;
      ShapedLinearLayout llRights = ViewBindings.findChildViewById(rootView, id);
      if (llRights == null) {
        break missingId;
      }

      id = R.id.rb_alipay;
      RadioButton rbAlipay = ViewBindings.findChildViewById(rootView, id);
      if (rbAlipay == null) {
        break missingId;
      }

      id = R.id.rb_wechat_pay;
      RadioButton rbWechatPay = ViewBindings.findChildViewById(rootView, id);
      if (rbWechatPay == null) {
        break missingId;
      }

      id = R.id.rg_pay_type;
      RadioGroup rgPayType = ViewBindings.findChildViewById(rootView, id);
      if (rgPayType == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      LinearLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.rlv_products;
      RecyclerView rlvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rlvProducts == null) {
        break missingId;
      }

      id = R.id.rlv_vip_rights;
      RecyclerView rlvVipRights = ViewBindings.findChildViewById(rootView, id);
      if (rlvVipRights == null) {
        break missingId;
      }

      id = R.id.slService;
      ShapedLinearLayout slService = ViewBindings.findChildViewById(rootView, id);
      if (slService == null) {
        break missingId;
      }

      id = R.id.srContainer;
      ShapedRelativeLayout srContainer = ViewBindings.findChildViewById(rootView, id);
      if (srContainer == null) {
        break missingId;
      }

      id = R.id.tab_of_vp;
      TabLayout tabOfVp = ViewBindings.findChildViewById(rootView, id);
      if (tabOfVp == null) {
        break missingId;
      }

      id = R.id.tv_alipay;
      TextView tvAlipay = ViewBindings.findChildViewById(rootView, id);
      if (tvAlipay == null) {
        break missingId;
      }

      id = R.id.tv_read_vip_policy;
      TextView tvReadVipPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvReadVipPolicy == null) {
        break missingId;
      }

      id = R.id.tv_vip_service_statement;
      TextView tvVipServiceStatement = ViewBindings.findChildViewById(rootView, id);
      if (tvVipServiceStatement == null) {
        break missingId;
      }

      id = R.id.tv_wechat_pay;
      TextView tvWechatPay = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatPay == null) {
        break missingId;
      }

      id = R.id.viewBottomMask;
      View viewBottomMask = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomMask == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned views. The cast requires the layout's
      // root to be a RelativeLayout; otherwise ClassCastException is thrown instead of the
      // missing-view error.
      return new ActivityVipBinding((RelativeLayout) rootView, banner, btnVipPay, cbReadVipPolicy,
          ivBack, ivGradientMask, llPolicy, llRights, rbAlipay, rbWechatPay, rgPayType, rlTopBar,
          rlvProducts, rlvVipRights, slService, srContainer, tabOfVp, tvAlipay, tvReadVipPolicy,
          tvVipServiceStatement, tvWechatPay, viewBottomMask);
    }
    // getResourceName converts the failed id into its full resource name for the message. The
    // failure surfaces as a thrown NullPointerException; bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
