/*
 * Wraps the dialog_policy_remind layout, holding its ShapedLinearLayout root, the ShapedTextView
 * children tvCancel and tvConfirm, and the TextView tvContent. Both inflate overloads build the
 * tree and pass it to bind. bind finds each child in turn and calls the private constructor only
 * when none is missing, so every field of an instance is non-null.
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

public final class DialogPolicyRemindBinding implements ViewBinding {
  @NonNull
  private final ShapedLinearLayout rootView;

  @NonNull
  public final ShapedTextView tvCancel;

  @NonNull
  public final ShapedTextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  private DialogPolicyRemindBinding(@NonNull ShapedLinearLayout rootView,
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
  public static DialogPolicyRemindBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in "id" for the error message.
    int id;
    missingId: {
      // The children are checked as tv_cancel, tv_confirm, tv_content. If for example tv_confirm
      // is absent, the first lookup passes, the second breaks out, and tv_content is never
      // searched.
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

      // A root that is not a ShapedLinearLayout makes this cast throw ClassCastException, even
      // though every child lookup succeeded.
      return new DialogPolicyRemindBinding((ShapedLinearLayout) rootView, tvCancel, tvConfirm,
          tvContent);
    }
    // Reached only through a break, and id still names the lookup that returned null.
    // getResourceName gives a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogPolicyRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root's layout_* attributes are dropped and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPolicyRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root rather than parent; the
    // optional addView afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_policy_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
