/*
 * Gives typed access to the fragment_chat_gif layout's reload image, error frame, refresh layout
 * and GIF list under a FrameLayout root. Both inflate overloads build the tree and pass it to
 * bind. bind finds each child by id in a fixed order and either returns a binding holding all four
 * or throws, naming the first id it could not find.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solnevik.watcher.R;

public final class FragmentChatGifBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivReload;

  @NonNull
  public final FrameLayout layoutError;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final RecyclerView rvGif;

  private FragmentChatGifBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivReload,
      @NonNull FrameLayout layoutError, @NonNull SmartRefreshLayout layoutRefresh,
      @NonNull RecyclerView rvGif) {
    this.rootView = rootView;
    this.ivReload = ivReload;
    this.layoutError = layoutError;
    this.layoutRefresh = layoutRefresh;
    this.rvGif = rvGif;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatGifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false leaves attaching to
    // the addView below. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_chat_gif, parent, false);
    if (attachToParent) {
      // The root is attached before bind runs, so if a view is missing the exception leaves the
      // root already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatGifBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    missingId: {
      id = R.id.iv_reload;
      ImageView ivReload = ViewBindings.findChildViewById(rootView, id);
      if (ivReload == null) {
        break missingId;
      }

      id = R.id.layout_error;
      FrameLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SmartRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.rv_gif;
      RecyclerView rvGif = ViewBindings.findChildViewById(rootView, id);
      if (rvGif == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a FrameLayout; any other type throws
      // ClassCastException here.
      return new FragmentChatGifBinding((FrameLayout) rootView, ivReload, layoutError,
          layoutRefresh, rvGif);
    }
    // Reached only by a break; getResourceName gives the failing id's package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
