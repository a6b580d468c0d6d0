/*
 * Gives typed access to the views of the dialog_channel layout. The inflate overloads build the
 * view tree and pass its root to bind. bind looks up nine required children by id in a fixed
 * order, then either returns a binding with every field filled or throws, naming the first id it
 * could not find. All fields are final and set once in the private constructor, so a built
 * instance holds no null view.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class DialogChannelBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed by getRoot. bind fills it by casting the given view, so a
   * root that is not a ConstraintLayout fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space bottom;

  @NonNull
  public final LinearLayout imageView5;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ShapedLinearLayout linearLayout;

  @NonNull
  public final ShapedTextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ShapedTextView tvTitleTag;

  private DialogChannelBinding(@NonNull ConstraintLayout rootView, @NonNull Space bottom,
      @NonNull LinearLayout imageView5, @NonNull ImageView imageView8, @NonNull ImageView ivClose,
      @NonNull ImageView ivTop, @NonNull ShapedLinearLayout linearLayout,
      @NonNull ShapedTextView tvConfirm, @NonNull TextView tvTitle,
      @NonNull ShapedTextView tvTitleTag) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.imageView5 = imageView5;
    this.imageView8 = imageView8;
    this.ivClose = ivClose;
    this.ivTop = ivTop;
    this.linearLayout = linearLayout;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.tvTitleTag = tvTitleTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached; the
    // caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root, not the parent, and bind
    // searches the right tree. A given parent only supplies layout params, and attaching happens
    // by addView below instead.
    View root = inflater.inflate(R.layout.dialog_channel, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChannelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the failing id. If bottom
    // is found but imageView5 is null, the break exits with id equal to R.id.imageView5, and the
    // code after the block reports it.
    missingId: {
      id = R.id.bottom;
      Space bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.imageView5;
      LinearLayout imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      ShapedLinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      ShapedTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_tag;
      ShapedTextView tvTitleTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTag == null) {
        break missingId;
      }

      return new DialogChannelBinding((ConstraintLayout) rootView, bottom, imageView5, imageView8,
          ivClose, ivTop, linearLayout, tvConfirm, tvTitle, tvTitleTag);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
