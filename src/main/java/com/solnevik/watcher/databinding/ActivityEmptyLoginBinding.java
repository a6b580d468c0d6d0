/*
 * Binds the activity_empty_login layout, including two included layouts that get nested bindings
 * of their own. For each include, bind first finds the include's root by id and then hands that
 * view to the nested binding's bind method, which resolves its own children. Any view missing at
 * either level ends in a NullPointerException. Callers get back either a complete binding or that
 * exception.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.watcher.R;

public final class ActivityEmptyLoginBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 隐私政策弹框
   */
  @NonNull
  public final DialogPrivacyPolicyBinding dialogPrivacyPolicy;

  /**
   * 弹框容器
   */
  @NonNull
  public final FrameLayout flDialogContainer;

  /**
   * 登录布局
   */
  @NonNull
  public final ActivityLoginBinding layoutLogin;

  /**
   * 透明蒙层
   */
  @NonNull
  public final View viewTransparent;

  /**
   * Takes already-built nested bindings rather than raw views, so callers reach included children
   * through dialogPrivacyPolicy and layoutLogin.
   */
  private ActivityEmptyLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull DialogPrivacyPolicyBinding dialogPrivacyPolicy,
      @NonNull FrameLayout flDialogContainer, @NonNull ActivityLoginBinding layoutLogin,
      @NonNull View viewTransparent) {
    this.rootView = rootView;
    this.dialogPrivacyPolicy = dialogPrivacyPolicy;
    this.flDialogContainer = flDialogContainer;
    this.layoutLogin = layoutLogin;
    this.viewTransparent = viewTransparent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmptyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmptyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; the addView call below attaches it when asked,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_empty_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmptyLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break leaves id set to the id that failed, for the message built after the block.
    missingId: {
      id = R.id.dialog_privacy_policy;
      View dialogPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (dialogPrivacyPolicy == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own required views; if one is missing, it
      // throws from inside that call, so fl_dialog_container and the rest are never looked up.
      DialogPrivacyPolicyBinding binddialogPrivacyPolicy = DialogPrivacyPolicyBinding.bind(dialogPrivacyPolicy);

      id = R.id.fl_dialog_container;
      FrameLayout flDialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (flDialogContainer == null) {
        break missingId;
      }

      id = R.id.layout_login;
      View layoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogin == null) {
        break missingId;
      }
      // As with the dialog above, a missing child inside the login layout fails here before
      // view_transparent is checked.
      ActivityLoginBinding bindlayoutLogin = ActivityLoginBinding.bind(layoutLogin);

      id = R.id.view_transparent;
      View viewTransparent = ViewBindings.findChildViewById(rootView, id);
      if (viewTransparent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityEmptyLoginBinding((ConstraintLayout) rootView, binddialogPrivacyPolicy,
          flDialogContainer, bindlayoutLogin, viewTransparent);
    }
    // Only ids checked at this level reach this message; failures inside nested bindings throw
    // from their own bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
