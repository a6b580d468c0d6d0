/*
 * Binds the activity_privacy_settings layout under a ConstraintLayout root. inflate produces the
 * view tree, and bind collects the title-bar frame, the back and mask images and two
 * RecyclerViews, rvSens and rvUser. Every child is required. bind checks them in a fixed order
 * and, at the first absent ID, throws a NullPointerException carrying that ID's resource name
 * instead of building a partial holder.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.watcher.R;

public final class ActivityPrivacySettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flTitleBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMask;

  /**
   * rvSens and rvUser have the same type, so swapping them compiles silently. Only the IDs they
   * were found by, rv_sens and rv_user, tell them apart.
   */
  @NonNull
  public final RecyclerView rvSens;

  @NonNull
  public final RecyclerView rvUser;

  /**
   * Private; instances exist only after bind has found every child.
   */
  private ActivityPrivacySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flTitleBar, @NonNull ImageView ivBack, @NonNull ImageView ivMask,
      @NonNull RecyclerView rvSens, @NonNull RecyclerView rvUser) {
    this.rootView = rootView;
    this.flTitleBar = flTitleBar;
    this.ivBack = ivBack;
    this.ivMask = ivMask;
    this.rvSens = rvSens;
    this.rvUser = rvUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false. Otherwise it supplies layout params
    // during inflation and then receives the root through addView.
    View root = inflater.inflate(R.layout.activity_privacy_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacySettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // id always holds the ID being looked up, so after a break it names the missing view. For
    // example, it would name rv_sens if only that list were removed from the layout.
    missingId: {
      id = R.id.fl_title_bar;
      FrameLayout flTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (flTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      ImageView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.rv_sens;
      RecyclerView rvSens = ViewBindings.findChildViewById(rootView, id);
      if (rvSens == null) {
        break missingId;
      }

      id = R.id.rv_user;
      RecyclerView rvUser = ViewBindings.findChildViewById(rootView, id);
      if (rvUser == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityPrivacySettingsBinding((ConstraintLayout) rootView, flTitleBar, ivBack,
          ivMask, rvSens, rvUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
