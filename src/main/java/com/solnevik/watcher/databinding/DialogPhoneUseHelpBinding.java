/*
 * Wraps the dialog_phone_use_help layout, holding its ShapedLinearLayout root, the text views
 * tvDesc and tvTitle, and the ShapedTextView tvOk. Inflation always ends in bind, which resolves
 * the three children in a fixed order and calls the private constructor only when all are present.
 * So any instance has all three fields non-null.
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

public final class DialogPhoneUseHelpBinding implements ViewBinding {
  @NonNull
  private final ShapedLinearLayout rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ShapedTextView tvOk;

  @NonNull
  public final TextView tvTitle;

  private DialogPhoneUseHelpBinding(@NonNull ShapedLinearLayout rootView, @NonNull TextView tvDesc,
      @NonNull ShapedTextView tvOk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhoneUseHelpBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in "id" for the error message.
    int id;
    missingId: {
      // Lookup order is tv_desc, tv_ok, tv_title, which is alphabetical and unrelated to the
      // constructor's parameter order only by coincidence of naming. Whichever is missing first is
      // named in the exception.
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ShapedLinearLayout; any other type
      // throws ClassCastException here.
      return new DialogPhoneUseHelpBinding((ShapedLinearLayout) rootView, tvDesc, tvOk, tvTitle);
    }
    // Each lookup overwrote id before running, so for example a missing tv_title leaves id at
    // R.id.tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogPhoneUseHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root's layout_* attributes are not resolved and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhoneUseHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root itself, so bind receives the ShapedLinearLayout
    // rather than parent; adding it afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_phone_use_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
