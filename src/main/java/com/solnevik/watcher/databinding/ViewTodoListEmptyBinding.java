/*
 * Binds the view_todo_list_empty layout and exposes only its RelativeLayout root, because no child
 * views are looked up by id.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.watcher.R;

public final class ViewTodoListEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ViewTodoListEmptyBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTodoListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTodoListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_todo_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTodoListEmptyBinding bind(@NonNull View rootView) {
    // There is no lookup here that would fail on null, and casting null succeeds, so this check
    // keeps a null root from producing a binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a RelativeLayout.
    return new ViewTodoListEmptyBinding((RelativeLayout) rootView);
  }
}
