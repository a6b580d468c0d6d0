/*
 * Wraps the ease_conversation_list layout, a LinearLayout whose only required child is an
 * EaseRecyclerView. The two inflate overloads share one path into bind. bind can also be used on a
 * tree inflated elsewhere, as long as its root is a LinearLayout.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseRecyclerView;

public final class EaseConversationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EaseRecyclerView rvConversationList;

  private EaseConversationListBinding(@NonNull LinearLayout rootView,
      @NonNull EaseRecyclerView rvConversationList) {
    this.rootView = rootView;
    this.rvConversationList = rvConversationList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseConversationListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root have nothing to resolve against and the
    // result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseConversationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ease_conversation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseConversationListBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the block is left with id still set to R.id.rv_conversation_list. That id
    // is then turned into a resource name for the exception text.
    missingId: {
      id = R.id.rv_conversation_list;
      EaseRecyclerView rvConversationList = ViewBindings.findChildViewById(rootView, id);
      if (rvConversationList == null) {
        break missingId;
      }

      // The cast runs only after the child is found, so a non-LinearLayout root throws
      // ClassCastException instead of the missing-view exception.
      return new EaseConversationListBinding((LinearLayout) rootView, rvConversationList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
