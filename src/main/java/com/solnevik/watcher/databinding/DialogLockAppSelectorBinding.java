/*
 * Gives typed access to the dialog_lock_app_selector layout under a ShapedConstraintLayout root.
 * It holds ten children: the containers allLayout, linearLayout and titleLayout, close and
 * check-all icons, a RecyclerView, and several text views. inflate creates the tree and passes it
 * to bind, which looks up all ten children in a fixed order. bind returns an instance only when
 * each one is found; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class DialogLockAppSelectorBinding implements ViewBinding {
  @NonNull
  private final ShapedConstraintLayout rootView;

  @NonNull
  public final LinearLayout allLayout;

  @NonNull
  public final ImageView ivCheckAll;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapedLinearLayout linearLayout;

  /**
   * The list view is only bound; nothing in this class sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShapedTextView shapedTextView;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final ShapedTextView tvConfirm;

  @NonNull
  public final TextView tvExplainIos;

  @NonNull
  public final TextView tvTitle;

  private DialogLockAppSelectorBinding(@NonNull ShapedConstraintLayout rootView,
      @NonNull LinearLayout allLayout, @NonNull ImageView ivCheckAll, @NonNull ImageView ivClose,
      @NonNull ShapedLinearLayout linearLayout, @NonNull RecyclerView recyclerView,
      @NonNull ShapedTextView shapedTextView, @NonNull FrameLayout titleLayout,
      @NonNull ShapedTextView tvConfirm, @NonNull TextView tvExplainIos, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.allLayout = allLayout;
    this.ivCheckAll = ivCheckAll;
    this.ivClose = ivClose;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.shapedTextView = shapedTextView;
    this.titleLayout = titleLayout;
    this.tvConfirm = tvConfirm;
    this.tvExplainIos = tvExplainIos;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLockAppSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLockAppSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching yields LayoutParams suited to that parent; addView follows
    // only when attachToParent is true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_lock_app_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLockAppSelectorBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A break from any of the ten checks skips the return; the code after the block then reports
    // the id held at that moment.
    missingId: {
      id = R.id.allLayout;
      // Searches only below rootView, so an id set on the root itself would not match.
      LinearLayout allLayout = ViewBindings.findChildViewById(rootView, id);
      if (allLayout == null) {
        break missingId;
      }

      id = R.id.iv_check_all;
      ImageView ivCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckAll == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      ShapedLinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shapedTextView;
      ShapedTextView shapedTextView = ViewBindings.findChildViewById(rootView, id);
      if (shapedTextView == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      ShapedTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_explain_ios;
      TextView tvExplainIos = ViewBindings.findChildViewById(rootView, id);
      if (tvExplainIos == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All ten lookups have succeeded here; the cast throws ClassCastException if the root is not
      // a ShapedConstraintLayout.
      return new DialogLockAppSelectorBinding((ShapedConstraintLayout) rootView, allLayout,
          ivCheckAll, ivClose, linearLayout, recyclerView, shapedTextView, titleLayout, tvConfirm,
          tvExplainIos, tvTitle);
    }
    // For example, a missing check-all icon gives Missing required view with ID:
    // com.solnevik.watcher:id/iv_check_all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
