/*
 * Binds the ease_activity_baidumap layout: a map view and a title bar under a ConstraintLayout
 * root. inflate builds the tree and forwards its root to bind. bind resolves the map view first,
 * then the title bar, and either returns the binding holding both or throws a NullPointerException
 * naming the first missing id.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseTitleBar;

public final class EaseActivityBaidumapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Map view resolved by the id bmapView. The binding only holds the reference and does nothing to
   * the view's lifecycle.
   */
  @NonNull
  public final MapView bmapView;

  @NonNull
  public final EaseTitleBar titleBarMap;

  private EaseActivityBaidumapBinding(@NonNull ConstraintLayout rootView,
      @NonNull MapView bmapView, @NonNull EaseTitleBar titleBarMap) {
    this.rootView = rootView;
    this.bmapView = bmapView;
    this.titleBarMap = titleBarMap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseActivityBaidumapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseActivityBaidumapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the ConstraintLayout root that bind casts.
    View root = inflater.inflate(R.layout.ease_activity_baidumap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseActivityBaidumapBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // If bmapView is absent, the title bar is never searched, and the error reports bmapView even
    // when both are missing.
    missingId: {
      id = R.id.bmapView;
      MapView bmapView = ViewBindings.findChildViewById(rootView, id);
      if (bmapView == null) {
        break missingId;
      }

      id = R.id.title_bar_map;
      EaseTitleBar titleBarMap = ViewBindings.findChildViewById(rootView, id);
      if (titleBarMap == null) {
        break missingId;
      }

      // Reached only when both lookups succeed.
      return new EaseActivityBaidumapBinding((ConstraintLayout) rootView, bmapView, titleBarMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
