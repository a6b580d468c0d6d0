/*
 * Binds the activity_chat_background layout under a ConstraintLayout root: a RecyclerView list, a
 * back ImageButton and two TextViews. Both inflate overloads defer to bind. bind checks the four
 * ids in a fixed order and throws a NullPointerException naming the first absent one; otherwise it
 * returns a binding whose getRoot is the view bind received.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.watcher.R;

public final class ActivityChatBackgroundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView backgroundList;

  /**
   * Typed as ImageButton, so the iv_back view in this layout must be an ImageButton or a subclass;
   * otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvTitle;

  private ActivityChatBackgroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView backgroundList, @NonNull ImageButton ivBack, @NonNull TextView tvRetry,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backgroundList = backgroundList;
    this.ivBack = ivBack;
    this.tvRetry = tvRetry;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the returned view is the layout root, not parent; attaching is
    // done below, and it requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_chat_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBackgroundBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups go background_list, iv_back, tv_retry, tv_title. With tv_retry and tv_title both
      // missing, for example, the message names tv_retry.
      id = R.id.background_list;
      RecyclerView backgroundList = ViewBindings.findChildViewById(rootView, id);
      if (backgroundList == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the root given to bind to be a ConstraintLayout, otherwise
      // ClassCastException is thrown.
      return new ActivityChatBackgroundBinding((ConstraintLayout) rootView, backgroundList, ivBack,
          tvRetry, tvTitle);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the full
    // package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
