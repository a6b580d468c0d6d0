/*
 * Binds thirteen child views of the activity_capture layout to typed final fields under a
 * ConstraintLayout root; among them are a CameraX PreviewView, a VideoView and two StatusBarHost
 * views. inflate only inflates and, if asked, attaches. bind looks up every id in a fixed order
 * and constructs the binding only after all thirteen are present, so it never returns a partly
 * filled instance. A missing view ends the lookup at once with a NullPointerException naming that
 * id.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.host.StatusBarHost;
import com.solnevik.watcher.R;
import com.solnevik.watcher.view.im.CameraButtonView;

public final class ActivityCaptureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraButtonView btCamera;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivClosePreview;

  @NonNull
  public final ImageView ivFlashlight;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivSwitch;

  /**
   * A ConstraintLayout nested under the root, separate from rootView even though both have the
   * same type.
   */
  @NonNull
  public final ConstraintLayout layoutPreview;

  @NonNull
  public final StatusBarHost statusHost;

  @NonNull
  public final StatusBarHost statusHost2;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvSend;

  /**
   * Its id is spelled R.id.viewFinder in camelCase, unlike the snake_case ids around it, and the
   * layout's id must match that spelling exactly.
   */
  @NonNull
  public final PreviewView viewFinder;

  @NonNull
  public final VideoView vvPreview;

  private ActivityCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraButtonView btCamera, @NonNull ImageView ivClose,
      @NonNull ImageView ivClosePreview, @NonNull ImageView ivFlashlight,
      @NonNull ImageView ivPreview, @NonNull ImageView ivSwitch,
      @NonNull ConstraintLayout layoutPreview, @NonNull StatusBarHost statusHost,
      @NonNull StatusBarHost statusHost2, @NonNull TextView tvGuide, @NonNull TextView tvSend,
      @NonNull PreviewView viewFinder, @NonNull VideoView vvPreview) {
    this.rootView = rootView;
    this.btCamera = btCamera;
    this.ivClose = ivClose;
    this.ivClosePreview = ivClosePreview;
    this.ivFlashlight = ivFlashlight;
    this.ivPreview = ivPreview;
    this.ivSwitch = ivSwitch;
    this.layoutPreview = layoutPreview;
    this.statusHost = statusHost;
    this.statusHost2 = statusHost2;
    this.tvGuide = tvGuide;
    this.tvSend = tvSend;
    this.viewFinder = viewFinder;
    this.vvPreview = vvPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than parent, which is what bind
    // must receive for its lookups and its cast.
    View root = inflater.inflate(R.layout.activity_capture, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The order decides which id gets reported. If iv_flashlight were absent, the four lookups
      // before it would succeed, the remaining lookups would never run, and the message would name
      // iv_flashlight.
      id = R.id.bt_camera;
      CameraButtonView btCamera = ViewBindings.findChildViewById(rootView, id);
      if (btCamera == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_close_preview;
      ImageView ivClosePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePreview == null) {
        break missingId;
      }

      id = R.id.iv_flashlight;
      ImageView ivFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashlight == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.layout_preview;
      // Because findChildViewById searches only below rootView, layout_preview has to sit on a
      // descendant; the root ConstraintLayout cannot stand in for it.
      ConstraintLayout layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      id = R.id.status_host;
      StatusBarHost statusHost = ViewBindings.findChildViewById(rootView, id);
      if (statusHost == null) {
        break missingId;
      }

      id = R.id.status_host2;
      // statusHost2 is a second, separate StatusBarHost; its lookup fails independently of
      // status_host.
      StatusBarHost statusHost2 = ViewBindings.findChildViewById(rootView, id);
      if (statusHost2 == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      id = R.id.vv_preview;
      VideoView vvPreview = ViewBindings.findChildViewById(rootView, id);
      if (vvPreview == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout, or a
      // ClassCastException is thrown here.
      return new ActivityCaptureBinding((ConstraintLayout) rootView, btCamera, ivClose,
          ivClosePreview, ivFlashlight, ivPreview, ivSwitch, layoutPreview, statusHost, statusHost2,
          tvGuide, tvSend, viewFinder, vvPreview);
    }
    // Reached only through a break, so id holds the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
