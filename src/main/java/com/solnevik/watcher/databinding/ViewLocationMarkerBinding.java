/*
 * Binds the view_location_marker layout, a LinearLayout root holding an ImageView, a
 * ShapedLabelView and a plain View, to typed public final fields. Both inflate overloads inflate
 * the layout, add it to the parent only when asked, and then hand the root to bind. bind looks up
 * each child by id and either returns a filled instance or throws, naming the first id it could
 * not find. The constructor is private, so an instance exists only after every lookup has
 * succeeded, and each field is then non-null.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedLabelView;
import com.solnevik.watcher.R;

public final class ViewLocationMarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ShapedLabelView tvStatus;

  @NonNull
  public final View viewAddHolder;

  private ViewLocationMarkerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ShapedLabelView tvStatus, @NonNull View viewAddHolder) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.tvStatus = tvStatus;
    this.viewAddHolder = viewAddHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLocationMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLocationMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand below, rather than passing attachToParent here, makes inflate return the
    // layout's own root instead of the parent, so bind gets the right view. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_location_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLocationMarkerBinding bind(@NonNull View rootView) {
    // On the first missing child, leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.tv_status;
      ShapedLabelView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.view_add_holder;
      View viewAddHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewAddHolder == null) {
        break missingId;
      }

      // The cast runs only after all three children are found, so a root that is not a
      // LinearLayout throws ClassCastException, not the missing-view error.
      return new ViewLocationMarkerBinding((LinearLayout) rootView, ivAdd, tvStatus,
          viewAddHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
