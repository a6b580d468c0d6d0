/*
 * Gives typed access to the five required children of the dialog_anti_fraud_warning layout: two
 * ImageViews, a ShapedTextView and two TextViews under a ShapedConstraintLayout root. inflate
 * creates the view tree, optionally adds it to a parent and passes its root to bind. bind checks
 * each id in turn and either constructs the binding or throws a NullPointerException whose message
 * carries the resource name of the first child it could not find.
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
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class DialogAntiFraudWarningBinding implements ViewBinding {
  @NonNull
  private final ShapedConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ShapedTextView tvIKnown;

  @NonNull
  public final TextView tvSuspectWarningContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances only come from bind after every lookup has succeeded.
   */
  private DialogAntiFraudWarningBinding(@NonNull ShapedConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivIcon, @NonNull ShapedTextView tvIKnown,
      @NonNull TextView tvSuspectWarningContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.tvIKnown = tvIKnown;
    this.tvSuspectWarningContent = tvSuspectWarningContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAntiFraudWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent until the caller places it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAntiFraudWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_anti_fraud_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAntiFraudWarningBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for reporting: iv_close is checked first, so if both iv_close and
    // tv_title are absent, the message names iv_close.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_i_known;
      ShapedTextView tvIKnown = ViewBindings.findChildViewById(rootView, id);
      if (tvIKnown == null) {
        break missingId;
      }

      id = R.id.tv_suspect_warning_content;
      TextView tvSuspectWarningContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSuspectWarningContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogAntiFraudWarningBinding((ShapedConstraintLayout) rootView, ivClose, ivIcon,
          tvIKnown, tvSuspectWarningContent, tvTitle);
    }
    // Reached only through a break, so id is always one of the five ids assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
