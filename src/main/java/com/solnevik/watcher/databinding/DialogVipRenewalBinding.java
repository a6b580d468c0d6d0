/*
 * Binds the dialog_vip_renewal layout, whose root is a FrameLayout, to twenty-one typed child
 * references. Callers either inflate the layout through inflate, which may add the root to a
 * parent before passing it on, or pass an existing root to bind. bind resolves the children
 * strictly in declaration order. It either returns a complete binding or throws a
 * NullPointerException carrying the resource name of the first id it could not find. The private
 * constructor only stores what bind found, so each reference stays fixed to one view tree.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mc.fastkit.view.shape.ShapedLabelView;
import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;
import com.solnevik.watcher.view.PayTypeView;
import com.solnevik.watcher.view.vip.VipPolicyView;

/**
 * The root here is a FrameLayout, and contentLayout is a ConstraintLayout found beneath it. All
 * twenty-one public fields are non-null once an instance exists.
 */
public final class DialogVipRenewalBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout; getRoot hands it back for attaching or display.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Space bottom;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LottieAnimationView ivImage;

  @NonNull
  public final VipPolicyView llPolicy;

  @NonNull
  public final ShapedLabelView lvVipLabel;

  @NonNull
  public final ShapedLinearLayout openLayout;

  @NonNull
  public final PayTypeView payTypeView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final ShapedTextView textView2;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOpenDesc;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceOri;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final ShapedTextView tvTitle1;

  @NonNull
  public final ShapedTextView tvTitle2;

  /**
   * Only bind calls this, after checking every argument; the parameter order matches the lookup
   * order in bind.
   */
  private DialogVipRenewalBinding(@NonNull FrameLayout rootView, @NonNull Space bottom,
      @NonNull ConstraintLayout contentLayout, @NonNull Guideline guideline,
      @NonNull ImageView imageView, @NonNull ImageView imageView1, @NonNull ImageView imageView3,
      @NonNull LottieAnimationView ivImage, @NonNull VipPolicyView llPolicy,
      @NonNull ShapedLabelView lvVipLabel, @NonNull ShapedLinearLayout openLayout,
      @NonNull PayTypeView payTypeView, @NonNull TextView textView1,
      @NonNull ShapedTextView textView2, @NonNull LinearLayout titleLayout,
      @NonNull TextView tvCancel, @NonNull TextView tvOpenDesc, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceOri, @NonNull TextView tvProduct, @NonNull ShapedTextView tvTitle1,
      @NonNull ShapedTextView tvTitle2) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.contentLayout = contentLayout;
    this.guideline = guideline;
    this.imageView = imageView;
    this.imageView1 = imageView1;
    this.imageView3 = imageView3;
    this.ivImage = ivImage;
    this.llPolicy = llPolicy;
    this.lvVipLabel = lvVipLabel;
    this.openLayout = openLayout;
    this.payTypeView = payTypeView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.titleLayout = titleLayout;
    this.tvCancel = tvCancel;
    this.tvOpenDesc = tvOpenDesc;
    this.tvPrice = tvPrice;
    this.tvPriceOri = tvPriceOri;
    this.tvProduct = tvProduct;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so root layout_ attributes that depend on parent LayoutParams go
   * unused until the caller attaches getRoot somewhere.
   */
  @NonNull
  public static DialogVipRenewalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false for attachToRoot, so it returns the layout's own root even when
   * a parent is given; the parent only supplies LayoutParams.
   */
  @NonNull
  public static DialogVipRenewalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_vip_renewal, parent, false);
    // When attaching, parent must be non-null, or addView throws NullPointerException. The root is
    // added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root whose tree contains all twenty-one ids, whether inflated here or elsewhere;
   * the root itself must be a FrameLayout.
   */
  @NonNull
  public static DialogVipRenewalBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception can name the missing one.
    int id;
    // A null from any lookup breaks out of this block past the return, so execution reaches the
    // throw below only after a failed lookup. If tv_price_ori were absent, seventeen lookups would
    // succeed and id would hold R.id.tv_price_ori when the break fires. tv_product, tv_title1 and
    // tv_title2 would never be searched, and only that one id is reported.
    missingId: {
      id = R.id.bottom;
      // A Space draws nothing, yet it is still required here like every other child. As with each
      // lookup, a view of another class under this id would fail the unchecked assignment with
      // ClassCastException.
      Space bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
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

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.iv_image;
      LottieAnimationView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_policy;
      VipPolicyView llPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPolicy == null) {
        break missingId;
      }

      id = R.id.lv_vip_label;
      ShapedLabelView lvVipLabel = ViewBindings.findChildViewById(rootView, id);
      if (lvVipLabel == null) {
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
      ShapedTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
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

      id = R.id.tv_product;
      TextView tvProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvProduct == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      ShapedTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      ShapedTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeeded. A root that is not a FrameLayout
      // throws ClassCastException here instead of yielding a binding.
      return new DialogVipRenewalBinding((FrameLayout) rootView, bottom, contentLayout, guideline,
          imageView, imageView1, imageView3, ivImage, llPolicy, lvVipLabel, openLayout, payTypeView,
          textView1, textView2, titleLayout, tvCancel, tvOpenDesc, tvPrice, tvPriceOri, tvProduct,
          tvTitle1, tvTitle2);
    }
    // Converts the failing numeric id into its package:type/entry name for the message. An id
    // unknown to these resources raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
