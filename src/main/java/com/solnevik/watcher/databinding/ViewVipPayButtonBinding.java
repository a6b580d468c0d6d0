/*
 * Holds typed references to the views of the view_vip_pay_button layout: a ConstraintLayout root
 * plus a CheckBox, a LinearLayout, a LottieAnimationView and a TextView. Both inflate overloads
 * inflate that layout and pass the root to bind. bind looks up each child by id and builds the
 * holder only when all four are found, so a caller gets either a complete binding or a
 * NullPointerException. Every field is final and set once in the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solnevik.watcher.R;

public final class ViewVipPayButtonBinding implements ViewBinding {
  /**
   * The inflated layout's top view, reachable from outside only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbReadVipPolicy;

  @NonNull
  public final LinearLayout llPolicy;

  @NonNull
  public final LottieAnimationView lottiePayBtn;

  @NonNull
  public final TextView tvReadVipPolicy;

  private ViewVipPayButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbReadVipPolicy, @NonNull LinearLayout llPolicy,
      @NonNull LottieAnimationView lottiePayBtn, @NonNull TextView tvReadVipPolicy) {
    this.rootView = rootView;
    this.cbReadVipPolicy = cbReadVipPolicy;
    this.llPolicy = llPolicy;
    this.lottiePayBtn = lottiePayBtn;
    this.tvReadVipPolicy = tvReadVipPolicy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVipPayButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVipPayButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can build layout params for the root;
    // attaching happens separately below, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_vip_pay_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipPayButtonBinding bind(@NonNull View rootView) {
    // The first lookup that fails breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in field order: if cb_read_vip_policy is found but ll_policy is not, id holds
      // R.id.ll_policy at the break and the last two lookups never run.
      id = R.id.cb_read_vip_policy;
      CheckBox cbReadVipPolicy = ViewBindings.findChildViewById(rootView, id);
      if (cbReadVipPolicy == null) {
        break missingId;
      }

      id = R.id.ll_policy;
      LinearLayout llPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPolicy == null) {
        break missingId;
      }

      id = R.id.lottie_pay_btn;
      LottieAnimationView lottiePayBtn = ViewBindings.findChildViewById(rootView, id);
      if (lottiePayBtn == null) {
        break missingId;
      }

      id = R.id.tv_read_vip_policy;
      TextView tvReadVipPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvReadVipPolicy == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new ViewVipPayButtonBinding((ConstraintLayout) rootView, cbReadVipPolicy, llPolicy,
          lottiePayBtn, tvReadVipPolicy);
    }
    // Turns the failing id into its full resource name, so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
