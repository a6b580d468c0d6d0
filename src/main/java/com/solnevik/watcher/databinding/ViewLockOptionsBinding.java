/*
 * Wraps the view_lock_options layout in typed references. inflate builds the view tree and hands
 * its root to bind, which finds the option text field, the select icon and the count label beneath
 * that root. bind either returns a binding holding all three views plus the root or throws, so
 * every instance has every field set.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedRelativeLayout;
import com.solnevik.watcher.R;

public final class ViewLockOptionsBinding implements ViewBinding {
  @NonNull
  private final ShapedRelativeLayout rootView;

  @NonNull
  public final EditText etOption;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvCount;

  /**
   * Private, so the only way to get an instance is through bind, after all three lookups have
   * succeeded.
   */
  private ViewLockOptionsBinding(@NonNull ShapedRelativeLayout rootView, @NonNull EditText etOption,
      @NonNull ImageView ivSelect, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.etOption = etOption;
    this.ivSelect = ivSelect;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public ShapedRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLockOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root; it is added by hand afterwards, so attachToParent true
   * requires a non-null parent. Passing parent to the inflater still lets it create layout
   * parameters for the root that suit that parent.
   */
  @NonNull
  public static ViewLockOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_lock_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLockOptionsBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported below.
    int id;
    // id is reassigned before each lookup, so breaking out leaves it on the view that failed. For
    // example, with et_option found and iv_select absent, the message names iv_select.
    missingId: {
      id = R.id.et_option;
      EditText etOption = ViewBindings.findChildViewById(rootView, id);
      if (etOption == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ShapedRelativeLayout.
      return new ViewLockOptionsBinding((ShapedRelativeLayout) rootView, etOption, ivSelect,
          tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
