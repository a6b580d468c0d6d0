/*
 * Gives typed, non-null references to the views of layout dialog_vip_lowest_price, so callers
 * reach them as fields instead of by repeated id lookups. Both inflate methods inflate the layout
 * and pass its root to bind, which looks up each required child by id in a fixed order. Only when
 * every lookup succeeds does bind call the private constructor, which stores the views in final
 * fields. If any view is missing, bind throws a NullPointerException naming the first absent id,
 * so no instance is ever built with a null field. getRoot returns the same root view for the
 * lifetime of the binding.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;
import com.solnevik.watcher.view.PayTypeView;
import com.solnevik.watcher.view.RollingTextView;
import com.solnevik.watcher.view.vip.VipPolicyView;

public final class DialogVipLowestPriceBinding implements ViewBinding {
    /**
     * Holds the view given to bind and is exposed only through getRoot; unlike the other fields,
     * it is not found by id but is the root itself.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field below is set once by the constructor to a view that bind found under the
     * root, so callers can use them without null checks.
     */
    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ConstraintLayout clTotalDiscount;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView ivBottomBg;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivLineChart;

    @NonNull
    public final ImageView ivMarkdownTag;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final ImageView ivTopBg;

    @NonNull
    public final LinearLayout llBottom;

    /**
     * Its type is VipPolicyView, not LinearLayout, so the view with id ll_policy in the layout
     * must be of that class.
     */
    @NonNull
    public final VipPolicyView llPolicy;

    @NonNull
    public final LinearLayout llPrice;

    @NonNull
    public final ShapedLinearLayout openLayout;

    @NonNull
    public final PayTypeView payTypeView;

    @NonNull
    public final RelativeLayout rlActivityDiscount;

    @NonNull
    public final RelativeLayout rlAfterDiscount;

    @NonNull
    public final RelativeLayout rlLowestDiscount;

    @NonNull
    public final RelativeLayout rlRedDiscount;

    @NonNull
    public final TextView tvActivityDiscountLabel;

    @NonNull
    public final TextView tvActivityPrice;

    @NonNull
    public final TextView tvAfterDiscount;

    @NonNull
    public final TextView tvAfterDiscountLabel;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvLowerAgainPrice;

    @NonNull
    public final TextView tvLowestDiscount;

    @NonNull
    public final TextView tvLowestDiscountLabel;

    @NonNull
    public final TextView tvOpenDesc;

    /**
     * Its type is RollingTextView, so the layout's tv_price must be that class or a subclass for
     * bind to succeed.
     */
    @NonNull
    public final RollingTextView tvPrice;

    @NonNull
    public final TextView tvPriceSymbol;

    @NonNull
    public final ShapedTextView tvProductName;

    @NonNull
    public final TextView tvRedDiscount;

    @NonNull
    public final TextView tvRedDiscountLabel;

    @NonNull
    public final TextView tvTotalDiscount;

    @NonNull
    public final TextView tvTotalDiscountLabel;

    @NonNull
    public final TextView tvTotalDiscountSymbol;

    /**
     * Private, so only bind creates instances. The arguments at bind's return must stay in this
     * order: many parameters share a type, so a swap would still compile but would wire the wrong
     * view into a field.
     */
    private DialogVipLowestPriceBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContent,
            @NonNull ConstraintLayout clTotalDiscount, @NonNull Guideline guideline,
            @NonNull ImageView ivBottomBg, @NonNull ImageView ivClose, @NonNull ImageView ivLineChart,
            @NonNull ImageView ivMarkdownTag, @NonNull ImageView ivTitle, @NonNull ImageView ivTopBg,
            @NonNull LinearLayout llBottom, @NonNull VipPolicyView llPolicy, @NonNull LinearLayout llPrice,
            @NonNull ShapedLinearLayout openLayout, @NonNull PayTypeView payTypeView,
            @NonNull RelativeLayout rlActivityDiscount, @NonNull RelativeLayout rlAfterDiscount,
            @NonNull RelativeLayout rlLowestDiscount, @NonNull RelativeLayout rlRedDiscount,
            @NonNull TextView tvActivityDiscountLabel, @NonNull TextView tvActivityPrice,
            @NonNull TextView tvAfterDiscount, @NonNull TextView tvAfterDiscountLabel,
            @NonNull TextView tvCancel, @NonNull TextView tvLowerAgainPrice,
            @NonNull TextView tvLowestDiscount, @NonNull TextView tvLowestDiscountLabel,
            @NonNull TextView tvOpenDesc, @NonNull RollingTextView tvPrice,
            @NonNull TextView tvPriceSymbol, @NonNull ShapedTextView tvProductName,
            @NonNull TextView tvRedDiscount, @NonNull TextView tvRedDiscountLabel,
            @NonNull TextView tvTotalDiscount, @NonNull TextView tvTotalDiscountLabel,
            @NonNull TextView tvTotalDiscountSymbol) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.clTotalDiscount = clTotalDiscount;
        this.guideline = guideline;
        this.ivBottomBg = ivBottomBg;
        this.ivClose = ivClose;
        this.ivLineChart = ivLineChart;
        this.ivMarkdownTag = ivMarkdownTag;
        this.ivTitle = ivTitle;
        this.ivTopBg = ivTopBg;
        this.llBottom = llBottom;
        this.llPolicy = llPolicy;
        this.llPrice = llPrice;
        this.openLayout = openLayout;
        this.payTypeView = payTypeView;
        this.rlActivityDiscount = rlActivityDiscount;
        this.rlAfterDiscount = rlAfterDiscount;
        this.rlLowestDiscount = rlLowestDiscount;
        this.rlRedDiscount = rlRedDiscount;
        this.tvActivityDiscountLabel = tvActivityDiscountLabel;
        this.tvActivityPrice = tvActivityPrice;
        this.tvAfterDiscount = tvAfterDiscount;
        this.tvAfterDiscountLabel = tvAfterDiscountLabel;
        this.tvCancel = tvCancel;
        this.tvLowerAgainPrice = tvLowerAgainPrice;
        this.tvLowestDiscount = tvLowestDiscount;
        this.tvLowestDiscountLabel = tvLowestDiscountLabel;
        this.tvOpenDesc = tvOpenDesc;
        this.tvPrice = tvPrice;
        this.tvPriceSymbol = tvPriceSymbol;
        this.tvProductName = tvProductName;
        this.tvRedDiscount = tvRedDiscount;
        this.tvRedDiscountLabel = tvRedDiscountLabel;
        this.tvTotalDiscount = tvTotalDiscount;
        this.tvTotalDiscountLabel = tvTotalDiscountLabel;
        this.tvTotalDiscountSymbol = tvTotalDiscountSymbol;
    }

    /**
     * Satisfies ViewBinding, so generic code can get the top view without knowing its type; the
     * cast in bind makes it a ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, LayoutInflater creates no LayoutParams for the root's layout attributes. The
     * container that later receives the view supplies them instead.
     */
    @NonNull
    public static DialogVipLowestPriceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, is used only to build the root's LayoutParams. attachToParent must
     * be false when parent is null, because the parent is dereferenced directly to add the view.
     */
    @NonNull
    public static DialogVipLowestPriceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so that LayoutInflater returns the layout's own root rather than the
        // parent; bind needs that root to cast it to ConstraintLayout.
        View root = inflater.inflate(R.layout.dialog_vip_lowest_price, parent, false);
        // The view is attached before bind runs, so if bind throws, the inflated view stays in the
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also works on a root that was inflated some other way. Its child lookups run before the root
     * is cast, so a root of the wrong type fails only after all the children are found.
     */
    @NonNull
    public static DialogVipLowestPriceBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.cl_content;
            // ViewBindings.findChildViewById searches only below rootView and returns null when
            // rootView is not a ViewGroup. In that case this first lookup fails and cl_content is
            // the id reported.
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            // The checks run one at a time and stop at the first null, so only the earliest
            // missing id in this sequence is reported. For example, if both cl_total_discount and
            // tv_price are absent, the message names cl_total_discount.
            id = R.id.cl_total_discount;
            ConstraintLayout clTotalDiscount = ViewBindings.findChildViewById(rootView, id);
            if (clTotalDiscount == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.iv_bottom_bg;
            ImageView ivBottomBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBottomBg == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_line_chart;
            ImageView ivLineChart = ViewBindings.findChildViewById(rootView, id);
            if (ivLineChart == null) {
                break missingId;
            }

            id = R.id.iv_markdown_tag;
            ImageView ivMarkdownTag = ViewBindings.findChildViewById(rootView, id);
            if (ivMarkdownTag == null) {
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

            id = R.id.ll_policy;
            // Here the result is assigned to a VipPolicyView. A view with this id but of another
            // class throws ClassCastException at the assignment instead of taking the missing-id
            // path.
            VipPolicyView llPolicy = ViewBindings.findChildViewById(rootView, id);
            if (llPolicy == null) {
                break missingId;
            }

            id = R.id.ll_price;
            LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
            if (llPrice == null) {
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

            id = R.id.rl_activity_discount;
            RelativeLayout rlActivityDiscount = ViewBindings.findChildViewById(rootView, id);
            if (rlActivityDiscount == null) {
                break missingId;
            }

            id = R.id.rl_after_discount;
            RelativeLayout rlAfterDiscount = ViewBindings.findChildViewById(rootView, id);
            if (rlAfterDiscount == null) {
                break missingId;
            }

            id = R.id.rl_lowest_discount;
            RelativeLayout rlLowestDiscount = ViewBindings.findChildViewById(rootView, id);
            if (rlLowestDiscount == null) {
                break missingId;
            }

            id = R.id.rl_red_discount;
            RelativeLayout rlRedDiscount = ViewBindings.findChildViewById(rootView, id);
            if (rlRedDiscount == null) {
                break missingId;
            }

            id = R.id.tv_activity_discount_label;
            TextView tvActivityDiscountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityDiscountLabel == null) {
                break missingId;
            }

            id = R.id.tv_activity_price;
            TextView tvActivityPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityPrice == null) {
                break missingId;
            }

            id = R.id.tv_after_discount;
            TextView tvAfterDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvAfterDiscount == null) {
                break missingId;
            }

            id = R.id.tv_after_discount_label;
            TextView tvAfterDiscountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvAfterDiscountLabel == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_lower_again_price;
            TextView tvLowerAgainPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvLowerAgainPrice == null) {
                break missingId;
            }

            id = R.id.tv_lowest_discount;
            TextView tvLowestDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvLowestDiscount == null) {
                break missingId;
            }

            id = R.id.tv_lowest_discount_label;
            TextView tvLowestDiscountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLowestDiscountLabel == null) {
                break missingId;
            }

            id = R.id.tv_open_desc;
            TextView tvOpenDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenDesc == null) {
                break missingId;
            }

            id = R.id.tv_price;
            // Like the policy view, a tv_price that is not a RollingTextView fails with a cast
            // error here, not with the missing-view message.
            RollingTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_price_symbol;
            TextView tvPriceSymbol = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceSymbol == null) {
                break missingId;
            }

            id = R.id.tv_product_name;
            // The result must be a ShapedTextView, so the type check applies to tv_product_name
            // too.
            ShapedTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
            if (tvProductName == null) {
                break missingId;
            }

            id = R.id.tv_red_discount;
            TextView tvRedDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvRedDiscount == null) {
                break missingId;
            }

            id = R.id.tv_red_discount_label;
            TextView tvRedDiscountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvRedDiscountLabel == null) {
                break missingId;
            }

            id = R.id.tv_total_discount;
            TextView tvTotalDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalDiscount == null) {
                break missingId;
            }

            id = R.id.tv_total_discount_label;
            TextView tvTotalDiscountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalDiscountLabel == null) {
                break missingId;
            }

            id = R.id.tv_total_discount_symbol;
            TextView tvTotalDiscountSymbol = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalDiscountSymbol == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view. The cast requires the layout's root
            // to be a ConstraintLayout; any other root type throws ClassCastException here.
            return new DialogVipLowestPriceBinding((ConstraintLayout) rootView, clContent,
                    clTotalDiscount, guideline, ivBottomBg, ivClose, ivLineChart, ivMarkdownTag,
                    ivTitle, ivTopBg, llBottom, llPolicy, llPrice, openLayout, payTypeView,
                    rlActivityDiscount, rlAfterDiscount, rlLowestDiscount, rlRedDiscount,
                    tvActivityDiscountLabel, tvActivityPrice, tvAfterDiscount, tvAfterDiscountLabel,
                    tvCancel, tvLowerAgainPrice, tvLowestDiscount, tvLowestDiscountLabel, tvOpenDesc,
                    tvPrice, tvPriceSymbol, tvProductName, tvRedDiscount, tvRedDiscountLabel,
                    tvTotalDiscount, tvTotalDiscountLabel, tvTotalDiscountSymbol);
        }
        // id still holds the failing lookup. For example, if tv_price is absent, every earlier
        // lookup succeeded and the message ends with that id's full resource name in
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
