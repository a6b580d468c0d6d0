/*
 * Binds the view_vip_benefits layout, whose root is a ShapedConstraintLayout, exposing its header
 * row and its RecyclerView as final fields. Both inflate overloads inflate the layout and hand the
 * root to bind. bind checks the two children in order and constructs the binding only if both are
 * present; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.solnevik.watcher.R;

public final class ViewVipBenefitsBinding implements ViewBinding {
  @NonNull
  private final ShapedConstraintLayout rootView;

  @NonNull
  public final ShapedLinearLayout llHeader;

  @NonNull
  public final RecyclerView rvBenefits;

  private ViewVipBenefitsBinding(@NonNull ShapedConstraintLayout rootView,
      @NonNull ShapedLinearLayout llHeader, @NonNull RecyclerView rvBenefits) {
    this.rootView = rootView;
    this.llHeader = llHeader;
    this.rvBenefits = rvBenefits;
  }

  @Override
  @NonNull
  public ShapedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVipBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVipBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, so the parent only supplies layout params during
    // inflation. attachToParent set to true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_vip_benefits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipBenefitsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ll_header;
      ShapedLinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.rv_benefits;
      RecyclerView rvBenefits = ViewBindings.findChildViewById(rootView, id);
      if (rvBenefits == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ShapedConstraintLayout. A root of
      // another view type fails here with ClassCastException even when both children exist.
      return new ViewVipBenefitsBinding((ShapedConstraintLayout) rootView, llHeader, rvBenefits);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
