/*
 * Binds the item_dialog_anit_scam_answer layout, whose whole content is a single ShapedTextView
 * root with no child views to look up.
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

public final class ItemDialogAnitScamAnswerBinding implements ViewBinding {
  @NonNull
  private final ShapedTextView rootView;

  private ItemDialogAnitScamAnswerBinding(@NonNull ShapedTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShapedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogAnitScamAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogAnitScamAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root goes to bind whether or not it was attached.
    View root = inflater.inflate(R.layout.item_dialog_anit_scam_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogAnitScamAnswerBinding bind(@NonNull View rootView) {
    // With no child lookups there is no id-based error path. A null root is reported by this
    // explicit check instead, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than ShapedTextView makes this cast throw ClassCastException.
    return new ItemDialogAnitScamAnswerBinding((ShapedTextView) rootView);
  }
}
