/*
 * Wraps the dialog_lock_help_ios layout so callers get its root ShapedLinearLayout and two child
 * views as typed fields instead of calling findViewById themselves. Both inflate overloads end in
 * bind. bind finds each child by ID, casts the root and builds a holder that never changes
 * afterwards. bind can also be called directly on a view tree inflated elsewhere.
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

public final class DialogLockHelpIosBinding implements ViewBinding {
  @NonNull
  private final ShapedLinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapedTextView tvOk;

  /**
   * The constructor is private, so an instance exists only after bind has found every child, which
   * keeps all fields non-null.
   */
  private DialogLockHelpIosBinding(@NonNull ShapedLinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ShapedTextView tvOk) {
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
  public static DialogLockHelpIosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLockHelpIosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and the root is
    // attached by hand below. When attachToParent is true, parent must be non-null, or
    // parent.addView throws.
    View root = inflater.inflate(R.layout.dialog_lock_help_ios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLockHelpIosBinding bind(@NonNull View rootView) {
    // Resolve each required child view; the first one missing is reported by its ID.
    int id;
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

      // The cast throws ClassCastException if the view given to bind is not a ShapedLinearLayout.
      return new DialogLockHelpIosBinding((ShapedLinearLayout) rootView, ivClose, tvOk);
    }
    // This line is reached only through a break, so id holds the first missing view's ID.
    // getResourceName turns it into a readable name of the form package:id/tv_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
