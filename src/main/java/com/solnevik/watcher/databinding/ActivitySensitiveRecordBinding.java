/*
 * Holds typed references to the views of the activity_sensitive_record layout, so callers avoid
 * repeated findViewById calls. A caller either inflates the layout with one of the inflate
 * methods, which hand the new root to bind, or passes an already inflated root to bind directly.
 * bind looks up the eight required children by id in a fixed order and wraps the empty-state view
 * in its own ViewEmptySensBinding. It builds an instance only when every lookup succeeds;
 * otherwise it throws, naming the first id that was missing. All fields are final and set once in
 * the private constructor.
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
import androidx.viewpager2.widget.ViewPager2;

import com.haibin.calendarview.CalendarView;
import com.mc.fastkit.view.shape.ShapedLabelView;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

/**
 * View binding for the activity_sensitive_record layout.
 */
public final class ActivitySensitiveRecordBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to LinearLayout, so a root of any other
   * type fails with ClassCastException before the constructor runs.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  /**
   * This is a nested binding rather than a raw View. bind builds it from the view found under
   * R.id.emptyView, so callers reach the empty-state children through it.
   */
  @NonNull
  public final ViewEmptySensBinding emptyView;

  @NonNull
  public final ImageView ivBack;//返回

  @NonNull
  public final ShapedTextView tvCount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final ShapedLabelView tvFilter;

  @NonNull
  public final ImageView tvToday;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivitySensitiveRecordBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarView calendarView, @NonNull ViewEmptySensBinding emptyView,
      @NonNull ImageView ivBack, @NonNull ShapedTextView tvCount, @NonNull TextView tvDate,
      @NonNull ShapedLabelView tvFilter, @NonNull ImageView tvToday,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.emptyView = emptyView;
    this.ivBack = ivBack;
    this.tvCount = tvCount;
    this.tvDate = tvDate;
    this.tvFilter = tvFilter;
    this.tvToday = tvToday;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySensitiveRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's own layout_width and layout_height are not turned
    // into LayoutParams until the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySensitiveRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the root's layout attributes resolve against it, but
    // attachToRoot is always false. With true, inflate would return the parent instead of the
    // layout root, and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.activity_sensitive_record, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySensitiveRecordBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the exception below can name the missing view.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding that lookup's id.
    // Reaching the return at the end means all eight views were found.
    missingId: {
      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Any exception thrown by this nested bind propagates directly and does not go through the
      // missing-id message below.
      ViewEmptySensBinding binding_emptyView = ViewEmptySensBinding.bind(emptyView);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_count;
      ShapedTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      ShapedLabelView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_today;
      ImageView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivitySensitiveRecordBinding((LinearLayout) rootView, calendarView,
          binding_emptyView, ivBack, tvCount, tvDate, tvFilter, tvToday, viewPager);
    }
    // This line is reached only after a break. For example, if calendarView is found but emptyView
    // is not, id is R.id.emptyView, and its full resource name in package:type/entry form is added
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
