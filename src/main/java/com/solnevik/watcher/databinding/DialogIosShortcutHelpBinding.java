/*
 * Gives typed access to the dialog_ios_shortcut_help layout, which this class binds as a close
 * icon and a confirm button under a ShapedLinearLayout root. inflate produces the tree and
 * delegates to bind. bind resolves both ids and returns a filled instance, or throws a
 * NullPointerException naming the missing one.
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

public final class DialogIosShortcutHelpBinding implements ViewBinding {
  @NonNull
  private final ShapedLinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapedTextView tvConfirm;

  private DialogIosShortcutHelpBinding(@NonNull ShapedLinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull ShapedTextView tvConfirm) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ShapedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIosShortcutHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIosShortcutHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build fitting LayoutParams; attaching is left to the next
    // step, which requires parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_ios_shortcut_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIosShortcutHelpBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Reaching the code after this block means a lookup failed; if both views are missing, only
    // iv_close is reported, as it is checked first.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      ShapedTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is of another type.
      return new DialogIosShortcutHelpBinding((ShapedLinearLayout) rootView, ivClose, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
