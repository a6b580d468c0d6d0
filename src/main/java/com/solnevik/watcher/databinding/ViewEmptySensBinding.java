/*
 * Binds a layout that exposes no child views, only its LinearLayout root, so binding amounts to a
 * null check and a cast.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.watcher.R;

/**
 * A view binding for the view_empty_sens.xml layout.
 *
 * @see androidx.viewbinding
 */
public final class ViewEmptySensBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewEmptySensBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptySensBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptySensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params, while attachment happens
    // only through the explicit addView below.
    View root = inflater.inflate(R.layout.view_empty_sens, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptySensBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is the only guard against a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a LinearLayout.
    return new ViewEmptySensBinding((LinearLayout) rootView);
  }
}
