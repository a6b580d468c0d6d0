/*
 * Binds the layout_promotion_vip_expired_soon tree to four required views: a close image, a top
 * image, a title image and a ShapedTextView countdown. Both inflate overloads end in bind, which
 * resolves the ids in the order close, top, title, countdown and stops at the first one not found.
 * A successful bind yields final references tied to that one tree. A failed bind throws before any
 * binding object exists.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class LayoutPromotionVipExpiredSoonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivExpiredSoonTop;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ShapedTextView tvExpiredCountdown;

  private LayoutPromotionVipExpiredSoonBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivExpiredSoonTop, @NonNull ImageView ivTitle,
      @NonNull ShapedTextView tvExpiredCountdown) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivExpiredSoonTop = ivExpiredSoonTop;
    this.ivTitle = ivTitle;
    this.tvExpiredCountdown = tvExpiredCountdown;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPromotionVipExpiredSoonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPromotionVipExpiredSoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached in the next step, so with attachToParent true
    // the parent must not be null.
    View root = inflater.inflate(R.layout.layout_promotion_vip_expired_soon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPromotionVipExpiredSoonBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_expired_soon_top;
      ImageView ivExpiredSoonTop = ViewBindings.findChildViewById(rootView, id);
      if (ivExpiredSoonTop == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      // The countdown is checked last, so when both it and iv_title are absent the exception names
      // iv_title, the earlier id.
      id = R.id.tv_expired_countdown;
      ShapedTextView tvExpiredCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredCountdown == null) {
        break missingId;
      }

      // Casting to FrameLayout means a root of another view type throws ClassCastException even
      // when all four children exist.
      return new LayoutPromotionVipExpiredSoonBinding((FrameLayout) rootView, ivClose,
          ivExpiredSoonTop, ivTitle, tvExpiredCountdown);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
