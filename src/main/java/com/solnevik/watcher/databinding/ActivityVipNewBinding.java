/*
 * Binds the activity_vip_new layout, whose root is a ShapedConstraintLayout, to three children: a
 * FrameLayout, an ImageView and a LinearLayout. inflate builds the tree and passes its root to
 * bind. bind requires all three IDs to be present before calling the private constructor, and
 * names the first absent one in a NullPointerException.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.solnevik.watcher.R;

public final class ActivityVipNewBinding implements ViewBinding {
  @NonNull
  private final ShapedConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout rlTopBar;

  private ActivityVipNewBinding(@NonNull ShapedConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivBack,
      @NonNull LinearLayout rlTopBar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.ivBack = ivBack;
    this.rlTopBar = rlTopBar;
  }

  @Override
  @NonNull
  public ShapedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params only. Attaching happens through addView, so the value
    // passed to bind is always the layout root.
    View root = inflater.inflate(R.layout.activity_vip_new, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipNewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      LinearLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      // Casting to ShapedConstraintLayout means a root of any other class fails here with
      // ClassCastException, even after all three children are found.
      return new ActivityVipNewBinding((ShapedConstraintLayout) rootView, fragmentContainer, ivBack,
          rlTopBar);
    }
    // If only rl_top_bar is missing, id holds R.id.rl_top_bar when the labeled block breaks, and
    // that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
