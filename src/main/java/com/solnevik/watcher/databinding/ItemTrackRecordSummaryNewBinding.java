/*
 * Binds the item_track_record_summary_new layout to one ImageView and three TextViews, all
 * required. Both inflate overloads build the tree and delegate to bind. bind looks up every child
 * by ID before it creates the holder, so a returned binding never has a missing view. getRoot
 * hands back the same ShapedFrameLayout that bind received.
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

public final class ItemTrackRecordSummaryNewBinding implements ViewBinding {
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

  private ItemTrackRecordSummaryNewBinding(@NonNull ShapedFrameLayout rootView,
      @NonNull ImageView ivVip, @NonNull TextView tvDistance, @NonNull TextView tvStayCount,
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
  public static ItemTrackRecordSummaryNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackRecordSummaryNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root itself rather than parent; attaching, if
    // asked for, happens after inflation.
    View root = inflater.inflate(R.layout.item_track_record_summary_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackRecordSummaryNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null. If only tv_stay_duration is absent,
    // the three earlier views are found, id is left as tv_stay_duration, and the exception names
    // it.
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

      // The cast fails with ClassCastException if the layout root is another view type.
      return new ItemTrackRecordSummaryNewBinding((ShapedFrameLayout) rootView, ivVip, tvDistance,
          tvStayCount, tvStayDuration);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, and throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
