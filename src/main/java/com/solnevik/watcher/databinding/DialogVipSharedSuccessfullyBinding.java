/*
 * Binds the views of the dialog_vip_shared_successfully layout to typed fields. inflate builds the
 * layout, optionally adds it to a parent, then passes the root to bind. bind looks up four
 * required children by id in a fixed order and either returns a binding holding them all or throws
 * a NullPointerException naming the first id it could not find.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.mc.fastkit.view.shape.ShapedFrameLayout;
import com.mc.fastkit.view.shape.ShapedLabelView;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

/** ViewBinding for {@code dialog_vip_shared_successfully.xml}. */
public final class DialogVipSharedSuccessfullyBinding implements ViewBinding {
  @NonNull
  private final ShapedConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animateView;

  @NonNull
  public final ShapedFrameLayout flTitle;

  @NonNull
  public final ShapedLabelView tvConfirm;

  @NonNull
  public final ShapedTextView tvTitle;

  /**
   * Private, so instances come only from bind after all four lookups succeed, which is why every
   * public field can be non-null.
   */
  private DialogVipSharedSuccessfullyBinding(@NonNull ShapedConstraintLayout rootView,
      @NonNull LottieAnimationView animateView, @NonNull ShapedFrameLayout flTitle,
      @NonNull ShapedLabelView tvConfirm, @NonNull ShapedTextView tvTitle) {
    this.rootView = rootView;
    this.animateView = animateView;
    this.flTitle = flTitle;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipSharedSuccessfullyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipSharedSuccessfullyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, passing parent only so the root gets layout params generated for
    // it. Attaching happens below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_vip_shared_successfully, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipSharedSuccessfullyBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding the id just tried, so the message names the
    // first missing view and later ids are not searched. For example, if fl_title is absent,
    // tv_confirm and tv_title are skipped.
    missingId: {
      id = R.id.animate_view;
      LottieAnimationView animateView = ViewBindings.findChildViewById(rootView, id);
      if (animateView == null) {
        break missingId;
      }

      id = R.id.fl_title;
      ShapedFrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      ShapedLabelView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ShapedTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogVipSharedSuccessfullyBinding((ShapedConstraintLayout) rootView,
          animateView, flTitle, tvConfirm, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
