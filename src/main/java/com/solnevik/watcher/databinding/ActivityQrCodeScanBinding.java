/*
 * Binds the activity_qr_code_scan layout under a RelativeLayout root. Its children are the scan
 * frames, the close, flash, gallery and scan-line images, a CameraX PreviewView and the title bar,
 * all found by ID. inflate builds the tree and defers to bind, which stops at the first missing ID
 * with a NullPointerException naming it. rlParent is not looked up at all: it is the root itself,
 * so it and getRoot return the same view.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.watcher.R;

public final class ActivityQrCodeScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flMask;

  @NonNull
  public final FrameLayout flQrScan;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivGallery;

  @NonNull
  public final ImageView ivLineScan;

  /**
   * Resolved by the camelCase ID previewView, unlike the snake_case IDs of the other children.
   */
  @NonNull
  public final PreviewView previewView;

  /**
   * The same object as rootView, so any change made through rlParent also affects the view getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final RelativeLayout rlTitleBar;

  /**
   * Private; reachable only through bind once every looked-up child is non-null.
   */
  private ActivityQrCodeScanBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flMask, @NonNull FrameLayout flQrScan, @NonNull ImageView ivClose,
      @NonNull ImageView ivFlash, @NonNull ImageView ivGallery, @NonNull ImageView ivLineScan,
      @NonNull PreviewView previewView, @NonNull RelativeLayout rlParent,
      @NonNull RelativeLayout rlTitleBar) {
    this.rootView = rootView;
    this.flMask = flMask;
    this.flQrScan = flQrScan;
    this.ivClose = ivClose;
    this.ivFlash = ivFlash;
    this.ivGallery = ivGallery;
    this.ivLineScan = ivLineScan;
    this.previewView = previewView;
    this.rlParent = rlParent;
    this.rlTitleBar = rlTitleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrCodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps root as the layout's own root for bind.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_qr_code_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrCodeScanBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // Seven children are searched in the order below. If several were missing, the first in that
    // order is reported, such as fl_mask before iv_flash.
    missingId: {
      id = R.id.fl_mask;
      FrameLayout flMask = ViewBindings.findChildViewById(rootView, id);
      if (flMask == null) {
        break missingId;
      }

      id = R.id.fl_qr_scan;
      FrameLayout flQrScan = ViewBindings.findChildViewById(rootView, id);
      if (flQrScan == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_flash;
      ImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.iv_gallery;
      ImageView ivGallery = ViewBindings.findChildViewById(rootView, id);
      if (ivGallery == null) {
        break missingId;
      }

      id = R.id.iv_line_scan;
      ImageView ivLineScan = ViewBindings.findChildViewById(rootView, id);
      if (ivLineScan == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // Taken directly from rootView with no lookup, so it can never trigger the missing-view
      // path. The cast throws ClassCastException if the root is some other type.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      // rootView and rlParent are passed as the same reference.
      return new ActivityQrCodeScanBinding((RelativeLayout) rootView, flMask, flQrScan, ivClose,
          ivFlash, ivGallery, ivLineScan, previewView, rlParent, rlTitleBar);
    }
    // After a break, id names the failed lookup, for example com.solnevik.watcher:id/previewView
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
