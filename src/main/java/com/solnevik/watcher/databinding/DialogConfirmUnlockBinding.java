/*
 * Binds the dialog_confirm_unlock layout, whose six required children are a LinearLayout, a
 * RecyclerView and four text views. Callers get an instance from inflate or bind and reach views
 * through the public final fields and getRoot. bind fails fast with a NullPointerException naming
 * the first absent id. A layout edit that drops or renames any of these ids therefore breaks at
 * bind time, not later on use.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class DialogConfirmUnlockBinding implements ViewBinding {
  @NonNull
  private final ShapedLinearLayout rootView;

  @NonNull
  public final LinearLayout appLayout;

  @NonNull
  public final RecyclerView appView;

  @NonNull
  public final ShapedTextView tvCancel;

  @NonNull
  public final ShapedTextView tvConfirm;

  @NonNull
  public final TextView tvDescIos;

  @NonNull
  public final TextView tvTitle;

  private DialogConfirmUnlockBinding(@NonNull ShapedLinearLayout rootView,
      @NonNull LinearLayout appLayout, @NonNull RecyclerView appView,
      @NonNull ShapedTextView tvCancel, @NonNull ShapedTextView tvConfirm,
      @NonNull TextView tvDescIos, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appLayout = appLayout;
    this.appView = appView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDescIos = tvDescIos;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root itself. With true and a parent,
    // the result would be the parent, and the lookups in bind would run on it.
    View root = inflater.inflate(R.layout.dialog_confirm_unlock, parent, false);
    if (attachToParent) {
      // Needs parent non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmUnlockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and the first null breaks out of the block with id still set to
    // that view's id. The statements after the block run only on that path, since the block
    // otherwise returns.
    missingId: {
      id = R.id.appLayout;
      LinearLayout appLayout = ViewBindings.findChildViewById(rootView, id);
      if (appLayout == null) {
        break missingId;
      }

      id = R.id.appView;
      RecyclerView appView = ViewBindings.findChildViewById(rootView, id);
      if (appView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      ShapedTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      ShapedTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_desc_ios;
      TextView tvDescIos = ViewBindings.findChildViewById(rootView, id);
      if (tvDescIos == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All six views are present here; the cast needs the root to be a ShapedLinearLayout.
      return new DialogConfirmUnlockBinding((ShapedLinearLayout) rootView, appLayout, appView,
          tvCancel, tvConfirm, tvDescIos, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
