/*
 * Binds the layout_map_promotion layout, a FrameLayout root holding three included sub-layouts,
 * and exposes each sub-layout as its own binding object rather than as a plain View. bind finds
 * each container by id and immediately wraps it with the matching binding's bind. The sub-bindings
 * are therefore built in the order expired, expired-soon, retain, and the outer object is created
 * only after all three lookups and wraps complete.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.watcher.R;

public final class LayoutMapPromotionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutPromotionVipExpiredBinding vipExpiredLayout;

  @NonNull
  public final LayoutPromotionVipExpiredSoonBinding vipExpiredSoonLayout;

  @NonNull
  public final LayoutPromotionVipRetainBinding vipRetainLayout;

  private LayoutMapPromotionBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutPromotionVipExpiredBinding vipExpiredLayout,
      @NonNull LayoutPromotionVipExpiredSoonBinding vipExpiredSoonLayout,
      @NonNull LayoutPromotionVipRetainBinding vipRetainLayout) {
    this.rootView = rootView;
    this.vipExpiredLayout = vipExpiredLayout;
    this.vipExpiredSoonLayout = vipExpiredSoonLayout;
    this.vipRetainLayout = vipRetainLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_map_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapPromotionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.vipExpiredLayout;
      // The lookup yields a plain View because only its id is checked here; its typed children are
      // resolved by the nested bind call that follows.
      View vipExpiredLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipExpiredLayout == null) {
        break missingId;
      }
      // This runs before the next id is searched, so the nested binding for an earlier container
      // is always built, or fails, before later containers are checked.
      LayoutPromotionVipExpiredBinding binding_vipExpiredLayout = LayoutPromotionVipExpiredBinding.bind(vipExpiredLayout);

      id = R.id.vipExpiredSoonLayout;
      View vipExpiredSoonLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipExpiredSoonLayout == null) {
        break missingId;
      }
      LayoutPromotionVipExpiredSoonBinding binding_vipExpiredSoonLayout = LayoutPromotionVipExpiredSoonBinding.bind(vipExpiredSoonLayout);

      id = R.id.vipRetainLayout;
      View vipRetainLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipRetainLayout == null) {
        break missingId;
      }
      LayoutPromotionVipRetainBinding binding_vipRetainLayout = LayoutPromotionVipRetainBinding.bind(vipRetainLayout);

      return new LayoutMapPromotionBinding((FrameLayout) rootView, binding_vipExpiredLayout,
          binding_vipExpiredSoonLayout, binding_vipRetainLayout);
    }
    // Only the outer three ids can reach this point; id still holds whichever of them was being
    // searched at the break, and getResourceName turns it into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
