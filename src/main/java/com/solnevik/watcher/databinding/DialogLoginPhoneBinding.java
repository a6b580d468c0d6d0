/*
 * Binds the dialog_login_phone layout: a ShapedLinearLayout root with an ImageView, two TextViews
 * and two ShapedTextViews as public final fields. The static inflate methods create the tree,
 * optionally attach it to a parent, and delegate to bind. bind checks the five child IDs in a
 * fixed order and stops at the first one it cannot find, reporting it through a
 * NullPointerException. It builds the binding only when all five are present, so a returned
 * instance never has a null field.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class DialogLoginPhoneBinding implements ViewBinding {
  @NonNull
  private final ShapedLinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final ShapedTextView tvLoginOther;

  @NonNull
  public final ShapedTextView tvLoginQuick;

  @NonNull
  public final TextView tvPhone;

  /**
   * tvHint and tvPhone share a type, as do tvLoginOther and tvLoginQuick. A swap in bind's call
   * would still compile, so the argument order there must match this signature.
   */
  private DialogLoginPhoneBinding(@NonNull ShapedLinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvHint, @NonNull ShapedTextView tvLoginOther,
      @NonNull ShapedTextView tvLoginQuick, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvHint = tvHint;
    this.tvLoginOther = tvLoginOther;
    this.tvLoginQuick = tvLoginQuick;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public ShapedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater still builds layout params from parent even though it does not attach the view.
    // The returned root is therefore the layout's own view rather than parent.
    View root = inflater.inflate(R.layout.dialog_login_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginPhoneBinding bind(@NonNull View rootView) {
    // Resolve each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Lookups run in this order, so when several IDs are missing only the first one, iv_close
      // before tv_hint and so on, is reported.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_login_other;
      ShapedTextView tvLoginOther = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOther == null) {
        break missingId;
      }

      id = R.id.tv_login_quick;
      ShapedTextView tvLoginQuick = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginQuick == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null views.
      return new DialogLoginPhoneBinding((ShapedLinearLayout) rootView, ivClose, tvHint,
          tvLoginOther, tvLoginQuick, tvPhone);
    }
    // id holds whichever lookup broke out, for example R.id.tv_login_quick if the first three
    // views were found and that one was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
