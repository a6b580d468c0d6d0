/*
 * Binds a layout whose FrameLayout root wraps a single required LinearLayout, exposed as
 * layoutEmpty. inflate builds the tree and hands it to bind, which looks the container up once and
 * fails fast if it is absent.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.watcher.R;

/**
 * A view binding for the view_common_list_empty.xml layout.
 *
 * @see androidx.viewbinding
 */
public final class ViewCommonListEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Required child; bind never yields an instance without it.
   */
  @NonNull
  public final LinearLayout layoutEmpty;

  private ViewCommonListEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutEmpty) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but never attached here; attaching is left to the
    // check that follows.
    View root = inflater.inflate(R.layout.view_common_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonListEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that the failure path below can name the view.
      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ViewCommonListEmptyBinding((FrameLayout) rootView, layoutEmpty);
    }
    // Reached only when the lookup returns null; the ID's resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
