/*
 * Binds the dialog_choose_avatar layout to typed fields: inflate builds the tree, and bind
 * requires six children, looked up in field order, before calling the private constructor. A
 * missing child stops the lookups at that point and raises a NullPointerException naming its id. A
 * root that is not a ShapedConstraintLayout fails at the cast in bind.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.lihang.ShadowLayout;
import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.mc.fastkit.view.shape.ShapedFrameLayout;
import com.solnevik.watcher.R;

public final class DialogChooseAvatarBinding implements ViewBinding {
  @NonNull
  private final ShapedConstraintLayout rootView;

  @NonNull
  public final ShapedFrameLayout flFrame;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rlvAvatar;

  @NonNull
  public final ShadowLayout slAvatar;

  @NonNull
  public final TextView textView3;

  private DialogChooseAvatarBinding(@NonNull ShapedConstraintLayout rootView,
      @NonNull ShapedFrameLayout flFrame, @NonNull ShapeableImageView ivAvatar,
      @NonNull ImageView ivClose, @NonNull RecyclerView rlvAvatar, @NonNull ShadowLayout slAvatar,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.flFrame = flFrame;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.rlvAvatar = rlvAvatar;
    this.slAvatar = slAvatar;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ShapedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value the layout's root, so bind looks up ids
    // inside the dialog and not in the parent; addView then attaches it on request.
    View root = inflater.inflate(R.layout.dialog_choose_avatar, parent, false);
    if (attachToParent) {
      // parent must be non-null here; a null parent with attachToParent true throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseAvatarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned just before every lookup, so on break it holds the id of the first absent
    // view. For example, a missing rlv_avatar leaves the later sl_avatar and textView3 unchecked.
    missingId: {
      id = R.id.fl_frame;
      ShapedFrameLayout flFrame = ViewBindings.findChildViewById(rootView, id);
      if (flFrame == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // This id is ivClose, unlike the iv_close looked up by the other dialogs here, so a layout
      // whose close view is named iv_close fails at this step.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rlv_avatar;
      RecyclerView rlvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlvAvatar == null) {
        break missingId;
      }

      id = R.id.sl_avatar;
      ShadowLayout slAvatar = ViewBindings.findChildViewById(rootView, id);
      if (slAvatar == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views.
      return new DialogChooseAvatarBinding((ShapedConstraintLayout) rootView, flFrame, ivAvatar,
          ivClose, rlvAvatar, slAvatar, textView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
