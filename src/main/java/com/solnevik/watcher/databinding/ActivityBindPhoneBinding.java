/*
 * Binds the view tree of R.layout.activity_bind_phone, whose root is a RelativeLayout, to typed,
 * final fields. Those fields cover a privacy-policy checkbox, an avatar, two ShapedTextView
 * buttons and several text views. The inflate methods create the tree and pass it to bind. bind
 * finds each of the nine required children by id in a fixed order and builds the binding when none
 * is missing, or throws naming the first absent one.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class ActivityBindPhoneBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It is cast to RelativeLayout in bind when the binding is built.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbReadPrivacyPolicy;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llPolicy;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final ShapedTextView tvLoginOther;

  @NonNull
  public final ShapedTextView tvLoginQuick;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvReadPrivacyPolicy;

  /**
   * Private and called only from bind, whose null checks ensure every argument is present.
   */
  private ActivityBindPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbReadPrivacyPolicy, @NonNull ImageFilterView ivAvatar,
      @NonNull ImageView ivBack, @NonNull LinearLayout llPolicy, @NonNull TextView tvHint,
      @NonNull ShapedTextView tvLoginOther, @NonNull ShapedTextView tvLoginQuick,
      @NonNull TextView tvPhone, @NonNull TextView tvReadPrivacyPolicy) {
    this.rootView = rootView;
    this.cbReadPrivacyPolicy = cbReadPrivacyPolicy;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.llPolicy = llPolicy;
    this.tvHint = tvHint;
    this.tvLoginOther = tvLoginOther;
    this.tvLoginQuick = tvLoginQuick;
    this.tvPhone = tvPhone;
    this.tvReadPrivacyPolicy = tvReadPrivacyPolicy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cb_read_privacy_policy;
      CheckBox cbReadPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (cbReadPrivacyPolicy == null) {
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

      id = R.id.ll_policy;
      LinearLayout llPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPolicy == null) {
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

      id = R.id.tv_read_privacy_policy;
      TextView tvReadPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvReadPrivacyPolicy == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all nine lookups succeed. A root of another type
      // fails here, not during the lookups.
      return new ActivityBindPhoneBinding((RelativeLayout) rootView, cbReadPrivacyPolicy,
          ivAvatar, ivBack, llPolicy, tvHint, tvLoginOther, tvLoginQuick, tvPhone,
          tvReadPrivacyPolicy);
    }
    // Reached only through a break. The id left in id identifies the missing view, and
    // getResourceName gives its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
