/*
 * Binds the view_unlock_button layout, exposing its ShapedRelativeLayout root and the unlock image
 * inside it. Both inflate overloads hand the new root to bind. bind looks up the image by id and
 * throws a NullPointerException naming that id if the tree lacks it.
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

import com.mc.fastkit.view.shape.ShapedRelativeLayout;
import com.solnevik.watcher.R;

public final class ViewUnlockButtonBinding implements ViewBinding {
  @NonNull
  private final ShapedRelativeLayout rootView;

  @NonNull
  public final ImageView ivUnlock;

  private ViewUnlockButtonBinding(@NonNull ShapedRelativeLayout rootView,
      @NonNull ImageView ivUnlock) {
    this.rootView = rootView;
    this.ivUnlock = ivUnlock;
  }

  @Override
  @NonNull
  public ShapedRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUnlockButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUnlockButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view takes layout params from parent but is attached only through the explicit addView
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_unlock_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUnlockButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is camel case, so the layout must declare it exactly as ivUnlock; it is the only
      // lookup, so any miss reports this id.
      id = R.id.ivUnlock;
      ImageView ivUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlock == null) {
        break missingId;
      }

      // The root is cast rather than looked up, and the cast throws ClassCastException if it is
      // not a ShapedRelativeLayout.
      return new ViewUnlockButtonBinding((ShapedRelativeLayout) rootView, ivUnlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
