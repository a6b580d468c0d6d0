/*
 * Binds the activity_app_psw layout, giving typed access to a back icon, a switch with its row and
 * label, a text view, and status-bar and navigation-bar hosts. inflate creates the
 * ConstraintLayout tree and passes it to bind. bind requires all eight id-based children and
 * throws with the name of the first missing id. The holder's fields are final, so it does not
 * change once built.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.mc.fastkit.view.host.NavigationBarHost;
import com.mc.fastkit.view.host.StatusBarHost;
import com.solnevik.watcher.R;

public final class ActivityAppPswBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final NavigationBarHost navigationBar;

  @NonNull
  public final SwitchButton sbOptionStartup;

  @NonNull
  public final FrameLayout startupLayout;

  /**
   * Found under the statusBar id as a StatusBarHost; statusBar1 is a separate lookup under
   * status_bar that yields a FrameLayout, so the two ids refer to different views.
   */
  @NonNull
  public final StatusBarHost statusBar;

  @NonNull
  public final FrameLayout statusBar1;

  @NonNull
  public final TextView tvChangePsw;

  @NonNull
  public final TextView tvOptionStartup;

  /**
   * Parameter order mirrors the field order and must match the call at the end of bind; several
   * parameters share a type, so swapping them would still compile.
   */
  private ActivityAppPswBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull NavigationBarHost navigationBar, @NonNull SwitchButton sbOptionStartup,
      @NonNull FrameLayout startupLayout, @NonNull StatusBarHost statusBar,
      @NonNull FrameLayout statusBar1, @NonNull TextView tvChangePsw,
      @NonNull TextView tvOptionStartup) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.navigationBar = navigationBar;
    this.sbOptionStartup = sbOptionStartup;
    this.startupLayout = startupLayout;
    this.statusBar = statusBar;
    this.statusBar1 = statusBar1;
    this.tvChangePsw = tvChangePsw;
    this.tvOptionStartup = tvOptionStartup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppPswBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the returned root is unattached, and the
    // caller must place it in a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_psw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppPswBinding bind(@NonNull View rootView) {
    int id;
    // Ids are assigned before each search so that the error path below can report which lookup
    // broke out.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      NavigationBarHost navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.sb_option_startup;
      SwitchButton sbOptionStartup = ViewBindings.findChildViewById(rootView, id);
      if (sbOptionStartup == null) {
        break missingId;
      }

      id = R.id.startupLayout;
      FrameLayout startupLayout = ViewBindings.findChildViewById(rootView, id);
      if (startupLayout == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarHost statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.status_bar;
      FrameLayout statusBar1 = ViewBindings.findChildViewById(rootView, id);
      if (statusBar1 == null) {
        break missingId;
      }

      id = R.id.tv_change_psw;
      TextView tvChangePsw = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePsw == null) {
        break missingId;
      }

      id = R.id.tv_option_startup;
      TextView tvOptionStartup = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionStartup == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups succeed, so a wrong root
      // class shows up as ClassCastException and not as a missing-view error.
      return new ActivityAppPswBinding((ConstraintLayout) rootView, ivBack, navigationBar,
          sbOptionStartup, startupLayout, statusBar, statusBar1, tvChangePsw, tvOptionStartup);
    }
    // A missing view surfaces as a NullPointerException whose message holds the resource name, for
    // example one ending in id/iv_back when the first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
