/*
 * Binds the dialog_address_tag_question layout, whose ShapedLinearLayout root holds a single
 * required ShapedTextView, btn_confirm. inflate builds the view tree, and bind turns it into a
 * binding or throws if btn_confirm cannot be found.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class DialogAddressTagQuestionBinding implements ViewBinding {
  @NonNull
  private final ShapedLinearLayout rootView;

  @NonNull
  public final ShapedTextView btnConfirm;

  private DialogAddressTagQuestionBinding(@NonNull ShapedLinearLayout rootView,
      @NonNull ShapedTextView btnConfirm) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public ShapedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddressTagQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddressTagQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false keeps the layout params that parent
    // would give, while the returned view is still the layout root that bind needs.
    View root = inflater.inflate(R.layout.dialog_address_tag_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddressTagQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Only btn_confirm is required; when it is absent, control leaves the block and the message is
    // built from R.id.btn_confirm.
    missingId: {
      id = R.id.btn_confirm;
      ShapedTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      return new DialogAddressTagQuestionBinding((ShapedLinearLayout) rootView, btnConfirm);
    }
    // Reached only through the break above, so id is always R.id.btn_confirm here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
