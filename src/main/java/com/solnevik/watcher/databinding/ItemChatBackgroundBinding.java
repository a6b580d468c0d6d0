/*
 * Holds typed references to the item_chat_background layout: a ConstraintLayout root and seven
 * children. Among them are a nested ConstraintLayout, a ShapedConstraintLayout, an ImageButton,
 * three image views and a label. The inflate overloads create the tree and pass it to bind, which
 * checks each child in order and either returns the binding or throws naming the first absent id.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.solnevik.watcher.R;

public final class ItemChatBackgroundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView add;

  /**
   * card is a ConstraintLayout separate from the root; getRoot returns the outer layout, not this
   * one.
   */
  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final ImageView check;

  @NonNull
  public final ShapedConstraintLayout content;

  @NonNull
  public final ImageButton delete;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView label;

  /**
   * Only bind calls this, after each of the seven lookups has returned a non-null view.
   */
  private ItemChatBackgroundBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView add,
      @NonNull ConstraintLayout card, @NonNull ImageView check,
      @NonNull ShapedConstraintLayout content, @NonNull ImageButton delete,
      @NonNull ImageView image, @NonNull TextView label) {
    this.rootView = rootView;
    this.add = add;
    this.card = card;
    this.check = check;
    this.content = content;
    this.delete = delete;
    this.image = image;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created unattached and added below only when asked, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_chat_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatBackgroundBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Searches run in the order add, card, check, content, delete, image, label, and a break
    // carries the current id to the throw. If content is missing, add, card and check have been
    // found, id equals R.id.content, and delete, image and label are skipped.
    missingId: {
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.card;
      ConstraintLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.content;
      // The lookup is generic, so a content view of another class fails with ClassCastException
      // here rather than with the missing-view exception.
      ShapedConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ItemChatBackgroundBinding((ConstraintLayout) rootView, add, card, check, content,
          delete, image, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
