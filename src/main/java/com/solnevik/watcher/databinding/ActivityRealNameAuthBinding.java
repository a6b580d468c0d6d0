/*
 * Binds the activity_real_name_auth layout under a LinearLayout root. Its children are two
 * ShapedEditText inputs, etId and etName, the back image and the ShapedTextView submit control.
 * inflate builds the tree and passes its root to bind, which either fills every field or throws a
 * NullPointerException naming the first absent ID.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedEditText;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class ActivityRealNameAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * etId and etName share a type, so only their IDs, et_id and et_name, keep them apart.
   */
  @NonNull
  public final ShapedEditText etId;

  @NonNull
  public final ShapedEditText etName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ShapedTextView tvSubmit;

  /**
   * Private; instances come only from bind after all four children are found.
   */
  private ActivityRealNameAuthBinding(@NonNull LinearLayout rootView, @NonNull ShapedEditText etId,
      @NonNull ShapedEditText etName, @NonNull ImageView ivBack,
      @NonNull ShapedTextView tvSubmit) {
    this.rootView = rootView;
    this.etId = etId;
    this.etName = etName;
    this.ivBack = ivBack;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealNameAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent provides layout params for the root. It must be non-null when attachToParent
    // is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_real_name_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealNameAuthBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // The order is et_id, et_name, iv_back, then tv_submit, so a layout missing both inputs
    // reports et_id.
    missingId: {
      id = R.id.et_id;
      ShapedEditText etId = ViewBindings.findChildViewById(rootView, id);
      if (etId == null) {
        break missingId;
      }

      id = R.id.et_name;
      ShapedEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      ShapedTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout ends in
      // ClassCastException.
      return new ActivityRealNameAuthBinding((LinearLayout) rootView, etId, etName, ivBack,
          tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
