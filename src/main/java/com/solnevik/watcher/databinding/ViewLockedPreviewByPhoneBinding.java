/*
 * Binds the view_locked_preview_by_phone layout, whose root is a LinearLayout, to one image, two
 * ShapedLabelView labels and four text views. Callers get an instance only through inflate or
 * bind; inflate builds the view tree and hands its root to bind, which resolves each child by id
 * in a fixed order before calling the private constructor. Any missing child aborts the whole
 * binding with an exception, so no instance ever holds a partial set of views.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedLabelView;
import com.solnevik.watcher.R;

public final class ViewLockedPreviewByPhoneBinding implements ViewBinding {
  /**
   * Private so that callers reach it through getRoot, whose return type is narrowed to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ShapedLabelView lvUnlockQuestion;

  @NonNull
  public final ShapedLabelView lvUnlockTime;

  @NonNull
  public final TextView tvLockedTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserTitle;

  private ViewLockedPreviewByPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivImage, @NonNull ShapedLabelView lvUnlockQuestion,
      @NonNull ShapedLabelView lvUnlockTime, @NonNull TextView tvLockedTitle,
      @NonNull TextView tvName, @NonNull TextView tvTime, @NonNull TextView tvUserTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.lvUnlockQuestion = lvUnlockQuestion;
    this.lvUnlockTime = lvUnlockTime;
    this.tvLockedTitle = tvLockedTitle;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvUserTitle = tvUserTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLockedPreviewByPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLockedPreviewByPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; it is done below only when asked, which needs
    // a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.view_locked_preview_by_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLockedPreviewByPhoneBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_image;
      // The lookup walks the root's children and their subtrees, so an id set on the root view
      // itself would be reported as missing.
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

      id = R.id.tv_locked_title;
      TextView tvLockedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLockedTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_title;
      TextView tvUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException even though every child was found.
      return new ViewLockedPreviewByPhoneBinding((LinearLayout) rootView, ivImage,
          lvUnlockQuestion, lvUnlockTime, tvLockedTitle, tvName, tvTime, tvUserTitle);
    }
    // Example: with tv_name missing, id holds R.id.tv_name when the block breaks, and the message
    // ends in package:id/tv_name; later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
