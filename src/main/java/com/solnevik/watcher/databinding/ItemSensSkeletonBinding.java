/*
 * Wraps the item_sens_skeleton layout, whose whole tree is a single ImageView, so the binding
 * holds only that root. inflate hands the view to bind, which checks it for null and casts it.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.watcher.R;

public final class ItemSensSkeletonBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ItemSensSkeletonBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSensSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the ImageView's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSensSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sens_skeleton, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSensSkeletonBinding bind(@NonNull View rootView) {
    // With no child views to look up, this null test and the cast below are the only checks.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not an ImageView.
    return new ItemSensSkeletonBinding((ImageView) rootView);
  }
}
