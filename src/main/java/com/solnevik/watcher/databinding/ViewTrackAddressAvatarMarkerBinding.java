/*
 * Binds the view_track_address_avatar_marker layout to typed fields. The layout is a LinearLayout
 * root with an ImageView, a Material ShapeableImageView, a ShapedLabelView and a plain View. The
 * inflate overloads create the tree, optionally attach it, and pass the root to bind. bind
 * resolves the four children in order and stops at the first absent one, reporting its name in a
 * NullPointerException.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.mc.fastkit.view.shape.ShapedLabelView;
import com.solnevik.watcher.R;

public final class ViewTrackAddressAvatarMarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields are set once in the private constructor and are non-null whenever an
   * instance exists, because bind checks each one before constructing.
   */
  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ShapeableImageView ivAvatarFriend;

  @NonNull
  public final ShapedLabelView tvStatus;

  @NonNull
  public final View viewAddHolder;

  /**
   * Private, so the only way to get an instance is through bind, which passes in views it has
   * already found and null-checked.
   */
  private ViewTrackAddressAvatarMarkerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAdd, @NonNull ShapeableImageView ivAvatarFriend,
      @NonNull ShapedLabelView tvStatus, @NonNull View viewAddHolder) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivAvatarFriend = ivAvatarFriend;
    this.tvStatus = tvStatus;
    this.viewAddHolder = viewAddHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrackAddressAvatarMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). The result is detached, and its root layout params
    // are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrackAddressAvatarMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.view_track_address_avatar_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrackAddressAvatarMarkerBinding bind(@NonNull View rootView) {
    // On the first missing child, leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      // The result is assigned to a ShapeableImageView without a type check, so a view of another
      // class under this id fails here with ClassCastException, not with the missing-view error.
      id = R.id.iv_avatar_friend;
      ShapeableImageView ivAvatarFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarFriend == null) {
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

      // The root cast comes after all four lookups, so a non-LinearLayout root is reported only
      // once every child has been found.
      return new ViewTrackAddressAvatarMarkerBinding((LinearLayout) rootView, ivAdd,
          ivAvatarFriend, tvStatus, viewAddHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
