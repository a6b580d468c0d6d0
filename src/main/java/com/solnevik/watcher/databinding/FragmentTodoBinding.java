/*
 * Exposes the sixteen child views of the fragment_todo layout as final fields. These are back, add
 * and title views, a top bar, and four groups named by importance and urgency, each with an
 * ImageView, a ShapedRelativeLayout and a RecyclerView. inflate turns the layout into a view tree
 * and calls bind, which fetches each child by ID in the order of the constructor's parameters. The
 * binding is built only if every lookup succeeds; the first null stops the rest and raises a
 * NullPointerException naming that ID. The root RelativeLayout is kept privately and handed out
 * through getRoot.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedRelativeLayout;
import com.solnevik.watcher.R;

public final class FragmentTodoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivImportantAndUrgent;

  @NonNull
  public final ImageView ivImportantNotUrgent;

  @NonNull
  public final ImageView ivNotImportantButUrgent;

  @NonNull
  public final ImageView ivNotImportantNotUrgent;

  @NonNull
  public final ShapedRelativeLayout rlImportantAndUrgent;

  @NonNull
  public final ShapedRelativeLayout rlImportantNutUrgent;

  @NonNull
  public final ShapedRelativeLayout rlNotImportantButUrgent;

  @NonNull
  public final ShapedRelativeLayout rlNotImportantNotUrgent;

  /**
   * A plain RelativeLayout, unlike the four shaped group containers, so only RelativeLayout
   * methods are available on it.
   */
  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final RecyclerView rlvImportantAndUrgent;

  @NonNull
  public final RecyclerView rlvImportantNotUrgent;

  @NonNull
  public final RecyclerView rlvNotImportantButUrgent;

  @NonNull
  public final RecyclerView rlvNotImportantNotUrgent;

  @NonNull
  public final TextView tvTitle;

  /**
   * The root comes first, then the views in the same order bind looks them up. Many parameters
   * share a type, so swapping two of them would still compile but bind the wrong view to a field.
   */
  private FragmentTodoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivBack, @NonNull ImageView ivImportantAndUrgent,
      @NonNull ImageView ivImportantNotUrgent, @NonNull ImageView ivNotImportantButUrgent,
      @NonNull ImageView ivNotImportantNotUrgent,
      @NonNull ShapedRelativeLayout rlImportantAndUrgent,
      @NonNull ShapedRelativeLayout rlImportantNutUrgent,
      @NonNull ShapedRelativeLayout rlNotImportantButUrgent,
      @NonNull ShapedRelativeLayout rlNotImportantNotUrgent, @NonNull RelativeLayout rlTopBar,
      @NonNull RecyclerView rlvImportantAndUrgent, @NonNull RecyclerView rlvImportantNotUrgent,
      @NonNull RecyclerView rlvNotImportantButUrgent,
      @NonNull RecyclerView rlvNotImportantNotUrgent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivImportantAndUrgent = ivImportantAndUrgent;
    this.ivImportantNotUrgent = ivImportantNotUrgent;
    this.ivNotImportantButUrgent = ivNotImportantButUrgent;
    this.ivNotImportantNotUrgent = ivNotImportantNotUrgent;
    this.rlImportantAndUrgent = rlImportantAndUrgent;
    this.rlImportantNutUrgent = rlImportantNutUrgent;
    this.rlNotImportantButUrgent = rlNotImportantButUrgent;
    this.rlNotImportantNotUrgent = rlNotImportantNotUrgent;
    this.rlTopBar = rlTopBar;
    this.rlvImportantAndUrgent = rlvImportantAndUrgent;
    this.rlvImportantNotUrgent = rlvImportantNotUrgent;
    this.rlvNotImportantButUrgent = rlvNotImportantButUrgent;
    this.rlvNotImportantNotUrgent = rlvNotImportantNotUrgent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTodoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no layout params from a container are applied and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater only borrows parent for layout params. The
    // manual addView then attaches the root, which requires parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_todo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing the root has already been added to
    // parent before the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentTodoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Each of the sixteen lookups overwrites id before searching, so after any break id holds
    // exactly the failed one. For example, if only tv_title is missing, the fifteen earlier
    // lookups succeed, id is R.id.tv_title, and the message names tv_title.
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_important_and_urgent;
      ImageView ivImportantAndUrgent = ViewBindings.findChildViewById(rootView, id);
      if (ivImportantAndUrgent == null) {
        break missingId;
      }

      id = R.id.iv_important_not_urgent;
      ImageView ivImportantNotUrgent = ViewBindings.findChildViewById(rootView, id);
      if (ivImportantNotUrgent == null) {
        break missingId;
      }

      id = R.id.iv_not_important_but_urgent;
      ImageView ivNotImportantButUrgent = ViewBindings.findChildViewById(rootView, id);
      if (ivNotImportantButUrgent == null) {
        break missingId;
      }

      id = R.id.iv_not_important_not_urgent;
      ImageView ivNotImportantNotUrgent = ViewBindings.findChildViewById(rootView, id);
      if (ivNotImportantNotUrgent == null) {
        break missingId;
      }

      // The generic findChildViewById result is cast on assignment to the declared type. A view of
      // another class under this ID therefore fails with a ClassCastException rather than the
      // missing-view error.
      id = R.id.rl_important_and_urgent;
      ShapedRelativeLayout rlImportantAndUrgent = ViewBindings.findChildViewById(rootView, id);
      if (rlImportantAndUrgent == null) {
        break missingId;
      }

      id = R.id.rl_important_nut_urgent;
      ShapedRelativeLayout rlImportantNutUrgent = ViewBindings.findChildViewById(rootView, id);
      if (rlImportantNutUrgent == null) {
        break missingId;
      }

      id = R.id.rl_not_important_but_urgent;
      ShapedRelativeLayout rlNotImportantButUrgent = ViewBindings.findChildViewById(rootView, id);
      if (rlNotImportantButUrgent == null) {
        break missingId;
      }

      id = R.id.rl_not_important_not_urgent;
      ShapedRelativeLayout rlNotImportantNotUrgent = ViewBindings.findChildViewById(rootView, id);
      if (rlNotImportantNotUrgent == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.rlv_important_and_urgent;
      RecyclerView rlvImportantAndUrgent = ViewBindings.findChildViewById(rootView, id);
      if (rlvImportantAndUrgent == null) {
        break missingId;
      }

      id = R.id.rlv_important_not_urgent;
      RecyclerView rlvImportantNotUrgent = ViewBindings.findChildViewById(rootView, id);
      if (rlvImportantNotUrgent == null) {
        break missingId;
      }

      id = R.id.rlv_not_important_but_urgent;
      RecyclerView rlvNotImportantButUrgent = ViewBindings.findChildViewById(rootView, id);
      if (rlvNotImportantButUrgent == null) {
        break missingId;
      }

      id = R.id.rlv_not_important_not_urgent;
      RecyclerView rlvNotImportantNotUrgent = ViewBindings.findChildViewById(rootView, id);
      if (rlvNotImportantNotUrgent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; the views passed after it line up
      // one-to-one with the constructor parameters.
      return new FragmentTodoBinding((RelativeLayout) rootView, ivAdd, ivBack,
          ivImportantAndUrgent, ivImportantNotUrgent, ivNotImportantButUrgent,
          ivNotImportantNotUrgent, rlImportantAndUrgent, rlImportantNutUrgent,
          rlNotImportantButUrgent, rlNotImportantNotUrgent, rlTopBar, rlvImportantAndUrgent,
          rlvImportantNotUrgent, rlvNotImportantButUrgent, rlvNotImportantNotUrgent, tvTitle);
    }
    // Reached only by a break, so id is always an ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
