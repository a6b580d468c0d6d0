/*
 * Collects the ten child views of the view_voice_edit layout under its ConstraintLayout root,
 * among them an EditText, two RelativeLayouts, shaped containers from com.mc.fastkit and a
 * VoiceTimesView from this app. The flow runs inflate, then optional attachment to a parent, then
 * bind. bind resolves every child by id in field order and constructs the binding only after all
 * ten are found. If one is missing it stops at that child and throws a NullPointerException naming
 * it, so no partly filled binding is ever returned.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.mc.fastkit.view.shape.ShapedFrameLayout;
import com.mc.fastkit.view.shape.ShapedRelativeLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;
import com.solnevik.watcher.view.voice.VoiceTimesView;

public final class ViewVoiceEditBinding implements ViewBinding {
  /**
   * Top of the view tree, exposed through getRoot; the ten public fields are all views found
   * beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ShapedFrameLayout flFrame;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final RelativeLayout rlContent;

  /**
   * Both rlContent and rlCover are declared as plain RelativeLayout, while rlName uses the shaped
   * subtype; bind looks each one up with the type its field declares.
   */
  @NonNull
  public final RelativeLayout rlCover;

  @NonNull
  public final ShapedRelativeLayout rlName;

  @NonNull
  public final TextView tvNameCount;

  @NonNull
  public final ShapedTextView tvSave;

  @NonNull
  public final VoiceTimesView voiceTimes;

  private ViewVoiceEditBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etName,
      @NonNull ShapedFrameLayout flFrame, @NonNull ShapeableImageView ivCover,
      @NonNull ImageView ivEdit, @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlCover,
      @NonNull ShapedRelativeLayout rlName, @NonNull TextView tvNameCount,
      @NonNull ShapedTextView tvSave, @NonNull VoiceTimesView voiceTimes) {
    this.rootView = rootView;
    this.etName = etName;
    this.flFrame = flFrame;
    this.ivCover = ivCover;
    this.ivEdit = ivEdit;
    this.rlContent = rlContent;
    this.rlCover = rlCover;
    this.rlName = rlName;
    this.tvNameCount = tvNameCount;
    this.tvSave = tvSave;
    this.voiceTimes = voiceTimes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoiceEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree, so the caller is responsible for placing getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVoiceEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_voice_edit, parent, false);
    // Because addView is called directly on parent, attachToParent true requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVoiceEditBinding bind(@NonNull View rootView) {
    // The first lookup that fails breaks out with its id for the error below.
    int id;
    missingId: {
      // With ten sequential checks, the error reflects only the first gap: if rl_cover and tv_save
      // were both missing, the message names rl_cover, since it comes earlier, and tv_save is
      // never reached.
      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.fl_frame;
      ShapedFrameLayout flFrame = ViewBindings.findChildViewById(rootView, id);
      if (flFrame == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_cover;
      RelativeLayout rlCover = ViewBindings.findChildViewById(rootView, id);
      if (rlCover == null) {
        break missingId;
      }

      id = R.id.rl_name;
      ShapedRelativeLayout rlName = ViewBindings.findChildViewById(rootView, id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.tv_name_count;
      TextView tvNameCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNameCount == null) {
        break missingId;
      }

      id = R.id.tv_save;
      ShapedTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The last lookup resolves the app's VoiceTimesView; it is reached only when the nine
      // lookups before it have succeeded.
      id = R.id.voice_times;
      VoiceTimesView voiceTimes = ViewBindings.findChildViewById(rootView, id);
      if (voiceTimes == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; the cast requires a
      // ConstraintLayout root.
      return new ViewVoiceEditBinding((ConstraintLayout) rootView, etName, flFrame, ivCover, ivEdit,
          rlContent, rlCover, rlName, tvNameCount, tvSave, voiceTimes);
    }
    // id still holds the failed lookup here, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
