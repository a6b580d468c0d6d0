/*
 * Binds the item_lock_question layout, whose root is a QuestionStatusView, to two images and a
 * text view. It also exposes that root a second time as parentQuestionItem. inflate builds the
 * tree and calls bind, which finds the three children by id and builds the binding only when all
 * of them are present.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.watcher.R;
import com.solnevik.watcher.view.lock.QuestionStatusView;

public final class ItemLockQuestionBinding implements ViewBinding {
  @NonNull
  private final QuestionStatusView rootView;

  @NonNull
  public final ImageView ivQuestionBg;

  @NonNull
  public final ImageView ivQuestionFlag;

  /**
   * The same instance as rootView and getRoot; it is set by a cast in bind rather than by an id
   * lookup, so it is never reported missing.
   */
  @NonNull
  public final QuestionStatusView parentQuestionItem;

  @NonNull
  public final TextView tvQuestionContent;

  private ItemLockQuestionBinding(@NonNull QuestionStatusView rootView,
      @NonNull ImageView ivQuestionBg, @NonNull ImageView ivQuestionFlag,
      @NonNull QuestionStatusView parentQuestionItem, @NonNull TextView tvQuestionContent) {
    this.rootView = rootView;
    this.ivQuestionBg = ivQuestionBg;
    this.ivQuestionFlag = ivQuestionFlag;
    this.parentQuestionItem = parentQuestionItem;
    this.tvQuestionContent = tvQuestionContent;
  }

  @Override
  @NonNull
  public QuestionStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLockQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLockQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.item_lock_question, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLockQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go ivQuestionBg, ivQuestionFlag, then tvQuestionContent. The root cast between them
    // does not change id, so a missing view is always reported as one of these three.
    missingId: {
      id = R.id.ivQuestionBg;
      ImageView ivQuestionBg = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionBg == null) {
        break missingId;
      }

      id = R.id.ivQuestionFlag;
      ImageView ivQuestionFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionFlag == null) {
        break missingId;
      }

      // The root view itself is the parentQuestionItem view.
      QuestionStatusView parentQuestionItem = (QuestionStatusView) rootView;

      id = R.id.tvQuestionContent;
      TextView tvQuestionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionContent == null) {
        break missingId;
      }

      return new ItemLockQuestionBinding((QuestionStatusView) rootView, ivQuestionBg, ivQuestionFlag,
          parentQuestionItem, tvQuestionContent);
    }
    // Reached only by break; the message names the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
