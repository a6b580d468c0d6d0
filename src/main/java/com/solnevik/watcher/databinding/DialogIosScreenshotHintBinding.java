/*
 * Gives typed access to the dialog_ios_screenshot_hint layout: a close icon, two item text views
 * and an OK button, under a ShapedLinearLayout root. inflate creates the tree and passes it to
 * bind. bind checks each id in order and throws a NullPointerException on the first one that is
 * absent; otherwise it returns an instance whose fields are all set.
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

public final class DialogIosScreenshotHintBinding implements ViewBinding {
  @NonNull
  private final ShapedLinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvItem1;

  @NonNull
  public final TextView tvItem2;

  @NonNull
  public final ShapedTextView tvOk;

  private DialogIosScreenshotHintBinding(@NonNull ShapedLinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView tvItem1, @NonNull TextView tvItem2,
      @NonNull ShapedTextView tvOk) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvItem1 = tvItem1;
    this.tvItem2 = tvItem2;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ShapedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIosScreenshotHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIosScreenshotHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root LayoutParams that match the parent's type; adding
    // happens separately and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_ios_screenshot_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIosScreenshotHintBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A break leads straight to the throw with id set to the lookup that failed, so only the first
    // missing view is reported.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_item1;
      TextView tvItem1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem1 == null) {
        break missingId;
      }

      id = R.id.tv_item2;
      TextView tvItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem2 == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      ShapedTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ShapedLinearLayout.
      return new DialogIosScreenshotHintBinding((ShapedLinearLayout) rootView, ivClose, tvItem1,
          tvItem2, tvOk);
    }
    // For example, a missing OK button gives Missing required view with ID:
    // com.solnevik.watcher:id/tv_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
