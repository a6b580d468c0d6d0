/*
 * Wraps the view_locked_preview layout: a ShapedConstraintLayout root with a container frame, two
 * image views and a time label. inflate builds the tree and hands its root to bind. bind finds the
 * four children in order and either returns a binding with all of them set or throws, naming the
 * first missing one.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.solnevik.watcher.R;

public final class ViewLockedPreviewBinding implements ViewBinding {
  @NonNull
  private final ShapedConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * imageView1 and ivBg are both plain ImageViews; they are told apart only by their IDs,
   * R.id.imageView1 and R.id.iv_bg.
   */
  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvTime;

  private ViewLockedPreviewBinding(@NonNull ShapedConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView imageView1, @NonNull ImageView ivBg,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.container = container;
    this.imageView1 = imageView1;
    this.ivBg = ivBg;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ShapedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLockedPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root when attachToParent is true, which requires
   * a non-null parent. The inflater still gets parent so the root's layout parameters match it.
   */
  @NonNull
  public static ViewLockedPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_locked_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLockedPreviewBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported below.
    int id;
    // id names the view being sought. With container and imageView1 found but iv_bg missing, the
    // break leaves id at R.id.iv_bg and the message reports it.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ShapedConstraintLayout.
      return new ViewLockedPreviewBinding((ShapedConstraintLayout) rootView, container, imageView1,
          ivBg, tvTime);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception
    // message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
