/*
 * Wraps a layout with no named children. ease_layout_empty_list_invisible is inflated, attached
 * only if asked, and its RelativeLayout root is kept as the only field.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.R;

public final class EaseLayoutEmptyListInvisibleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private EaseLayoutEmptyListInvisibleBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseLayoutEmptyListInvisibleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseLayoutEmptyListInvisibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only; addView below does the attaching.
    View root = inflater.inflate(R.layout.ease_layout_empty_list_invisible, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseLayoutEmptyListInvisibleBinding bind(@NonNull View rootView) {
    // With no child views to look up, the only check left is that a root was given; the message is
    // just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RelativeLayout.
    return new EaseLayoutEmptyListInvisibleBinding((RelativeLayout) rootView);
  }
}
