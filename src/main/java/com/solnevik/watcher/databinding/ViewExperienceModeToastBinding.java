/*
 * Binds a layout with a ConstraintLayout root and no bound children, so callers use getRoot for
 * everything. inflate produces the view, and bind only validates and casts it.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.watcher.R;

/**
 * A view binding for the view_experience_mode_toast.xml layout.
 *
 * @see androidx.viewbinding
 */
public final class ViewExperienceModeToastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewExperienceModeToastBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExperienceModeToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExperienceModeToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when attachToParent is true; the addView call below does
    // the attaching, so a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.view_experience_mode_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExperienceModeToastBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, because no child lookup would otherwise touch rootView before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new ViewExperienceModeToastBinding((ConstraintLayout) rootView);
  }
}
