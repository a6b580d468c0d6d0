/*
 * Provides typed fields for the dialog_update_relation layout: a title row, a close icon, a
 * RelationButton view from the app's own view package, and a confirm button. inflate builds the
 * layout and passes its root to bind, and bind can also wrap a tree inflated elsewhere. bind
 * resolves the four children in order before constructing, so no field is null. It stops at the
 * first missing id with a NullPointerException that carries that id's resource name.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedRelativeLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;
import com.solnevik.watcher.view.RelationButton;

public final class DialogUpdateRelationBinding implements ViewBinding {
  @NonNull
  private final ShapedRelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as the app's RelationButton, so the view at relation_button must be that class. Another
   * view type there makes the lookup fail with a ClassCastException rather than the missing-view
   * message.
   */
  @NonNull
  public final RelationButton relationButton;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final ShapedTextView tvConfirm;

  private DialogUpdateRelationBinding(@NonNull ShapedRelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull RelationButton relationButton,
      @NonNull RelativeLayout rlTitle, @NonNull ShapedTextView tvConfirm) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.relationButton = relationButton;
    this.rlTitle = rlTitle;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ShapedRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateRelationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, leaving the root without parent-derived layout parameters and
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards keeps the returned root as
    // the layout's top view, which is what bind and its ShapedRelativeLayout cast expect.
    View root = inflater.inflate(R.layout.dialog_update_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateRelationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.relation_button;
      RelationButton relationButton = ViewBindings.findChildViewById(rootView, id);
      if (relationButton == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      ShapedTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root is a ShapedRelativeLayout, the same class that
      // getRoot declares.
      return new DialogUpdateRelationBinding((ShapedRelativeLayout) rootView, ivClose,
          relationButton, rlTitle, tvConfirm);
    }
    // Example: with relation_button absent, iv_close is found first. Then id is left at
    // relation_button, and the rl_title and tv_confirm lookups are skipped before this name is
    // resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
