/*
 * Holds typed references to the root LinearLayout and the username TextView of the
 * ease_row_ding_ack_user layout. Both inflate overloads build the view tree and hand it to bind.
 * bind looks the child up by id and either returns a new holder or throws an exception naming the
 * missing id. bind can also wrap a tree that was inflated elsewhere.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.easeui.R;

public final class EaseRowDingAckUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView username;

  private EaseRowDingAckUserBinding(@NonNull LinearLayout rootView, @NonNull TextView username) {
    this.rootView = rootView;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseRowDingAckUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, and the row
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowDingAckUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the parent only supplies layout params and never receives
    // the row here. The row is added next, only when attachToParent is true, and that step needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ease_row_ding_ack_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseRowDingAckUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The cast needs the tree's root to be a LinearLayout. It runs only once username has been
      // found.
      return new EaseRowDingAckUserBinding((LinearLayout) rootView, username);
    }
    // getResourceName turns the int id into its full resource name, so the message names the view
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
