/*
 * Binds the ease_row_recall_message layout, whose root is a RelativeLayout holding a LinearLayout
 * bubble and three TextViews: content, reedit and timestamp. inflate creates the tree, optionally
 * attaches it, then calls bind. bind checks the four ids in a fixed order and stops at the first
 * one it cannot find. The holder is built only when all four are present, so every public field is
 * non-null.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.easeui.R;

public final class EaseRowRecallMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bubbleLayout;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textReedit;

  @NonNull
  public final TextView timestamp;

  private EaseRowRecallMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bubbleLayout, @NonNull TextView textContent,
      @NonNull TextView textReedit, @NonNull TextView timestamp) {
    this.rootView = rootView;
    this.bubbleLayout = bubbleLayout;
    this.textContent = textContent;
    this.textReedit = textReedit;
    this.timestamp = timestamp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseRowRecallMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, root layout params from the XML are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowRecallMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, because attachToParent is handled by the explicit addView.
    // That addView requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ease_row_recall_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseRowRecallMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order and each overwrites id before it is checked. For example, if
      // text_reedit is missing, bubble_layout and text_content pass, id becomes R.id.text_reedit,
      // the break fires, and timestamp is never looked up.
      id = R.id.bubble_layout;
      LinearLayout bubbleLayout = ViewBindings.findChildViewById(rootView, id);
      if (bubbleLayout == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_reedit;
      TextView textReedit = ViewBindings.findChildViewById(rootView, id);
      if (textReedit == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      // The root cast to RelativeLayout happens only after all four children were found.
      return new EaseRowRecallMessageBinding((RelativeLayout) rootView, bubbleLayout, textContent,
          textReedit, timestamp);
    }
    // Reached only through a break, so id holds exactly the first missing view's id and the
    // message names that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
