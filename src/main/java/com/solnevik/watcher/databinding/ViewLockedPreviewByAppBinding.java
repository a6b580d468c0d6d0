/*
 * Binds the view_locked_preview_by_app layout to typed references: a ConstraintLayout root, one
 * image, two ShapedLabelView labels, a ShapedLinearLayout and two text views. Both inflate methods
 * end in bind, which looks up every child by id and calls the private constructor only after all
 * six are found. The fields are final, so a binding keeps the same views for as long as it lives.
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

import com.mc.fastkit.view.shape.ShapedLabelView;
import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.solnevik.watcher.R;

public final class ViewLockedPreviewByAppBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as ConstraintLayout rather
   * than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ShapedLabelView lvUnlockQuestion;

  @NonNull
  public final ShapedLabelView lvUnlockTime;

  @NonNull
  public final ShapedLinearLayout shapedLinearLayout2;

  @NonNull
  public final TextView tvSysTitle;

  @NonNull
  public final TextView tvUserTitle;

  private ViewLockedPreviewByAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImage, @NonNull ShapedLabelView lvUnlockQuestion,
      @NonNull ShapedLabelView lvUnlockTime, @NonNull ShapedLinearLayout shapedLinearLayout2,
      @NonNull TextView tvSysTitle, @NonNull TextView tvUserTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.lvUnlockQuestion = lvUnlockQuestion;
    this.lvUnlockTime = lvUnlockTime;
    this.shapedLinearLayout2 = shapedLinearLayout2;
    this.tvSysTitle = tvSysTitle;
    this.tvUserTitle = tvUserTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLockedPreviewByAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLockedPreviewByAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // always false here and done by hand below, so a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.view_locked_preview_by_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLockedPreviewByAppBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_image;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when the root is not a ViewGroup.
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.lv_unlock_question;
      ShapedLabelView lvUnlockQuestion = ViewBindings.findChildViewById(rootView, id);
      if (lvUnlockQuestion == null) {
        break missingId;
      }

      id = R.id.lv_unlock_time;
      ShapedLabelView lvUnlockTime = ViewBindings.findChildViewById(rootView, id);
      if (lvUnlockTime == null) {
        break missingId;
      }

      id = R.id.shapedLinearLayout2;
      ShapedLinearLayout shapedLinearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (shapedLinearLayout2 == null) {
        break missingId;
      }

      id = R.id.tv_sys_title;
      TextView tvSysTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSysTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_title;
      TextView tvUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new ViewLockedPreviewByAppBinding((ConstraintLayout) rootView, ivImage,
          lvUnlockQuestion, lvUnlockTime, shapedLinearLayout2, tvSysTitle, tvUserTitle);
    }
    // If tv_sys_title and tv_user_title are both absent, the break happens at tv_sys_title, so
    // only that one is named, as package:id/tv_sys_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
