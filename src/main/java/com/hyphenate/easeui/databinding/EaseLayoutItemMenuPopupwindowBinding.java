/*
 * Binds ease_layout_item_menu_popupwindow: an icon image and an action-name text inside a
 * LinearLayout root. inflate reads the layout, attaches it only on request and hands the root to
 * bind. bind checks iv_action_icon, then tv_action_name, and returns a holder only when both
 * exist.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.easeui.R;

public final class EaseLayoutItemMenuPopupwindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivActionIcon;

  @NonNull
  public final TextView tvActionName;

  private EaseLayoutItemMenuPopupwindowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivActionIcon, @NonNull TextView tvActionName) {
    this.rootView = rootView;
    this.ivActionIcon = ivActionIcon;
    this.tvActionName = tvActionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseLayoutItemMenuPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseLayoutItemMenuPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root the layout params from its XML even when it is not
    // attached.
    View root = inflater.inflate(R.layout.ease_layout_item_menu_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseLayoutItemMenuPopupwindowBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The icon is checked first. If only the name text is absent, id already holds tv_action_name
    // when the break reaches the error path.
    missingId: {
      id = R.id.iv_action_icon;
      ImageView ivActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivActionIcon == null) {
        break missingId;
      }

      id = R.id.tv_action_name;
      TextView tvActionName = ViewBindings.findChildViewById(rootView, id);
      if (tvActionName == null) {
        break missingId;
      }

      // A root other than a LinearLayout throws ClassCastException.
      return new EaseLayoutItemMenuPopupwindowBinding((LinearLayout) rootView, ivActionIcon,
          tvActionName);
    }
    // The message is built from the resource name of whichever id failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
