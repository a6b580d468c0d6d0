/*
 * Binds the twenty-three required child views of the dialog_vip_upgrade layout to typed public
 * fields alongside the private root. The two inflate overloads build the layout and delegate to
 * bind. bind resolves each id in declaration order and stops at the first one that is absent,
 * throwing a NullPointerException with that id's resource name. The binding is only ever built by
 * bind once every lookup has returned a view, so the fields carry no null handling. Field types
 * come from the layout and can differ from what the names suggest.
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

import com.airbnb.lottie.LottieAnimationView;
import com.mc.fastkit.view.host.NavigationBarHost;
import com.mc.fastkit.view.shape.ShapedImageView;
import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;
import com.solnevik.watcher.view.PayTypeView;
import com.solnevik.watcher.view.vip.VipPolicyView;

/** ViewBinding for {@code dialog_vip_upgrade.xml}. */
public final class DialogVipUpgradeBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; it is a separate object from the nested
   * constraintLayout field below.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bgLayout;

  /**
   * A ConstraintLayout found under the root by its own id, not the root itself, so changes to it
   * do not affect what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout discountLayout;

  /**
   * Typed as LottieAnimationView, not ImageView, so calls from the Lottie library apply to it.
   */
  @NonNull
  public final LottieAnimationView imageView3;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ShapedImageView ivBg;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final VipPolicyView llPolicy;

  @NonNull
  public final NavigationBarHost navigationBar;

  @NonNull
  public final ShapedLinearLayout openLayout;

  @NonNull
  public final PayTypeView payTypeView;

  /**
   * A plain TextView, not a ShapedTextView, so only the standard TextView API is available on it.
   */
  @NonNull
  public final TextView shapedTextView4;

  @NonNull
  public final TextView tvDiscountDesc;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvOpenDesc;

  @NonNull
  public final TextView tvPriceNow;

  @NonNull
  public final TextView tvPriceOri;

  @NonNull
  public final TextView tvProductNew;

  /**
   * Unlike the other tv_ fields, this one is a ShapedTextView from the fastkit shape package.
   */
  @NonNull
  public final ShapedTextView tvProductOld;

  /**
   * Parameter order matches the field order and the order in which bind resolves ids. A call
   * passing these positionally must keep that order, since several parameters share the types
   * TextView, ImageView and LinearLayout and a swap would still compile.
   */
  private DialogVipUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bgLayout, @NonNull ConstraintLayout constraintLayout,
      @NonNull LinearLayout discountLayout, @NonNull LottieAnimationView imageView3,
      @NonNull ImageView imageView6, @NonNull ShapedImageView ivBg, @NonNull ImageView ivCancel,
      @NonNull ImageView ivTitle, @NonNull ImageView ivTop, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout linearLayout2, @NonNull VipPolicyView llPolicy,
      @NonNull NavigationBarHost navigationBar, @NonNull ShapedLinearLayout openLayout,
      @NonNull PayTypeView payTypeView, @NonNull TextView shapedTextView4,
      @NonNull TextView tvDiscountDesc, @NonNull TextView tvDiscountPrice,
      @NonNull TextView tvOpenDesc, @NonNull TextView tvPriceNow, @NonNull TextView tvPriceOri,
      @NonNull TextView tvProductNew, @NonNull ShapedTextView tvProductOld) {
    this.rootView = rootView;
    this.bgLayout = bgLayout;
    this.constraintLayout = constraintLayout;
    this.discountLayout = discountLayout;
    this.imageView3 = imageView3;
    this.imageView6 = imageView6;
    this.ivBg = ivBg;
    this.ivCancel = ivCancel;
    this.ivTitle = ivTitle;
    this.ivTop = ivTop;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.llPolicy = llPolicy;
    this.navigationBar = navigationBar;
    this.openLayout = openLayout;
    this.payTypeView = payTypeView;
    this.shapedTextView4 = shapedTextView4;
    this.tvDiscountDesc = tvDiscountDesc;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvOpenDesc = tvOpenDesc;
    this.tvPriceNow = tvPriceNow;
    this.tvPriceOri = tvPriceOri;
    this.tvProductNew = tvProductNew;
    this.tvProductOld = tvProductOld;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached with no parent, so the root's layout_* attributes have no
    // container to produce layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false: parent is used only to generate layout params, and
    // attaching is done separately so bind always receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_vip_upgrade, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipUpgradeBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so breaking out leaves id on the view that failed. With a layout
    // missing ll_policy, the first eleven lookups succeed, the twelfth breaks out, and the
    // remaining eleven ids are never searched.
    missingId: {
      id = R.id.bgLayout;
      LinearLayout bgLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.discountLayout;
      LinearLayout discountLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountLayout == null) {
        break missingId;
      }

      id = R.id.imageView3;
      // findChildViewById is generic, so the result is treated as the declared
      // LottieAnimationView. A view of another class under this id would fail on assignment rather
      // than at the null check.
      LottieAnimationView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ShapedImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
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

      id = R.id.ll_policy;
      VipPolicyView llPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPolicy == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      // Typed as NavigationBarHost from fastkit; like every other id here it is required, as no
      // lookup in bind is optional.
      NavigationBarHost navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.openLayout;
      ShapedLinearLayout openLayout = ViewBindings.findChildViewById(rootView, id);
      if (openLayout == null) {
        break missingId;
      }

      id = R.id.payTypeView;
      PayTypeView payTypeView = ViewBindings.findChildViewById(rootView, id);
      if (payTypeView == null) {
        break missingId;
      }

      id = R.id.shapedTextView4;
      TextView shapedTextView4 = ViewBindings.findChildViewById(rootView, id);
      if (shapedTextView4 == null) {
        break missingId;
      }

      id = R.id.tv_discount_desc;
      TextView tvDiscountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountDesc == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      TextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_open_desc;
      TextView tvOpenDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenDesc == null) {
        break missingId;
      }

      id = R.id.tv_price_now;
      TextView tvPriceNow = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceNow == null) {
        break missingId;
      }

      id = R.id.tv_price_ori;
      TextView tvPriceOri = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceOri == null) {
        break missingId;
      }

      id = R.id.tv_product_new;
      TextView tvProductNew = ViewBindings.findChildViewById(rootView, id);
      if (tvProductNew == null) {
        break missingId;
      }

      id = R.id.tv_product_old;
      ShapedTextView tvProductOld = ViewBindings.findChildViewById(rootView, id);
      if (tvProductOld == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and the root cast requires the
      // layout's top view to be a ConstraintLayout.
      return new DialogVipUpgradeBinding((ConstraintLayout) rootView, bgLayout, constraintLayout,
          discountLayout, imageView3, imageView6, ivBg, ivCancel, ivTitle, ivTop, linearLayout1,
          linearLayout2, llPolicy, navigationBar, openLayout, payTypeView, shapedTextView4,
          tvDiscountDesc, tvDiscountPrice, tvOpenDesc, tvPriceNow, tvPriceOri, tvProductNew,
          tvProductOld);
    }
    // getResourceName turns the failing int id into its resource name, so the message shows the id
    // as written in the layout instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
