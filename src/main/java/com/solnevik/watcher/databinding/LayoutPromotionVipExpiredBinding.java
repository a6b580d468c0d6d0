/*
 * Binds the layout_promotion_vip_expired tree: a close image, a top image, a title image, a
 * ShapedTextView price and a TextView unit label, all required. inflate builds the tree from the
 * layout and passes it to bind. bind checks the five ids in a fixed order and either returns a
 * binding with every reference non-null or throws on the first id it cannot find. The fields are
 * final, so a binding keeps referring to the views of the tree it was made from.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class LayoutPromotionVipExpiredBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivExpiredTop;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ShapedTextView tvPrice;

  @NonNull
  public final TextView tvUnit;

  private LayoutPromotionVipExpiredBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivExpiredTop, @NonNull ImageView ivTitle,
      @NonNull ShapedTextView tvPrice, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivExpiredTop = ivExpiredTop;
    this.ivTitle = ivTitle;
    this.tvPrice = tvPrice;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPromotionVipExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPromotionVipExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, parent, when given, only supplies layout params here; the
    // explicit addView below does the attaching, so passing true with a null parent fails there.
    View root = inflater.inflate(R.layout.layout_promotion_vip_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPromotionVipExpiredBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_expired_top;
      ImageView ivExpiredTop = ViewBindings.findChildViewById(rootView, id);
      if (ivExpiredTop == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_price;
      // findChildViewById is generic, so its result is assigned to ShapedTextView without a
      // written cast; a view with this id of another type fails with ClassCastException at the
      // assignment.
      ShapedTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so bind only accepts a view tree whose root is a
      // FrameLayout.
      return new LayoutPromotionVipExpiredBinding((FrameLayout) rootView, ivClose, ivExpiredTop,
          ivTitle, tvPrice, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
