/*
 * Holds typed references to the views of the view_share_match_code_new layout, whose root is a
 * ShapedRelativeLayout. Either inflate overload builds the tree and passes its root to bind. bind
 * resolves each child by id, in order, before the private constructor is called. The binding keeps
 * no state beyond these references, and a tree missing any looked-up id makes bind throw a
 * NullPointerException naming that id.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.mc.fastkit.view.shape.ShapedRelativeLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class ViewShareMatchCodeNewBinding implements ViewBinding {
  @NonNull
  private final ShapedRelativeLayout rootView;

  @NonNull
  public final ShapeableImageView ivCode;

  @NonNull
  public final ConstraintLayout rlCode;

  @NonNull
  public final ShapedLinearLayout rlContent;

  /**
   * The same object as the root, because bind takes it by casting rootView rather than by looking
   * up an id.
   */
  @NonNull
  public final ShapedRelativeLayout rlShare;

  @NonNull
  public final ShapedTextView tvMatchCode;

  @NonNull
  public final TextView tvName;

  private ViewShareMatchCodeNewBinding(@NonNull ShapedRelativeLayout rootView,
      @NonNull ShapeableImageView ivCode, @NonNull ConstraintLayout rlCode,
      @NonNull ShapedLinearLayout rlContent, @NonNull ShapedRelativeLayout rlShare,
      @NonNull ShapedTextView tvMatchCode, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCode = ivCode;
    this.rlCode = rlCode;
    this.rlContent = rlContent;
    this.rlShare = rlShare;
    this.tvMatchCode = tvMatchCode;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ShapedRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareMatchCodeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareMatchCodeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater takes layout params from parent but does not attach the view, so bind always
    // gets the layout root; attaching happens explicitly on the next lines.
    View root = inflater.inflate(R.layout.view_share_match_code_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareMatchCodeNewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first miss. For example, a tree lacking both
    // rl_code and tvName reports rl_code, because that id is tried first.
    missingId: {
      id = R.id.iv_code;
      ShapeableImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.rl_code;
      ConstraintLayout rlCode = ViewBindings.findChildViewById(rootView, id);
      if (rlCode == null) {
        break missingId;
      }

      id = R.id.rl_content;
      ShapedLinearLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      // A cast instead of a lookup; it throws ClassCastException if the root is not a
      // ShapedRelativeLayout.
      ShapedRelativeLayout rlShare = (ShapedRelativeLayout) rootView;

      id = R.id.tv_match_code;
      ShapedTextView tvMatchCode = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchCode == null) {
        break missingId;
      }

      // This id is camel case, unlike the snake-case ids above, so the layout must declare it
      // exactly as tvName for the lookup to match.
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ViewShareMatchCodeNewBinding((ShapedRelativeLayout) rootView, ivCode, rlCode,
          rlContent, rlShare, tvMatchCode, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
