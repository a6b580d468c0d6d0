/*
 * Binds the item_dialog_vip_4_day layout, whose root is the ImageView itself, so no child lookup
 * happens and bind only checks for null and casts.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.watcher.R;

public final class ItemDialogVip4DayBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Refers to the same view as rootView, so getRoot and ivImage return one object.
   */
  @NonNull
  public final ImageView ivImage;

  private ItemDialogVip4DayBinding(@NonNull ImageView rootView, @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogVip4DayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogVip4DayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_vip_4_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogVip4DayBinding bind(@NonNull View rootView) {
    // Without child lookups there is no missing-id error, so this check reports only a null root.
    // A root of another type fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView ivImage = (ImageView) rootView;

    return new ItemDialogVip4DayBinding((ImageView) rootView, ivImage);
  }
}
