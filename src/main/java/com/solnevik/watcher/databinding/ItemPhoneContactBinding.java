/*
 * Binds the item_phone_contact layout to typed references for its seven required child views,
 * either by inflating the layout or by wrapping a root that is already inflated. Both inflate
 * overloads end in bind. bind looks up each child id in a fixed order, stops at the first one that
 * is absent and throws with that id's resource name. If every lookup succeeds, it builds an
 * instance whose final fields are then only read.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedImageView;
import com.solnevik.watcher.R;

/**
 * Once an instance exists, none of these view fields is null, because bind calls the constructor
 * only after every lookup has returned a view.
 */
public final class ItemPhoneContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ShapedImageView ivAvatar;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvMatchCode;

  @NonNull
  public final TextView tvName;

  /**
   * The constructor is private, so every instance comes through bind, which has already checked
   * each argument.
   */
  private ItemPhoneContactBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ShapedImageView ivAvatar, @NonNull ImageView ivGender, @NonNull View lineBottom,
      @NonNull LinearLayout llContent, @NonNull TextView tvMatchCode, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivAvatar = ivAvatar;
    this.ivGender = ivGender;
    this.lineBottom = lineBottom;
    this.llContent = llContent;
    this.tvMatchCode = tvMatchCode;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneContactBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root instead of the parent, so bind receives the
    // ConstraintLayout; attaching is done by hand below. A caller that passes attachToParent true
    // must also pass a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.item_phone_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneContactBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break leaves this block with id still naming the lookup that failed. When several views
    // are absent, only the earliest in this order is reported: if iv_avatar and tv_name are both
    // missing, the message names iv_avatar.
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.lineBottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_match_code;
      TextView tvMatchCode = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchCode == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type raises
      // ClassCastException here, not the missing-view error.
      return new ItemPhoneContactBinding((ConstraintLayout) rootView, ivAdd, ivAvatar, ivGender,
          lineBottom, llContent, tvMatchCode, tvName);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message names the
    // exact view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
