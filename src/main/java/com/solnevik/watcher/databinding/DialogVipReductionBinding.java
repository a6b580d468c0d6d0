/*
 * Binds the dialog_vip_reduction layout, rooted at a ConstraintLayout, to twenty typed public
 * fields. inflate builds the tree, optionally adds it to a parent, and calls bind. bind looks up
 * each child by id in field order and returns a binding only when all twenty are found; otherwise
 * it throws a NullPointerException naming the first missing id. Callers read the views straight
 * from the fields, which never change after construction.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;
import com.solnevik.watcher.view.PayTypeView;

public final class DialogVipReductionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbReadVipPolicy;

  /**
   * A Guideline draws nothing but is still a required child here, so taking it out of the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LottieAnimationView ivAnimate;

  @NonNull
  public final ImageView ivEffect;

  @NonNull
  public final LinearLayout llPolicy;

  @NonNull
  public final ShapedLinearLayout openLayout;

  /**
   * The layout must declare this view as PayTypeView or a subclass, or the typed lookup in bind
   * throws ClassCastException.
   */
  @NonNull
  public final PayTypeView payTypeView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ShapedConstraintLayout tvBg;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOpenDesc;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceOri;

  @NonNull
  public final ShapedTextView tvPriceSave;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final TextView tvVipAgreement;

  /**
   * Takes the root plus the twenty children in the order bind finds them. It is private so that no
   * instance exists with a null view.
   */
  private DialogVipReductionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbReadVipPolicy, @NonNull Guideline guideline, @NonNull ImageView imageView,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull LottieAnimationView ivAnimate, @NonNull ImageView ivEffect,
      @NonNull LinearLayout llPolicy, @NonNull ShapedLinearLayout openLayout,
      @NonNull PayTypeView payTypeView, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull ShapedConstraintLayout tvBg, @NonNull TextView tvCancel,
      @NonNull TextView tvOpenDesc, @NonNull TextView tvPrice, @NonNull TextView tvPriceOri,
      @NonNull ShapedTextView tvPriceSave, @NonNull TextView tvProduct,
      @NonNull TextView tvVipAgreement) {
    this.rootView = rootView;
    this.cbReadVipPolicy = cbReadVipPolicy;
    this.guideline = guideline;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.ivAnimate = ivAnimate;
    this.ivEffect = ivEffect;
    this.llPolicy = llPolicy;
    this.openLayout = openLayout;
    this.payTypeView = payTypeView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.tvBg = tvBg;
    this.tvCancel = tvCancel;
    this.tvOpenDesc = tvOpenDesc;
    this.tvPrice = tvPrice;
    this.tvPriceOri = tvPriceOri;
    this.tvPriceSave = tvPriceSave;
    this.tvProduct = tvProduct;
    this.tvVipAgreement = tvVipAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root typed as ConstraintLayout, already cast in bind, so callers need no cast of
    // their own.
    return rootView;
  }

  @NonNull
  public static DialogVipReductionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is attached
    // nowhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipReductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater build the root's layout params for that parent
    // without adding it. Adding happens below only on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_vip_reduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipReductionBinding bind(@NonNull View rootView) {
    int id;
    // The label missingId and the String local below share a name, which Java allows because
    // labels have their own namespace. For example, if iv_effect is absent, the first six lookups
    // succeed and the seventh breaks with id set to R.id.iv_effect. The thirteen later ids are
    // never checked, even if they are missing too.
    missingId: {
      id = R.id.cb_read_vip_policy;
      // findChildViewById is generic, so the cast to CheckBox happens at this assignment. A view
      // of another type under this id throws ClassCastException here rather than giving null.
      CheckBox cbReadVipPolicy = ViewBindings.findChildViewById(rootView, id);
      if (cbReadVipPolicy == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.iv_animate;
      LottieAnimationView ivAnimate = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimate == null) {
        break missingId;
      }

      id = R.id.iv_effect;
      ImageView ivEffect = ViewBindings.findChildViewById(rootView, id);
      if (ivEffect == null) {
        break missingId;
      }

      id = R.id.ll_policy;
      LinearLayout llPolicy = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_bg;
      ShapedConstraintLayout tvBg = ViewBindings.findChildViewById(rootView, id);
      if (tvBg == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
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

      id = R.id.tv_price_ori;
      TextView tvPriceOri = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceOri == null) {
        break missingId;
      }

      id = R.id.tv_price_save;
      ShapedTextView tvPriceSave = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceSave == null) {
        break missingId;
      }

      id = R.id.tv_product;
      TextView tvProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvProduct == null) {
        break missingId;
      }

      id = R.id.tv_vip_agreement;
      // This is the last lookup, so reaching the return below means all twenty ids resolved under
      // rootView.
      TextView tvVipAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvVipAgreement == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if bind is given a tree whose root is not a
      // ConstraintLayout.
      return new DialogVipReductionBinding((ConstraintLayout) rootView, cbReadVipPolicy, guideline,
          imageView, imageView2, imageView3, ivAnimate, ivEffect, llPolicy, openLayout, payTypeView,
          textView1, textView2, tvBg, tvCancel, tvOpenDesc, tvPrice, tvPriceOri, tvPriceSave,
          tvProduct, tvVipAgreement);
    }
    // Reached only through a break. The name takes the form package:type/entry, for example
    // "com.solnevik.watcher:id/tv_price", which is clearer to read than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
