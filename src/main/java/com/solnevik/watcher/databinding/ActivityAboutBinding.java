/*
 * Keeps direct references to the child views of the activity_about layout so callers can reach
 * them without repeated lookups. Callers enter through one of the inflate overloads, which inflate
 * the layout and pass its root to bind, or call bind alone on a view already inflated from that
 * layout. bind looks up all seven child views by ID and calls the private constructor only after
 * every one is found, so each public field holds a non-null view. getRoot returns the same root
 * view that bind was given, cast to RelativeLayout.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.watcher.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView tvName;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityAboutBinding(@NonNull RelativeLayout rootView, @NonNull ImageFilterView ivAvatar,
      @NonNull ImageView ivBack, @NonNull ImageView tvName, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvUpdate, @NonNull TextView tvUserAgreement, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.tvName = tvName;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvUpdate = tvUpdate;
    this.tvUserAgreement = tvUserAgreement;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root instead of parent, which bind
    // needs for its cast, while parent still supplies layout params. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and is reported by its resource name.
    int id;
    // Lookups run in field order, so if iv_back and tv_update were both absent, id would still
    // hold iv_back at the break and only that view is reported.
    missingId: {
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

      id = R.id.tv_name;
      ImageView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast expects a RelativeLayout root, and any other root type throws ClassCastException
      // here.
      return new ActivityAboutBinding((RelativeLayout) rootView, ivAvatar, ivBack, tvName,
          tvPrivacyPolicy, tvUpdate, tvUserAgreement, tvVersion);
    }
    // getResourceName returns the full name in the form package:id/iv_avatar, which is easier to
    // trace than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
