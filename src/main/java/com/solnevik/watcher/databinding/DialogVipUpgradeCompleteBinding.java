/*
 * Binds the views of the dialog_vip_upgrade_complete layout to typed fields, following the
 * inflate-then-bind path. bind resolves iv_animate, tv_desc, tv_ok and tv_title in that order and
 * only constructs the binding when all four exist. Otherwise it throws a NullPointerException
 * carrying the resource name of the first missing id.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

/** ViewBinding for {@code dialog_vip_upgrade_complete.xml}. */
public final class DialogVipUpgradeCompleteBinding implements ViewBinding {
  @NonNull
  private final ShapedConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView ivAnimate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ShapedTextView tvOk;

  @NonNull
  public final TextView tvTitle;

  private DialogVipUpgradeCompleteBinding(@NonNull ShapedConstraintLayout rootView,
      @NonNull LottieAnimationView ivAnimate, @NonNull TextView tvDesc,
      @NonNull ShapedTextView tvOk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAnimate = ivAnimate;
    this.tvDesc = tvDesc;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipUpgradeCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must place the returned
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipUpgradeCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_vip_upgrade_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipUpgradeCompleteBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when the block is left early it names the failing
    // view. For instance, a layout lacking tv_ok exits after two successful lookups, and tv_title
    // is never searched.
    missingId: {
      id = R.id.iv_animate;
      LottieAnimationView ivAnimate = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimate == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ShapedConstraintLayout; any other root type fails
      // here with a ClassCastException rather than the missing-view error.
      return new DialogVipUpgradeCompleteBinding((ShapedConstraintLayout) rootView, ivAnimate,
          tvDesc, tvOk, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
