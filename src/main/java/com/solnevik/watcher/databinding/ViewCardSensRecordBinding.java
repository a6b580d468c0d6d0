/*
 * Holds typed references to six child views of the view_card_sens_record layout and its
 * ShapedFrameLayout root. The inflate overloads inflate the layout and pass the root to bind,
 * which looks up each child by id and builds the object only when all six exist. The constructor
 * is private and only stores the references bind found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedFrameLayout;
import com.mc.fastkit.view.shape.ShapedLabelView;
import com.solnevik.watcher.R;

public final class ViewCardSensRecordBinding implements ViewBinding {
  @NonNull
  private final ShapedFrameLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final LinearLayout noPrivacyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvNotify;

  @NonNull
  public final ShapedLabelView tvNotifyEnable;

  /**
   * Does no checking; bind only calls it after every lookup has returned a non-null view.
   */
  private ViewCardSensRecordBinding(@NonNull ShapedFrameLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView ivLoading,
      @NonNull LinearLayout noPrivacyLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvNotify, @NonNull ShapedLabelView tvNotifyEnable) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivLoading = ivLoading;
    this.noPrivacyLayout = noPrivacyLayout;
    this.recyclerView = recyclerView;
    this.tvNotify = tvNotify;
    this.tvNotifyEnable = tvNotifyEnable;
  }

  @Override
  @NonNull
  public ShapedFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardSensRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is left detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardSensRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; when requested, it happens through addView, so
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.view_card_sens_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardSensRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, and a null result breaks out, leaving id on the first
    // missing view; for example, a missing recyclerView leaves id at R.id.recyclerView.
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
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

      // The cast requires the layout's root element to be a ShapedFrameLayout, or it throws
      // ClassCastException.
      return new ViewCardSensRecordBinding((ShapedFrameLayout) rootView, contentLayout, ivLoading,
          noPrivacyLayout, recyclerView, tvNotify, tvNotifyEnable);
    }
    // getResourceName turns the failing id into its package:type/name form so the exception names
    // the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
