/*
 * Binds the view_card_app_usage layout: a ShapedFrameLayout root holding content, no-data,
 * no-privacy and data-error sections, loading and VIP images, a progress bar, text views, and
 * three included sub-layouts. inflate builds the tree and passes the root to bind, which resolves
 * every required child in a fixed order. The included sub-layouts countMax, newUse and timeMax are
 * found as plain views and wrapped in their own ItemHomeUsageBinding before the lookup moves on.
 * The first missing id ends bind with a NullPointerException naming that resource; otherwise all
 * seventeen children go to the private constructor.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedFrameLayout;
import com.mc.fastkit.view.shape.ShapedLabelView;
import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.solnevik.watcher.R;

public final class ViewCardAppUsageBinding implements ViewBinding {
  @NonNull
  private final ShapedFrameLayout rootView;

  @NonNull
  public final LinearLayout appLayout;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Holds a nested binding rather than a view: the child with id countMax is the root of an
   * included layout, reached through this binding's own fields.
   */
  @NonNull
  public final ItemHomeUsageBinding countMax;

  @NonNull
  public final ShapedLinearLayout dataErrorLayout;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivVip;

  /**
   * Same pattern as countMax, for the child with id newUse.
   */
  @NonNull
  public final ItemHomeUsageBinding newUse;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final LinearLayout noPrivacyLayout;

  @NonNull
  public final ProgressBar pbUsage;

  /**
   * Same pattern as countMax, for the child with id timeMax.
   */
  @NonNull
  public final ItemHomeUsageBinding timeMax;

  @NonNull
  public final TextView tvDataErrorTitle;

  @NonNull
  public final TextView tvNotify;

  @NonNull
  public final TextView tvNotifyDataError;

  @NonNull
  public final ShapedLabelView tvNotifyEnable;

  @NonNull
  public final TextView tvTodayUse;

  @NonNull
  public final TextView tvYesterdayUse;

  /**
   * Takes the three nested bindings already built by bind, not raw views, so callers reach the
   * included layouts' children through them.
   */
  private ViewCardAppUsageBinding(@NonNull ShapedFrameLayout rootView,
      @NonNull LinearLayout appLayout, @NonNull LinearLayout contentLayout,
      @NonNull ItemHomeUsageBinding countMax, @NonNull ShapedLinearLayout dataErrorLayout,
      @NonNull ImageView ivLoading, @NonNull ImageView ivVip, @NonNull ItemHomeUsageBinding newUse,
      @NonNull LinearLayout noDataLayout, @NonNull LinearLayout noPrivacyLayout,
      @NonNull ProgressBar pbUsage, @NonNull ItemHomeUsageBinding timeMax,
      @NonNull TextView tvDataErrorTitle, @NonNull TextView tvNotify,
      @NonNull TextView tvNotifyDataError, @NonNull ShapedLabelView tvNotifyEnable,
      @NonNull TextView tvTodayUse, @NonNull TextView tvYesterdayUse) {
    this.rootView = rootView;
    this.appLayout = appLayout;
    this.contentLayout = contentLayout;
    this.countMax = countMax;
    this.dataErrorLayout = dataErrorLayout;
    this.ivLoading = ivLoading;
    this.ivVip = ivVip;
    this.newUse = newUse;
    this.noDataLayout = noDataLayout;
    this.noPrivacyLayout = noPrivacyLayout;
    this.pbUsage = pbUsage;
    this.timeMax = timeMax;
    this.tvDataErrorTitle = tvDataErrorTitle;
    this.tvNotify = tvNotify;
    this.tvNotifyDataError = tvNotifyDataError;
    this.tvNotifyEnable = tvNotifyEnable;
    this.tvTodayUse = tvTodayUse;
    this.tvYesterdayUse = tvYesterdayUse;
  }

  @Override
  @NonNull
  public ShapedFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardAppUsageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardAppUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false, so bind receives the layout root itself. When
    // attachToParent is true the root is added afterwards, and parent must then not be null.
    View root = inflater.inflate(R.layout.view_card_app_usage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardAppUsageBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block used as a goto: id is set before every lookup, so after a break it still
    // holds the id that was not found. If noPrivacyLayout is absent, for example, the seven
    // earlier lookups have succeeded and the error names noPrivacyLayout.
    missingId: {
      id = R.id.appLayout;
      LinearLayout appLayout = ViewBindings.findChildViewById(rootView, id);
      if (appLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.countMax;
      // Looked up as a plain View because the id belongs to an included layout's root; the typed
      // access comes from the nested bind below.
      View countMax = ViewBindings.findChildViewById(rootView, id);
      if (countMax == null) {
        break missingId;
      }
      // The nested binding is built right away, before later ids are checked, so the included
      // layout's own children are resolved at this point in the order.
      ItemHomeUsageBinding binding_countMax = ItemHomeUsageBinding.bind(countMax);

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

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.newUse;
      // Included layout again: the view is found first, and the null check guards the nested bind
      // that follows.
      View newUse = ViewBindings.findChildViewById(rootView, id);
      if (newUse == null) {
        break missingId;
      }
      ItemHomeUsageBinding binding_newUse = ItemHomeUsageBinding.bind(newUse);

      id = R.id.noDataLayout;
      LinearLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.noPrivacyLayout;
      LinearLayout noPrivacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (noPrivacyLayout == null) {
        break missingId;
      }

      id = R.id.pb_usage;
      ProgressBar pbUsage = ViewBindings.findChildViewById(rootView, id);
      if (pbUsage == null) {
        break missingId;
      }

      id = R.id.timeMax;
      // Third included layout, handled the same way as countMax and newUse.
      View timeMax = ViewBindings.findChildViewById(rootView, id);
      if (timeMax == null) {
        break missingId;
      }
      ItemHomeUsageBinding binding_timeMax = ItemHomeUsageBinding.bind(timeMax);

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

      id = R.id.tv_today_use;
      TextView tvTodayUse = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayUse == null) {
        break missingId;
      }

      id = R.id.tv_yesterday_use;
      TextView tvYesterdayUse = ViewBindings.findChildViewById(rootView, id);
      if (tvYesterdayUse == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds. The cast needs the layout root to be a
      // ShapedFrameLayout.
      return new ViewCardAppUsageBinding((ShapedFrameLayout) rootView, appLayout, contentLayout,
          binding_countMax, dataErrorLayout, ivLoading, ivVip, binding_newUse, noDataLayout,
          noPrivacyLayout, pbUsage, binding_timeMax, tvDataErrorTitle, tvNotify, tvNotifyDataError,
          tvNotifyEnable, tvTodayUse, tvYesterdayUse);
    }
    // Resolves the leftover id to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
