/*
 * Binds the item_address_tag_add layout, whose root is a ShapedConstraintLayout holding two
 * ImageViews, ivAdd and ivTag, and two TextViews, tvAddress and tvTitle. inflate builds the tree
 * and passes its root to bind, which requires all four ids and either returns a holder or throws
 * NullPointerException naming the first missing one.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.solnevik.watcher.R;

public final class ItemAddressTagAddBinding implements ViewBinding {
  /**
   * getRoot returns this field with the ShapedConstraintLayout type, so callers need no cast. bind
   * casts the root to that type and fails with ClassCastException for any other root.
   */
  @NonNull
  private final ShapedConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvTitle;

  private ItemAddressTagAddBinding(@NonNull ShapedConstraintLayout rootView,
      @NonNull ImageView ivAdd, @NonNull ImageView ivTag, @NonNull TextView tvAddress,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivTag = ivTag;
    this.tvAddress = tvAddress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressTagAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressTagAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root. addView then attaches it only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_address_tag_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressTagAddBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_add, iv_tag, tv_address, tv_title. id holds the one being
    // searched, so a break leaves the missing view's id for the message below.
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemAddressTagAddBinding((ShapedConstraintLayout) rootView, ivAdd, ivTag,
          tvAddress, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
