/*
 * Binds the view_toast layout, whose root is itself the message text view, so the binding needs no
 * child lookups. bind just casts the root and stores it twice, once as the root and once as the
 * message field.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class ViewToastBinding implements ViewBinding {
  @NonNull
  private final ShapedTextView rootView;

  @NonNull
  public final ShapedTextView tvToastMessage;

  private ViewToastBinding(@NonNull ShapedTextView rootView,
      @NonNull ShapedTextView tvToastMessage) {
    this.rootView = rootView;
    this.tvToastMessage = tvToastMessage;
  }

  @Override
  @NonNull
  public ShapedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToastBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would produce a binding
    // whose fields are null instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The message view is the root itself. The cast throws ClassCastException if the layout root
    // is not a ShapedTextView.
    ShapedTextView tvToastMessage = (ShapedTextView) rootView;

    return new ViewToastBinding((ShapedTextView) rootView, tvToastMessage);
  }
}
