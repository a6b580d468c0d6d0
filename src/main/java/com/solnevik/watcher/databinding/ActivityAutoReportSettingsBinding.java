/*
 * Binds the view tree of R.layout.activity_auto_report_settings to typed, final fields. These are
 * six AutoReportSettingsView rows plus two image views under a LinearLayout root. The inflate
 * methods inflate the layout without attaching it, optionally add it to a parent, and pass it to
 * bind. bind finds each row and image by id in a fixed order and builds the binding once all eight
 * are present. The layout has no separately named root field, unlike the ConstraintLayout-based
 * bindings.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.watcher.R;
import com.solnevik.watcher.view.AutoReportSettingsView;

public final class ActivityAutoReportSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts it to LinearLayout only when constructing the binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoReportSettingsView appUseView;

  @NonNull
  public final AutoReportSettingsView callRecordView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSensRecord;

  @NonNull
  public final AutoReportSettingsView linkUpView;

  @NonNull
  public final AutoReportSettingsView phoneStateView;

  @NonNull
  public final AutoReportSettingsView screenUseView;

  @NonNull
  public final AutoReportSettingsView trackStayView;

  private ActivityAutoReportSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull AutoReportSettingsView appUseView,
      @NonNull AutoReportSettingsView callRecordView, @NonNull ImageView ivClose,
      @NonNull ImageView ivSensRecord, @NonNull AutoReportSettingsView linkUpView,
      @NonNull AutoReportSettingsView phoneStateView,
      @NonNull AutoReportSettingsView screenUseView,
      @NonNull AutoReportSettingsView trackStayView) {
    this.rootView = rootView;
    this.appUseView = appUseView;
    this.callRecordView = callRecordView;
    this.ivClose = ivClose;
    this.ivSensRecord = ivSensRecord;
    this.linkUpView = linkUpView;
    this.phoneStateView = phoneStateView;
    this.screenUseView = screenUseView;
    this.trackStayView = trackStayView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutoReportSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoReportSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_auto_report_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoReportSettingsBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appUseView;
      AutoReportSettingsView appUseView = ViewBindings.findChildViewById(rootView, id);
      if (appUseView == null) {
        break missingId;
      }

      id = R.id.callRecordView;
      AutoReportSettingsView callRecordView = ViewBindings.findChildViewById(rootView, id);
      if (callRecordView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_sens_record;
      ImageView ivSensRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivSensRecord == null) {
        break missingId;
      }

      id = R.id.linkUpView;
      AutoReportSettingsView linkUpView = ViewBindings.findChildViewById(rootView, id);
      if (linkUpView == null) {
        break missingId;
      }

      id = R.id.phoneStateView;
      AutoReportSettingsView phoneStateView = ViewBindings.findChildViewById(rootView, id);
      if (phoneStateView == null) {
        break missingId;
      }

      id = R.id.screenUseView;
      AutoReportSettingsView screenUseView = ViewBindings.findChildViewById(rootView, id);
      if (screenUseView == null) {
        break missingId;
      }

      id = R.id.trackStayView;
      AutoReportSettingsView trackStayView = ViewBindings.findChildViewById(rootView, id);
      if (trackStayView == null) {
        break missingId;
      }

      // The LinearLayout cast happens here, after every lookup has succeeded. A root of another
      // type therefore fails only once all eight children have been found.
      return new ActivityAutoReportSettingsBinding((LinearLayout) rootView, appUseView,
          callRecordView, ivClose, ivSensRecord, linkUpView, phoneStateView, screenUseView,
          trackStayView);
    }
    // id keeps the value of the failed lookup, and its resource name becomes part of the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
