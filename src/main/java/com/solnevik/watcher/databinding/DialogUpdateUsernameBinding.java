/*
 * Binds the dialog_update_username layout: a title, an edit field, a username count text, a shaped
 * container row, and cancel and confirm buttons. inflate turns the layout into views and hands the
 * root to bind, which looks up all six children and only then runs the private constructor, so
 * every field on a returned binding is non-null. Each field is final and points into that single
 * view tree. A missing child stops bind at that id and raises a NullPointerException naming it.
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

import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.mc.fastkit.view.shape.ShapedRelativeLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class DialogUpdateUsernameBinding implements ViewBinding {
  @NonNull
  private final ShapedLinearLayout rootView;

  /**
   * Nothing in the binding links etUsername to tvUsernameCount. Any count shown must be written
   * into tvUsernameCount by the caller from this field's text.
   */
  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ShapedRelativeLayout rlUsername;

  @NonNull
  public final ShapedTextView tvCancel;

  @NonNull
  public final ShapedTextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsernameCount;

  private DialogUpdateUsernameBinding(@NonNull ShapedLinearLayout rootView,
      @NonNull EditText etUsername, @NonNull ShapedRelativeLayout rlUsername,
      @NonNull ShapedTextView tvCancel, @NonNull ShapedTextView tvConfirm,
      @NonNull TextView tvTitle, @NonNull TextView tvUsernameCount) {
    this.rootView = rootView;
    this.etUsername = etUsername;
    this.rlUsername = rlUsername;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.tvUsernameCount = tvUsernameCount;
  }

  @Override
  @NonNull
  public ShapedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout parameters and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is split from inflation so that the value passed to bind is always the layout
    // root, even when parent is given. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_update_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateUsernameBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The order here sets which id is reported. If et_username is absent, nothing after it is
      // searched, and the message names et_username even when tv_title is also missing.
      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.rl_username;
      ShapedRelativeLayout rlUsername = ViewBindings.findChildViewById(rootView, id);
      if (rlUsername == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_username_count;
      TextView tvUsernameCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUsernameCount == null) {
        break missingId;
      }

      // The root must be a ShapedLinearLayout, not the ShapedRelativeLayout used for rlUsername,
      // or this cast throws a ClassCastException.
      return new DialogUpdateUsernameBinding((ShapedLinearLayout) rootView, etUsername, rlUsername,
          tvCancel, tvConfirm, tvTitle, tvUsernameCount);
    }
    // id holds the last id assigned before the break, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
