/*
 * Holds typed references to the twenty-five required child views of the activity_track_record
 * layout, which sit under a ConstraintLayout root. The views come from several libraries: AndroidX
 * cards, pager and layouts, a Material TabLayout, shaped views, a sheet layout and status bar host
 * from com.mc.fastkit, and the app's StrokeTextView. inflate builds the tree without attaching it
 * and then passes it to bind. bind looks up each child in a fixed order and constructs the holder
 * only when all twenty-five are present; the first missing id ends the search and is reported in a
 * NullPointerException. Fields are final and set once, so a holder always refers to the same
 * views.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.mc.fastkit.view.host.StatusBarHost;
import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.mc.fastkit.view.shape.ShapedImageView;
import com.mc.fastkit.view.shape.ShapedLabelView;
import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.mc.fastkit.view.sheet.SheetLayout;
import com.solnevik.watcher.R;
import com.solnevik.watcher.view.StrokeTextView;

public final class ActivityTrackRecordBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root view to ConstraintLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardReset;

  /**
   * Typed as plain View, so any view class carrying this id satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final ShapedImageView ivSheetIndicator;

  @NonNull
  public final ShapedImageView ivTabBg;

  @NonNull
  public final FrameLayout layoutTitle;

  @NonNull
  public final FrameLayout mapContainer;

  /**
   * A second ConstraintLayout nested under the root, distinct from rootView and found by its own
   * id.
   */
  @NonNull
  public final ConstraintLayout moveLayout;

  @NonNull
  public final ShapedLinearLayout noPrivacyLayout;

  @NonNull
  public final ImageView noVipMask;

  @NonNull
  public final ShapedConstraintLayout permissionTip;

  @NonNull
  public final SheetLayout sheetLayout;

  @NonNull
  public final StatusBarHost statusBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final StrokeTextView tvMapBaidu;

  @NonNull
  public final StrokeTextView tvMapDesc;

  @NonNull
  public final TextView tvNotify;

  @NonNull
  public final ShapedLabelView tvNotifyEnable;

  @NonNull
  public final TextView tvPermissionRemind;

  @NonNull
  public final TextView tvPermissionTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Like divider, a plain View, so bind checks only that the id exists and not the view's class.
   */
  @NonNull
  public final View viewMask;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so the only way to get an instance is bind, which supplies all twenty-five views
   * after each lookup has succeeded.
   */
  private ActivityTrackRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardReset, @NonNull View divider, @NonNull ImageView imageView,
      @NonNull ImageView ivClose, @NonNull ImageView ivReset,
      @NonNull ShapedImageView ivSheetIndicator, @NonNull ShapedImageView ivTabBg,
      @NonNull FrameLayout layoutTitle, @NonNull FrameLayout mapContainer,
      @NonNull ConstraintLayout moveLayout, @NonNull ShapedLinearLayout noPrivacyLayout,
      @NonNull ImageView noVipMask, @NonNull ShapedConstraintLayout permissionTip,
      @NonNull SheetLayout sheetLayout, @NonNull StatusBarHost statusBar,
      @NonNull TabLayout tabLayout, @NonNull StrokeTextView tvMapBaidu,
      @NonNull StrokeTextView tvMapDesc, @NonNull TextView tvNotify,
      @NonNull ShapedLabelView tvNotifyEnable, @NonNull TextView tvPermissionRemind,
      @NonNull TextView tvPermissionTip, @NonNull TextView tvTitle, @NonNull View viewMask,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.cardReset = cardReset;
    this.divider = divider;
    this.imageView = imageView;
    this.ivClose = ivClose;
    this.ivReset = ivReset;
    this.ivSheetIndicator = ivSheetIndicator;
    this.ivTabBg = ivTabBg;
    this.layoutTitle = layoutTitle;
    this.mapContainer = mapContainer;
    this.moveLayout = moveLayout;
    this.noPrivacyLayout = noPrivacyLayout;
    this.noVipMask = noVipMask;
    this.permissionTip = permissionTip;
    this.sheetLayout = sheetLayout;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.tvMapBaidu = tvMapBaidu;
    this.tvMapDesc = tvMapDesc;
    this.tvNotify = tvNotify;
    this.tvNotifyEnable = tvNotifyEnable;
    this.tvPermissionRemind = tvPermissionRemind;
    this.tvPermissionTip = tvPermissionTip;
    this.tvTitle = tvTitle;
    this.viewMask = viewMask;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root rather than the parent.
    // The parent, when given, is still used for layout parameters.
    View root = inflater.inflate(R.layout.activity_track_record, parent, false);
    // Attaching is done after inflation; a true flag with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackRecordBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so its last value names the failed lookup once control leaves
    // the block by break.
    int id;
    // Lookups run in the order below and each stores its id first, so only the earliest missing
    // view is reported. For example, if card_reset, divider and imageView are present but iv_close
    // is not, the break leaves id equal to R.id.iv_close and the remaining twenty-one lookups
    // never run.
    missingId: {
      id = R.id.card_reset;
      CardView cardReset = ViewBindings.findChildViewById(rootView, id);
      if (cardReset == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_reset;
      ImageView ivReset = ViewBindings.findChildViewById(rootView, id);
      if (ivReset == null) {
        break missingId;
      }

      id = R.id.iv_sheetIndicator;
      // The generic lookup casts to ShapedImageView on assignment; a view with this id of another
      // class throws ClassCastException here instead of taking the missing-view path.
      ShapedImageView ivSheetIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivSheetIndicator == null) {
        break missingId;
      }

      id = R.id.iv_tab_bg;
      ShapedImageView ivTabBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTabBg == null) {
        break missingId;
      }

      id = R.id.layout_title;
      FrameLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.moveLayout;
      ConstraintLayout moveLayout = ViewBindings.findChildViewById(rootView, id);
      if (moveLayout == null) {
        break missingId;
      }

      id = R.id.noPrivacyLayout;
      ShapedLinearLayout noPrivacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (noPrivacyLayout == null) {
        break missingId;
      }

      id = R.id.noVipMask;
      ImageView noVipMask = ViewBindings.findChildViewById(rootView, id);
      if (noVipMask == null) {
        break missingId;
      }

      id = R.id.permissionTip;
      ShapedConstraintLayout permissionTip = ViewBindings.findChildViewById(rootView, id);
      if (permissionTip == null) {
        break missingId;
      }

      id = R.id.sheetLayout;
      // A view carrying this id that is not a SheetLayout fails at this assignment with
      // ClassCastException.
      SheetLayout sheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheetLayout == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarHost statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_map_baidu;
      StrokeTextView tvMapBaidu = ViewBindings.findChildViewById(rootView, id);
      if (tvMapBaidu == null) {
        break missingId;
      }

      id = R.id.tv_map_desc;
      StrokeTextView tvMapDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMapDesc == null) {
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

      id = R.id.tv_permission_remind;
      TextView tvPermissionRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionRemind == null) {
        break missingId;
      }

      id = R.id.tv_permission_tip;
      TextView tvPermissionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root is cast last, so a
      // non-ConstraintLayout root fails here with ClassCastException.
      return new ActivityTrackRecordBinding((ConstraintLayout) rootView, cardReset, divider,
          imageView, ivClose, ivReset, ivSheetIndicator, ivTabBg, layoutTitle, mapContainer,
          moveLayout, noPrivacyLayout, noVipMask, permissionTip, sheetLayout, statusBar, tabLayout,
          tvMapBaidu, tvMapDesc, tvNotify, tvNotifyEnable, tvPermissionRemind, tvPermissionTip,
          tvTitle, viewMask, viewPager);
    }
    // Converts the stored id to a name of the form package:id/name so the exception message shows
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
