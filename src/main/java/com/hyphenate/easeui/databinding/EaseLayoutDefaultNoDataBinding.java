/*
 * Wraps ease_layout_default_no_data, a RelativeLayout root with one text view. inflate reads the
 * layout, attaches it only on request and calls bind. bind checks for tv_no_data before it builds
 * the holder.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.easeui.R;

public final class EaseLayoutDefaultNoDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvNoData;

  private EaseLayoutDefaultNoDataBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseLayoutDefaultNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view comes back unattached and without the layout params declared on the
    // XML root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseLayoutDefaultNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ease_layout_default_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseLayoutDefaultNoDataBinding bind(@NonNull View rootView) {
    int id = R.id.tv_no_data;
    TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
    // A missing tv_no_data stops binding with its resource name in the message, so tvNoData is
    // never null.
    if (tvNoData == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The id tv_no_data is the same one the LinearLayout placeholder uses, but here the root must
    // be a RelativeLayout or the cast throws.
    return new EaseLayoutDefaultNoDataBinding((RelativeLayout) rootView, tvNoData);
  }
}
