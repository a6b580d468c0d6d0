/*
 * Binds the dialog_msg_receive_settings layout, a ShapedLinearLayout root with two
 * ShapedTextViews, tvAll and tvOnlyMsg. inflate turns the layout into views and passes them to
 * bind. bind finds both children under the root and returns a holder with typed fields, or throws,
 * naming the first missing one.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class DialogMsgReceiveSettingsBinding implements ViewBinding {
  @NonNull
  private final ShapedLinearLayout rootView;

  @NonNull
  public final ShapedTextView tvAll;

  @NonNull
  public final ShapedTextView tvOnlyMsg;

  /**
   * Both view parameters have the same type, so the argument order in bind's call is the only
   * thing keeping tvAll and tvOnlyMsg from being swapped.
   */
  private DialogMsgReceiveSettingsBinding(@NonNull ShapedLinearLayout rootView,
      @NonNull ShapedTextView tvAll, @NonNull ShapedTextView tvOnlyMsg) {
    this.rootView = rootView;
    this.tvAll = tvAll;
    this.tvOnlyMsg = tvOnlyMsg;
  }

  @Override
  @NonNull
  public ShapedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMsgReceiveSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent layout params, so the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMsgReceiveSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, parent.addView throws a NullPointerException,
    // so callers must pass a parent whenever they ask for attachment.
    View root = inflater.inflate(R.layout.dialog_msg_receive_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMsgReceiveSettingsBinding bind(@NonNull View rootView) {
    // Resolve each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // tv_all is checked before tv_only_msg, so if both are missing the error names tv_all.
      id = R.id.tv_all;
      ShapedTextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_only_msg;
      ShapedTextView tvOnlyMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlyMsg == null) {
        break missingId;
      }

      return new DialogMsgReceiveSettingsBinding((ShapedLinearLayout) rootView, tvAll, tvOnlyMsg);
    }
    // getResourceName resolves through the root's own Resources, so the message shows a name such
    // as package:id/tv_only_msg rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
