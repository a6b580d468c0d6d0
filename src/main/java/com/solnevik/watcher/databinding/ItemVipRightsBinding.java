/*
 * Wraps the item_vip_rights layout, a LinearLayout root with three TextViews, in an object whose
 * fields point straight at those views. Both inflate overloads inflate the layout and hand the
 * root to bind. bind finds every child before it builds the object, so no binding ever holds a
 * missing view.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.watcher.R;

public final class ItemVipRightsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNormal;

  @NonNull
  public final TextView tvRightsName;

  @NonNull
  public final TextView tvVip;

  private ItemVipRightsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNormal,
      @NonNull TextView tvRightsName, @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.tvNormal = tvNormal;
    this.tvRightsName = tvRightsName;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipRightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout parameters for the root can be built; attaching
    // happens in the next step instead, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_vip_rights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipRightsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first absent
    // child: with tv_normal found but tv_rights_name absent, the message names tv_rights_name and
    // tv_vip is never searched.
    missingId: {
      id = R.id.tv_normal;
      TextView tvNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvNormal == null) {
        break missingId;
      }

      id = R.id.tv_rights_name;
      TextView tvRightsName = ViewBindings.findChildViewById(rootView, id);
      if (tvRightsName == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      return new ItemVipRightsBinding((LinearLayout) rootView, tvNormal, tvRightsName, tvVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
