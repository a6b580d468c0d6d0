/*
 * Binds the dialog_map_tips layout, whose plain ConstraintLayout root holds seven required
 * descendants: a ShapedConstraintLayout, two ImageViews, two ShapedTextViews, a TextView and a
 * ShapedLabelView. inflate creates the tree from the layout resource, optionally attaches it to
 * the given parent and hands it to bind. bind looks up the seven views in a fixed order. It either
 * builds the binding with all of them or throws, naming the first ID it could not find. The
 * binding keeps direct references, so later access needs no further lookups.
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

import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.mc.fastkit.view.shape.ShapedLabelView;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class DialogMapTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a ShapedConstraintLayout, while the root is a plain ConstraintLayout. getRoot
   * returns the root, not this view.
   */
  @NonNull
  public final ShapedConstraintLayout clContent;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  /**
   * lvLabel and lvSubTitle are text views; only lvTitle has the type ShapedLabelView.
   */
  @NonNull
  public final ShapedTextView lvLabel;

  @NonNull
  public final TextView lvSubTitle;

  @NonNull
  public final ShapedLabelView lvTitle;

  @NonNull
  public final ShapedTextView tvConfirm;

  /**
   * ivBg and ivClose share a type, as do lvLabel and tvConfirm. bind's argument order must follow
   * this signature, since the compiler would not catch a swap.
   */
  private DialogMapTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapedConstraintLayout clContent, @NonNull ImageView ivBg, @NonNull ImageView ivClose,
      @NonNull ShapedTextView lvLabel, @NonNull TextView lvSubTitle,
      @NonNull ShapedLabelView lvTitle, @NonNull ShapedTextView tvConfirm) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.lvLabel = lvLabel;
    this.lvSubTitle = lvSubTitle;
    this.lvTitle = lvTitle;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMapTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMapTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives root layout params suited to parent while
    // keeping inflate's return value as the layout root. Attachment, if requested, happens on the
    // next line.
    View root = inflater.inflate(R.layout.dialog_map_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMapTipsBinding bind(@NonNull View rootView) {
    // Resolve each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Each step overwrites id before its lookup, so after a break id names exactly the view that
      // failed.
      id = R.id.cl_content;
      ShapedConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lv_label;
      ShapedTextView lvLabel = ViewBindings.findChildViewById(rootView, id);
      if (lvLabel == null) {
        break missingId;
      }

      id = R.id.lv_sub_title;
      TextView lvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (lvSubTitle == null) {
        break missingId;
      }

      id = R.id.lv_title;
      ShapedLabelView lvTitle = ViewBindings.findChildViewById(rootView, id);
      if (lvTitle == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      ShapedTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Any ConstraintLayout or subclass passes this cast; other root types throw
      // ClassCastException.
      return new DialogMapTipsBinding((ConstraintLayout) rootView, clContent, ivBg, ivClose, lvLabel,
          lvSubTitle, lvTitle, tvConfirm);
    }
    // Example: if cl_content exists but iv_bg does not, the message ends with the resource name of
    // iv_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
