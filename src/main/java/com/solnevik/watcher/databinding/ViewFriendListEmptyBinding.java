/*
 * Binds a layout with a LinearLayout root that holds one required ShapedTextView, exposed as
 * tvEmptyButton. Callers either inflate the layout, which then passes through bind, or bind an
 * existing tree. Both paths end in the same single lookup and throw when the text view is missing.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

/**
 * A view binding for the view_friend_list_empty.xml layout.
 *
 * @see androidx.viewbinding
 */
public final class ViewFriendListEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view found under tv_empty_button must be a ShapedTextView or a subclass, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final ShapedTextView tvEmptyButton;

  private ViewFriendListEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull ShapedTextView tvEmptyButton) {
    this.rootView = rootView;
    this.tvEmptyButton = tvEmptyButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFriendListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFriendListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView below, so layout params still come from parent.
    View root = inflater.inflate(R.layout.view_friend_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFriendListEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Stored first so that a failed lookup leaves id pointing at the missing view.
      id = R.id.tv_empty_button;
      ShapedTextView tvEmptyButton = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ViewFriendListEmptyBinding((LinearLayout) rootView, tvEmptyButton);
    }
    // Builds the error message from the ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
