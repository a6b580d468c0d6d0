/*
 * Maps the activity_test layout, a LinearLayout holding twelve Buttons and an ImageView, to typed
 * fields so a screen can wire click handlers without searching the tree itself. Instances come
 * only from bind, which inflate also calls after creating the view tree. bind looks up the
 * thirteen children in a fixed order, stops at the first one that is missing and throws with its
 * resource name; otherwise it casts the root to LinearLayout and returns a holder whose fields are
 * all non-null. Each inflate call creates a new tree and a new holder, so fields from two calls
 * point at different views.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.watcher.R;

public final class ActivityTestBinding implements ViewBinding {
  /**
   * Must be a LinearLayout at run time. bind casts to it without a check, so another root type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAccessibilityScreenshot;

  @NonNull
  public final Button btnCallLog;

  @NonNull
  public final Button btnCloseDialogIntercept;

  @NonNull
  public final Button btnConfig;

  @NonNull
  public final Button btnImTest;

  @NonNull
  public final Button btnLocMock;

  @NonNull
  public final Button btnLocStatus;

  @NonNull
  public final Button btnLocUpdate;

  @NonNull
  public final Button btnLocationNew;

  @NonNull
  public final Button btnMapTrackShow;

  @NonNull
  public final Button btnMotionState;

  @NonNull
  public final Button btnQueueTest;

  @NonNull
  public final ImageView ivBack;

  /**
   * All fields are final and set once here, so a binding never changes which views it points to.
   */
  private ActivityTestBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAccessibilityScreenshot, @NonNull Button btnCallLog,
      @NonNull Button btnCloseDialogIntercept, @NonNull Button btnConfig,
      @NonNull Button btnImTest, @NonNull Button btnLocMock, @NonNull Button btnLocStatus,
      @NonNull Button btnLocUpdate, @NonNull Button btnLocationNew, @NonNull Button btnMapTrackShow,
      @NonNull Button btnMotionState, @NonNull Button btnQueueTest, @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.btnAccessibilityScreenshot = btnAccessibilityScreenshot;
    this.btnCallLog = btnCallLog;
    this.btnCloseDialogIntercept = btnCloseDialogIntercept;
    this.btnConfig = btnConfig;
    this.btnImTest = btnImTest;
    this.btnLocMock = btnLocMock;
    this.btnLocStatus = btnLocStatus;
    this.btnLocUpdate = btnLocUpdate;
    this.btnLocationNew = btnLocationNew;
    this.btnMapTrackShow = btnMapTrackShow;
    this.btnMotionState = btnMotionState;
    this.btnQueueTest = btnQueueTest;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment. The returned root is left for the caller to
    // place, for instance with setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root. When attachment is asked for, it is done
    // below, after layout parameters from parent have been applied.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null, this throws NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every step sets id before its lookup, so the break target can always report which of the
    // thirteen IDs failed.
    missingId: {
      // Each lookup searches the views under rootView by ID. A view of the wrong type under a
      // matching ID would fail at the assignment with ClassCastException rather than at the null
      // check.
      id = R.id.btn_accessibility_screenshot;
      Button btnAccessibilityScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (btnAccessibilityScreenshot == null) {
        break missingId;
      }

      id = R.id.btn_call_log;
      Button btnCallLog = ViewBindings.findChildViewById(rootView, id);
      if (btnCallLog == null) {
        break missingId;
      }

      id = R.id.btn_close_dialog_intercept;
      Button btnCloseDialogIntercept = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDialogIntercept == null) {
        break missingId;
      }

      id = R.id.btn_config;
      Button btnConfig = ViewBindings.findChildViewById(rootView, id);
      if (btnConfig == null) {
        break missingId;
      }

      id = R.id.btn_im_test;
      Button btnImTest = ViewBindings.findChildViewById(rootView, id);
      if (btnImTest == null) {
        break missingId;
      }

      id = R.id.btn_loc_mock;
      Button btnLocMock = ViewBindings.findChildViewById(rootView, id);
      if (btnLocMock == null) {
        break missingId;
      }

      id = R.id.btn_loc_status;
      Button btnLocStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnLocStatus == null) {
        break missingId;
      }

      id = R.id.btn_loc_update;
      Button btnLocUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnLocUpdate == null) {
        break missingId;
      }

      id = R.id.btn_location_new;
      Button btnLocationNew = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationNew == null) {
        break missingId;
      }

      id = R.id.btn_map_track_show;
      Button btnMapTrackShow = ViewBindings.findChildViewById(rootView, id);
      if (btnMapTrackShow == null) {
        break missingId;
      }

      id = R.id.btn_motion_state;
      Button btnMotionState = ViewBindings.findChildViewById(rootView, id);
      if (btnMotionState == null) {
        break missingId;
      }

      id = R.id.btn_queue_test;
      Button btnQueueTest = ViewBindings.findChildViewById(rootView, id);
      if (btnQueueTest == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      return new ActivityTestBinding((LinearLayout) rootView, btnAccessibilityScreenshot,
          btnCallLog, btnCloseDialogIntercept, btnConfig, btnImTest, btnLocMock, btnLocStatus,
          btnLocUpdate, btnLocationNew, btnMapTrackShow, btnMotionState, btnQueueTest, ivBack);
    }
    // For example, if every button exists but iv_back is missing, twelve lookups pass, id ends as
    // R.id.iv_back, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
