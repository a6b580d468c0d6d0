/*
 * Holds typed references to the views of the dialog_lock_question_settings layout, so callers
 * avoid repeated id lookups. Callers get an instance from inflate, which builds the view tree and
 * forwards its root to bind, or by calling bind on a tree they already have. bind looks up each
 * required child by id in a fixed order and wraps the four option containers in
 * ViewLockOptionsBinding. Only after every lookup succeeds does it call the private constructor,
 * so every public field is non-null once an instance exists. Each instance holds the views of the
 * one tree it was bound to and shares nothing with other instances.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.mc.fastkit.view.shape.ShapedRelativeLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

/**
 * The class is final and its constructor private, so bind is the only way to get an instance and
 * no subclass can add fields.
 */
public final class DialogLockQuestionSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as
   * ShapedConstraintLayout rather than plain View.
   */
  @NonNull
  private final ShapedConstraintLayout rootView;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final FrameLayout flTitleBar;

  @NonNull
  public final ImageView ivClose;

  /**
   * The four option fields hold nested bindings, not views; reach each option's own root through
   * that binding's getRoot.
   */
  @NonNull
  public final ViewLockOptionsBinding layoutOptionFirst;

  @NonNull
  public final ViewLockOptionsBinding layoutOptionFourth;

  @NonNull
  public final ViewLockOptionsBinding layoutOptionSecond;

  @NonNull
  public final ViewLockOptionsBinding layoutOptionThird;

  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final LinearLayout llQuestion;

  @NonNull
  public final LottieAnimationView lottieLock;

  @NonNull
  public final ShapedRelativeLayout rlQuestionTitle;

  @NonNull
  public final ShapedTextView tvLock;

  @NonNull
  public final TextView tvOptionsTitle;

  @NonNull
  public final TextView tvOptionsTitleDesc;

  @NonNull
  public final TextView tvQsTitle;

  @NonNull
  public final TextView tvTitleCount;

  @NonNull
  public final TextView tvUseSystemQuestion;

  /**
   * Only stores its arguments and checks nothing, so the non-null guarantee rests entirely on bind
   * having looked each view up first.
   */
  private DialogLockQuestionSettingsBinding(@NonNull ShapedConstraintLayout rootView,
      @NonNull EditText etTitle, @NonNull FrameLayout flTitleBar, @NonNull ImageView ivClose,
      @NonNull ViewLockOptionsBinding layoutOptionFirst,
      @NonNull ViewLockOptionsBinding layoutOptionFourth,
      @NonNull ViewLockOptionsBinding layoutOptionSecond,
      @NonNull ViewLockOptionsBinding layoutOptionThird, @NonNull LinearLayout llOptions,
      @NonNull LinearLayout llQuestion, @NonNull LottieAnimationView lottieLock,
      @NonNull ShapedRelativeLayout rlQuestionTitle, @NonNull ShapedTextView tvLock,
      @NonNull TextView tvOptionsTitle, @NonNull TextView tvOptionsTitleDesc,
      @NonNull TextView tvQsTitle, @NonNull TextView tvTitleCount,
      @NonNull TextView tvUseSystemQuestion) {
    this.rootView = rootView;
    this.etTitle = etTitle;
    this.flTitleBar = flTitleBar;
    this.ivClose = ivClose;
    this.layoutOptionFirst = layoutOptionFirst;
    this.layoutOptionFourth = layoutOptionFourth;
    this.layoutOptionSecond = layoutOptionSecond;
    this.layoutOptionThird = layoutOptionThird;
    this.llOptions = llOptions;
    this.llQuestion = llQuestion;
    this.lottieLock = lottieLock;
    this.rlQuestionTitle = rlQuestionTitle;
    this.tvLock = tvLock;
    this.tvOptionsTitle = tvOptionsTitle;
    this.tvOptionsTitleDesc = tvOptionsTitleDesc;
    this.tvQsTitle = tvQsTitle;
    this.tvTitleCount = tvTitleCount;
    this.tvUseSystemQuestion = tvUseSystemQuestion;
  }

  @Override
  @NonNull
  public ShapedConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes have no parent to resolve against;
   * use the three-argument form when the result will go into a known container.
   */
  @NonNull
  public static DialogLockQuestionSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLockQuestionSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root instead of
    // parent; attaching happens by hand below, which means bind receives the real root either way.
    View root = inflater.inflate(R.layout.dialog_lock_question_settings, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLockQuestionSettingsBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was looked up last.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor call; only a
    // run in which every lookup succeeds reaches the return.
    missingId: {
      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.fl_title_bar;
      FrameLayout flTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (flTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_option_first;
      // Each option container is looked up as a plain View and passed at once to
      // ViewLockOptionsBinding.bind, so its nested binding is built before the next id is checked.
      View layoutOptionFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionFirst == null) {
        break missingId;
      }
      ViewLockOptionsBinding binding_layoutOptionFirst = ViewLockOptionsBinding.bind(layoutOptionFirst);

      // Lookups run first, fourth, second, third; if both layout_option_second and tv_lock are
      // missing, only layout_option_second is reported, because the first miss ends the search.
      id = R.id.layout_option_fourth;
      View layoutOptionFourth = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionFourth == null) {
        break missingId;
      }
      ViewLockOptionsBinding binding_layoutOptionFourth = ViewLockOptionsBinding.bind(layoutOptionFourth);

      id = R.id.layout_option_second;
      View layoutOptionSecond = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionSecond == null) {
        break missingId;
      }
      ViewLockOptionsBinding binding_layoutOptionSecond = ViewLockOptionsBinding.bind(layoutOptionSecond);

      id = R.id.layout_option_third;
      View layoutOptionThird = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionThird == null) {
        break missingId;
      }
      ViewLockOptionsBinding binding_layoutOptionThird = ViewLockOptionsBinding.bind(layoutOptionThird);

      id = R.id.ll_options;
      LinearLayout llOptions = ViewBindings.findChildViewById(rootView, id);
      if (llOptions == null) {
        break missingId;
      }

      id = R.id.ll_question;
      LinearLayout llQuestion = ViewBindings.findChildViewById(rootView, id);
      if (llQuestion == null) {
        break missingId;
      }

      id = R.id.lottie_lock;
      LottieAnimationView lottieLock = ViewBindings.findChildViewById(rootView, id);
      if (lottieLock == null) {
        break missingId;
      }

      id = R.id.rl_question_title;
      ShapedRelativeLayout rlQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlQuestionTitle == null) {
        break missingId;
      }

      id = R.id.tv_lock;
      ShapedTextView tvLock = ViewBindings.findChildViewById(rootView, id);
      if (tvLock == null) {
        break missingId;
      }

      id = R.id.tv_options_title;
      TextView tvOptionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionsTitle == null) {
        break missingId;
      }

      id = R.id.tv_options_title_desc;
      TextView tvOptionsTitleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionsTitleDesc == null) {
        break missingId;
      }

      id = R.id.tv_qs_title;
      TextView tvQsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQsTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_count;
      TextView tvTitleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCount == null) {
        break missingId;
      }

      id = R.id.tv_use_system_question;
      TextView tvUseSystemQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvUseSystemQuestion == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ShapedConstraintLayout, for
      // example when bind is handed the root of another layout.
      return new DialogLockQuestionSettingsBinding((ShapedConstraintLayout) rootView, etTitle,
          flTitleBar, ivClose, binding_layoutOptionFirst, binding_layoutOptionFourth,
          binding_layoutOptionSecond, binding_layoutOptionThird, llOptions, llQuestion,
          lottieLock, rlQuestionTitle, tvLock, tvOptionsTitle, tvOptionsTitleDesc, tvQsTitle,
          tvTitleCount, tvUseSystemQuestion);
    }
    // getResourceName yields the full package:type/entry form, such as
    // com.solnevik.watcher:id/tv_lock, so the message names the exact id that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
