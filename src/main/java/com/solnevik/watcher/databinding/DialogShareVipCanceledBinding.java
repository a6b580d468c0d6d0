/*
 * Gives typed access to the dialog_share_vip_canceled layout, whose root is a
 * ShapedConstraintLayout holding two ImageViews, a ShapedTextView, a ShapedLabelView, a
 * BottomLineTextView from the app's own view package and a title TextView. inflate creates the
 * tree and always passes it to bind, which resolves the six children by ID and constructs the
 * binding only if none is missing. The public fields are final references into the tree returned
 * by getRoot.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.mc.fastkit.view.shape.ShapedLabelView;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;
import com.solnevik.watcher.view.BottomLineTextView;

/**
 * 分享取消会员
 */
public final class DialogShareVipCanceledBinding implements ViewBinding {
  @NonNull
  private final ShapedConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapedTextView tvCancel;

  @NonNull
  public final ShapedLabelView tvConfirm;

  @NonNull
  public final BottomLineTextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogShareVipCanceledBinding(@NonNull ShapedConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ImageView ivClose, @NonNull ShapedTextView tvCancel,
      @NonNull ShapedLabelView tvConfirm, @NonNull BottomLineTextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivClose = ivClose;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareVipCanceledBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tree is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareVipCanceledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; if attachToParent is true, parent must be non-null for the
    // addView call, which otherwise throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_share_vip_canceled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareVipCanceledBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // The six lookups run in field order, and the first null ends the search, so when tv_confirm
    // and tv_title are both absent, the exception names tv_confirm.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      ShapedTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      ShapedLabelView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // The lookup returns the result as BottomLineTextView, so the view with ID tv_content must
      // be that class in the layout; otherwise a ClassCastException is thrown instead of the
      // missing-view error.
      BottomLineTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ShapedConstraintLayout.
      return new DialogShareVipCanceledBinding((ShapedConstraintLayout) rootView, imageView,
          ivClose, tvCancel, tvConfirm, tvContent, tvTitle);
    }
    // getResourceName returns the package:type/entry form, so the message ends with id/ and the
    // missing ID's name, for example id/tv_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
