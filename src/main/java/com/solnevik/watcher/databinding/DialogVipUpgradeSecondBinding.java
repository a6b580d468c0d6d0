/*
 * Binds the dialog_vip_upgrade_second layout to typed, non-null references for twenty of its
 * descendant views plus its ConstraintLayout root. Both inflate methods inflate the layout and
 * pass its root to bind. bind looks up each view by id in a fixed order and calls the private
 * constructor only after every lookup succeeds. If a lookup finds nothing, bind throws a
 * NullPointerException naming the first missing resource, so a returned instance has every field
 * set. The fields are final and assigned once, so callers read them directly.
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

public final class DialogVipUpgradeSecondBinding implements ViewBinding {
  /**
   * Root of the inflated layout, typed as ConstraintLayout because bind casts the view it receives
   * to that class; it is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bgLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout discountLayout;

  @NonNull
  public final LottieAnimationView imageView3;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ShapedImageView ivAvatar;

  @NonNull
  public final ShapedImageView ivBg;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ImageView linearLayout2;

  @NonNull
  public final VipPolicyView llPolicy;

  @NonNull
  public final NavigationBarHost navigationBar;

  @NonNull
  public final ShapedLinearLayout openLayout;

  @NonNull
  public final PayTypeView payTypeView;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvOpenDesc;

  @NonNull
  public final TextView tvPriceNow;

  @NonNull
  public final TextView tvPriceOri;

  @NonNull
  public final TextView tvProductNew;

  @NonNull
  public final ShapedTextView tvProductOld;

  /**
   * Private, so instances come only from bind after all twenty lookups have returned non-null;
   * each argument is stored unchanged in the field of the same name.
   */
  private DialogVipUpgradeSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bgLayout, @NonNull ConstraintLayout constraintLayout,
      @NonNull LinearLayout discountLayout, @NonNull LottieAnimationView imageView3,
      @NonNull ImageView imageView6, @NonNull ShapedImageView ivAvatar,
      @NonNull ShapedImageView ivBg, @NonNull ImageView ivCancel, @NonNull ImageView ivTop,
      @NonNull ImageView linearLayout2, @NonNull VipPolicyView llPolicy,
      @NonNull NavigationBarHost navigationBar, @NonNull ShapedLinearLayout openLayout,
      @NonNull PayTypeView payTypeView, @NonNull LinearLayout titleLayout,
      @NonNull TextView tvOpenDesc, @NonNull TextView tvPriceNow, @NonNull TextView tvPriceOri,
      @NonNull TextView tvProductNew, @NonNull ShapedTextView tvProductOld) {
    this.rootView = rootView;
    this.bgLayout = bgLayout;
    this.constraintLayout = constraintLayout;
    this.discountLayout = discountLayout;
    this.imageView3 = imageView3;
    this.imageView6 = imageView6;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.ivCancel = ivCancel;
    this.ivTop = ivTop;
    this.linearLayout2 = linearLayout2;
    this.llPolicy = llPolicy;
    this.navigationBar = navigationBar;
    this.openLayout = openLayout;
    this.payTypeView = payTypeView;
    this.titleLayout = titleLayout;
    this.tvOpenDesc = tvOpenDesc;
    this.tvPriceNow = tvPriceNow;
    this.tvPriceOri = tvPriceOri;
    this.tvProductNew = tvProductNew;
    this.tvProductOld = tvProductOld;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With no parent the inflater cannot build
   * LayoutParams for the root, so the root element's layout_ attributes have no effect until the
   * view is added to a container.
   */
  @NonNull
  public static DialogVipUpgradeSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the layout root that bind expects
   * rather than the parent. When attachToParent is true the view is added here instead, and a null
   * parent then fails with a NullPointerException at addView. A non-null parent with false still
   * supplies LayoutParams for the root.
   */
  @NonNull
  public static DialogVipUpgradeSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_vip_upgrade_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stores each resource id in id before its lookup, so any failed lookup can break out of the
   * labelled block with id still holding the id that failed.
   */
  @NonNull
  public static DialogVipUpgradeSecondBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bgLayout;
      // findChildViewById is generic, so its result is cast to the declared type here. A view with
      // the right id but a different class raises ClassCastException instead of the missing-view
      // exception.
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
      LottieAnimationView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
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

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      ImageView linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.ll_policy;
      VipPolicyView llPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPolicy == null) {
        break missingId;
      }

      id = R.id.navigationBar;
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

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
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

      // Reached only when all twenty lookups returned non-null. The root cast comes last, so a
      // root that is not a ConstraintLayout throws ClassCastException only after every child was
      // found.
      return new DialogVipUpgradeSecondBinding((ConstraintLayout) rootView, bgLayout,
          constraintLayout, discountLayout, imageView3, imageView6, ivAvatar, ivBg, ivCancel, ivTop,
          linearLayout2, llPolicy, navigationBar, openLayout, payTypeView, titleLayout, tvOpenDesc,
          tvPriceNow, tvPriceOri, tvProductNew, tvProductOld);
    }
    // Example: if bgLayout, constraintLayout and discountLayout are found but imageView3 is not,
    // id still equals R.id.imageView3 and the message ends with that resource's package:type/entry
    // name. The later views are never searched, so only the first missing one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
