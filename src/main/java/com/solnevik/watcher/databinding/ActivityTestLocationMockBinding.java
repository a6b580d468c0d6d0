/*
 * Binds the activity_test_location_mock layout, a LinearLayout root holding two buttons, a check
 * box and a back image, to typed public fields. inflate creates the view tree and delegates to
 * bind. bind resolves the four children by id in a fixed order and builds the binding only when
 * all are present, so callers may use every field without a null check.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.watcher.R;

public final class ActivityTestLocationMockBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the supplied view to LinearLayout, so binding a tree with a
   * different root class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEnd;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final CheckBox cbUpload;

  @NonNull
  public final ImageView ivBack;

  private ActivityTestLocationMockBinding(@NonNull LinearLayout rootView, @NonNull Button btnEnd,
      @NonNull Button btnStart, @NonNull CheckBox cbUpload, @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.btnEnd = btnEnd;
    this.btnStart = btnStart;
    this.cbUpload = cbUpload;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestLocationMockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestLocationMockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test_location_mock, parent, false);
    // With attachToParent true, parent must be non-null, since it receives the new root here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestLocationMockBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btn_end;
      Button btnEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnEnd == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.cb_upload;
      CheckBox cbUpload = ViewBindings.findChildViewById(rootView, id);
      if (cbUpload == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      return new ActivityTestLocationMockBinding((LinearLayout) rootView, btnEnd, btnStart,
          cbUpload, ivBack);
    }
    // id is the value set just before the failing lookup, so the exception names the first absent
    // view. For example, it names cb_upload when both buttons were found but cb_upload was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
