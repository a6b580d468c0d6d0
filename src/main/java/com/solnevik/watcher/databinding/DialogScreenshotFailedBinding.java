/*
 * Gives typed access to the nine views of the dialog_screenshot_failed layout under a
 * ShapedLinearLayout root: a close icon, an image, a LinearLayout container for reasons, a
 * description, three reason texts, a title and a ShapedTextView button. Callers go through
 * inflate, which always finishes in bind, or call bind on a root they already have. bind resolves
 * every view before constructing, so a returned instance never holds a null field. Nothing is
 * cached between calls, so each inflate produces a fresh view tree and a new binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class DialogScreenshotFailedBinding implements ViewBinding {
  @NonNull
  private final ShapedLinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llReasons;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ShapedTextView tvOk;

  @NonNull
  public final TextView tvReason1;

  @NonNull
  public final TextView tvReason2;

  @NonNull
  public final TextView tvReason3;

  @NonNull
  public final TextView tvTitle;

  private DialogScreenshotFailedBinding(@NonNull ShapedLinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivImage, @NonNull LinearLayout llReasons,
      @NonNull TextView tvDesc, @NonNull ShapedTextView tvOk, @NonNull TextView tvReason1,
      @NonNull TextView tvReason2, @NonNull TextView tvReason3, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.llReasons = llReasons;
    this.tvDesc = tvDesc;
    this.tvOk = tvOk;
    this.tvReason1 = tvReason1;
    this.tvReason2 = tvReason2;
    this.tvReason3 = tvReason3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScreenshotFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree detached and with no parent layout params; the dialog or caller must set
    // getRoot as its content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScreenshotFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while parent, if given, still sizes the
    // root's layout params; with attachToParent true the parent has to be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_screenshot_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScreenshotFailedBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // The nine lookups run in field order, and a null at any step skips the constructor; for
    // example, if tv_reason_2 and tv_title are both absent, id still holds tv_reason_2 when the
    // block is left, because the search stops there.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_reasons;
      LinearLayout llReasons = ViewBindings.findChildViewById(rootView, id);
      if (llReasons == null) {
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

      id = R.id.tv_reason_1;
      TextView tvReason1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReason1 == null) {
        break missingId;
      }

      id = R.id.tv_reason_2;
      TextView tvReason2 = ViewBindings.findChildViewById(rootView, id);
      if (tvReason2 == null) {
        break missingId;
      }

      id = R.id.tv_reason_3;
      TextView tvReason3 = ViewBindings.findChildViewById(rootView, id);
      if (tvReason3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded; the cast fails with ClassCastException if
      // the inflated root is not a ShapedLinearLayout.
      return new DialogScreenshotFailedBinding((ShapedLinearLayout) rootView, ivClose, ivImage,
          llReasons, tvDesc, tvOk, tvReason1, tvReason2, tvReason3, tvTitle);
    }
    // getResourceName returns the package:type/entry form, so the message ends with id/ followed
    // by the missing view's ID name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
