/*
 * Holds the views of the item_address_tag_added layout under a ShapedConstraintLayout root: three
 * ImageViews, three TextViews and two plain Views, viewLine and viewMenuClick. inflate builds the
 * tree and passes its root to bind, which looks up the eight ids in a fixed order and builds a
 * holder only once every one is found. A failed lookup throws NullPointerException naming the
 * first missing id, and a root of another type throws ClassCastException at the cast.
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

public final class ItemAddressTagAddedBinding implements ViewBinding {
  @NonNull
  private final ShapedConstraintLayout rootView;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvNotify;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  /**
   * Declared as plain View, so the lookup accepts any view class carrying the view_menu_click id.
   */
  @NonNull
  public final View viewMenuClick;

  private ItemAddressTagAddedBinding(@NonNull ShapedConstraintLayout rootView,
      @NonNull ImageView ivMenu, @NonNull ImageView ivSelected, @NonNull ImageView ivTag,
      @NonNull TextView tvAddress, @NonNull TextView tvNotify, @NonNull TextView tvTitle,
      @NonNull View viewLine, @NonNull View viewMenuClick) {
    this.rootView = rootView;
    this.ivMenu = ivMenu;
    this.ivSelected = ivSelected;
    this.ivTag = ivTag;
    this.tvAddress = tvAddress;
    this.tvNotify = tvNotify;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
    this.viewMenuClick = viewMenuClick;
  }

  @Override
  @NonNull
  public ShapedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressTagAddedBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the item with no parent, so it has no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressTagAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done separately so the call returns the
    // item root for bind, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_address_tag_added, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressTagAddedBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so breaking out leaves the failing id. With iv_menu,
    // iv_selected and iv_tag present but tv_address absent, the message names tv_address and no
    // later view is searched.
    missingId: {
      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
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

      id = R.id.tv_notify;
      TextView tvNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvNotify == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_menu_click;
      View viewMenuClick = ViewBindings.findChildViewById(rootView, id);
      if (viewMenuClick == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null.
      return new ItemAddressTagAddedBinding((ShapedConstraintLayout) rootView, ivMenu, ivSelected,
          ivTag, tvAddress, tvNotify, tvTitle, viewLine, viewMenuClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
