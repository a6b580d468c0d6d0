/*
 * Wraps the dialog_no_track_reason layout in a typed holder that keeps its ShapedLinearLayout root
 * and the ShapedTextView tvOk in final fields. Both inflate overloads build the view tree and then
 * hand it to bind, and bind is the only caller of the private constructor, so every instance has
 * already had tvOk found under its root.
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

public final class DialogNoTrackReasonBinding implements ViewBinding {
  @NonNull
  private final ShapedLinearLayout rootView;

  @NonNull
  public final ShapedTextView tvOk;

  private DialogNoTrackReasonBinding(@NonNull ShapedLinearLayout rootView,
      @NonNull ShapedTextView tvOk) {
    this.rootView = rootView;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ShapedLinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root passed in must itself be a ShapedLinearLayout, or the cast before the constructor
   * throws ClassCastException. If tv_ok is not found under the root, the method throws
   * NullPointerException naming that id rather than returning a binding with a null field.
   */
  @NonNull
  public static DialogNoTrackReasonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in "id" for the error message.
    int id;
    missingId: {
      id = R.id.tv_ok;
      ShapedTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      return new DialogNoTrackReasonBinding((ShapedLinearLayout) rootView, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogNoTrackReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the XML root have no container to resolve against
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoTrackReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root instead of parent, while
    // parent still supplies layout params; attaching is done by hand afterwards, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_no_track_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
