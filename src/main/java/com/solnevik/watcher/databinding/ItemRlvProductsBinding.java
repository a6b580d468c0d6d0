/*
 * Binds the item_rlv_products layout, whose RelativeLayout root holds ten required children:
 * layout containers, an image view and several text views. inflate creates the tree and hands its
 * root to bind. bind checks each id in a fixed sequence and constructs the binding only when all
 * ten resolve. Callers then reach the views through the public final fields; the binding keeps no
 * other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedFrameLayout;
import com.mc.fastkit.view.shape.ShapedRelativeLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class ItemRlvProductsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivYearDiscount;

  @NonNull
  public final LinearLayout llVipYearPacketNum;

  @NonNull
  public final ShapedRelativeLayout rlContent;

  /**
   * The lookup in bind reads rl_frame as a ShapedFrameLayout, and this field's type must match it;
   * changing the widget type in the layout means changing both.
   */
  @NonNull
  public final ShapedFrameLayout rlFrame;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ShapedTextView tvOriginPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceDesc;

  @NonNull
  public final TextView tvRedPackageNum;

  @NonNull
  public final TextView tvVipYearPacketNum;

  /**
   * Assigns the root and ten views in parameter order; bind must pass them in this same order,
   * because several share the TextView type and a swap would still compile.
   */
  private ItemRlvProductsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivYearDiscount, @NonNull LinearLayout llVipYearPacketNum,
      @NonNull ShapedRelativeLayout rlContent, @NonNull ShapedFrameLayout rlFrame,
      @NonNull TextView tvName, @NonNull ShapedTextView tvOriginPrice, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceDesc, @NonNull TextView tvRedPackageNum,
      @NonNull TextView tvVipYearPacketNum) {
    this.rootView = rootView;
    this.ivYearDiscount = ivYearDiscount;
    this.llVipYearPacketNum = llVipYearPacketNum;
    this.rlContent = rlContent;
    this.rlFrame = rlFrame;
    this.tvName = tvName;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPrice = tvPrice;
    this.tvPriceDesc = tvPriceDesc;
    this.tvRedPackageNum = tvRedPackageNum;
    this.tvVipYearPacketNum = tvVipYearPacketNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a binding whose root has no parent; the caller attaches getRoot() where needed.
   */
  @NonNull
  public static ItemRlvProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRlvProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding by hand means inflate returns the item's root
    // in both cases, which bind needs for its cast to RelativeLayout.
    View root = inflater.inflate(R.layout.item_rlv_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRlvProductsBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was looked up last.
    int id;
    // Ids here mix camelCase, as in ivYearDiscount, with snake_case, as in rl_content; each
    // constant is the id's own spelling, and a constant that exists but is absent from this layout
    // makes the lookup return null.
    missingId: {
      id = R.id.ivYearDiscount;
      ImageView ivYearDiscount = ViewBindings.findChildViewById(rootView, id);
      if (ivYearDiscount == null) {
        break missingId;
      }

      id = R.id.llVipYearPacketNum;
      LinearLayout llVipYearPacketNum = ViewBindings.findChildViewById(rootView, id);
      if (llVipYearPacketNum == null) {
        break missingId;
      }

      id = R.id.rl_content;
      ShapedRelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_frame;
      ShapedFrameLayout rlFrame = ViewBindings.findChildViewById(rootView, id);
      if (rlFrame == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      ShapedTextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_desc;
      TextView tvPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDesc == null) {
        break missingId;
      }

      // For example, if tvRedPackageNum is missing, every earlier lookup has already passed, id
      // holds R.id.tvRedPackageNum, and tvVipYearPacketNum is never checked.
      id = R.id.tvRedPackageNum;
      TextView tvRedPackageNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPackageNum == null) {
        break missingId;
      }

      id = R.id.tvVipYearPacketNum;
      TextView tvVipYearPacketNum = ViewBindings.findChildViewById(rootView, id);
      if (tvVipYearPacketNum == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if bind gets a root of another type.
      return new ItemRlvProductsBinding((RelativeLayout) rootView, ivYearDiscount,
          llVipYearPacketNum, rlContent, rlFrame, tvName, tvOriginPrice, tvPrice, tvPriceDesc,
          tvRedPackageNum, tvVipYearPacketNum);
    }
    // Resolves the stored id to its entry name, so the NullPointerException names the absent view
    // instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
