/*
 * Binds the dialog_vip_retain layout, whose ShapedConstraintLayout root holds nineteen required
 * children of both framework and project view types. Either inflate overload builds the tree and
 * passes it to bind. bind resolves each child by id in a fixed order and stops at the first one
 * that is absent; otherwise it constructs an instance whose public final fields hold every view.
 * Callers read those fields and getRoot directly; the binding keeps no other state and does no
 * lookups after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;
import com.solnevik.watcher.view.PayTypeView;
import com.solnevik.watcher.view.StrokeTextView;
import com.solnevik.watcher.view.vip.VipPolicyView;

public final class DialogVipRetainBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot, whose return type is narrowed to
   * ShapedConstraintLayout.
   */
  @NonNull
  private final ShapedConstraintLayout rootView;

  @NonNull
  public final LinearLayout countdownLayout;

  @NonNull
  public final LinearLayout discountLayout;

  /**
   * The local in bind is typed LottieAnimationView, so if the layout puts another view class under
   * this id, bind fails with ClassCastException at that assignment rather than with the
   * missing-view message.
   */
  @NonNull
  public final LottieAnimationView imageView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final VipPolicyView llPolicy;

  @NonNull
  public final ShapedLinearLayout openLayout;

  @NonNull
  public final PayTypeView payTypeView;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvMills1;

  @NonNull
  public final TextView tvMills2;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvOpenDesc;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceDiscount;

  @NonNull
  public final ShapedTextView tvPriceOri;

  @NonNull
  public final ShapedTextView tvRedPacket;

  @NonNull
  public final TextView tvSeconds;

  @NonNull
  public final StrokeTextView tvTitle1;

  @NonNull
  public final ShapedTextView tvVipService;

  /**
   * Private, so instances come only from bind, and every field is non-null by the time any caller
   * can see it.
   */
  private DialogVipRetainBinding(@NonNull ShapedConstraintLayout rootView,
      @NonNull LinearLayout countdownLayout, @NonNull LinearLayout discountLayout,
      @NonNull LottieAnimationView imageView, @NonNull ImageView ivClose,
      @NonNull VipPolicyView llPolicy, @NonNull ShapedLinearLayout openLayout,
      @NonNull PayTypeView payTypeView, @NonNull LinearLayout titleLayout,
      @NonNull TextView tvMills1, @NonNull TextView tvMills2, @NonNull TextView tvMinute,
      @NonNull TextView tvOpenDesc, @NonNull TextView tvPrice, @NonNull TextView tvPriceDiscount,
      @NonNull ShapedTextView tvPriceOri, @NonNull ShapedTextView tvRedPacket,
      @NonNull TextView tvSeconds, @NonNull StrokeTextView tvTitle1,
      @NonNull ShapedTextView tvVipService) {
    this.rootView = rootView;
    this.countdownLayout = countdownLayout;
    this.discountLayout = discountLayout;
    this.imageView = imageView;
    this.ivClose = ivClose;
    this.llPolicy = llPolicy;
    this.openLayout = openLayout;
    this.payTypeView = payTypeView;
    this.titleLayout = titleLayout;
    this.tvMills1 = tvMills1;
    this.tvMills2 = tvMills2;
    this.tvMinute = tvMinute;
    this.tvOpenDesc = tvOpenDesc;
    this.tvPrice = tvPrice;
    this.tvPriceDiscount = tvPriceDiscount;
    this.tvPriceOri = tvPriceOri;
    this.tvRedPacket = tvRedPacket;
    this.tvSeconds = tvSeconds;
    this.tvTitle1 = tvTitle1;
    this.tvVipService = tvVipService;
  }

  @Override
  @NonNull
  public ShapedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipRetainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller must add getRoot to a container or
    // hand it to a dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipRetainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is kept false here so the single addView below is the only place the root joins
    // parent; a true flag with a null parent ends in a NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_vip_retain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipRetainBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks to the code after this block with id still holding the id just
    // tried; success returns from inside, so the throw below runs only on a miss.
    missingId: {
      // Lookups run in field order, and only the first miss is reported: if tv_mills2 and
      // tv_seconds were both absent, the message names tv_mills2, and tv_seconds surfaces only
      // after that is fixed.
      id = R.id.countdownLayout;
      LinearLayout countdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countdownLayout == null) {
        break missingId;
      }

      id = R.id.discountLayout;
      LinearLayout discountLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      // Same id name as the ImageView in the retain-again binding, but this layout's view is read
      // as a LottieAnimationView; each binding follows its own layout's declared class.
      LottieAnimationView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_policy;
      VipPolicyView llPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPolicy == null) {
        break missingId;
      }

      id = R.id.openLayout;
      ShapedLinearLayout openLayout = ViewBindings.findChildViewById(rootView, id);
      if (openLayout == null) {
        break missingId;
      }

      id = R.id.payTypeView;
      // PayTypeView and VipPolicyView are project classes; the lookup only checks that a view with
      // this id exists and casts it to that class.
      PayTypeView payTypeView = ViewBindings.findChildViewById(rootView, id);
      if (payTypeView == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_mills1;
      TextView tvMills1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMills1 == null) {
        break missingId;
      }

      id = R.id.tv_mills2;
      TextView tvMills2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMills2 == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_open_desc;
      TextView tvOpenDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenDesc == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_discount;
      TextView tvPriceDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDiscount == null) {
        break missingId;
      }

      id = R.id.tv_price_ori;
      ShapedTextView tvPriceOri = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceOri == null) {
        break missingId;
      }

      id = R.id.tv_red_packet;
      ShapedTextView tvRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPacket == null) {
        break missingId;
      }

      id = R.id.tv_seconds;
      TextView tvSeconds = ViewBindings.findChildViewById(rootView, id);
      if (tvSeconds == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      StrokeTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_vip_service;
      ShapedTextView tvVipService = ViewBindings.findChildViewById(rootView, id);
      if (tvVipService == null) {
        break missingId;
      }

      // Runs after all nineteen lookups succeed; the cast throws ClassCastException if the root
      // view is not a ShapedConstraintLayout.
      return new DialogVipRetainBinding((ShapedConstraintLayout) rootView, countdownLayout,
          discountLayout, imageView, ivClose, llPolicy, openLayout, payTypeView, titleLayout,
          tvMills1, tvMills2, tvMinute, tvOpenDesc, tvPrice, tvPriceDiscount, tvPriceOri,
          tvRedPacket, tvSeconds, tvTitle1, tvVipService);
    }
    // getResourceName returns the package:type/entry form, so the message ends with id/ followed
    // by the missing entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
