/*
 * Holds typed references to the nine child views of the item_card_track_address layout under a
 * ConstraintLayout root: an image, three plain Views, a LinearLayout, a HorizontalScrollView and
 * three text views. The inflate overloads build the tree and hand it to bind. bind resolves every
 * child by id in a fixed order, then either returns a complete binding or throws naming the first
 * id not found. Every field is final and set once in the private constructor, so a binding never
 * holds a partial set of views.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.watcher.R;

public final class ItemCardTrackAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  /**
   * lineBottom, lineTop and timeDivider are typed only as View, so bind finds them without casting
   * to a narrower class.
   */
  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineTop;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final HorizontalScrollView svAddress;

  @NonNull
  public final View timeDivider;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvArriveTime;

  @NonNull
  public final TextView tvStayTime;

  /**
   * Private so that instances come only from bind, after all nine lookups have succeeded.
   */
  private ItemCardTrackAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImage, @NonNull View lineBottom, @NonNull View lineTop,
      @NonNull LinearLayout llTime, @NonNull HorizontalScrollView svAddress,
      @NonNull View timeDivider, @NonNull TextView tvAddress, @NonNull TextView tvArriveTime,
      @NonNull TextView tvStayTime) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.lineBottom = lineBottom;
    this.lineTop = lineTop;
    this.llTime = llTime;
    this.svAddress = svAddress;
    this.timeDivider = timeDivider;
    this.tvAddress = tvAddress;
    this.tvArriveTime = tvArriveTime;
    this.tvStayTime = tvStayTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardTrackAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardTrackAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens in the branch below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_card_track_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardTrackAddressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The nine lookups run in declaration order, and id is updated before each, so the throw below
    // reports the first gap. If ll_time is missing, iv_image, lineBottom and lineTop are found
    // first. The break then fires with id equal to R.id.ll_time, and the last five ids are never
    // searched.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.lineBottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.lineTop;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.sv_address;
      HorizontalScrollView svAddress = ViewBindings.findChildViewById(rootView, id);
      if (svAddress == null) {
        break missingId;
      }

      id = R.id.time_divider;
      View timeDivider = ViewBindings.findChildViewById(rootView, id);
      if (timeDivider == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_arrive_time;
      TextView tvArriveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArriveTime == null) {
        break missingId;
      }

      id = R.id.tv_stay_time;
      TextView tvStayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStayTime == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when rootView is not a ConstraintLayout.
      return new ItemCardTrackAddressBinding((ConstraintLayout) rootView, ivImage, lineBottom,
          lineTop, llTime, svAddress, timeDivider, tvAddress, tvArriveTime, tvStayTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
