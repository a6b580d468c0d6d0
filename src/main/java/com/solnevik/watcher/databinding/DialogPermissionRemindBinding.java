/*
 * Wraps the dialog_permission_remind layout, holding its ShapedLinearLayout root, two
 * ShapedTextView children tvCancel and tvConfirm, and the TextView tvContent. Inflation always
 * goes through bind, which checks each required child in turn and builds the binding only when all
 * three exist. A missing child stops the lookup chain and becomes a NullPointerException naming
 * that id.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class DialogPermissionRemindBinding implements ViewBinding {
  @NonNull
  private final ShapedLinearLayout rootView;

  @NonNull
  public final ShapedTextView tvCancel;

  @NonNull
  public final ShapedTextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  private DialogPermissionRemindBinding(@NonNull ShapedLinearLayout rootView,
      @NonNull ShapedTextView tvCancel, @NonNull ShapedTextView tvConfirm,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ShapedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionRemindBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in "id" for the error message.
    int id;
    missingId: {
      // The ids are tried in the order tv_cancel, tv_confirm, tv_content, and the message names
      // the first one missing. For example, with only tv_content absent, the first two lookups
      // succeed, the third breaks out, and the message names tv_content.
      id = R.id.tv_cancel;
      ShapedTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      ShapedTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root must be a ShapedLinearLayout for this cast to succeed; otherwise it throws
      // ClassCastException after all three lookups have passed.
      return new DialogPermissionRemindBinding((ShapedLinearLayout) rootView, tvCancel, tvConfirm,
          tvContent);
    }
    // id holds whichever of the three ids failed last, since each lookup sets id before it runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogPermissionRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent ignores the XML root's layout_* attributes and leaves the view
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The detached inflate returns the layout's own root, not parent, which is what bind expects.
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_permission_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
