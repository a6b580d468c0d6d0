/*
 * Binds the help-lock layout, whose LinearLayout root holds a back image, a status bar host, a
 * description text and an OK button. inflate builds the layout and delegates to bind. bind fails
 * fast on the first required child that is missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.host.StatusBarHost;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class ActivityHelpLockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final StatusBarHost statusBarHost;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ShapedTextView tvOk;

  private ActivityHelpLockBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull StatusBarHost statusBarHost, @NonNull TextView tvDesc, @NonNull ShapedTextView tvOk) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.statusBarHost = statusBarHost;
    this.tvDesc = tvDesc;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. The root is added to it below only
    // when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_help_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpLockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id, so when several views are absent only the first
      // of them alphabetically is named.
      id = R.id.iv_back;
      // findChildViewById returns the type the variable asks for. A view carrying this id but of
      // an incompatible class therefore throws ClassCastException at this assignment.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.status_bar_host;
      StatusBarHost statusBarHost = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHost == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      ShapedTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      return new ActivityHelpLockBinding((LinearLayout) rootView, ivBack, statusBarHost, tvDesc,
          tvOk);
    }
    // id still holds the failed lookup's value, so its resource name identifies exactly which view
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
