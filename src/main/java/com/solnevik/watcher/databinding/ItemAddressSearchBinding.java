/*
 * Holds the views of one item_address_search layout under a ConstraintLayout root: an ImageView,
 * three TextViews (tvAddressName, tvAddressDetail, tvDistance) and two plain Views, viewBottomGap
 * and viewLine. inflate builds the item from the layout and passes its root to bind. bind looks up
 * six ids in a fixed order and either returns a holder with every field set or throws for the
 * first one missing. Fields are final, so one holder stays bound to one item view.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.watcher.R;

public final class ItemAddressSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvAddressDetail;

  @NonNull
  public final TextView tvAddressName;

  @NonNull
  public final TextView tvDistance;

  /**
   * Typed only as View, so any view class carrying the view_bottom_gap id satisfies the lookup.
   */
  @NonNull
  public final View viewBottomGap;

  @NonNull
  public final View viewLine;

  private ItemAddressSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelected, @NonNull TextView tvAddressDetail,
      @NonNull TextView tvAddressName, @NonNull TextView tvDistance,
      @NonNull View viewBottomGap, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.tvAddressDetail = tvAddressDetail;
    this.tvAddressName = tvAddressName;
    this.tvDistance = tvDistance;
    this.viewBottomGap = viewBottomGap;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from it without attaching,
    // so the returned view is the item root. When attachToParent is true, a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_address_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so on a break it names the failing view. With
    // iv_selected and tv_address_detail present but tv_address_name absent, the exception names
    // tv_address_name.
    missingId: {
      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_address_detail;
      TextView tvAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDetail == null) {
        break missingId;
      }

      id = R.id.tv_address_name;
      TextView tvAddressName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressName == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.view_bottom_gap;
      View viewBottomGap = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomGap == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemAddressSearchBinding((ConstraintLayout) rootView, ivSelected, tvAddressDetail,
          tvAddressName, tvDistance, viewBottomGap, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
