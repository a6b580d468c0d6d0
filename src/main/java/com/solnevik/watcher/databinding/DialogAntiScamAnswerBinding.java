/*
 * Binds the dialog_anti_scam_answer layout, exposing a RecyclerView and three TextViews under a
 * ShapedLinearLayout root. Inflation and binding are separate steps: inflate produces the view
 * tree and optionally attaches it, and bind resolves the children by id in a fixed order. The
 * RecyclerView is only looked up here; nothing in this binding sets its adapter or layout manager.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.solnevik.watcher.R;

public final class DialogAntiScamAnswerBinding implements ViewBinding {
  @NonNull
  private final ShapedLinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvQuestion;

  private DialogAntiScamAnswerBinding(@NonNull ShapedLinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvCount, @NonNull TextView tvIndex,
      @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvCount = tvCount;
    this.tvIndex = tvIndex;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public ShapedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAntiScamAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAntiScamAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the view returned is the layout root, which bind casts to
    // ShapedLinearLayout.
    View root = inflater.inflate(R.layout.dialog_anti_scam_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAntiScamAnswerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id is named recyclerView rather than in underscore form, so on failure the reported
      // name ends in id/recyclerView.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null.
      return new DialogAntiScamAnswerBinding((ShapedLinearLayout) rootView, recyclerView, tvCount,
          tvIndex, tvQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
