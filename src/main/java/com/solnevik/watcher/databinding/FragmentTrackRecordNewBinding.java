/*
 * Follows the same pattern as the track record binding, but inflates the fragment_track_record_new
 * resource. bind fetches emptyLayout and then recyclerView under a ShapedFrameLayout root. Both
 * are required: the binding is constructed only after both lookups succeed, and a missing one
 * produces a NullPointerException with its resource name.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedFrameLayout;
import com.solnevik.watcher.R;

public final class FragmentTrackRecordNewBinding implements ViewBinding {
  @NonNull
  private final ShapedFrameLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentTrackRecordNewBinding(@NonNull ShapedFrameLayout rootView,
      @NonNull LinearLayout emptyLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ShapedFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrackRecordNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrackRecordNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_track_record_new, parent, false);
    if (attachToParent) {
      // Needs parent to be non-null, since attachToParent true with a null parent fails at this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrackRecordNewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // The order matters for error reporting: when both views are missing, the message names
      // emptyLayout.
      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting to ShapedFrameLayout requires the layout's root to have that type; any other root
      // class throws ClassCastException here.
      return new FragmentTrackRecordNewBinding((ShapedFrameLayout) rootView, emptyLayout,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
