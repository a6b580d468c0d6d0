/*
 * Binds the dialog_address_tag_delete layout. inflate builds the view tree, and bind looks up four
 * required children in order and stores them, with the ShapedConstraintLayout root, in final
 * fields. A missing child aborts binding with a NullPointerException naming that child's id, so a
 * caller never receives a partly filled binding.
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

import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class DialogAddressTagDeleteBinding implements ViewBinding {
  @NonNull
  private final ShapedConstraintLayout rootView;

  @NonNull
  public final ShapedTextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ShapedTextView tvThinkAgain;

  @NonNull
  public final TextView tvTitle;

  private DialogAddressTagDeleteBinding(@NonNull ShapedConstraintLayout rootView,
      @NonNull ShapedTextView tvConfirm, @NonNull TextView tvContent,
      @NonNull ShapedTextView tvThinkAgain, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvThinkAgain = tvThinkAgain;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddressTagDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddressTagDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so that bind receives the layout's own root
    // rather than the parent, which inflate returns when it attaches.
    View root = inflater.inflate(R.layout.dialog_address_tag_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddressTagDeleteBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order; if several children are absent, only the first is
    // reported, for example tv_confirm before tv_content.
    missingId: {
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

      id = R.id.tv_think_again;
      ShapedTextView tvThinkAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvThinkAgain == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a ShapedConstraintLayout or this cast fails.
      return new DialogAddressTagDeleteBinding((ShapedConstraintLayout) rootView, tvConfirm,
          tvContent, tvThinkAgain, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
