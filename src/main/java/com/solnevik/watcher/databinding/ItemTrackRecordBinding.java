/*
 * Holds typed references to the root ShapedConstraintLayout and eleven views of the
 * item_track_record layout, among them an address row, an arrival frame, line-type and point
 * icons, a timeline view and several text views. The inflate overloads build the tree and hand it
 * to bind. bind checks ten children by id in a fixed order and throws a NullPointerException
 * naming the first one that is missing. The root field is not looked up: it is the same object as
 * rootView, so the top view is reachable through either getRoot or root.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class ItemTrackRecordBinding implements ViewBinding {
  @NonNull
  private final ShapedConstraintLayout rootView;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final FrameLayout arriveLayout;

  @NonNull
  public final ImageView ivLineType;

  @NonNull
  public final ImageView ivPoint;

  /**
   * Same object as rootView, cast from the bound view instead of found among its children.
   */
  @NonNull
  public final ShapedConstraintLayout root;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View timeLine;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final ShapedTextView tvAddressMask;

  @NonNull
  public final TextView tvLineTypeContent;

  @NonNull
  public final TextView tvPointType;

  @NonNull
  public final TextView tvTime;

  private ItemTrackRecordBinding(@NonNull ShapedConstraintLayout rootView,
      @NonNull LinearLayout addressLayout, @NonNull FrameLayout arriveLayout,
      @NonNull ImageView ivLineType, @NonNull ImageView ivPoint,
      @NonNull ShapedConstraintLayout root, @NonNull View timeLine, @NonNull TextView tvAddress,
      @NonNull ShapedTextView tvAddressMask, @NonNull TextView tvLineTypeContent,
      @NonNull TextView tvPointType, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.arriveLayout = arriveLayout;
    this.ivLineType = ivLineType;
    this.ivPoint = ivPoint;
    this.root = root;
    this.timeLine = timeLine;
    this.tvAddress = tvAddress;
    this.tvAddressMask = tvAddressMask;
    this.tvLineTypeContent = tvLineTypeContent;
    this.tvPointType = tvPointType;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ShapedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps parent only as the source of layout params; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_track_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackRecordBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.addressLayout;
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.arriveLayout;
      FrameLayout arriveLayout = ViewBindings.findChildViewById(rootView, id);
      if (arriveLayout == null) {
        break missingId;
      }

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

      // This step does no lookup and does not change id, so it cannot break out. The root is the
      // bound view itself, and the cast throws ClassCastException if rootView has another type.
      ShapedConstraintLayout root = (ShapedConstraintLayout) rootView;

      id = R.id.timeLine;
      // findChildViewById searches the views under rootView; if the found view is not of the
      // assigned variable's type, the assignment throws ClassCastException instead of reporting a
      // missing view.
      View timeLine = ViewBindings.findChildViewById(rootView, id);
      if (timeLine == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_mask;
      ShapedTextView tvAddressMask = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressMask == null) {
        break missingId;
      }

      id = R.id.tv_line_type_content;
      TextView tvLineTypeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLineTypeContent == null) {
        break missingId;
      }

      id = R.id.tv_point_type;
      TextView tvPointType = ViewBindings.findChildViewById(rootView, id);
      if (tvPointType == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView and root are passed as the same object, giving the constructor two fields for one
      // view.
      return new ItemTrackRecordBinding((ShapedConstraintLayout) rootView, addressLayout,
          arriveLayout, ivLineType, ivPoint, root, timeLine, tvAddress, tvAddressMask,
          tvLineTypeContent, tvPointType, tvTime);
    }
    // Reached only by a break, with id holding the first missing child's id; for example, it is
    // R.id.tv_time when the other nine lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
