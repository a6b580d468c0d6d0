/*
 * Binds the dialog_share layout: a ShapedLinearLayout root with a RecyclerView for share targets
 * and a ShapedTextView cancel button. Both inflate overloads finish in bind, which looks up the
 * two children by ID and returns a binding only when both exist, otherwise throwing with the
 * missing ID's name. Filling the RecyclerView is left to the caller.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final ShapedLinearLayout rootView;

  @NonNull
  public final RecyclerView rlvSharePlatform;

  @NonNull
  public final ShapedTextView tvCancel;

  private DialogShareBinding(@NonNull ShapedLinearLayout rootView,
      @NonNull RecyclerView rlvSharePlatform, @NonNull ShapedTextView tvCancel) {
    this.rootView = rootView;
    this.rlvSharePlatform = rlvSharePlatform;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ShapedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; with attachToParent true, parent must be
    // non-null, or the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // rlv_share_platform is looked up before tv_cancel, so if both are missing only
    // rlv_share_platform is reported.
    missingId: {
      id = R.id.rlv_share_platform;
      RecyclerView rlvSharePlatform = ViewBindings.findChildViewById(rootView, id);
      if (rlvSharePlatform == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      ShapedTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ShapedLinearLayout.
      return new DialogShareBinding((ShapedLinearLayout) rootView, rlvSharePlatform, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
