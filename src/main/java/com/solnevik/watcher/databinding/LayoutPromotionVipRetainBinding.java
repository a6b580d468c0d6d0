/*
 * Binds the layout_promotion_vip_retain tree to fourteen required child views plus its FrameLayout
 * root. These are a countdown row with minute, seconds and two mills text views, three numbered
 * images, a background and a close image, a ViewFlipper title, a StrokeTextView title, and price
 * and unit labels. inflate builds the tree and passes it to bind, which resolves every id in a
 * fixed order and constructs the binding only once all fourteen are found. Callers get final,
 * non-null references, so code using this binding can touch any of these views without null
 * checks.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.watcher.R;
import com.solnevik.watcher.view.StrokeTextView;

public final class LayoutPromotionVipRetainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout countdownLayout;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as ViewFlipper, so the view with id titleLayout must be a ViewFlipper or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final ViewFlipper titleLayout;

  @NonNull
  public final TextView tvMills1;

  @NonNull
  public final TextView tvMills2;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSeconds;

  @NonNull
  public final StrokeTextView tvTitle1;

  @NonNull
  public final TextView tvUnit;

  private LayoutPromotionVipRetainBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout countdownLayout, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView ivBg,
      @NonNull ImageView ivClose, @NonNull ViewFlipper titleLayout, @NonNull TextView tvMills1,
      @NonNull TextView tvMills2, @NonNull TextView tvMinute, @NonNull TextView tvPrice,
      @NonNull TextView tvSeconds, @NonNull StrokeTextView tvTitle1, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.countdownLayout = countdownLayout;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.titleLayout = titleLayout;
    this.tvMills1 = tvMills1;
    this.tvMills2 = tvMills2;
    this.tvMinute = tvMinute;
    this.tvPrice = tvPrice;
    this.tvSeconds = tvSeconds;
    this.tvTitle1 = tvTitle1;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPromotionVipRetainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPromotionVipRetainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only contributes layout params; attaching is the separate
    // addView step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_promotion_vip_retain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPromotionVipRetainBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order from countdownLayout to tv_unit, and each failure jumps
    // straight to the throw with id still set. E.g. if everything through iv_close resolves but
    // titleLayout does not, the message names titleLayout and no later id is checked.
    missingId: {
      id = R.id.countdownLayout;
      LinearLayout countdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countdownLayout == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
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

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      ViewFlipper titleLayout = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_seconds;
      TextView tvSeconds = ViewBindings.findChildViewById(rootView, id);
      if (tvSeconds == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      // The assignment casts the found view to StrokeTextView, so a view of another type with id
      // tv_title1 throws ClassCastException.
      StrokeTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so bind accepts only a FrameLayout-rooted tree. Arguments
      // must follow the constructor's parameter order; several share the type TextView or
      // ImageView, so a swapped pair would still compile but bind the wrong views.
      return new LayoutPromotionVipRetainBinding((FrameLayout) rootView, countdownLayout, imageView1,
          imageView2, imageView3, ivBg, ivClose, titleLayout, tvMills1, tvMills2, tvMinute, tvPrice,
          tvSeconds, tvTitle1, tvUnit);
    }
    // getResourceName converts the last assigned id to its full package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
