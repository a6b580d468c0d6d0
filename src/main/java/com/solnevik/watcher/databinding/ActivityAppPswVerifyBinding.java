/*
 * Binds the view tree of R.layout.activity_app_psw_verify, with a PswInputView and a
 * forgot-password text view among its children, to typed, final fields. The inflate methods
 * produce the tree and pass it to bind. bind finds each required child by id and either constructs
 * the binding or throws for the first child that is absent.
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

import com.mc.fastkit.view.host.StatusBarHost;
import com.solnevik.watcher.R;
import com.solnevik.watcher.view.PswInputView;

public final class ActivityAppPswVerifyBinding implements ViewBinding {
  /**
   * Root view, shared with main.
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
  public final StatusBarHost statusBar;

  @NonNull
  public final TextView tvForgotPsw;

  @NonNull
  public final TextView tvPswTips;

  /**
   * Reached only from bind, so every argument has been null-checked.
   */
  private ActivityAppPswVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull PswInputView inputView, @NonNull ImageView ivClose, @NonNull ConstraintLayout main,
      @NonNull StatusBarHost statusBar, @NonNull TextView tvForgotPsw,
      @NonNull TextView tvPswTips) {
    this.rootView = rootView;
    this.inputView = inputView;
    this.ivClose = ivClose;
    this.main = main;
    this.statusBar = statusBar;
    this.tvForgotPsw = tvForgotPsw;
    this.tvPswTips = tvPswTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppPswVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppPswVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_psw_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppPswVerifyBinding bind(@NonNull View rootView) {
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

      // The root itself serves as main. The cast fails for any root that is not a
      // ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.statusBar;
      StatusBarHost statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_forgot_psw;
      TextView tvForgotPsw = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPsw == null) {
        break missingId;
      }

      id = R.id.tv_psw_tips;
      TextView tvPswTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPswTips == null) {
        break missingId;
      }

      return new ActivityAppPswVerifyBinding((ConstraintLayout) rootView, inputView, ivClose, main,
          statusBar, tvForgotPsw, tvPswTips);
    }
    // Converts the id of the failed lookup into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
