/*
 * Binds the dialog_common_loading layout, whose only required child is the loading image. The
 * inflate methods create the layout and pass its root to bind. bind either returns a binding
 * holding that image or throws a NullPointerException naming the missing id.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.solnevik.watcher.R;

/**
 * View binding for the dialog_common_loading layout.
 */
public final class DialogCommonLoadingBinding implements ViewBinding {//dialog_common_loading
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The SVGA animation view. The binding only holds a reference to it and does not start or stop
   * any animation.
   */
  @NonNull
  public final SVGAImageView ivLoading;

  private DialogCommonLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull SVGAImageView ivLoading) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root. A parent, when given, is
    // added to manually below and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_common_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonLoadingBinding bind(@NonNull View rootView) {
    // The id is kept so the exception below can name the missing view.
    int id;
    // There is only one lookup, so a break here always reports iv_loading.
    missingId: {
      id = R.id.iv_loading;
      SVGAImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogCommonLoadingBinding((RelativeLayout) rootView, ivLoading);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
