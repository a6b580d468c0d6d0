/*
 * Binds the dialog_home_feedback layout: an ImageView, a NavigationBarHost, two TextViews and the
 * tv_cancel and tv_feedback ShapedTextViews under a ConstraintLayout root. inflate creates the
 * views and passes the root to bind. bind resolves the six ids in order and either constructs the
 * binding or throws naming the first id it could not find. Click handling and text for these views
 * are set by callers through the public fields.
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

import com.mc.fastkit.view.host.NavigationBarHost;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class DialogHomeFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final NavigationBarHost navigationBar;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ShapedTextView tvCancel;

  @NonNull
  public final ShapedTextView tvFeedback;

  /**
   * textView1 and textView2 share a type, as do tvCancel and tvFeedback. Only the positional order
   * of these arguments keeps each pair from being swapped silently.
   */
  private DialogHomeFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull NavigationBarHost navigationBar,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull ShapedTextView tvCancel,
      @NonNull ShapedTextView tvFeedback) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.navigationBar = navigationBar;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.tvCancel = tvCancel;
    this.tvFeedback = tvFeedback;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. Attaching is done
    // afterwards by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_home_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeFeedbackBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The first four ids use camelCase and the last two snake_case. Each R.id constant follows
      // the layout's spelling exactly, so renaming an id in the XML means renaming it here.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      // The declared type fixes findChildViewById's generic result. A navigationBar element of
      // another class throws ClassCastException on this assignment instead of returning null.
      NavigationBarHost navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      ShapedTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      ShapedTextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after all six children are found, so a
      // different root class fails here with ClassCastException.
      return new DialogHomeFeedbackBinding((ConstraintLayout) rootView, imageView, navigationBar,
          textView1, textView2, tvCancel, tvFeedback);
    }
    // For example, a layout lacking textView2 reaches this point with id set to R.id.textView2,
    // after imageView, navigationBar and textView1 were found, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
