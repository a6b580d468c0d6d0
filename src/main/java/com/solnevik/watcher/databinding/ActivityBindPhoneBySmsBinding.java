/*
 * Binds the views of the activity_bind_phone_by_sms layout to typed final fields, so callers can
 * reach them without looking them up again. Both inflate overloads lead to bind. bind resolves
 * each required child id in a fixed order and builds the instance only when every one was found;
 * otherwise it throws, naming the first missing id. getRoot returns the view that bind received,
 * so the layout's root must be a RelativeLayout.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedRelativeLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;
import com.solnevik.watcher.view.SendCodeButton;

public final class ActivityBindPhoneBySmsBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it holds the layout root that bind was given,
   * not any parent it was attached to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ShapedRelativeLayout rlEditCode;

  @NonNull
  public final ShapedRelativeLayout rlEditPhone;

  @NonNull
  public final ShapedTextView tvLogin;

  @NonNull
  public final SendCodeButton tvSendCode;

  private ActivityBindPhoneBySmsBinding(@NonNull RelativeLayout rootView, @NonNull EditText etCode,
      @NonNull EditText etPhone, @NonNull ImageFilterView ivAvatar, @NonNull ImageView ivBack,
      @NonNull ImageView ivDelete, @NonNull ShapedRelativeLayout rlEditCode,
      @NonNull ShapedRelativeLayout rlEditPhone, @NonNull ShapedTextView tvLogin,
      @NonNull SendCodeButton tvSendCode) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.rlEditCode = rlEditCode;
    this.rlEditPhone = rlEditPhone;
    this.tvLogin = tvLogin;
    this.tvSendCode = tvSendCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBySmsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root is attached nowhere, and its XML layout parameters are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBySmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false and handled below, so the inflater returns
    // the layout root itself; with true it would return parent, and bind would search and cast the
    // wrong view.
    View root = inflater.inflate(R.layout.activity_bind_phone_by_sms, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBySmsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the error names the earliest.
      // For example, if et_code exists but et_phone does not, id still holds R.id.et_phone at the
      // break and the message reports it.
      id = R.id.et_code;
      // findChildViewById searches below rootView, so the root view itself never satisfies any of
      // these ids.
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageFilterView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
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

      id = R.id.rl_edit_code;
      ShapedRelativeLayout rlEditCode = ViewBindings.findChildViewById(rootView, id);
      if (rlEditCode == null) {
        break missingId;
      }

      id = R.id.rl_edit_phone;
      ShapedRelativeLayout rlEditPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlEditPhone == null) {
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

      // The cast requires the view handed to bind to be a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new ActivityBindPhoneBySmsBinding((RelativeLayout) rootView, etCode, etPhone,
          ivAvatar, ivBack, ivDelete, rlEditCode, rlEditPhone, tvLogin, tvSendCode);
    }
    // getResourceName gives the full package:id/name form, which pins down the exact id entry in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
