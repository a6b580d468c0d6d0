/*
 * Binds the dialog_text_preview layout, whose FrameLayout root contains a container FrameLayout, a
 * ScrollView and a TextView. inflate creates the view tree and passes its root to bind. bind
 * checks the three children in order and builds the binding only when all are present, otherwise
 * naming the missing id in a NullPointerException.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.easeui.R;

public final class DialogTextPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child FrameLayout found by its own id, distinct from rootView even though both are
   * FrameLayouts.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvText;

  private DialogTextPreviewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ScrollView scrollView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.container = container;
    this.scrollView = scrollView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTextPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own FrameLayout; addView below then attaches it
    // only when asked.
    View root = inflater.inflate(R.layout.dialog_text_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTextPreviewBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // Example: with container present but scroll_view absent, id is left at R.id.scroll_view and
    // tv_text is never searched.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // rootView itself must be a FrameLayout, or this cast throws a ClassCastException.
      return new DialogTextPreviewBinding((FrameLayout) rootView, container, scrollView, tvText);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
