/*
 * Binds the activity_test_location_status layout, whose LinearLayout root holds a back image and
 * seven text views, to typed public fields. Both inflate overloads produce the view tree and pass
 * it to bind. bind checks the eight ids one after another and constructs the binding only after
 * all are found. If the layout lacks any of them, bind raises NullPointerException, so a returned
 * binding has no null fields. The fields are final, so they keep referring to the same views for
 * the binding's lifetime.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.watcher.R;

public final class ActivityTestLocationStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvCurLoc;

  @NonNull
  public final TextView tvLocDormancy;

  @NonNull
  public final TextView tvLocInterval;

  @NonNull
  public final TextView tvLocMode;

  @NonNull
  public final TextView tvLocStay;

  @NonNull
  public final TextView tvMoveCounter;

  @NonNull
  public final TextView tvNoReportCount;

  /**
   * Private; bind is the only caller, and it passes rootView already cast to LinearLayout.
   */
  private ActivityTestLocationStatusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull TextView tvCurLoc, @NonNull TextView tvLocDormancy,
      @NonNull TextView tvLocInterval, @NonNull TextView tvLocMode, @NonNull TextView tvLocStay,
      @NonNull TextView tvMoveCounter, @NonNull TextView tvNoReportCount) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvCurLoc = tvCurLoc;
    this.tvLocDormancy = tvLocDormancy;
    this.tvLocInterval = tvLocInterval;
    this.tvLocMode = tvLocMode;
    this.tvLocStay = tvLocStay;
    this.tvMoveCounter = tvMoveCounter;
    this.tvNoReportCount = tvNoReportCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestLocationStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with no parent and no attaching, so the caller
    // must place getRoot() in a container or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestLocationStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the inflater returns the layout's root view, which is what
    // bind needs; attaching to parent happens explicitly afterwards.
    View root = inflater.inflate(R.layout.activity_test_location_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestLocationStatusBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Checks run in field order. If tv_loc_mode and tv_no_report_count are both missing, the check
    // on tv_loc_mode breaks first and leaves id set to R.id.tv_loc_mode for the message.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_cur_loc;
      TextView tvCurLoc = ViewBindings.findChildViewById(rootView, id);
      if (tvCurLoc == null) {
        break missingId;
      }

      id = R.id.tv_loc_dormancy;
      TextView tvLocDormancy = ViewBindings.findChildViewById(rootView, id);
      if (tvLocDormancy == null) {
        break missingId;
      }

      id = R.id.tv_loc_interval;
      TextView tvLocInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvLocInterval == null) {
        break missingId;
      }

      id = R.id.tv_loc_mode;
      TextView tvLocMode = ViewBindings.findChildViewById(rootView, id);
      if (tvLocMode == null) {
        break missingId;
      }

      id = R.id.tv_loc_stay;
      TextView tvLocStay = ViewBindings.findChildViewById(rootView, id);
      if (tvLocStay == null) {
        break missingId;
      }

      id = R.id.tv_move_counter;
      TextView tvMoveCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvMoveCounter == null) {
        break missingId;
      }

      id = R.id.tv_no_report_count;
      TextView tvNoReportCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNoReportCount == null) {
        break missingId;
      }

      return new ActivityTestLocationStatusBinding((LinearLayout) rootView, ivBack, tvCurLoc,
          tvLocDormancy, tvLocInterval, tvLocMode, tvLocStay, tvMoveCounter, tvNoReportCount);
    }
    // getResourceName resolves the id through the root view's resources, giving its full resource
    // name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
