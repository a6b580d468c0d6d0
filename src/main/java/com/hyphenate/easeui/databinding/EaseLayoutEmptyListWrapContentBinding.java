/*
 * Wraps ease_layout_empty_list_wrap_content, a layout whose only bound view is its RelativeLayout
 * root. inflate attaches the root only when asked, and bind wraps it without any child lookups.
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

public final class EaseLayoutEmptyListWrapContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private EaseLayoutEmptyListWrapContentBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseLayoutEmptyListWrapContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false gives a detached root that the caller must add to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseLayoutEmptyListWrapContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ease_layout_empty_list_wrap_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseLayoutEmptyListWrapContentBinding bind(@NonNull View rootView) {
    // Casting null to RelativeLayout does not throw, so without this check a null root would yield
    // a holder whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of another view type fails this cast with ClassCastException.
    return new EaseLayoutEmptyListWrapContentBinding((RelativeLayout) rootView);
  }
}
