/*
 * Exposes the views of the dialog_unregister_remind layout: a close icon, a phone text, a policy
 * row with a check box and its text, and an unregister button. Callers get an instance from
 * inflate, which inflates the layout and calls bind, or from bind on an existing tree. bind
 * resolves all six children in a fixed order before calling the private constructor, so each
 * public field refers to a view of that one tree and none is null. The first child that cannot be
 * found stops the sequence and is reported by its resource name.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class DialogUnregisterRemindBinding implements ViewBinding {
  @NonNull
  private final ShapedLinearLayout rootView;

  /**
   * Only the view reference is stored; whether the box is checked must be read from the view
   * itself each time.
   */
  @NonNull
  public final CheckBox cbReadVipPolicy;

  @NonNull
  public final ImageView ivClose;

  /**
   * llPolicy, cbReadVipPolicy and tvReadVipPolicy are each looked up by their own id, so every one
   * of them must be present in the layout for bind to succeed.
   */
  @NonNull
  public final LinearLayout llPolicy;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvReadVipPolicy;

  @NonNull
  public final ShapedTextView tvUnregister;

  private DialogUnregisterRemindBinding(@NonNull ShapedLinearLayout rootView,
      @NonNull CheckBox cbReadVipPolicy, @NonNull ImageView ivClose,
      @NonNull LinearLayout llPolicy, @NonNull TextView tvPhone,
      @NonNull TextView tvReadVipPolicy, @NonNull ShapedTextView tvUnregister) {
    this.rootView = rootView;
    this.cbReadVipPolicy = cbReadVipPolicy;
    this.ivClose = ivClose;
    this.llPolicy = llPolicy;
    this.tvPhone = tvPhone;
    this.tvReadVipPolicy = tvReadVipPolicy;
    this.tvUnregister = tvUnregister;
  }

  @Override
  @NonNull
  public ShapedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnregisterRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnregisterRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here. attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_unregister_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnregisterRemindBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Checks run in this order. If cb_read_vip_policy and tv_unregister are both missing, the
      // exception names cb_read_vip_policy and the five later lookups never run.
      id = R.id.cb_read_vip_policy;
      CheckBox cbReadVipPolicy = ViewBindings.findChildViewById(rootView, id);
      if (cbReadVipPolicy == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_policy;
      LinearLayout llPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPolicy == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_read_vip_policy;
      TextView tvReadVipPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvReadVipPolicy == null) {
        break missingId;
      }

      id = R.id.tv_unregister;
      ShapedTextView tvUnregister = ViewBindings.findChildViewById(rootView, id);
      if (tvUnregister == null) {
        break missingId;
      }

      // The cast requires a ShapedLinearLayout root. The six views that were found are passed in
      // the constructor's parameter order, which differs from nothing here but must be kept in
      // step with the field list.
      return new DialogUnregisterRemindBinding((ShapedLinearLayout) rootView, cbReadVipPolicy,
          ivClose, llPolicy, tvPhone, tvReadVipPolicy, tvUnregister);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
