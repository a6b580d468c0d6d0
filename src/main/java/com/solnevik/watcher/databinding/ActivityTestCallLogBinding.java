/*
 * Wraps the views of the activity_test_call_log layout so callers reach them through typed fields.
 * The layout has a LinearLayout root holding two buttons, two text fields, a back image, a radio
 * group, two radio buttons and a text view. Either inflate overload builds the view tree and hands
 * it to bind, which resolves every child by id before it constructs the binding. bind can also be
 * called on a tree inflated elsewhere. If the layout lacks any of the nine ids, bind throws, so a
 * returned binding always has every field set.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.watcher.R;

public final class ActivityTestCallLogBinding implements ViewBinding {
  /**
   * bind casts the root it receives to LinearLayout in its last step, so a tree whose root is
   * another view class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReport;

  @NonNull
  public final Button btnSelectTime;

  @NonNull
  public final EditText etDuration;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RadioButton rbIncoming;

  @NonNull
  public final RadioButton rbOutgoing;

  @NonNull
  public final RadioGroup rgCallType;

  @NonNull
  public final TextView tvCallTime;

  /**
   * Private, so instances come only from bind, after all nine lookups have succeeded.
   */
  private ActivityTestCallLogBinding(@NonNull LinearLayout rootView, @NonNull Button btnReport,
      @NonNull Button btnSelectTime, @NonNull EditText etDuration, @NonNull EditText etPhone,
      @NonNull ImageView ivBack, @NonNull RadioButton rbIncoming, @NonNull RadioButton rbOutgoing,
      @NonNull RadioGroup rgCallType, @NonNull TextView tvCallTime) {
    this.rootView = rootView;
    this.btnReport = btnReport;
    this.btnSelectTime = btnSelectTime;
    this.etDuration = etDuration;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.rbIncoming = rbIncoming;
    this.rbOutgoing = rbOutgoing;
    this.rgCallType = rgCallType;
    this.tvCallTime = tvCallTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestCallLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestCallLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the layout's own root
    // rather than the parent; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_test_call_log, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because it receives the new root
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestCallLogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // A failed check breaks out of this block with id still set to the id just tried. If
    // btn_report and tv_call_time are both absent, the first check breaks, so only btn_report is
    // named.
    missingId: {
      id = R.id.btn_report;
      Button btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.btn_select_time;
      Button btnSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectTime == null) {
        break missingId;
      }

      id = R.id.et_duration;
      EditText etDuration = ViewBindings.findChildViewById(rootView, id);
      if (etDuration == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rb_incoming;
      RadioButton rbIncoming = ViewBindings.findChildViewById(rootView, id);
      if (rbIncoming == null) {
        break missingId;
      }

      id = R.id.rb_outgoing;
      RadioButton rbOutgoing = ViewBindings.findChildViewById(rootView, id);
      if (rbOutgoing == null) {
        break missingId;
      }

      id = R.id.rg_call_type;
      RadioGroup rgCallType = ViewBindings.findChildViewById(rootView, id);
      if (rgCallType == null) {
        break missingId;
      }

      id = R.id.tv_call_time;
      TextView tvCallTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCallTime == null) {
        break missingId;
      }

      return new ActivityTestCallLogBinding((LinearLayout) rootView, btnReport, btnSelectTime,
          etDuration, etPhone, ivBack, rbIncoming, rbOutgoing, rgCallType, tvCallTime);
    }
    // getResourceName turns the numeric id into its full package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
