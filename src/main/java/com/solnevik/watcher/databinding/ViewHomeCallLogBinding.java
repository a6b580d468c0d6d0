/*
 * Holds typed references to nine children of the call-log panel layout, whose root is a
 * ShapedLinearLayout: a title, arrow and loading images, a list, a privacy section, and a
 * data-error section with its notice texts. The inflate overloads inflate the layout and hand it
 * to bind, which checks every child in a fixed order and builds the object only after all are
 * found, so each field of an existing instance is non-null.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedLabelView;
import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.solnevik.watcher.R;

public final class ViewHomeCallLogBinding implements ViewBinding {
  @NonNull
  private final ShapedLinearLayout rootView;

  @NonNull
  public final ShapedLinearLayout dataErrorLayout;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvNotify;

  @NonNull
  public final TextView tvNotifyDataError;

  @NonNull
  public final ShapedLabelView tvNotifyEnable;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, after every argument has passed its null check.
   */
  private ViewHomeCallLogBinding(@NonNull ShapedLinearLayout rootView,
      @NonNull ShapedLinearLayout dataErrorLayout, @NonNull ImageView ivArrowRight,
      @NonNull ImageView ivLoading, @NonNull LinearLayout privacyLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvNotify,
      @NonNull TextView tvNotifyDataError, @NonNull ShapedLabelView tvNotifyEnable,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dataErrorLayout = dataErrorLayout;
    this.ivArrowRight = ivArrowRight;
    this.ivLoading = ivLoading;
    this.privacyLayout = privacyLayout;
    this.recyclerView = recyclerView;
    this.tvNotify = tvNotify;
    this.tvNotifyDataError = tvNotifyDataError;
    this.tvNotifyEnable = tvNotifyEnable;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeCallLogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into LayoutParams until the
    // view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeCallLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching is done by hand below, so the returned
    // binding always wraps the layout root.
    View root = inflater.inflate(R.layout.view_home_call_log, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeCallLogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the absent view; if
      // tv_notify_data_error is missing, id ends as R.id.tv_notify_data_error, the seventh ID
      // checked, and tv_notify_enable and tv_title are never looked up.
      id = R.id.dataErrorLayout;
      // A child under this ID that is not a ShapedLinearLayout throws ClassCastException at this
      // assignment rather than being reported as missing.
      ShapedLinearLayout dataErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataErrorLayout == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.privacyLayout;
      LinearLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_notify;
      TextView tvNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvNotify == null) {
        break missingId;
      }

      id = R.id.tv_notify_data_error;
      TextView tvNotifyDataError = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyDataError == null) {
        break missingId;
      }

      id = R.id.tv_notify_enable;
      ShapedLabelView tvNotifyEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyEnable == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ShapedLinearLayout for this cast to succeed.
      return new ViewHomeCallLogBinding((ShapedLinearLayout) rootView, dataErrorLayout, ivArrowRight,
          ivLoading, privacyLayout, recyclerView, tvNotify, tvNotifyDataError, tvNotifyEnable,
          tvTitle);
    }
    // getResourceName gives a name ending in id/ plus the entry, e.g. id/tv_notify_data_error for
    // the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
