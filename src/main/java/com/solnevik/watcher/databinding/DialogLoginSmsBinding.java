/*
 * Binds the dialog_login_sms layout: a ShapedLinearLayout root with two EditTexts, two ImageViews,
 * a ShapedTextView and a SendCodeButton. inflate builds the tree from the layout, optionally adds
 * it to a parent and passes it to bind. bind resolves the six children one after another under the
 * root. The first absent one aborts with a NullPointerException that names its ID, and only a
 * complete set produces a binding.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;
import com.solnevik.watcher.view.SendCodeButton;

/**
 * Instances are immutable: each field is assigned once in the private constructor and never
 * reassigned.
 */
public final class DialogLoginSmsBinding implements ViewBinding {
  @NonNull
  private final ShapedLinearLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ShapedTextView tvLogin;

  @NonNull
  public final SendCodeButton tvSendCode;

  /**
   * etCode and etPhone share a type, as do ivBack and ivDelete, so swapped arguments in bind's
   * call would still compile. The order there must match this signature.
   */
  private DialogLoginSmsBinding(@NonNull ShapedLinearLayout rootView, @NonNull EditText etCode,
      @NonNull EditText etPhone, @NonNull ImageView ivBack, @NonNull ImageView ivDelete,
      @NonNull ShapedTextView tvLogin, @NonNull SendCodeButton tvSendCode) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.tvLogin = tvLogin;
    this.tvSendCode = tvSendCode;
  }

  @Override
  @NonNull
  public ShapedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_login_sms, parent, false);
    if (attachToParent) {
      // parent must be non-null here. addView places root using the layout params the inflater
      // derived from parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginSmsBinding bind(@NonNull View rootView) {
    // Resolve each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The order decides which ID is reported when several are missing: et_code is checked first
      // and tv_send_code last.
      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_login;
      ShapedTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      // findChildViewById is generic and takes its type from the variable. A view under
      // tv_send_code that is not a SendCodeButton therefore fails with ClassCastException rather
      // than returning null.
      SendCodeButton tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      return new DialogLoginSmsBinding((ShapedLinearLayout) rootView, etCode, etPhone, ivBack,
          ivDelete, tvLogin, tvSendCode);
    }
    // Runs only after a break, so id still holds the failed lookup, for example R.id.et_phone when
    // et_code exists but et_phone does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
