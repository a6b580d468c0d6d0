/*
 * Wraps the dialog_notification_remind layout, holding its ShapedLinearLayout root, the ImageView
 * ivClose and the ShapedTextView tvEnable. Inflation builds the tree without attaching it,
 * optionally adds it to the parent, and passes it to bind. bind resolves both children before it
 * calls the private constructor, so a binding exists only when both were found.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class DialogNotificationRemindBinding implements ViewBinding {
  @NonNull
  private final ShapedLinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapedTextView tvEnable;

  private DialogNotificationRemindBinding(@NonNull ShapedLinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull ShapedTextView tvEnable) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvEnable = tvEnable;
  }

  @Override
  @NonNull
  public ShapedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationRemindBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in "id" for the error message.
    int id;
    missingId: {
      // The lookups run in a fixed order, iv_close first and then tv_enable. If both views are
      // absent, the break happens at the first check and the message names iv_close.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_enable;
      ShapedTextView tvEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvEnable == null) {
        break missingId;
      }

      // This cast needs the root handed to bind to be a ShapedLinearLayout. Any other root type
      // throws ClassCastException here, even when both children were found.
      return new DialogNotificationRemindBinding((ShapedLinearLayout) rootView, ivClose, tvEnable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogNotificationRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root itself rather than parent; the
    // manual addView then attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_notification_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
