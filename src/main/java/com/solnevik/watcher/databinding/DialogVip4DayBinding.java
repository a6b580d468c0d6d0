/*
 * Holds typed references to the views of the dialog_vip_4_day layout, with a FrameLayout as root.
 * The inflate overloads inflate that layout and hand the root to bind. bind then finds fifteen
 * required children by ID, one after another, and builds the instance only if all of them are
 * present. The first missing ID stops the search and is reported in a NullPointerException. Every
 * field is final and is set once in the private constructor, so a binding always matches the view
 * tree it was bound to.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.solnevik.watcher.R;
import com.solnevik.watcher.view.PayTypeView;
import com.solnevik.watcher.view.vip.VipPolicyView;

public final class DialogVip4DayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LottieAnimationView ivAnimate;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final VipPolicyView llPolicy;

  @NonNull
  public final ShapedLinearLayout openLayout;

  @NonNull
  public final PayTypeView payTypeView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvOpenDesc;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPriceDay;

  @NonNull
  public final TextView tvPricePerson;

  @NonNull
  public final TextView tvVipType;

  /**
   * Arguments follow the same order as the lookups in bind, and each is stored unchanged.
   */
  private DialogVip4DayBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull LottieAnimationView ivAnimate, @NonNull ImageView ivClose,
      @NonNull VipPolicyView llPolicy, @NonNull ShapedLinearLayout openLayout,
      @NonNull PayTypeView payTypeView, @NonNull RecyclerView recyclerView,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView tvCountdown,
      @NonNull TextView tvOpenDesc, @NonNull TextView tvPay, @NonNull TextView tvPriceDay,
      @NonNull TextView tvPricePerson, @NonNull TextView tvVipType) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivAnimate = ivAnimate;
    this.ivClose = ivClose;
    this.llPolicy = llPolicy;
    this.openLayout = openLayout;
    this.payTypeView = payTypeView;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.textView2 = textView2;
    this.tvCountdown = tvCountdown;
    this.tvOpenDesc = tvOpenDesc;
    this.tvPay = tvPay;
    this.tvPriceDay = tvPriceDay;
    this.tvPricePerson = tvPricePerson;
    this.tvVipType = tvVipType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVip4DayBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVip4DayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here. The parent still lets the inflater build layout params
    // for the root, and the root is added by hand below when asked.
    View root = inflater.inflate(R.layout.dialog_vip_4_day, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child. A true attachToParent with a null parent fails
      // at this call.
      parent.addView(root);
    }
    // bind does every lookup, so a layout lacking a required view fails here, right after
    // inflating.
    return bind(root);
  }

  @NonNull
  public static DialogVip4DayBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value is still readable after a break.
    int id;
    // Lookups run in field order, and the first missing view ends the search. For example, if
    // iv_close is absent, id holds R.id.iv_close when the break runs, the message names that view,
    // and ll_policy through tv_vip_type are not searched.
    missingId: {
      id = R.id.contentLayout;
      // findChildViewById searches the views below rootView and returns null when nothing there
      // has this ID.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_animate;
      LottieAnimationView ivAnimate = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimate == null) {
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
      PayTypeView payTypeView = ViewBindings.findChildViewById(rootView, id);
      if (payTypeView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_open_desc;
      TextView tvOpenDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenDesc == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_price_day;
      TextView tvPriceDay = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDay == null) {
        break missingId;
      }

      id = R.id.tv_price_person;
      TextView tvPricePerson = ViewBindings.findChildViewById(rootView, id);
      if (tvPricePerson == null) {
        break missingId;
      }

      id = R.id.tv_vip_type;
      TextView tvVipType = ViewBindings.findChildViewById(rootView, id);
      if (tvVipType == null) {
        break missingId;
      }

      // The cast requires the bound root to be a FrameLayout. Any other root type raises
      // ClassCastException here, after all lookups have passed.
      return new DialogVip4DayBinding((FrameLayout) rootView, contentLayout, ivAnimate, ivClose,
          llPolicy, openLayout, payTypeView, recyclerView, textView, textView2, tvCountdown,
          tvOpenDesc, tvPay, tvPriceDay, tvPricePerson, tvVipType);
    }
    // Reached only through a break, so id is the ID of the first required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // A failed binding is reported as an exception, never as a partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
