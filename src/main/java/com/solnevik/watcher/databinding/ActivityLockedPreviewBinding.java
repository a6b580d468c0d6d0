/*
 * Binds the activity_locked_preview layout, whose ConstraintLayout root holds a background image
 * and three included sub-layouts, each wrapped in its own binding class. bind looks up each child
 * by id and, for the included ones, passes the found view to that layout's own bind, so the result
 * is a tree of bindings. The inflate overloads only produce the root view and then delegate to
 * bind.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.watcher.R;

public final class ActivityLockedPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ViewLockScreenByAppBinding lockedAppLayout;

  @NonNull
  public final LayoutLockedPreviewIosBinding lockedIosLayout;

  @NonNull
  public final ViewLockScreenByPhoneBinding lockedWindowLayout;

  private ActivityLockedPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ViewLockScreenByAppBinding lockedAppLayout,
      @NonNull LayoutLockedPreviewIosBinding lockedIosLayout,
      @NonNull ViewLockScreenByPhoneBinding lockedWindowLayout) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.lockedAppLayout = lockedAppLayout;
    this.lockedIosLayout = lockedIosLayout;
    this.lockedWindowLayout = lockedWindowLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockedPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockedPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the returned view is the layout root that bind
    // needs rather than the parent.
    View root = inflater.inflate(R.layout.activity_locked_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockedPreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.lockedAppLayout;
      // Found as a plain View because only the nested binding's bind works with the include's own
      // children.
      View lockedAppLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockedAppLayout == null) {
        break missingId;
      }
      // The nested bind runs before the next sibling is checked. A view missing inside this
      // included layout therefore throws from that bind with its own id, even if a later include
      // is also missing.
      ViewLockScreenByAppBinding binding_lockedAppLayout = ViewLockScreenByAppBinding.bind(lockedAppLayout);

      id = R.id.lockedIosLayout;
      View lockedIosLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockedIosLayout == null) {
        break missingId;
      }
      LayoutLockedPreviewIosBinding binding_lockedIosLayout = LayoutLockedPreviewIosBinding.bind(lockedIosLayout);

      id = R.id.lockedWindowLayout;
      View lockedWindowLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockedWindowLayout == null) {
        break missingId;
      }
      ViewLockScreenByPhoneBinding binding_lockedWindowLayout = ViewLockScreenByPhoneBinding.bind(lockedWindowLayout);

      // The cast assumes the layout root is a ConstraintLayout; a different root fails here with
      // ClassCastException.
      return new ActivityLockedPreviewBinding((ConstraintLayout) rootView, ivBg,
          binding_lockedAppLayout, binding_lockedIosLayout, binding_lockedWindowLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing top-level id in lookup order reaches this message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
