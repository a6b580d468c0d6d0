/*
 * Binds the about-us layout to typed view references. inflate builds the tree from
 * R.layout.activity_about_us and hands its root to bind. bind finds sixteen required children by
 * id and passes them, with the root cast to LinearLayout, to the private constructor. bind is that
 * constructor's only caller and calls it only after every lookup returned non-null, so each public
 * field of a returned binding refers to a view in the tree. A missing child stops construction
 * with a NullPointerException naming its resource id, so no binding is ever partly filled.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.solnevik.watcher.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  /**
   * Same object that bind received, so getRoot returns exactly that view. The cast in bind means
   * the layout's top element must be a LinearLayout, or a ClassCastException is thrown before any
   * binding exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ShapedLinearLayout layoutSupport;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvGoShare;

  @NonNull
  public final TextView tvIcp;

  @NonNull
  public final TextView tvLikes;

  /**
   * Bound as an ImageView even though its name uses the tv prefix, so callers must give it a
   * drawable, not text. Changing the layout element's class requires changing this declared type
   * as well.
   */
  @NonNull
  public final ImageView tvName;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvSecurity;

  @NonNull
  public final TextView tvTitleOne;

  @NonNull
  public final TextView tvTitleTwo;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvUploadLog;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final TextView tvVersion;

  /**
   * Parameters are positional and most share the TextView type. Reordering them without reordering
   * the call in bind would still compile but would put views into the wrong fields.
   */
  private ActivityAboutUsBinding(@NonNull LinearLayout rootView, @NonNull ImageFilterView ivAvatar,
      @NonNull ImageView ivBack, @NonNull ShapedLinearLayout layoutSupport,
      @NonNull TextView tvFeedback, @NonNull TextView tvGoShare, @NonNull TextView tvIcp,
      @NonNull TextView tvLikes, @NonNull ImageView tvName, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvSecurity, @NonNull TextView tvTitleOne, @NonNull TextView tvTitleTwo,
      @NonNull TextView tvUpdate, @NonNull TextView tvUploadLog, @NonNull TextView tvUserAgreement,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.layoutSupport = layoutSupport;
    this.tvFeedback = tvFeedback;
    this.tvGoShare = tvGoShare;
    this.tvIcp = tvIcp;
    this.tvLikes = tvLikes;
    this.tvName = tvName;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvSecurity = tvSecurity;
    this.tvTitleOne = tvTitleOne;
    this.tvTitleTwo = tvTitleTwo;
    this.tvUpdate = tvUpdate;
    this.tvUploadLog = tvUploadLog;
    this.tvUserAgreement = tvUserAgreement;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no LayoutParams from a container. Use the three-argument
    // form when a parent's layout rules should apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent still supplies
    // LayoutParams, then adds the root by hand. With attachToParent true the parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Looks up every required child; on the first missing one, leaves the block with its id.
    int id;
    // Lookups run in field order, so the reported id is the first absent one. For example, if
    // tv_icp and tv_version are both missing, the message names tv_icp.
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

      id = R.id.layout_support;
      ShapedLinearLayout layoutSupport = ViewBindings.findChildViewById(rootView, id);
      if (layoutSupport == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_go_share;
      TextView tvGoShare = ViewBindings.findChildViewById(rootView, id);
      if (tvGoShare == null) {
        break missingId;
      }

      id = R.id.tv_icp;
      TextView tvIcp = ViewBindings.findChildViewById(rootView, id);
      if (tvIcp == null) {
        break missingId;
      }

      id = R.id.tv_likes;
      TextView tvLikes = ViewBindings.findChildViewById(rootView, id);
      if (tvLikes == null) {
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

      id = R.id.tv_security;
      TextView tvSecurity = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurity == null) {
        break missingId;
      }

      id = R.id.tv_title_one;
      TextView tvTitleOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOne == null) {
        break missingId;
      }

      id = R.id.tv_title_two;
      TextView tvTitleTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTwo == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tv_upload_log;
      TextView tvUploadLog = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadLog == null) {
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

      // Reached only when all sixteen lookups succeeded. The root cast happens here, after the
      // child checks.
      return new ActivityAboutUsBinding((LinearLayout) rootView, ivAvatar, ivBack, layoutSupport,
          tvFeedback, tvGoShare, tvIcp, tvLikes, tvName, tvPrivacyPolicy, tvSecurity, tvTitleOne,
          tvTitleTwo, tvUpdate, tvUploadLog, tvUserAgreement, tvVersion);
    }
    // getResourceName yields the full package:type/entry name, so the message points at the exact
    // layout id to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
