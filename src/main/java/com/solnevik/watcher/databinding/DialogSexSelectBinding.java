/*
 * Holds the two ShapedTextView choices, tv_man and tv_woman, of the dialog_sex_select layout under
 * a ShapedLinearLayout root. inflate creates the tree and passes it to bind, which looks up both
 * views by ID and only then constructs the binding. The fields refer to views inside the tree that
 * getRoot returns, so click listeners are set on them directly.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

/**
 * 设置用户性别
 */
public final class DialogSexSelectBinding implements ViewBinding {
  @NonNull
  private final ShapedLinearLayout rootView;

  @NonNull
  public final ShapedTextView tvMan;

  @NonNull
  public final ShapedTextView tvWoman;

  private DialogSexSelectBinding(@NonNull ShapedLinearLayout rootView,
      @NonNull ShapedTextView tvMan, @NonNull ShapedTextView tvWoman) {
    this.rootView = rootView;
    this.tvMan = tvMan;
    this.tvWoman = tvWoman;
  }

  @Override
  @NonNull
  public ShapedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSexSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSexSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView, not the inflater; when attachToParent is true a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_sex_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSexSelectBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // tv_man is searched before tv_woman, so when both are missing the message names tv_man.
    missingId: {
      id = R.id.tv_man;
      ShapedTextView tvMan = ViewBindings.findChildViewById(rootView, id);
      if (tvMan == null) {
        break missingId;
      }

      id = R.id.tv_woman;
      ShapedTextView tvWoman = ViewBindings.findChildViewById(rootView, id);
      if (tvWoman == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ShapedLinearLayout.
      return new DialogSexSelectBinding((ShapedLinearLayout) rootView, tvMan, tvWoman);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
