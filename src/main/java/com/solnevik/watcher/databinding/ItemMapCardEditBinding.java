/*
 * Wraps the item_map_card_edit layout, whose root is its only bound view, so rootView and
 * lvEditCard hold the same ShapedLabelView. inflate creates the view and hands it to bind, while
 * bind alone wraps a view that already exists.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mc.fastkit.view.shape.ShapedLabelView;
import com.solnevik.watcher.R;

public final class ItemMapCardEditBinding implements ViewBinding {
  @NonNull
  private final ShapedLabelView rootView;

  @NonNull
  public final ShapedLabelView lvEditCard;

  private ItemMapCardEditBinding(@NonNull ShapedLabelView rootView,
      @NonNull ShapedLabelView lvEditCard) {
    this.rootView = rootView;
    this.lvEditCard = lvEditCard;
  }

  @Override
  @NonNull
  public ShapedLabelView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapCardEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapCardEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets parent's layout params; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_map_card_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapCardEditBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ShapedLabelView.
    ShapedLabelView lvEditCard = (ShapedLabelView) rootView;

    return new ItemMapCardEditBinding((ShapedLabelView) rootView, lvEditCard);
  }
}
