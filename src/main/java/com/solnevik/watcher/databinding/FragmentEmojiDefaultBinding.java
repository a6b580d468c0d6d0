/*
 * Binds the fragment_emoji_default layout: two RecyclerViews and a TextView under a FrameLayout
 * root. bind looks them up as rv_all, rv_latest and tv_latest, in that order. It constructs the
 * binding only after all three are found, so a binding never holds a null view.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.watcher.R;

public final class FragmentEmojiDefaultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvAll;

  @NonNull
  public final RecyclerView rvLatest;

  @NonNull
  public final TextView tvLatest;

  private FragmentEmojiDefaultBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvAll,
      @NonNull RecyclerView rvLatest, @NonNull TextView tvLatest) {
    this.rootView = rootView;
    this.rvAll = rvAll;
    this.rvLatest = rvLatest;
    this.tvLatest = tvLatest;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmojiDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmojiDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_emoji_default, parent, false);
    if (attachToParent) {
      // addView uses the layout params the inflater built from parent; a null parent here throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmojiDefaultBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    missingId: {
      id = R.id.rv_all;
      RecyclerView rvAll = ViewBindings.findChildViewById(rootView, id);
      if (rvAll == null) {
        break missingId;
      }

      id = R.id.rv_latest;
      RecyclerView rvLatest = ViewBindings.findChildViewById(rootView, id);
      if (rvLatest == null) {
        break missingId;
      }

      id = R.id.tv_latest;
      TextView tvLatest = ViewBindings.findChildViewById(rootView, id);
      // If rv_all and rv_latest were found but tv_latest is not, id still equals R.id.tv_latest
      // and the message names it.
      if (tvLatest == null) {
        break missingId;
      }

      return new FragmentEmojiDefaultBinding((FrameLayout) rootView, rvAll, rvLatest, tvLatest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; the lookups after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
