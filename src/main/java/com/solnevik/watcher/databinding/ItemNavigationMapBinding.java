/*
 * Wraps the item_navigation_map layout, whose root is a single TextView that serves as both
 * rootView and tvMapName. inflate creates it and passes it to bind, which only null-checks and
 * casts.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.watcher.R;

public final class ItemNavigationMapBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvMapName;

  private ItemNavigationMapBinding(@NonNull TextView rootView, @NonNull TextView tvMapName) {
    this.rootView = rootView;
    this.tvMapName = tvMapName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNavigationMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavigationMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the root is added to parent, which
    // then must not be null.
    View root = inflater.inflate(R.layout.item_navigation_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavigationMapBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the bound view is the root; a root that is not a TextView
    // throws ClassCastException.
    TextView tvMapName = (TextView) rootView;

    return new ItemNavigationMapBinding((TextView) rootView, tvMapName);
  }
}
