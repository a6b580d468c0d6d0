/*
 * Binds a layout whose root view is itself a RadioGroup, so the binding exposes that one view both
 * as the root and as rgPayType. inflate loads the layout and passes its root to bind, which does
 * no id lookups.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.watcher.R;

public final class ViewPayTypeBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioGroup rgPayType;

  private ViewPayTypeBinding(@NonNull RadioGroup rootView, @NonNull RadioGroup rgPayType) {
    this.rootView = rootView;
    this.rgPayType = rgPayType;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_pay_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPayTypeBinding bind(@NonNull View rootView) {
    // The annotation does not block a null at run time, so a null root is rejected here with the
    // parameter's name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child search is needed because the root is cast directly, and a root that is not a
    // RadioGroup raises ClassCastException here.
    RadioGroup rgPayType = (RadioGroup) rootView;

    return new ViewPayTypeBinding((RadioGroup) rootView, rgPayType);
  }
}
