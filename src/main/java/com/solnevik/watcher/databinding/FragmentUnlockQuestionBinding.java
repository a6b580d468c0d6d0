/*
 * Holds typed references to the views of the fragment_unlock_question layout, so callers can reach
 * them without looking each one up again. The inflate methods build that layout and pass its root
 * to bind, or a caller can hand an already inflated view straight to bind. bind finds every
 * required child in a fixed order and wraps the four option containers in ViewLockOptionsBinding
 * objects. It then either returns a fully filled binding or throws on the first id it cannot find.
 * The instance keeps no state beyond final references set once in the private constructor.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;
import com.solnevik.watcher.view.lock.LockActionView;

/**
 * Instances come only from bind, because the constructor is private, so every field refers to a
 * view that bind has already found and none is null.
 */
public final class FragmentUnlockQuestionBinding implements ViewBinding {
  /**
   * Exposed through getRoot, and typed ConstraintLayout because bind casts the view it is given to
   * that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LockActionView lockActionView;

  /**
   * The four optionLayout fields hold nested bindings rather than views, so the children of each
   * option container are reached through them.
   */
  @NonNull
  public final ViewLockOptionsBinding optionLayout1;

  @NonNull
  public final ViewLockOptionsBinding optionLayout2;

  @NonNull
  public final ViewLockOptionsBinding optionLayout3;

  @NonNull
  public final ViewLockOptionsBinding optionLayout4;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ShapedTextView shapedTextView2;

  @NonNull
  public final TextView tvOptionTips;

  @NonNull
  public final TextView tvQuestionTips;

  @NonNull
  public final TextView tvQuestionType;

  @NonNull
  public final TextView tvTitleCount;

  private FragmentUnlockQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etTitle, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout2, @NonNull LockActionView lockActionView,
      @NonNull ViewLockOptionsBinding optionLayout1, @NonNull ViewLockOptionsBinding optionLayout2,
      @NonNull ViewLockOptionsBinding optionLayout3, @NonNull ViewLockOptionsBinding optionLayout4,
      @NonNull NestedScrollView scrollView, @NonNull ShapedTextView shapedTextView2,
      @NonNull TextView tvOptionTips, @NonNull TextView tvQuestionTips,
      @NonNull TextView tvQuestionType, @NonNull TextView tvTitleCount) {
    this.rootView = rootView;
    this.etTitle = etTitle;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.lockActionView = lockActionView;
    this.optionLayout1 = optionLayout1;
    this.optionLayout2 = optionLayout2;
    this.optionLayout3 = optionLayout3;
    this.optionLayout4 = optionLayout4;
    this.scrollView = scrollView;
    this.shapedTextView2 = shapedTextView2;
    this.tvOptionTips = tvOptionTips;
    this.tvQuestionTips = tvQuestionTips;
    this.tvQuestionType = tvQuestionType;
    this.tvTitleCount = tvTitleCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnlockQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout parameters from a parent and
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnlockQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent, while a non-null parent still supplies layout parameters. addView then attaches
    // the root when asked, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_unlock_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnlockQuestionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block, which skips the constructor and leaves id
    // holding the id that failed. For example, if et_title is found but linearLayout is not, id
    // holds R.id.linearLayout, and the exception names that view.
    missingId: {
      id = R.id.et_title;
      // findChildViewById searches the views beneath rootView, so the root itself never matches.
      // Lookups run in this order, and only the first missing view is reported.
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.lockActionView;
      LockActionView lockActionView = ViewBindings.findChildViewById(rootView, id);
      if (lockActionView == null) {
        break missingId;
      }

      id = R.id.optionLayout1;
      View optionLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout1 == null) {
        break missingId;
      }
      // The container must exist before ViewLockOptionsBinding.bind is called on it, and any
      // exception from that call propagates out of this method unchanged.
      ViewLockOptionsBinding binding_optionLayout1 = ViewLockOptionsBinding.bind(optionLayout1);

      id = R.id.optionLayout2;
      View optionLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout2 == null) {
        break missingId;
      }
      ViewLockOptionsBinding binding_optionLayout2 = ViewLockOptionsBinding.bind(optionLayout2);

      id = R.id.optionLayout3;
      View optionLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout3 == null) {
        break missingId;
      }
      ViewLockOptionsBinding binding_optionLayout3 = ViewLockOptionsBinding.bind(optionLayout3);

      id = R.id.optionLayout4;
      View optionLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout4 == null) {
        break missingId;
      }
      ViewLockOptionsBinding binding_optionLayout4 = ViewLockOptionsBinding.bind(optionLayout4);

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shapedTextView2;
      ShapedTextView shapedTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (shapedTextView2 == null) {
        break missingId;
      }

      id = R.id.tv_option_tips;
      TextView tvOptionTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionTips == null) {
        break missingId;
      }

      id = R.id.tv_question_tips;
      TextView tvQuestionTips = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTips == null) {
        break missingId;
      }

      id = R.id.tv_question_type;
      TextView tvQuestionType = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionType == null) {
        break missingId;
      }

      id = R.id.tv_title_count;
      TextView tvTitleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCount == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view passed in is not a ConstraintLayout, even
      // when every child was found.
      return new FragmentUnlockQuestionBinding((ConstraintLayout) rootView, etTitle, linearLayout,
          linearLayout2, lockActionView, binding_optionLayout1, binding_optionLayout2,
          binding_optionLayout3, binding_optionLayout4, scrollView, shapedTextView2,
          tvOptionTips, tvQuestionTips, tvQuestionType, tvTitleCount);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // full name of the form package:id/entry, and that name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
