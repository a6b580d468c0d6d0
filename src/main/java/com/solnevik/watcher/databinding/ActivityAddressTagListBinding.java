/*
 * Binds the activity_address_tag_list layout, a ConstraintLayout with a title bar, two label views
 * and a RecyclerView, to typed fields. inflate builds the tree and passes it to bind. bind checks
 * the six id-based children in field order and throws on the first absent one, so callers get
 * either a fully populated holder or an exception.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedLabelView;
import com.solnevik.watcher.R;

public final class ActivityAddressTagListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapedLabelView btnAdd;

  @NonNull
  public final ShapedLabelView btnVip;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout layoutTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView; bind sets it by casting the root, not by an id search.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvTitle;

  private ActivityAddressTagListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapedLabelView btnAdd, @NonNull ShapedLabelView btnVip,
      @NonNull ImageView ivClose, @NonNull FrameLayout layoutTitle,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout root,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnVip = btnVip;
    this.ivClose = ivClose;
    this.layoutTitle = layoutTitle;
    this.recyclerView = recyclerView;
    this.root = root;
    this.tvTitle = tvTitle;
  }

  /**
   * The covariant return type lets callers use ConstraintLayout methods on the root without
   * casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressTagListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressTagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attaching happens afterwards through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_address_tag_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressTagListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, so when several ids are missing only the first one checked is
    // reported (btn_add before btn_vip, and so on).
    missingId: {
      id = R.id.btn_add;
      ShapedLabelView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_vip;
      ShapedLabelView btnVip = ViewBindings.findChildViewById(rootView, id);
      if (btnVip == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_title;
      FrameLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a ConstraintLayout, so bind must
      // receive the layout's own root and not one of its children.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityAddressTagListBinding((ConstraintLayout) rootView, btnAdd, btnVip, ivClose,
          layoutTitle, recyclerView, root, tvTitle);
    }
    // Reached only through a break; id holds the value assigned just before the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
