/*
 * Wraps the view_week_bar layout, which exposes no child fields, so the binding holds only a root.
 * Its inflate requires a parent, inflates the layout straight into it and binds that parent, so
 * the parent becomes the returned root.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solnevik.watcher.R;

/**
 * @noinspection ConstantConditions
 */
public final class ViewWeekBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewWeekBarBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ViewWeekBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ViewWeekBarBinding(rootView);
  }

  @NonNull
  public static ViewWeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result, so the layout's views end up inside parent.
    inflater.inflate(R.layout.view_week_bar, parent);
    return bind(parent);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
