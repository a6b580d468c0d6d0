/*
 * Holds typed references to the three views of the dialog_address_help layout under a
 * ShapedLinearLayout root. inflate builds the tree and calls bind. bind returns a binding only
 * when tv_desc, tv_ok and tv_title are all found, and otherwise throws naming the first one
 * missing.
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

/**
 * Instances come only from bind, so each field is set to a found view.
 */
public final class DialogAddressHelpBinding implements ViewBinding {
  @NonNull
  private final ShapedLinearLayout rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ShapedTextView tvOk;

  @NonNull
  public final TextView tvTitle;

  private DialogAddressHelpBinding(@NonNull ShapedLinearLayout rootView, @NonNull TextView tvDesc,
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
  public static DialogAddressHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddressHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate never attaches so that bind gets the layout root; attachToParent is honoured by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_address_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddressHelpBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // Lookups run in the order tv_desc, tv_ok, tv_title. If tv_ok is missing, id holds tv_ok when
    // the block is left and tv_title is never searched.
    missingId: {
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

      // The cast throws ClassCastException if rootView is not a ShapedLinearLayout.
      return new DialogAddressHelpBinding((ShapedLinearLayout) rootView, tvDesc, tvOk, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
