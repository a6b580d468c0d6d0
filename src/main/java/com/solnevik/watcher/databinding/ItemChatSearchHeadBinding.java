/*
 * Binds the item_chat_search_head layout, whose root LinearLayout doubles as headLayout and holds
 * the tvTitleTime text view. inflate builds the tree and hands the root to bind, which returns a
 * binding holding both views or throws if the text view is missing.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.watcher.R;

public final class ItemChatSearchHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView and getRoot, exposed under its own name.
   */
  @NonNull
  public final LinearLayout headLayout;

  @NonNull
  public final TextView tvTitleTime;

  private ItemChatSearchHeadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headLayout, @NonNull TextView tvTitleTime) {
    this.rootView = rootView;
    this.headLayout = headLayout;
    this.tvTitleTime = tvTitleTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatSearchHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSearchHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_search_head, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSearchHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // headLayout is the root itself, so it comes from a cast, not a lookup. A root that is not a
      // LinearLayout throws ClassCastException here, before any id is checked.
      LinearLayout headLayout = (LinearLayout) rootView;

      id = R.id.tv_title_time;
      TextView tvTitleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTime == null) {
        break missingId;
      }

      return new ItemChatSearchHeadBinding((LinearLayout) rootView, headLayout, tvTitleTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
