/*
 * Binds the activity_screenshot layout to typed references for its fourteen child views, among
 * them a shot preview view, a ViewPager2, permission and tip panels, a title bar and status and
 * navigation bar hosts. The inflate overloads build the tree from the layout resource and hand its
 * root to bind. bind resolves each child in a fixed order and calls the private constructor, with
 * the root cast to FrameLayout, only after every lookup has succeeded. A caller that already holds
 * an inflated root can call bind directly, and every public field of the result is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.mc.fastkit.view.host.NavigationBarHost;
import com.mc.fastkit.view.host.StatusBarHost;
import com.mc.fastkit.view.shape.ShapedFrameLayout;
import com.mc.fastkit.view.shape.ShapedLabelView;
import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;
import com.solnevik.watcher.pages.shot.view.ShotPreviewView;

public final class ActivityScreenshotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapedFrameLayout btnArea;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClosePermTips;

  @NonNull
  public final ShapedLabelView lvNotVip;

  @NonNull
  public final NavigationBarHost navHost;

  @NonNull
  public final FrameLayout permTipsLayout;

  @NonNull
  public final ShapedLinearLayout permissionLayout;

  @NonNull
  public final ShotPreviewView shotPreview;

  @NonNull
  public final StatusBarHost statusBarHost;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView tvIosHelp;

  @NonNull
  public final TextView tvSetup;

  @NonNull
  public final ShapedTextView tvShot;

  @NonNull
  public final ViewPager2 vpUser;

  /**
   * Called only from bind once all fourteen lookups succeed; each argument is stored unchanged, so
   * each field refers to a view object inside the inflated tree.
   */
  private ActivityScreenshotBinding(@NonNull FrameLayout rootView,
      @NonNull ShapedFrameLayout btnArea, @NonNull ImageView ivBack,
      @NonNull ImageView ivClosePermTips, @NonNull ShapedLabelView lvNotVip,
      @NonNull NavigationBarHost navHost, @NonNull FrameLayout permTipsLayout,
      @NonNull ShapedLinearLayout permissionLayout, @NonNull ShotPreviewView shotPreview,
      @NonNull StatusBarHost statusBarHost, @NonNull FrameLayout titleBar,
      @NonNull TextView tvIosHelp, @NonNull TextView tvSetup, @NonNull ShapedTextView tvShot,
      @NonNull ViewPager2 vpUser) {
    this.rootView = rootView;
    this.btnArea = btnArea;
    this.ivBack = ivBack;
    this.ivClosePermTips = ivClosePermTips;
    this.lvNotVip = lvNotVip;
    this.navHost = navHost;
    this.permTipsLayout = permTipsLayout;
    this.permissionLayout = permissionLayout;
    this.shotPreview = shotPreview;
    this.statusBarHost = statusBarHost;
    this.titleBar = titleBar;
    this.tvIosHelp = tvIosHelp;
    this.tvSetup = tvSetup;
    this.tvShot = tvShot;
    this.vpUser = vpUser;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenshotBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attachment; the caller must add
    // getRoot to a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_screenshot, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenshotBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnArea;
      // Assigning to a typed local casts the found view, so a view with this id but of another
      // class throws ClassCastException here instead of reaching the missing-view error.
      ShapedFrameLayout btnArea = ViewBindings.findChildViewById(rootView, id);
      if (btnArea == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close_perm_tips;
      ImageView ivClosePermTips = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePermTips == null) {
        break missingId;
      }

      id = R.id.lv_not_vip;
      ShapedLabelView lvNotVip = ViewBindings.findChildViewById(rootView, id);
      if (lvNotVip == null) {
        // For example, if btnArea, iv_back and iv_close_perm_tips are found but lv_not_vip is not,
        // this fourth check breaks with id equal to R.id.lv_not_vip, the ten lookups after it
        // never run, and the exception names that resource.
        break missingId;
      }

      id = R.id.navHost;
      NavigationBarHost navHost = ViewBindings.findChildViewById(rootView, id);
      if (navHost == null) {
        break missingId;
      }

      id = R.id.permTipsLayout;
      FrameLayout permTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (permTipsLayout == null) {
        break missingId;
      }

      id = R.id.permissionLayout;
      ShapedLinearLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.shotPreview;
      ShotPreviewView shotPreview = ViewBindings.findChildViewById(rootView, id);
      if (shotPreview == null) {
        break missingId;
      }

      id = R.id.statusBarHost;
      StatusBarHost statusBarHost = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHost == null) {
        break missingId;
      }

      id = R.id.titleBar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_ios_help;
      TextView tvIosHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvIosHelp == null) {
        break missingId;
      }

      id = R.id.tv_setup;
      TextView tvSetup = ViewBindings.findChildViewById(rootView, id);
      if (tvSetup == null) {
        break missingId;
      }

      id = R.id.tv_shot;
      ShapedTextView tvShot = ViewBindings.findChildViewById(rootView, id);
      if (tvShot == null) {
        break missingId;
      }

      id = R.id.vp_user;
      ViewPager2 vpUser = ViewBindings.findChildViewById(rootView, id);
      if (vpUser == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a FrameLayout; any other root type throws
      // ClassCastException even after all lookups pass.
      return new ActivityScreenshotBinding((FrameLayout) rootView, btnArea, ivBack, ivClosePermTips,
          lvNotVip, navHost, permTipsLayout, permissionLayout, shotPreview, statusBarHost, titleBar,
          tvIosHelp, tvSetup, tvShot, vpUser);
    }
    // getResourceName turns the integer id into a package:type/entry string, so the message shows
    // the id's name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
