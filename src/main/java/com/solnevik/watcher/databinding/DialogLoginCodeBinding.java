/*
 * Binds the dialog_login_code layout, which has a phone field, a code field, back and delete
 * icons, a send-code button and a login button. The inflate methods create the layout and pass its
 * root to bind, or a caller can bind an existing root. bind looks up the six required children in
 * order and returns a binding only when all six exist. Otherwise it throws a NullPointerException
 * naming the first missing id.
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
 * View binding for the dialog_login_code layout.
 */
public final class DialogLoginCodeBinding implements ViewBinding {//dialog_login_code
  /**
   * The root is cast from the inflated view, so the layout's top-level element must be a
   * ShapedLinearLayout.
   */
  @NonNull
  private final ShapedLinearLayout rootView;

  /**
   * etCode and etPhone are both EditText. Only their ids tell them apart during binding, so
   * swapping the ids in the layout would still bind without any error.
   */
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
  public final SendCodeButton tvSendCode;//获取验证码

  private DialogLoginCodeBinding(@NonNull ShapedLinearLayout rootView, @NonNull EditText etCode,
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
  public static DialogLoginCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to inflate keeps the returned view as the layout root. Attaching, if
    // requested, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_login_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginCodeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the exception below can name the missing view.
    int id;
    // Every lookup stores its id before the check, so the code after this block knows which view
    // was missing when a break occurs.
    missingId: {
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
      SendCodeButton tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      // The constructor arguments follow the declared parameter order. etCode and etPhone have the
      // same type, so swapping them here would compile but mix up the two fields.
      return new DialogLoginCodeBinding((ShapedLinearLayout) rootView, etCode, etPhone, ivBack,
          ivDelete, tvLogin, tvSendCode);
    }
    // For example, if only tv_send_code is absent, the five earlier lookups succeed, id is
    // R.id.tv_send_code, and its resource name is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
