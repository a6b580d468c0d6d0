/*
 * Wraps the dialog_queue_common layout, holding a plain LinearLayout root and the ImageView
 * children ivClose and ivImage. Inflation builds the tree without attaching it, optionally adds it
 * to a parent, and passes it to bind. bind resolves both images before it calls the private
 * constructor, so a binding only exists when both were found.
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

import com.solnevik.watcher.R;

public final class DialogQueueCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImage;

  private DialogQueueCommonBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQueueCommonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in "id" for the error message.
    int id;
    missingId: {
      // iv_close is checked before iv_image, so if both are missing the exception names iv_close.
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

      // The root must be a LinearLayout or a subclass of it for this cast to succeed; otherwise it
      // throws ClassCastException after both lookups passed.
      return new DialogQueueCommonBinding((LinearLayout) rootView, ivClose, ivImage);
    }
    // id is the one whose lookup returned null; getResourceName turns it into a package:type/entry
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogQueueCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_* attributes from the XML are not resolved and the view
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQueueCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated LinearLayout rather than parent,
    // which is what bind casts; attaching by hand afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_queue_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
