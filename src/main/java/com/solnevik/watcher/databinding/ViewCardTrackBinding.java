/*
 * Holds typed references to the children of the view_card_track layout and its
 * ShapedConstraintLayout root. One child, titleLayout, is wrapped in its own
 * LayoutCardTrackTitleBinding instead of being kept as a plain view. The inflate overloads inflate
 * the layout and hand the root to bind, which checks each required id in order and stops at the
 * first one it cannot find. Only a fully checked set of views reaches the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.mc.fastkit.view.shape.ShapedLabelView;
import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.solnevik.watcher.R;

public final class ViewCardTrackBinding implements ViewBinding {
  @NonNull
  private final ShapedConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ShapedLinearLayout layoutPermissionHint;

  @NonNull
  public final LinearLayout noPrivacyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding object, not a view: bind wraps the found title view with
   * LayoutCardTrackTitleBinding.bind before storing it here.
   */
  @NonNull
  public final LayoutCardTrackTitleBinding titleLayout;

  @NonNull
  public final TextView tvDataErrorTitle;

  @NonNull
  public final TextView tvNotify;

  @NonNull
  public final ShapedLabelView tvNotifyEnable;

  @NonNull
  public final TextView tvRemindTa;

  /**
   * Stores what bind collected without validating it; callers cannot construct it directly.
   */
  private ViewCardTrackBinding(@NonNull ShapedConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView ivLoading,
      @NonNull ImageView ivVip, @NonNull ShapedLinearLayout layoutPermissionHint,
      @NonNull LinearLayout noPrivacyLayout, @NonNull RecyclerView recyclerView,
      @NonNull LayoutCardTrackTitleBinding titleLayout, @NonNull TextView tvDataErrorTitle,
      @NonNull TextView tvNotify, @NonNull ShapedLabelView tvNotifyEnable,
      @NonNull TextView tvRemindTa) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivLoading = ivLoading;
    this.ivVip = ivVip;
    this.layoutPermissionHint = layoutPermissionHint;
    this.noPrivacyLayout = noPrivacyLayout;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
    this.tvDataErrorTitle = tvDataErrorTitle;
    this.tvNotify = tvNotify;
    this.tvNotifyEnable = tvNotifyEnable;
    this.tvRemindTa = tvRemindTa;
  }

  @Override
  @NonNull
  public ShapedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; passing parent only supplies layout params. When attachToParent
    // is true, addView does the attach, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_card_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardTrackBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a lookup returns null and breaks out, id names the
    // view that was missing and later ids are not checked.
    missingId: {
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.layout_permission_hint;
      ShapedLinearLayout layoutPermissionHint = ViewBindings.findChildViewById(rootView, id);
      if (layoutPermissionHint == null) {
        break missingId;
      }

      id = R.id.noPrivacyLayout;
      LinearLayout noPrivacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (noPrivacyLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      // Looked up as a plain View because only its existence is checked here; its typed children
      // are bound in the next step.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs right after the title view is found and before the remaining lookups, so the nested
      // binding is built even if a later view turns out to be missing.
      LayoutCardTrackTitleBinding binding_titleLayout = LayoutCardTrackTitleBinding.bind(titleLayout);

      id = R.id.tv_data_error_title;
      TextView tvDataErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDataErrorTitle == null) {
        break missingId;
      }

      id = R.id.tv_notify;
      TextView tvNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvNotify == null) {
        break missingId;
      }

      id = R.id.tv_notify_enable;
      ShapedLabelView tvNotifyEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyEnable == null) {
        break missingId;
      }

      id = R.id.tvRemindTa;
      TextView tvRemindTa = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindTa == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the layout's root element to
      // be a ShapedConstraintLayout, or it throws ClassCastException.
      return new ViewCardTrackBinding((ShapedConstraintLayout) rootView, contentLayout, ivLoading,
          ivVip, layoutPermissionHint, noPrivacyLayout, recyclerView, binding_titleLayout,
          tvDataErrorTitle, tvNotify, tvNotifyEnable, tvRemindTa);
    }
    // Example: if tv_notify is absent, id still equals R.id.tv_notify, and getResourceName
    // converts it to its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
