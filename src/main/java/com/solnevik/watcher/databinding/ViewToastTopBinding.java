/*
 * Wraps the view_toast_top layout, whose ShapedLinearLayout root holds a single ShapedTextView, in
 * a binding with one public field. Both inflate overloads end in bind, which requires that child
 * to be present and otherwise throws with its resource name.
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

public final class ViewToastTopBinding implements ViewBinding {
  @NonNull
  private final ShapedLinearLayout rootView;

  /**
   * The only child reference. bind sets it once, and it is never null on a created instance.
   */
  @NonNull
  public final ShapedTextView tvToastMessage;

  private ViewToastTopBinding(@NonNull ShapedLinearLayout rootView,
      @NonNull ShapedTextView tvToastMessage) {
    this.rootView = rootView;
    this.tvToastMessage = tvToastMessage;
  }

  @Override
  @NonNull
  public ShapedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToastTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToastTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below so that the inflated root, not the parent,
    // reaches bind.
    View root = inflater.inflate(R.layout.view_toast_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToastTopBinding bind(@NonNull View rootView) {
    // On a missing child, leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.tv_toast_message;
      ShapedTextView tvToastMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvToastMessage == null) {
        break missingId;
      }

      // The root must itself be a ShapedLinearLayout. Any other root type fails this cast after
      // the child lookup has already succeeded.
      return new ViewToastTopBinding((ShapedLinearLayout) rootView, tvToastMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
