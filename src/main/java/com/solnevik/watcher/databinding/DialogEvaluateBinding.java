/*
 * Holds references to the six named views of the dialog_evaluate layout, whose root is a
 * FrameLayout: close and top images, title and subtitle texts, and two ShapedTextView buttons. The
 * inflate overloads create the tree and delegate to bind, which resolves each id in turn and
 * throws a NullPointerException naming the first missing view.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class DialogEvaluateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ShapedTextView tvFiveStar;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final ShapedTextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  private DialogEvaluateBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivTop, @NonNull ShapedTextView tvFiveStar, @NonNull TextView tvSubTitle,
      @NonNull ShapedTextView tvSubmit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivTop = ivTop;
    this.tvFiveStar = tvFiveStar;
    this.tvSubTitle = tvSubTitle;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied by addView after inflation rather than by the inflater, so a true
   * value needs a non-null parent.
   */
  @NonNull
  public static DialogEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first absent id; id is assigned before each one so the message after the
   * block names that id.
   */
  @NonNull
  public static DialogEvaluateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.tv_five_star;
      ShapedTextView tvFiveStar = ViewBindings.findChildViewById(rootView, id);
      if (tvFiveStar == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      ShapedTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting to FrameLayout requires the layout root to be a FrameLayout or a subclass of it.
      return new DialogEvaluateBinding((FrameLayout) rootView, ivClose, ivTop, tvFiveStar,
          tvSubTitle, tvSubmit, tvTitle);
    }
    // Example: if tv_submit is missing, the four lookups before it passed, id equals
    // R.id.tv_submit, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
