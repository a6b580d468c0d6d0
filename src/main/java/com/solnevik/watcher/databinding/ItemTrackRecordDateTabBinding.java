/*
 * Binds the item_track_record_date_tab layout: a LinearLayout holding date and week text views and
 * a dot view. inflate creates the tree, and bind finds tv_date, tv_week and view_dot in that
 * order. bind returns the binding only when all three exist; otherwise it throws a
 * NullPointerException with the missing id's resource name.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.watcher.R;

public final class ItemTrackRecordDateTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvWeek;

  /**
   * Plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewDot;

  private ItemTrackRecordDateTabBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate,
      @NonNull TextView tvWeek, @NonNull View viewDot) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvWeek = tvWeek;
    this.viewDot = viewDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackRecordDateTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackRecordDateTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the tab root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_track_record_date_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackRecordDateTabBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    // Each failed check breaks out of this block with id holding the view not found; for example,
    // a layout lacking view_dot reports view_dot even though both text views were found.
    missingId: {
      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.view_dot;
      View viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      return new ItemTrackRecordDateTabBinding((LinearLayout) rootView, tvDate, tvWeek, viewDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
