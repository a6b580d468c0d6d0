/*
 * Binds the view_vip_policy layout, whose LinearLayout root holds a CheckBox and two TextViews.
 * The inflate overloads inflate the layout, optionally attach it, and then delegate to bind. bind
 * resolves the three children in a fixed order and throws on the first one it cannot find, so a
 * returned binding has every field non-null.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.watcher.R;

public final class ViewVipPolicyBinding implements ViewBinding {
  /**
   * Top view of the layout, handed out through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbReadVipPolicy;

  @NonNull
  public final TextView tvReadVipPolicy;

  @NonNull
  public final TextView tvVipAgreement;

  private ViewVipPolicyBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbReadVipPolicy,
      @NonNull TextView tvReadVipPolicy, @NonNull TextView tvVipAgreement) {
    this.rootView = rootView;
    this.cbReadVipPolicy = cbReadVipPolicy;
    this.tvReadVipPolicy = tvReadVipPolicy;
    this.tvVipAgreement = tvVipAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVipPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false; the root comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVipPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_vip_policy, parent, false);
    // addView is called on parent, so passing true with a null parent is not allowed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipPolicyBinding bind(@NonNull View rootView) {
    // The first lookup that fails breaks out with its id for the error below.
    int id;
    missingId: {
      // Order matters for the error only: with both tv_read_vip_policy and tv_vip_agreement
      // absent, the exception names tv_read_vip_policy, because it is checked first.
      id = R.id.cb_read_vip_policy;
      CheckBox cbReadVipPolicy = ViewBindings.findChildViewById(rootView, id);
      if (cbReadVipPolicy == null) {
        break missingId;
      }

      id = R.id.tv_read_vip_policy;
      TextView tvReadVipPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvReadVipPolicy == null) {
        break missingId;
      }

      id = R.id.tv_vip_agreement;
      TextView tvVipAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvVipAgreement == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ViewVipPolicyBinding((LinearLayout) rootView, cbReadVipPolicy, tvReadVipPolicy,
          tvVipAgreement);
    }
    // The id still holds the lookup that failed, and getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
