/*
 * Binds the two-entry popup layout, a LinearLayout holding an auto-report settings entry and a
 * my-friends entry, to typed fields. Inflate turns the layout into views and passes the root to
 * bind. Bind looks up both children by id and either returns an instance or throws on the first
 * child it cannot find.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.watcher.R;

public final class PopMsgListMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAutoReportSettings;

  @NonNull
  public final TextView tvMyFriends;

  private PopMsgListMoreBinding(@NonNull LinearLayout rootView,
                                @NonNull TextView tvAutoReportSettings, @NonNull TextView tvMyFriends) {
    this.rootView = rootView;
    this.tvAutoReportSettings = tvAutoReportSettings;
    this.tvMyFriends = tvMyFriends;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMsgListMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMsgListMoreBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets the parent lend only its layout params. Passing attachToParent
    // true requires a non-null parent, otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.pop_msg_list_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMsgListMoreBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // If tv_auto_report_settings is absent, the break exits with id still set to it. tv_my_friends
    // is then never looked up, and the message names the first absent view.
    missingId: {
      id = R.id.tv_auto_report_settings;
      TextView tvAutoReportSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoReportSettings == null) {
        break missingId;
      }

      id = R.id.tv_my_friends;
      TextView tvMyFriends = ViewBindings.findChildViewById(rootView, id);
      if (tvMyFriends == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new PopMsgListMoreBinding((LinearLayout) rootView, tvAutoReportSettings,
          tvMyFriends);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
