/*
 * Exposes the three child views of the dialog_screenshot_guide layout (an ImageView, a description
 * TextView and a ShapedTextView button) along with its ShapedLinearLayout root. Inflating always
 * leads into bind, which looks up each child by ID and builds the binding only when all are
 * present. The final fields refer to views inside the tree returned by getRoot.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class DialogScreenshotGuideBinding implements ViewBinding {
  @NonNull
  private final ShapedLinearLayout rootView;

  @NonNull
  public final ImageView ivSecurity;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ShapedTextView tvOk;

  private DialogScreenshotGuideBinding(@NonNull ShapedLinearLayout rootView,
      @NonNull ImageView ivSecurity, @NonNull TextView tvDesc, @NonNull ShapedTextView tvOk) {
    this.rootView = rootView;
    this.ivSecurity = ivSecurity;
    this.tvDesc = tvDesc;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ShapedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScreenshotGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScreenshotGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; if attachToParent is true, parent must be non-null for the
    // addView call, which otherwise throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_screenshot_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScreenshotGuideBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // Checks iv_security, tv_desc and tv_ok in that order, breaking at the first null so the
    // exception names that ID; with only tv_ok absent, the message names tv_ok.
    missingId: {
      id = R.id.iv_security;
      ImageView ivSecurity = ViewBindings.findChildViewById(rootView, id);
      if (ivSecurity == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      ShapedTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ShapedLinearLayout.
      return new DialogScreenshotGuideBinding((ShapedLinearLayout) rootView, ivSecurity, tvDesc,
          tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
