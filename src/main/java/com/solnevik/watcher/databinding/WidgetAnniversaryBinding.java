/*
 * Binds the widget_anniversary layout, whose RelativeLayout root also serves as one of the exposed
 * fields. bind resolves two ImageViews, a nested RelativeLayout and two TextViews beneath the
 * root, while rlRoot is taken from the root itself rather than looked up. The inflate overloads
 * inflate the layout and delegate to bind, so every path ends in either a complete binding or an
 * exception.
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

import com.solnevik.watcher.R;

public final class WidgetAnniversaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final RelativeLayout rlContent;

  /**
   * Same object that getRoot() returns; bind assigns both from the one root view.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvTogetherNum;

  private WidgetAnniversaryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivMask, @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvDistance, @NonNull TextView tvTogetherNum) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivMask = ivMask;
    this.rlContent = rlContent;
    this.rlRoot = rlRoot;
    this.tvDistance = tvDistance;
    this.tvTogetherNum = tvTogetherNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAnniversaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAnniversaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_anniversary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetAnniversaryBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first miss, break out with its id.
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      ImageView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      // rlRoot needs no lookup and so can never take the missing-view path. This cast throws
      // ClassCastException if the root is not a RelativeLayout, before tv_distance and
      // tv_together_num are checked.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      // Last lookup; reaching the return means all five searched children were found.
      id = R.id.tv_together_num;
      TextView tvTogetherNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTogetherNum == null) {
        break missingId;
      }

      return new WidgetAnniversaryBinding((RelativeLayout) rootView, ivBg, ivMask, rlContent, rlRoot,
          tvDistance, tvTogetherNum);
    }
    // Example: with iv_bg present and iv_mask absent, id equals R.id.iv_mask at the break, so the
    // message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
