/*
 * Gives typed access to the views of the activity_data_security layout. The inflate methods create
 * the tree and delegate to bind. bind finds each required child by id and returns a binding only
 * when all six are present. If any is absent, it throws a NullPointerException naming the first
 * absent id.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedImageView;
import com.solnevik.watcher.R;

public final class ActivityDataSecurityBinding implements ViewBinding {
  /**
   * The view bind was called with, cast to ConstraintLayout; getRoot returns it as is.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ShapedImageView ivSecurityOne;

  @NonNull
  public final ShapedImageView ivSecurityTwo;

  @NonNull
  public final AppCompatTextView tvJumpFiling;

  @NonNull
  public final AppCompatTextView tvJumpSecurity;

  @NonNull
  public final TextView tvTitle;

  private ActivityDataSecurityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ShapedImageView ivSecurityOne, @NonNull ShapedImageView ivSecurityTwo,
      @NonNull AppCompatTextView tvJumpFiling, @NonNull AppCompatTextView tvJumpSecurity,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivSecurityOne = ivSecurityOne;
    this.ivSecurityTwo = ivSecurityTwo;
    this.tvJumpFiling = tvJumpFiling;
    this.tvJumpSecurity = tvJumpSecurity;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater itself; it happens only through the explicit
    // addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_data_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, a root already added to parent stays there.
    return bind(root);
  }

  @NonNull
  public static ActivityDataSecurityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break from this block jumps past the return with id still set to the child that was not
    // found.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The order of these lookups decides which id is reported: with iv_security_one and tv_title
      // both missing, the message names iv_security_one.
      id = R.id.iv_security_one;
      ShapedImageView ivSecurityOne = ViewBindings.findChildViewById(rootView, id);
      if (ivSecurityOne == null) {
        break missingId;
      }

      id = R.id.iv_security_two;
      ShapedImageView ivSecurityTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivSecurityTwo == null) {
        break missingId;
      }

      id = R.id.tv_jump_filing;
      AppCompatTextView tvJumpFiling = ViewBindings.findChildViewById(rootView, id);
      if (tvJumpFiling == null) {
        break missingId;
      }

      id = R.id.tv_jump_security;
      AppCompatTextView tvJumpSecurity = ViewBindings.findChildViewById(rootView, id);
      if (tvJumpSecurity == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; the cast requires the layout root to
      // be a ConstraintLayout.
      return new ActivityDataSecurityBinding((ConstraintLayout) rootView, ivBack, ivSecurityOne,
          ivSecurityTwo, tvJumpFiling, tvJumpSecurity, tvTitle);
    }
    // The numeric id is turned into its resource name so the exception text identifies the view by
    // its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
