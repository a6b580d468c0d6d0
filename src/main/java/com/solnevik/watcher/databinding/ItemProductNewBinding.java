/*
 * Binds the item_product_new layout, rooted at a RelativeLayout, to nine typed public fields.
 * inflate builds the tree and hands its root to bind. bind looks the nine children up by id and
 * stops at the first one it cannot find, throwing a NullPointerException with that id's resource
 * name. Otherwise it returns a binding whose fields stay fixed. bind can also be called directly
 * on a tree inflated elsewhere, which skips inflation.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.mc.fastkit.view.shape.ShapedFrameLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class ItemProductNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapedFrameLayout flDesc;

  @NonNull
  public final ImageView ivRedArrow;

  @NonNull
  public final ShapedConstraintLayout rlContent;

  @NonNull
  public final ShapedFrameLayout rlFrame;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final ShapedTextView tvRedCountDown;

  /**
   * Private, so a binding exists only once bind has found all nine children non-null.
   */
  private ItemProductNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapedFrameLayout flDesc, @NonNull ImageView ivRedArrow,
      @NonNull ShapedConstraintLayout rlContent, @NonNull ShapedFrameLayout rlFrame,
      @NonNull TextView tvDesc, @NonNull TextView tvName, @NonNull TextView tvOriginPrice,
      @NonNull TextView tvPrice, @NonNull ShapedTextView tvRedCountDown) {
    this.rootView = rootView;
    this.flDesc = flDesc;
    this.ivRedArrow = ivRedArrow;
    this.rlContent = rlContent;
    this.rlFrame = rlFrame;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPrice = tvPrice;
    this.tvRedCountDown = tvRedCountDown;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is left detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here. With attachToParent true the root
    // is added afterwards, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.item_product_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductNewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so the code after the block reports the one that broke. For
    // example, with tv_origin_price absent, six lookups succeed and the seventh breaks with id =
    // R.id.tv_origin_price. tv_price and tv_red_count_down then go unchecked.
    missingId: {
      id = R.id.fl_desc;
      ShapedFrameLayout flDesc = ViewBindings.findChildViewById(rootView, id);
      if (flDesc == null) {
        break missingId;
      }

      id = R.id.iv_red_arrow;
      ImageView ivRedArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRedArrow == null) {
        break missingId;
      }

      id = R.id.rl_content;
      ShapedConstraintLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_frame;
      ShapedFrameLayout rlFrame = ViewBindings.findChildViewById(rootView, id);
      if (rlFrame == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      // R.id.tv_price is one int shared by every layout that uses that id. The search runs only
      // under this rootView, so a matching view in another inflated layout is never picked up.
      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_red_count_down;
      ShapedTextView tvRedCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvRedCountDown == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout; all nine children were
      // found before this cast.
      return new ItemProductNewBinding((RelativeLayout) rootView, flDesc, ivRedArrow, rlContent,
          rlFrame, tvDesc, tvName, tvOriginPrice, tvPrice, tvRedCountDown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
