/*
 * Binds the view tree of R.layout.activity_app_psw_settings, which includes a PswInputView, to
 * typed, final fields. The inflate methods inflate the layout without attaching it, optionally add
 * it to a parent, then call bind. bind checks each required child in turn and builds the binding
 * only when none is missing.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.host.NavigationBarHost;
import com.mc.fastkit.view.host.StatusBarHost;
import com.solnevik.watcher.R;
import com.solnevik.watcher.view.PswInputView;

public final class ActivityAppPswSettingsBinding implements ViewBinding {
  /**
   * Same object as main, because bind passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PswInputView inputView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final NavigationBarHost navigationBar;

  @NonNull
  public final StatusBarHost statusBar;

  @NonNull
  public final TextView tvPswTips;

  /**
   * Called only from bind, with every view already checked for null.
   */
  private ActivityAppPswSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull PswInputView inputView, @NonNull ImageView ivClose, @NonNull ConstraintLayout main,
      @NonNull NavigationBarHost navigationBar, @NonNull StatusBarHost statusBar,
      @NonNull TextView tvPswTips) {
    this.rootView = rootView;
    this.inputView = inputView;
    this.ivClose = ivClose;
    this.main = main;
    this.navigationBar = navigationBar;
    this.statusBar = statusBar;
    this.tvPswTips = tvPswTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppPswSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppPswSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_psw_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppPswSettingsBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.inputView;
      PswInputView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Taken from the root rather than looked up. The cast requires a ConstraintLayout root.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.navigationBar;
      NavigationBarHost navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarHost statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_psw_tips;
      TextView tvPswTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPswTips == null) {
        break missingId;
      }

      return new ActivityAppPswSettingsBinding((ConstraintLayout) rootView, inputView, ivClose,
          main, navigationBar, statusBar, tvPswTips);
    }
    // id still holds the value set just before the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
