/*
 * Holds typed references to the views of the scan-code layout, so callers can reach each view
 * without looking up its ID again. An instance comes from inflate, which builds the layout and
 * then calls bind, or from bind on a view tree that already exists. The private constructor runs
 * only after bind has found every required child. The root must be a RelativeLayout, and it also
 * serves as rlParent, so getRoot() and rlParent return the same object.
 */
package com.solnevik.qrcode.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.qrcode.R;

public final class ActivityScanCodeBinding implements ViewBinding {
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

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final SurfaceView sfv;

  private ActivityScanCodeBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flMask,
      @NonNull FrameLayout flQrScan, @NonNull ImageView ivClose, @NonNull ImageView ivFlash,
      @NonNull ImageView ivGallery, @NonNull ImageView ivLineScan, @NonNull RelativeLayout rlParent,
      @NonNull RelativeLayout rlTitleBar, @NonNull SurfaceView sfv) {
    this.rootView = rootView;
    this.flMask = flMask;
    this.flQrScan = flQrScan;
    this.ivClose = ivClose;
    this.ivFlash = ivFlash;
    this.ivGallery = ivGallery;
    this.ivLineScan = ivLineScan;
    this.rlParent = rlParent;
    this.rlTitleBar = rlTitleBar;
    this.sfv = sfv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, and attaching is done by the addView below, so here parent
    // only supplies layout params; when attachToParent is true, parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_scan_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanCodeBinding bind(@NonNull View rootView) {
    // On break, id holds the ID of the first required view that is missing.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID that failed. The
    // block ends in a return, so the code after it runs only after a break.
    missingId: {
      id = R.id.fl_mask;
      // The lookups run in this fixed order, and only the first missing view is reported: if both
      // iv_flash and sfv are absent, the message names iv_flash.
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

      // rlParent is not looked up; it is the root cast to RelativeLayout. id is left unchanged
      // here, so a root of another type fails with ClassCastException and not through the
      // missing-ID message.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.sfv;
      SurfaceView sfv = ViewBindings.findChildViewById(rootView, id);
      if (sfv == null) {
        break missingId;
      }

      return new ActivityScanCodeBinding((RelativeLayout) rootView, flMask, flQrScan, ivClose,
          ivFlash, ivGallery, ivLineScan, rlParent, rlTitleBar, sfv);
    }
    // The resource name of the failing ID goes into the exception text, so the missing view can be
    // found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
