/*
 * Gives typed access to the one LottieAnimationView in the item_vip_card_banner layout, whose root
 * is a ConstraintLayout. inflate builds the tree and passes its root to bind, which finds the view
 * by ID or throws.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solnevik.watcher.R;

public final class ItemVipCardBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animate;

  private ItemVipCardBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animate) {
    this.rootView = rootView;
    this.animate = animate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipCardBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipCardBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout root itself; parent, when given, only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.item_vip_card_banner, parent, false);
    // A null parent combined with attachToParent true fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipCardBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, reaching the throw below always means the animate view is missing.
    missingId: {
      id = R.id.animate;
      LottieAnimationView animate = ViewBindings.findChildViewById(rootView, id);
      if (animate == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException.
      return new ItemVipCardBannerBinding((ConstraintLayout) rootView, animate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
