/*
 * Wraps one inflated view tree of the dialog_address_tag_custom layout and exposes its six
 * required children as final fields, so callers read them without repeated lookups. Both inflate
 * overloads build the tree and pass its root to bind. bind resolves the children by id in a fixed
 * order and either returns a fully populated binding or throws, naming the first id it could not
 * find. getRoot returns the same top-level view that bind received.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.mc.fastkit.view.shape.ShapedFrameLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class DialogAddressTagCustomBinding implements ViewBinding {
  @NonNull
  private final ShapedConstraintLayout rootView;

  @NonNull
  public final EditText etTag;

  @NonNull
  public final ShapedTextView tvCancel;

  @NonNull
  public final ShapedTextView tvConfirm;

  @NonNull
  public final ShapedFrameLayout tvContent;

  @NonNull
  public final TextView tvTagLength;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind, which has already checked that none of these
   * arguments is null.
   */
  private DialogAddressTagCustomBinding(@NonNull ShapedConstraintLayout rootView,
      @NonNull EditText etTag, @NonNull ShapedTextView tvCancel, @NonNull ShapedTextView tvConfirm,
      @NonNull ShapedFrameLayout tvContent, @NonNull TextView tvTagLength,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etTag = etTag;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTagLength = tvTagLength;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddressTagCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddressTagCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the explicit addView below, and attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_address_tag_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddressTagCustomBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the id being resolved.
    missingId: {
      id = R.id.et_tag;
      EditText etTag = ViewBindings.findChildViewById(rootView, id);
      if (etTag == null) {
        break missingId;
      }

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
      ShapedFrameLayout tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_tag_length;
      TextView tvTagLength = ViewBindings.findChildViewById(rootView, id);
      if (tvTagLength == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top-level view is not a
      // ShapedConstraintLayout.
      return new DialogAddressTagCustomBinding((ShapedConstraintLayout) rootView, etTag, tvCancel,
          tvConfirm, tvContent, tvTagLength, tvTitle);
    }
    // getResourceName returns the full package:type/entry form, so a missing tv_title is reported
    // with a name ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
