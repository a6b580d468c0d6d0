/*
 * Holds typed references to the nineteen child views of the dialog_vip_rec_month layout, under a
 * ConstraintLayout root. inflate builds the view tree from the layout resource, may add it to a
 * parent, and passes the root to bind. Callers that already have an inflated root call bind
 * directly. bind fetches each child by id in a fixed order and constructs the binding only when
 * all are found; otherwise it throws a NullPointerException naming the first absent id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedLabelView;
import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;
import com.solnevik.watcher.view.PayTypeView;
import com.solnevik.watcher.view.RollingTextView;
import com.solnevik.watcher.view.StrokeTextView;
import com.solnevik.watcher.view.vip.VipPolicyView;

/**
 * The root stays private behind getRoot, while the child views are public final fields. None can
 * be null in a constructed instance, because bind returns only after every lookup succeeds.
 */
public final class DialogVipRecMonthBinding implements ViewBinding {
  /**
   * This is the same object passed to bind, cast to ConstraintLayout, and it is what getRoot
   * returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ShapedTextView ivBottomBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPriceBg;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llPercent;

  @NonNull
  public final VipPolicyView llPolicy;

  @NonNull
  public final ShapedLinearLayout openLayout;

  @NonNull
  public final PayTypeView payTypeView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOpenDesc;

  @NonNull
  public final RollingTextView tvPercent;

  @NonNull
  public final StrokeTextView tvPercentSymbol;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceSymbol;

  @NonNull
  public final ShapedLabelView tvProductName;

  /**
   * Private, so instances come only from bind, which has already null-checked every child; the
   * constructor only stores the references.
   */
  private DialogVipRecMonthBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull Guideline guideline,
      @NonNull ShapedTextView ivBottomBg, @NonNull ImageView ivClose, @NonNull ImageView ivPriceBg,
      @NonNull ImageView ivTitle, @NonNull ImageView ivTopBg, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llPercent, @NonNull VipPolicyView llPolicy,
      @NonNull ShapedLinearLayout openLayout, @NonNull PayTypeView payTypeView,
      @NonNull TextView tvCancel, @NonNull TextView tvOpenDesc, @NonNull RollingTextView tvPercent,
      @NonNull StrokeTextView tvPercentSymbol, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceSymbol, @NonNull ShapedLabelView tvProductName) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.guideline = guideline;
    this.ivBottomBg = ivBottomBg;
    this.ivClose = ivClose;
    this.ivPriceBg = ivPriceBg;
    this.ivTitle = ivTitle;
    this.ivTopBg = ivTopBg;
    this.llBottom = llBottom;
    this.llPercent = llPercent;
    this.llPolicy = llPolicy;
    this.openLayout = openLayout;
    this.payTypeView = payTypeView;
    this.tvCancel = tvCancel;
    this.tvOpenDesc = tvOpenDesc;
    this.tvPercent = tvPercent;
    this.tvPercentSymbol = tvPercentSymbol;
    this.tvPrice = tvPrice;
    this.tvPriceSymbol = tvPriceSymbol;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so root layout_ attributes that need a parent's LayoutParams are not
   * applied, and the caller must attach getRoot itself.
   */
  @NonNull
  public static DialogVipRecMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent, the inflater can build LayoutParams for the root from its XML attributes;
   * whether to attach is decided by the flag below.
   */
  @NonNull
  public static DialogVipRecMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_vip_rec_month, parent, false);
    // Attaching by hand, rather than through the inflater, keeps the inflated root (not the
    // parent) as the value handed to bind. parent must be non-null when attachToParent is true, or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipRecMonthBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception can name the missing one.
    int id;
    // Each lookup breaks out of this labelled block on its first null and skips the return. For
    // example, if tv_cancel is absent, the twelve earlier lookups succeed, id becomes
    // R.id.tv_cancel, the break fires, and the last six ids are never searched.
    missingId: {
      id = R.id.cl_content;
      // findChildViewById searches below rootView and returns null when no view has the id. The
      // result is assigned to the declared type unchecked, so a view of a different class under
      // this id fails with ClassCastException.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_bottom_bg;
      ShapedTextView ivBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_price_bg;
      ImageView ivPriceBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceBg == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_percent;
      LinearLayout llPercent = ViewBindings.findChildViewById(rootView, id);
      if (llPercent == null) {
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

      id = R.id.tv_percent;
      RollingTextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_percent_symbol;
      StrokeTextView tvPercentSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentSymbol == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_symbol;
      TextView tvPriceSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceSymbol == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      ShapedLabelView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast requires the layout's top
      // element to be a ConstraintLayout, or a ClassCastException is thrown instead of returning a
      // binding.
      return new DialogVipRecMonthBinding((ConstraintLayout) rootView, clContent, guideline,
          ivBottomBg, ivClose, ivPriceBg, ivTitle, ivTopBg, llBottom, llPercent, llPolicy,
          openLayout, payTypeView, tvCancel, tvOpenDesc, tvPercent, tvPercentSymbol, tvPrice,
          tvPriceSymbol, tvProductName);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable. It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
