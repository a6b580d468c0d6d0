/*
 * Binds the two text views of the ease_row_received_system_message layout, timestamp and title, to
 * a LinearLayout root. Inflate delegates to bind, which builds the object only if both ids are
 * found and otherwise names the missing id in a NullPointerException.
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

public final class EaseRowReceivedSystemMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView title;

  private EaseRowReceivedSystemMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView timestamp, @NonNull TextView title) {
    this.rootView = rootView;
    this.timestamp = timestamp;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseRowReceivedSystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowReceivedSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the result is the layout's own root, then added to parent by
    // hand when attachToParent is true; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.ease_row_received_system_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseRowReceivedSystemMessageBinding bind(@NonNull View rootView) {
    int id;
    // timestamp is looked up before title, so if both are absent only timestamp is reported.
    missingId: {
      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new EaseRowReceivedSystemMessageBinding((LinearLayout) rootView, timestamp, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
