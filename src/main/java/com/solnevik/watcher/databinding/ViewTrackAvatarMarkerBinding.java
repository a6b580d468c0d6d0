/*
 * Binds the view_track_avatar_marker layout, a LinearLayout root with a ShapeableImageView and a
 * ShapedLabelView, to two public final fields. Both inflate overloads build the tree and delegate
 * to bind. bind looks up both children and throws NullPointerException naming the first one that
 * is absent.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.mc.fastkit.view.shape.ShapedLabelView;
import com.solnevik.watcher.R;

public final class ViewTrackAvatarMarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivAvatarFriend;

  @NonNull
  public final ShapedLabelView tvAddress;

  private ViewTrackAvatarMarkerBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivAvatarFriend, @NonNull ShapedLabelView tvAddress) {
    this.rootView = rootView;
    this.ivAvatarFriend = ivAvatarFriend;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrackAvatarMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params from the XML are not applied, so the caller
    // must give params when it adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrackAvatarMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so that bind receives the inflated root rather than the parent.
    // A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_track_avatar_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrackAvatarMarkerBinding bind(@NonNull View rootView) {
    // On the first missing child, leaves the block with its id for the error below.
    int id;
    missingId: {
      // Lookup order matters only for the message. If both children are missing, the error names
      // iv_avatar_friend, because the block exits before tv_address is tried.
      id = R.id.iv_avatar_friend;
      ShapeableImageView ivAvatarFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarFriend == null) {
        break missingId;
      }

      id = R.id.tv_address;
      ShapedLabelView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      // The LinearLayout cast is the last check, so a root of the wrong type throws
      // ClassCastException only after both children are found.
      return new ViewTrackAvatarMarkerBinding((LinearLayout) rootView, ivAvatarFriend, tvAddress);
    }
    // Reached only through a break, so id still holds the id that failed, and its resource name
    // goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
