/*
 * Binds the view_card_call_log layout. The ShapedFrameLayout root holds a content section with a
 * RecyclerView, a no-privacy section, a data-error section, a loading image and three text views.
 * inflate builds the view tree from the layout resource and passes its root to bind. bind finds
 * the eight required children in a fixed order and hands them to the private constructor. If any
 * child is missing, bind throws a NullPointerException naming the resource, so a binding that
 * exists has every field set.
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
import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.solnevik.watcher.R;

public final class ViewCardCallLogBinding implements ViewBinding {
  @NonNull
  private final ShapedFrameLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ShapedLinearLayout dataErrorLayout;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final LinearLayout noPrivacyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvNotify;

  @NonNull
  public final TextView tvNotifyDataError;

  @NonNull
  public final ShapedLabelView tvNotifyEnable;

  /**
   * Private, so a binding comes only from bind, which has already checked every view for null.
   */
  private ViewCardCallLogBinding(@NonNull ShapedFrameLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ShapedLinearLayout dataErrorLayout,
      @NonNull ImageView ivLoading, @NonNull LinearLayout noPrivacyLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvNotify,
      @NonNull TextView tvNotifyDataError, @NonNull ShapedLabelView tvNotifyEnable) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.dataErrorLayout = dataErrorLayout;
    this.ivLoading = ivLoading;
    this.noPrivacyLayout = noPrivacyLayout;
    this.recyclerView = recyclerView;
    this.tvNotify = tvNotify;
    this.tvNotifyDataError = tvNotifyDataError;
    this.tvNotifyEnable = tvNotifyEnable;
  }

  @Override
  @NonNull
  public ShapedFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardCallLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardCallLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params here. Adding the view happens below
    // when attachToParent is true, and it fails if parent is null.
    View root = inflater.inflate(R.layout.view_card_call_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardCallLogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order and the first null breaks out with id still holding the
    // missing id. For example, if recyclerView is missing, contentLayout through noPrivacyLayout
    // were found and tv_notify is never checked.
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dataErrorLayout;
      ShapedLinearLayout dataErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataErrorLayout == null) {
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

      id = R.id.tv_notify_data_error;
      TextView tvNotifyDataError = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyDataError == null) {
        break missingId;
      }

      id = R.id.tv_notify_enable;
      ShapedLabelView tvNotifyEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyEnable == null) {
        break missingId;
      }

      // All eight children were found. The cast requires the layout's root element to be a
      // ShapedFrameLayout, or it throws ClassCastException.
      return new ViewCardCallLogBinding((ShapedFrameLayout) rootView, contentLayout,
          dataErrorLayout, ivLoading, noPrivacyLayout, recyclerView, tvNotify, tvNotifyDataError,
          tvNotifyEnable);
    }
    // Turns the stored id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
