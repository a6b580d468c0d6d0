/*
 * Holds typed references to the views of the item_card_edit layout, rooted in a LinearLayout: an
 * image, a SwitchButton from the kyleduo switchbutton library and a text view. The inflate
 * overloads create the tree and delegate to bind. bind resolves the three children by id and
 * either returns the binding or throws naming the first missing id.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.solnevik.watcher.R;

public final class ItemCardEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final SwitchButton sbSelected;

  @NonNull
  public final TextView tvText;

  private ItemCardEditBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull SwitchButton sbSelected, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.sbSelected = sbSelected;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view detached and without layout parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the addView below is the only place the
    // view joins parent.
    View root = inflater.inflate(R.layout.item_card_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups run in the order iv_image, sb_selected, tv_text. If sb_selected is absent, id still
    // equals R.id.sb_selected when the break lands, and tv_text is not searched.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.sb_selected;
      SwitchButton sbSelected = ViewBindings.findChildViewById(rootView, id);
      if (sbSelected == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ItemCardEditBinding((LinearLayout) rootView, ivImage, sbSelected, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
