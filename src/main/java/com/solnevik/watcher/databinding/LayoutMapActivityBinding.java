/*
 * Binds the layout_map_activity layout, rooted at a ConstraintLayout, to eleven typed public
 * fields. inflate builds the tree and calls bind. bind resolves each child by id in field order.
 * It either returns a binding holding all eleven or throws a NullPointerException naming the first
 * id it could not find. The fields are final, so a caller updating the text views keeps writing to
 * the same instances for the binding's life.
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

import com.solnevik.watcher.R;

public final class LayoutMapActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout countdownLayout;

  /**
   * The Guideline draws nothing, yet bind requires it like any other child, so removing it from
   * the layout makes binding fail.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivActivityImage;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView tvMills1;

  @NonNull
  public final TextView tvMills2;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceOri;

  @NonNull
  public final TextView tvSeconds;

  /**
   * Private; bind calls it only after all eleven lookups have returned views.
   */
  private LayoutMapActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout countdownLayout, @NonNull Guideline guideline,
      @NonNull ImageView ivActivityImage, @NonNull ImageView ivClose, @NonNull TextView textView1,
      @NonNull TextView tvMills1, @NonNull TextView tvMills2, @NonNull TextView tvMinute,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceOri, @NonNull TextView tvSeconds) {
    this.rootView = rootView;
    this.countdownLayout = countdownLayout;
    this.guideline = guideline;
    this.ivActivityImage = ivActivityImage;
    this.ivClose = ivClose;
    this.textView1 = textView1;
    this.tvMills1 = tvMills1;
    this.tvMills2 = tvMills2;
    this.tvMinute = tvMinute;
    this.tvPrice = tvPrice;
    this.tvPriceOri = tvPriceOri;
    this.tvSeconds = tvSeconds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no parent-derived layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens below when requested, and a
    // null parent then fails at addView.
    View root = inflater.inflate(R.layout.layout_map_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup so the failure path names the right view. For example,
    // if tv_minute is missing, countdownLayout through tv_mills2 are found and the eighth lookup
    // breaks with id = R.id.tv_minute. tv_price, tv_price_ori and tv_seconds are then never looked
    // up.
    missingId: {
      id = R.id.countdownLayout;
      LinearLayout countdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countdownLayout == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_activity_image;
      ImageView ivActivityImage = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityImage == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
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

      // tv_price and tv_price_ori share their R.id values with other layouts that use the same
      // ids. The search stays under this rootView, so views from those other layouts are never
      // resolved here.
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

      id = R.id.tv_seconds;
      TextView tvSeconds = ViewBindings.findChildViewById(rootView, id);
      if (tvSeconds == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout, even though all eleven
      // children were already found.
      return new LayoutMapActivityBinding((ConstraintLayout) rootView, countdownLayout, guideline,
          ivActivityImage, ivClose, textView1, tvMills1, tvMills2, tvMinute, tvPrice, tvPriceOri,
          tvSeconds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
