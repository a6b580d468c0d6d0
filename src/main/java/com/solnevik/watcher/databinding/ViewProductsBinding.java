/*
 * Binds a layout rooted at a ConstraintLayout holding three parallel sets of views named left,
 * middle and right, each a ShapedFrameLayout, an included layout wrapped in its own
 * LayoutProductBinding, and a ShapedTextView. inflate loads view_products and hands the root to
 * bind, which resolves every child by id in a fixed order and builds the instance through the
 * private constructor. Callers reach the views inside the three included layouts through
 * layoutLeft, layoutMiddle and layoutRight rather than through this class.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedFrameLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class ViewProductsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapedFrameLayout flLeft;

  @NonNull
  public final ShapedFrameLayout flMiddle;

  @NonNull
  public final ShapedFrameLayout flRight;

  /**
   * Nested binding built in bind from the view found under id layout_left; the middle and right
   * fields follow the same pattern.
   */
  @NonNull
  public final LayoutProductBinding layoutLeft;

  @NonNull
  public final LayoutProductBinding layoutMiddle;

  @NonNull
  public final LayoutProductBinding layoutRight;

  @NonNull
  public final ShapedTextView tvLeftRed;

  @NonNull
  public final ShapedTextView tvMiddleRed;

  @NonNull
  public final ShapedTextView tvRightRed;

  private ViewProductsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapedFrameLayout flLeft, @NonNull ShapedFrameLayout flMiddle,
      @NonNull ShapedFrameLayout flRight, @NonNull LayoutProductBinding layoutLeft,
      @NonNull LayoutProductBinding layoutMiddle, @NonNull LayoutProductBinding layoutRight,
      @NonNull ShapedTextView tvLeftRed, @NonNull ShapedTextView tvMiddleRed,
      @NonNull ShapedTextView tvRightRed) {
    this.rootView = rootView;
    this.flLeft = flLeft;
    this.flMiddle = flMiddle;
    this.flRight = flRight;
    this.layoutLeft = layoutLeft;
    this.layoutMiddle = layoutMiddle;
    this.layoutRight = layoutRight;
    this.tvLeftRed = tvLeftRed;
    this.tvMiddleRed = tvMiddleRed;
    this.tvRightRed = tvRightRed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root get layout params from it.
    // addView then attaches it only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so on break it names the first missing child in the order
    // below, fl_left through tv_right_red.
    missingId: {
      id = R.id.fl_left;
      ShapedFrameLayout flLeft = ViewBindings.findChildViewById(rootView, id);
      if (flLeft == null) {
        break missingId;
      }

      id = R.id.fl_middle;
      ShapedFrameLayout flMiddle = ViewBindings.findChildViewById(rootView, id);
      if (flMiddle == null) {
        break missingId;
      }

      id = R.id.fl_right;
      ShapedFrameLayout flRight = ViewBindings.findChildViewById(rootView, id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.layout_left;
      // Found as a plain View because only its presence is checked here; its contents are handed
      // to LayoutProductBinding.bind on the next line.
      View layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so anything this nested bind raises surfaces ahead
      // of a missing middle, right or tv_*_red view.
      LayoutProductBinding binding_layoutLeft = LayoutProductBinding.bind(layoutLeft);

      id = R.id.layout_middle;
      View layoutMiddle = ViewBindings.findChildViewById(rootView, id);
      if (layoutMiddle == null) {
        break missingId;
      }
      LayoutProductBinding binding_layoutMiddle = LayoutProductBinding.bind(layoutMiddle);

      id = R.id.layout_right;
      View layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }
      LayoutProductBinding binding_layoutRight = LayoutProductBinding.bind(layoutRight);

      id = R.id.tv_left_red;
      ShapedTextView tvLeftRed = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftRed == null) {
        break missingId;
      }

      id = R.id.tv_middle_red;
      ShapedTextView tvMiddleRed = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleRed == null) {
        break missingId;
      }

      id = R.id.tv_right_red;
      ShapedTextView tvRightRed = ViewBindings.findChildViewById(rootView, id);
      if (tvRightRed == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout; any other root type raises ClassCastException
      // even when every child was found.
      return new ViewProductsBinding((ConstraintLayout) rootView, flLeft, flMiddle, flRight,
          binding_layoutLeft, binding_layoutMiddle, binding_layoutRight, tvLeftRed, tvMiddleRed,
          tvRightRed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
