/*
 * Binds the layout_friend_offline layout, whose ShadowFrameLayout root contains a ShapedLabelView
 * tv_deal and a TextView tv_text. Both inflate overloads end in bind, which requires both ids to
 * be present and otherwise throws with the name of the first missing one.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shadow.ShadowFrameLayout;
import com.mc.fastkit.view.shape.ShapedLabelView;
import com.solnevik.watcher.R;

public final class LayoutFriendOfflineBinding implements ViewBinding {
  @NonNull
  private final ShadowFrameLayout rootView;

  @NonNull
  public final ShapedLabelView tvDeal;

  @NonNull
  public final TextView tvText;

  private LayoutFriendOfflineBinding(@NonNull ShadowFrameLayout rootView,
      @NonNull ShapedLabelView tvDeal, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvDeal = tvDeal;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ShadowFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFriendOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams are created for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFriendOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's LayoutParams can be built; attaching waits for
    // addView, which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_friend_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFriendOfflineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // tv_deal is looked up before tv_text, so when both are missing the error names tv_deal.
      id = R.id.tv_deal;
      ShapedLabelView tvDeal = ViewBindings.findChildViewById(rootView, id);
      if (tvDeal == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ShadowFrameLayout.
      return new LayoutFriendOfflineBinding((ShadowFrameLayout) rootView, tvDeal, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
