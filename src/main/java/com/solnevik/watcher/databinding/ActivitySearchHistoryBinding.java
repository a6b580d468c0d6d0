/*
 * Binds the activity_search_history layout, a ConstraintLayout root, to typed references for
 * fourteen children: content and empty-state containers, two search text fields, delete and empty
 * images, the history RecyclerView and several text views. inflate builds the tree from the layout
 * resource and hands the root to bind. bind resolves each child in declaration order and calls the
 * private constructor only when every one is found. A failed lookup ends bind with a
 * NullPointerException naming that id, so an instance never has a null field.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.watcher.R;

public final class ActivitySearchHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final LinearLayout clEmpty;

  @NonNull
  public final ConstraintLayout clSearchHistoryContent;

  @NonNull
  public final ConstraintLayout clSearchHistoryTop;

  /**
   * Typed TextView, unlike the EditText below, so any TextView subclass found under et_search
   * satisfies the lookup.
   */
  @NonNull
  public final TextView etSearch;

  @NonNull
  public final EditText etSearchHistory;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LinearLayout llSearchImg;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSearchCancel;

  @NonNull
  public final TextView tvSearchImg;

  @NonNull
  public final TextView tvSearchTip;

  /**
   * Called only from bind after all fourteen lookups succeed; each argument is stored as given, so
   * the fields point at views inside the inflated tree.
   */
  private ActivitySearchHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull LinearLayout clEmpty,
      @NonNull ConstraintLayout clSearchHistoryContent,
      @NonNull ConstraintLayout clSearchHistoryTop, @NonNull TextView etSearch,
      @NonNull EditText etSearchHistory, @NonNull ImageView ivDelete, @NonNull ImageView ivEmpty,
      @NonNull LinearLayout llSearchImg, @NonNull RecyclerView rvHistory,
      @NonNull TextView tvEmpty, @NonNull TextView tvSearchCancel, @NonNull TextView tvSearchImg,
      @NonNull TextView tvSearchTip) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clEmpty = clEmpty;
    this.clSearchHistoryContent = clSearchHistoryContent;
    this.clSearchHistoryTop = clSearchHistoryTop;
    this.etSearch = etSearch;
    this.etSearchHistory = etSearchHistory;
    this.ivDelete = ivDelete;
    this.ivEmpty = ivEmpty;
    this.llSearchImg = llSearchImg;
    this.rvHistory = rvHistory;
    this.tvEmpty = tvEmpty;
    this.tvSearchCancel = tvSearchCancel;
    this.tvSearchImg = tvSearchImg;
    this.tvSearchTip = tvSearchTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_search_history, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cl_content;
      // Assigning to a typed local casts the found view, so a view with this id but of a different
      // class throws ClassCastException instead of reaching the missing-view path.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_empty;
      LinearLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.cl_search_history_content;
      ConstraintLayout clSearchHistoryContent = ViewBindings.findChildViewById(rootView, id);
      if (clSearchHistoryContent == null) {
        break missingId;
      }

      id = R.id.cl_search_history_top;
      ConstraintLayout clSearchHistoryTop = ViewBindings.findChildViewById(rootView, id);
      if (clSearchHistoryTop == null) {
        // Suppose cl_content, cl_empty and cl_search_history_content are found but
        // cl_search_history_top is not: this fourth check breaks with id equal to
        // R.id.cl_search_history_top, and the ten remaining lookups never run.
        break missingId;
      }

      id = R.id.et_search;
      TextView etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.et_search_history;
      EditText etSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (etSearchHistory == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ll_search_img;
      LinearLayout llSearchImg = ViewBindings.findChildViewById(rootView, id);
      if (llSearchImg == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_search_cancel;
      TextView tvSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchCancel == null) {
        break missingId;
      }

      id = R.id.tv_search_img;
      TextView tvSearchImg = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchImg == null) {
        break missingId;
      }

      id = R.id.tv_search_tip;
      TextView tvSearchTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTip == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException even after every lookup passes.
      return new ActivitySearchHistoryBinding((ConstraintLayout) rootView, clContent, clEmpty,
          clSearchHistoryContent, clSearchHistoryTop, etSearch, etSearchHistory, ivDelete, ivEmpty,
          llSearchImg, rvHistory, tvEmpty, tvSearchCancel, tvSearchImg, tvSearchTip);
    }
    // getResourceName turns the integer id into a package:type/entry string, so the message shows
    // the id's name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
