/*
 * Holds references to the views of the dialog_edit_todo layout, whose root is a
 * ShapedRelativeLayout: a top bar with back, complete and finish controls, a text input with a
 * counter, four radio buttons and a RadioGroup. Either inflate overload builds the view tree and
 * hands it to bind, and bind can also be run on a tree that already exists. bind checks each
 * required id in turn and throws a NullPointerException naming the first one absent, so every
 * public field of a returned instance is non-null.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedRelativeLayout;
import com.solnevik.watcher.R;

public final class DialogEditTodoBinding implements ViewBinding {
  @NonNull
  private final ShapedRelativeLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivComplete;

  @NonNull
  public final RadioButton rbImportantAndUrgent;

  @NonNull
  public final RadioButton rbImportantNotUrgent;

  @NonNull
  public final RadioButton rbNotImportantButUrgent;

  @NonNull
  public final RadioButton rbNotImportantNotUrgent;

  /**
   * The RadioGroup and the four RadioButtons are bound separately, so callers can read the checked
   * id from rgType or address a single button directly.
   */
  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final ShapedRelativeLayout rlInput;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final TextView tvContentCount;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view.
   */
  private DialogEditTodoBinding(@NonNull ShapedRelativeLayout rootView, @NonNull EditText etContent,
      @NonNull ImageView ivBack, @NonNull ImageView ivComplete,
      @NonNull RadioButton rbImportantAndUrgent, @NonNull RadioButton rbImportantNotUrgent,
      @NonNull RadioButton rbNotImportantButUrgent, @NonNull RadioButton rbNotImportantNotUrgent,
      @NonNull RadioGroup rgType, @NonNull ShapedRelativeLayout rlInput,
      @NonNull RelativeLayout rlTopBar, @NonNull TextView tvContentCount,
      @NonNull TextView tvFinish, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivBack = ivBack;
    this.ivComplete = ivComplete;
    this.rbImportantAndUrgent = rbImportantAndUrgent;
    this.rbImportantNotUrgent = rbImportantNotUrgent;
    this.rbNotImportantButUrgent = rbNotImportantButUrgent;
    this.rbNotImportantNotUrgent = rbNotImportantNotUrgent;
    this.rgType = rgType;
    this.rlInput = rlInput;
    this.rlTopBar = rlTopBar;
    this.tvContentCount = tvContentCount;
    this.tvFinish = tvFinish;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapedRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so no container is available during inflation to turn the
   * root's layout attributes into layout parameters.
   */
  @NonNull
  public static DialogEditTodoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; the parent, if present, only supplies layout parameters, and
   * addView attaches the root afterwards when requested, which requires parent to be non-null.
   */
  @NonNull
  public static DialogEditTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_todo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order of the fields, each writing id first so the exception after the block
   * reports the exact view that is missing.
   */
  @NonNull
  public static DialogEditTodoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_complete;
      ImageView ivComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivComplete == null) {
        break missingId;
      }

      id = R.id.rb_important_and_urgent;
      RadioButton rbImportantAndUrgent = ViewBindings.findChildViewById(rootView, id);
      if (rbImportantAndUrgent == null) {
        break missingId;
      }

      id = R.id.rb_important_not_urgent;
      RadioButton rbImportantNotUrgent = ViewBindings.findChildViewById(rootView, id);
      if (rbImportantNotUrgent == null) {
        break missingId;
      }

      id = R.id.rb_not_important_but_urgent;
      RadioButton rbNotImportantButUrgent = ViewBindings.findChildViewById(rootView, id);
      if (rbNotImportantButUrgent == null) {
        break missingId;
      }

      id = R.id.rb_not_important_not_urgent;
      RadioButton rbNotImportantNotUrgent = ViewBindings.findChildViewById(rootView, id);
      if (rbNotImportantNotUrgent == null) {
        break missingId;
      }

      id = R.id.rg_type;
      RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.rl_input;
      ShapedRelativeLayout rlInput = ViewBindings.findChildViewById(rootView, id);
      if (rlInput == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.tv_content_count;
      TextView tvContentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvContentCount == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ShapedRelativeLayout, matching the type of the
      // rootView field and of getRoot.
      return new DialogEditTodoBinding((ShapedRelativeLayout) rootView, etContent, ivBack,
          ivComplete, rbImportantAndUrgent, rbImportantNotUrgent, rbNotImportantButUrgent,
          rbNotImportantNotUrgent, rgType, rlInput, rlTopBar, tvContentCount, tvFinish, tvTitle);
    }
    // Reached only through a break. Example: if rg_type is the first missing id, the seven lookups
    // before it succeeded, id still holds R.id.rg_type, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
