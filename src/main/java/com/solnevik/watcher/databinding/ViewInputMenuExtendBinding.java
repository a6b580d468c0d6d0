/*
 * Binds a layout with a ConstraintLayout root and three required children: an ImageView, a
 * TextView and a ShapedLinearLayout. inflate inflates the layout and then calls bind. bind
 * resolves the children in the order ivClose, ivUpdate, updateLayout and stops at the first one it
 * cannot find, throwing with that view's resource name. All three references are final and
 * non-null once an instance exists.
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

import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.solnevik.watcher.R;

/**
 * A view binding for the view_input_menu_extend.xml layout.
 *
 * @see androidx.viewbinding
 */
public final class ViewInputMenuExtendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Declared as a TextView, so the view under iv_update must be a TextView or a subclass for bind
   * to succeed.
   */
  @NonNull
  public final TextView ivUpdate;

  /**
   * Bound from the ID updateLayout; a view of another type there makes the assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final ShapedLinearLayout updateLayout;

  private ViewInputMenuExtendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView ivUpdate,
      @NonNull ShapedLinearLayout updateLayout) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivUpdate = ivUpdate;
    this.updateLayout = updateLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputMenuExtendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInputMenuExtendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so attachment happens only through the explicit
    // addView.
    View root = inflater.inflate(R.layout.view_input_menu_extend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInputMenuExtendBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one exit for any missing view, and id always holds the ID of the
    // last lookup attempted.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_update;
      TextView ivUpdate = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdate == null) {
        break missingId;
      }

      // Last required lookup; if both iv_close and updateLayout were missing, only iv_close would
      // be reported.
      id = R.id.updateLayout;
      ShapedLinearLayout updateLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateLayout == null) {
        break missingId;
      }

      return new ViewInputMenuExtendBinding((ConstraintLayout) rootView, ivClose, ivUpdate,
          updateLayout);
    }
    // Resolves the failing numeric ID to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
