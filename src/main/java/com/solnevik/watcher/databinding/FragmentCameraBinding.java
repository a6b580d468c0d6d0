/*
 * Binds the fragment_camera layout, whose root is a RelativeLayout, to typed references for
 * twenty-two of its descendants. These include two CameraX PreviewView surfaces, a StatusBarHost
 * and several shaped containers. The inflate methods inflate the layout and pass its root to bind.
 * bind resolves every id in field order and constructs the instance only after all of them are
 * found, so a returned binding never holds a null. A missing id stops the search and raises a
 * NullPointerException carrying that id's resource name. The public fields are final and never
 * reassigned after construction.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.mc.fastkit.view.host.StatusBarHost;
import com.mc.fastkit.view.shape.ShapedFrameLayout;
import com.mc.fastkit.view.shape.ShapedRelativeLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class FragmentCameraBinding implements ViewBinding {
  /**
   * Root view; bind casts the incoming view to RelativeLayout, and getRoot returns it with that
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvFront;

  @NonNull
  public final CardView cvSurfaceViewBackBg;

  @NonNull
  public final ShapedFrameLayout flSurfaceViewFontBg;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCameraFlash;

  @NonNull
  public final ImageView ivCameraShutter;

  @NonNull
  public final ImageView ivCameraSwitch;

  @NonNull
  public final ShapeableImageView ivLogo;

  @NonNull
  public final LinearLayout llNoPermission;

  @NonNull
  public final RelativeLayout rlCamera;

  /**
   * Typed as FrameLayout, so the view under rl_top_bar must be a FrameLayout or a subclass of it
   * for bind to succeed.
   */
  @NonNull
  public final FrameLayout rlTopBar;

  @NonNull
  public final RelativeLayout rlWatermarkBottom;

  @NonNull
  public final ShapedRelativeLayout rlWatermarkTop;

  @NonNull
  public final StatusBarHost statusBarHost;

  /**
   * PreviewView is the CameraX view that displays a camera preview stream; bind requires the
   * surface_view_back id to resolve to that class, and surfaceViewFront below to resolve to it as
   * well.
   */
  @NonNull
  public final PreviewView surfaceViewBack;

  @NonNull
  public final PreviewView surfaceViewFront;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ShapedTextView tvToSettings;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final ShapedRelativeLayout watermarkLayout;

  /**
   * Private and reached only from bind; the arguments are stored unchanged, one per field, in
   * declaration order.
   */
  private FragmentCameraBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvFront,
      @NonNull CardView cvSurfaceViewBackBg, @NonNull ShapedFrameLayout flSurfaceViewFontBg,
      @NonNull ImageView ivBack, @NonNull ImageView ivCameraFlash,
      @NonNull ImageView ivCameraShutter, @NonNull ImageView ivCameraSwitch,
      @NonNull ShapeableImageView ivLogo, @NonNull LinearLayout llNoPermission,
      @NonNull RelativeLayout rlCamera, @NonNull FrameLayout rlTopBar,
      @NonNull RelativeLayout rlWatermarkBottom, @NonNull ShapedRelativeLayout rlWatermarkTop,
      @NonNull StatusBarHost statusBarHost, @NonNull PreviewView surfaceViewBack,
      @NonNull PreviewView surfaceViewFront, @NonNull TextView tvAddress, @NonNull TextView tvDate,
      @NonNull TextView tvTime, @NonNull ShapedTextView tvToSettings, @NonNull TextView tvWeek,
      @NonNull ShapedRelativeLayout watermarkLayout) {
    this.rootView = rootView;
    this.cvFront = cvFront;
    this.cvSurfaceViewBackBg = cvSurfaceViewBackBg;
    this.flSurfaceViewFontBg = flSurfaceViewFontBg;
    this.ivBack = ivBack;
    this.ivCameraFlash = ivCameraFlash;
    this.ivCameraShutter = ivCameraShutter;
    this.ivCameraSwitch = ivCameraSwitch;
    this.ivLogo = ivLogo;
    this.llNoPermission = llNoPermission;
    this.rlCamera = rlCamera;
    this.rlTopBar = rlTopBar;
    this.rlWatermarkBottom = rlWatermarkBottom;
    this.rlWatermarkTop = rlWatermarkTop;
    this.statusBarHost = statusBarHost;
    this.surfaceViewBack = surfaceViewBack;
    this.surfaceViewFront = surfaceViewFront;
    this.tvAddress = tvAddress;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.tvToSettings = tvToSettings;
    this.tvWeek = tvWeek;
    this.watermarkLayout = watermarkLayout;
  }

  /**
   * Covariant override that returns the RelativeLayout root rather than a plain View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with no parent and no attachment, so the root's own
   * layout_ attributes get no LayoutParams until it is added to a container.
   */
  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, the inflater uses it only to build LayoutParams. Attachment is done
   * separately with addView, so the view passed to bind is always the layout root. Passing true
   * for attachToParent with a null parent throws a NullPointerException.
   */
  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works through the twenty-two ids in a fixed order, writing each into id before its search; the
   * first null result breaks out of the labelled block with id still naming that view.
   */
  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cv_front;
      // The generic lookup casts to the declared field type, so a view found under cv_front that
      // is not a CardView raises ClassCastException rather than the missing-view error.
      CardView cvFront = ViewBindings.findChildViewById(rootView, id);
      if (cvFront == null) {
        break missingId;
      }

      id = R.id.cv_surface_view_back_bg;
      CardView cvSurfaceViewBackBg = ViewBindings.findChildViewById(rootView, id);
      if (cvSurfaceViewBackBg == null) {
        break missingId;
      }

      id = R.id.fl_surface_view_font_bg;
      ShapedFrameLayout flSurfaceViewFontBg = ViewBindings.findChildViewById(rootView, id);
      if (flSurfaceViewFontBg == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_camera_flash;
      ImageView ivCameraFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraFlash == null) {
        break missingId;
      }

      id = R.id.iv_camera_shutter;
      ImageView ivCameraShutter = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraShutter == null) {
        break missingId;
      }

      id = R.id.iv_camera_switch;
      ImageView ivCameraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraSwitch == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ShapeableImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_no_permission;
      LinearLayout llNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (llNoPermission == null) {
        break missingId;
      }

      id = R.id.rl_camera;
      RelativeLayout rlCamera = ViewBindings.findChildViewById(rootView, id);
      if (rlCamera == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      FrameLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.rl_watermark_bottom;
      RelativeLayout rlWatermarkBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlWatermarkBottom == null) {
        break missingId;
      }

      id = R.id.rl_watermark_top;
      ShapedRelativeLayout rlWatermarkTop = ViewBindings.findChildViewById(rootView, id);
      if (rlWatermarkTop == null) {
        break missingId;
      }

      id = R.id.status_bar_host;
      StatusBarHost statusBarHost = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHost == null) {
        break missingId;
      }

      id = R.id.surface_view_back;
      PreviewView surfaceViewBack = ViewBindings.findChildViewById(rootView, id);
      if (surfaceViewBack == null) {
        break missingId;
      }

      id = R.id.surface_view_front;
      PreviewView surfaceViewFront = ViewBindings.findChildViewById(rootView, id);
      if (surfaceViewFront == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_to_settings;
      ShapedTextView tvToSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvToSettings == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.watermarkLayout;
      ShapedRelativeLayout watermarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (watermarkLayout == null) {
        break missingId;
      }

      // Reached only if all twenty-two lookups succeeded; the root cast comes last, so a root that
      // is not a RelativeLayout fails here with ClassCastException.
      return new FragmentCameraBinding((RelativeLayout) rootView, cvFront, cvSurfaceViewBackBg,
          flSurfaceViewFontBg, ivBack, ivCameraFlash, ivCameraShutter, ivCameraSwitch, ivLogo,
          llNoPermission, rlCamera, rlTopBar, rlWatermarkBottom, rlWatermarkTop, statusBarHost,
          surfaceViewBack, surfaceViewFront, tvAddress, tvDate, tvTime, tvToSettings, tvWeek,
          watermarkLayout);
    }
    // Example: if cv_front, cv_surface_view_back_bg, fl_surface_view_font_bg and iv_back are found
    // but iv_camera_flash is not, id equals R.id.iv_camera_flash. The message then ends with that
    // resource's package:id/entry name, and the seventeen later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
