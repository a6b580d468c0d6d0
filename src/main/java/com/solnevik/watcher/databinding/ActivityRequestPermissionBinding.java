/*
 * Binds the request-permission screen: a LinearLayout root holding a ViewPager2, a RecyclerView
 * named indicator, a close ImageView and four TextViews named tv_count, tv_index, tv_next and
 * tv_pre. Callers get an instance from inflate, which builds the tree and then calls bind, or from
 * bind on an existing root. bind fills the seven children in order and stops at the first one that
 * is absent, so a returned instance never holds a null field. Callers wire behaviour to these
 * references; this class only holds them.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.solnevik.watcher.R;

public final class ActivityRequestPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView indicator;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPre;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityRequestPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView indicator, @NonNull ImageView ivClose, @NonNull TextView tvCount,
      @NonNull TextView tvIndex, @NonNull TextView tvNext, @NonNull TextView tvPre,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.ivClose = ivClose;
    this.tvCount = tvCount;
    this.tvIndex = tvIndex;
    this.tvNext = tvNext;
    this.tvPre = tvPre;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRequestPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRequestPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the if below attaches the root when asked, which
    // requires a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.activity_request_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRequestPermissionBinding bind(@NonNull View rootView) {
    // On break, id holds the ID of the first required view that is missing.
    int id;
    // Each lookup sets id before it searches, so a break leaves id at the view that failed. The
    // order indicator, iv_close, tv_count, tv_index, tv_next, tv_pre, viewPager decides which view
    // is reported when several are absent: with tv_pre and viewPager both missing, tv_pre is
    // named.
    missingId: {
      id = R.id.indicator;
      RecyclerView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_pre;
      TextView tvPre = ViewBindings.findChildViewById(rootView, id);
      if (tvPre == null) {
        break missingId;
      }

      // The resource name here is viewPager, unlike the snake_case IDs above, and the lookup uses
      // it exactly as written.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityRequestPermissionBinding((LinearLayout) rootView, indicator, ivClose,
          tvCount, tvIndex, tvNext, tvPre, viewPager);
    }
    // Reached only through a break; the message carries the resource name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
