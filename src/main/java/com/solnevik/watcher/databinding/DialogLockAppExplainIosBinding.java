/*
 * Gives typed access to the dialog_lock_app_explain_ios layout: a close icon and an OK button
 * inside a ShapedLinearLayout root. inflate builds the tree and passes its root to bind. bind
 * looks up the two ids in order and either returns a populated instance or throws a
 * NullPointerException naming the first absent id.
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

public final class DialogLockAppExplainIosBinding implements ViewBinding {
  @NonNull
  private final ShapedLinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapedTextView tvOk;

  private DialogLockAppExplainIosBinding(@NonNull ShapedLinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull ShapedTextView tvOk) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ShapedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLockAppExplainIosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLockAppExplainIosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching picks LayoutParams of the parent's type;
    // attachToParent true then calls addView, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.dialog_lock_app_explain_ios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLockAppExplainIosBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The throw after this block is reached only through a break, so id names the lookup that
    // failed.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      ShapedTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ShapedLinearLayout.
      return new DialogLockAppExplainIosBinding((ShapedLinearLayout) rootView, ivClose, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
