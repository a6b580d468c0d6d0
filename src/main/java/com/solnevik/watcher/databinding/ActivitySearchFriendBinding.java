/*
 * Binds the search-friend layout to typed fields. inflate builds the tree from
 * R.layout.activity_search_friend and passes it to bind. bind looks up the edit field and the two
 * text views by id and throws, naming the first one that is absent. Otherwise it wraps them with
 * the root in a holder whose fields are never reassigned.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.solnevik.watcher.R;

public final class ActivitySearchFriendBinding implements ViewBinding {
  @NonNull
  private final ShapedConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final TextView tvSearchCancel;

  @NonNull
  public final TextView tvSearchFriendEcho;

  @NonNull
  public static ActivitySearchFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. parent only lets the root's layout params be resolved, so
    // a null parent leaves them unresolved. Attaching happens by hand below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ShapedConstraintLayout getRoot() {
    return rootView;
  }

  private ActivitySearchFriendBinding(@NonNull ShapedConstraintLayout rootView,
      @NonNull AppCompatEditText etSearch, @NonNull TextView tvSearchCancel,
      @NonNull TextView tvSearchFriendEcho) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.tvSearchCancel = tvSearchCancel;
    this.tvSearchFriendEcho = tvSearchFriendEcho;
  }

  @NonNull
  public static ActivitySearchFriendBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.etSearch;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.tvSearchCancel;
      TextView tvSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchCancel == null) {
        break missingId;
      }

      id = R.id.tvSearchFriendEcho;
      TextView tvSearchFriendEcho = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchFriendEcho == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ShapedConstraintLayout. Any other root type
      // throws ClassCastException here, after all three lookups have succeeded.
      return new ActivitySearchFriendBinding((ShapedConstraintLayout) rootView, etSearch,
          tvSearchCancel, tvSearchFriendEcho);
    }
    // getResourceName turns the int id back into its full resource name. For example, a missing
    // cancel view produces a message naming the tvSearchCancel entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
