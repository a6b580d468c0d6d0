/*
 * Binds the dialog_net_state_help layout: a ShapedLinearLayout root with tvDesc and tvTitle as
 * TextViews and tvOk as a ShapedTextView. inflate builds the tree, attaches it to the parent only
 * on request and delegates to bind. bind resolves the three children in order and throws on the
 * first one that is absent. Otherwise it wraps them with the root in an instance whose fields are
 * all non-null.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class DialogNetStateHelpBinding implements ViewBinding {
  @NonNull
  private final ShapedLinearLayout rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ShapedTextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * tvDesc and tvTitle share a type, so bind must pass them in this order; the compiler would not
   * catch a swap.
   */
  private DialogNetStateHelpBinding(@NonNull ShapedLinearLayout rootView, @NonNull TextView tvDesc,
      @NonNull ShapedTextView tvOk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNetStateHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNetStateHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_net_state_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is the single path to a binding, so its checks apply whether the views come from here
    // or from an existing tree.
    return bind(root);
  }

  @NonNull
  public static DialogNetStateHelpBinding bind(@NonNull View rootView) {
    // Resolve each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The order is tv_desc, then tv_ok, then tv_title; only the first missing ID appears in the
      // exception.
      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      ShapedTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All three lookups passed by this point. A root that is not a ShapedLinearLayout still
      // fails here with ClassCastException.
      return new DialogNetStateHelpBinding((ShapedLinearLayout) rootView, tvDesc, tvOk, tvTitle);
    }
    // A break leaves id at the failed lookup, for example R.id.tv_title when the other two views
    // were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
