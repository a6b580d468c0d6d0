/*
 * Gives typed access to the views of the item_track_record_summary layout. Either inflate overload
 * builds the view tree and passes its root to bind. bind finds four required children by ID and
 * hands them, with the root cast to ShapedFrameLayout, to the private constructor. bind can also
 * wrap a tree that was inflated elsewhere.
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

import com.mc.fastkit.view.shape.ShapedFrameLayout;
import com.solnevik.watcher.R;

public final class ItemTrackRecordSummaryBinding implements ViewBinding {
  @NonNull
  private final ShapedFrameLayout rootView;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvStayCount;

  @NonNull
  public final TextView tvStayDuration;

  private ItemTrackRecordSummaryBinding(@NonNull ShapedFrameLayout rootView, @NonNull ImageView ivVip,
      @NonNull TextView tvDistance, @NonNull TextView tvStayCount,
      @NonNull TextView tvStayDuration) {
    this.rootView = rootView;
    this.ivVip = ivVip;
    this.tvDistance = tvDistance;
    this.tvStayCount = tvStayCount;
    this.tvStayDuration = tvStayDuration;
  }

  @Override
  @NonNull
  public ShapedFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackRecordSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackRecordSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root, which bind needs to cast,
    // while parent still supplies layout parameters; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_track_record_summary, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackRecordSummaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so a break leaves id on the first missing view. If
    // iv_vip is found but tv_distance is not, the error names tv_distance and the last two IDs are
    // never searched.
    missingId: {
      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_stay_count;
      TextView tvStayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStayCount == null) {
        break missingId;
      }

      id = R.id.tv_stay_duration;
      TextView tvStayDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvStayDuration == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ShapedFrameLayout.
      return new ItemTrackRecordSummaryBinding((ShapedFrameLayout) rootView, ivVip, tvDistance,
          tvStayCount, tvStayDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
