/*
 * Holds typed references to the root ShapedConstraintLayout and eight fields of the
 * item_track_record_new layout besides it. These are two icons, a timeline image, event and reason
 * labels, line-type and time text views, and root. bind looks up seven children by id in a fixed
 * order and throws a NullPointerException naming the first missing one. The root field is the
 * bound view cast, not a lookup. The inflate overloads only create the tree and delegate to bind.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class ItemTrackRecordNewBinding implements ViewBinding {
  @NonNull
  private final ShapedConstraintLayout rootView;

  @NonNull
  public final ImageView ivLineType;

  @NonNull
  public final ImageView ivPoint;

  /**
   * The same object as rootView, obtained by a cast in bind rather than a child lookup.
   */
  @NonNull
  public final ShapedConstraintLayout root;

  /**
   * Typed ImageView here, so a layout whose timeLine view is not an ImageView makes bind throw
   * ClassCastException at that lookup.
   */
  @NonNull
  public final ImageView timeLine;

  @NonNull
  public final ShapedTextView tvEvent;

  @NonNull
  public final TextView tvLineTypeContent;

  @NonNull
  public final ShapedTextView tvReason;

  @NonNull
  public final TextView tvTime;

  private ItemTrackRecordNewBinding(@NonNull ShapedConstraintLayout rootView,
      @NonNull ImageView ivLineType, @NonNull ImageView ivPoint,
      @NonNull ShapedConstraintLayout root, @NonNull ImageView timeLine,
      @NonNull ShapedTextView tvEvent, @NonNull TextView tvLineTypeContent,
      @NonNull ShapedTextView tvReason, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivLineType = ivLineType;
    this.ivPoint = ivPoint;
    this.root = root;
    this.timeLine = timeLine;
    this.tvEvent = tvEvent;
    this.tvLineTypeContent = tvLineTypeContent;
    this.tvReason = tvReason;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ShapedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackRecordNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackRecordNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the item root; attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_track_record_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackRecordNewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_line_type;
      ImageView ivLineType = ViewBindings.findChildViewById(rootView, id);
      if (ivLineType == null) {
        break missingId;
      }

      id = R.id.iv_point;
      ImageView ivPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      // This cast comes before the remaining lookups and does not touch id, so a
      // ClassCastException here is thrown directly rather than reported as a missing view.
      ShapedConstraintLayout root = (ShapedConstraintLayout) rootView;

      id = R.id.timeLine;
      ImageView timeLine = ViewBindings.findChildViewById(rootView, id);
      if (timeLine == null) {
        break missingId;
      }

      id = R.id.tv_event;
      ShapedTextView tvEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvEvent == null) {
        break missingId;
      }

      id = R.id.tv_line_type_content;
      TextView tvLineTypeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLineTypeContent == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      ShapedTextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // root and rootView are the same view, passed once for each field.
      return new ItemTrackRecordNewBinding((ShapedConstraintLayout) rootView, ivLineType, ivPoint,
          root, timeLine, tvEvent, tvLineTypeContent, tvReason, tvTime);
    }
    // Example: if tv_event is missing, id was set to R.id.tv_event just before the failed check,
    // so the message names tv_event, and tv_line_type_content and the later children are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
