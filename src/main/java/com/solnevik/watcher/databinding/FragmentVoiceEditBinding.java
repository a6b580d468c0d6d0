/*
 * Holds typed references to the views of the fragment_voice_edit layout, so callers can reach its
 * EditText, cover images, name row, save text and VoiceTimesView without repeated id lookups.
 * Instances come only from the static factories, because the constructor is private. inflate
 * builds the view tree from the layout and hands its root to bind, which looks up each required
 * child by id and either builds the holder or throws. Every field is final and set once, so a
 * holder stays tied to the one view tree it was bound against.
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

public final class FragmentVoiceEditBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the passed view to ConstraintLayout, so binding any other
   * root type fails with ClassCastException.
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

  /**
   * Private so that every instance has passed the id checks in bind. The arguments are stored as
   * given.
   */
  private FragmentVoiceEditBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etName,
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
  public static FragmentVoiceEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoiceEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Passing false
    // keeps the call returning the new root rather than the parent, which bind needs. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_voice_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoiceEditBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, while id keeps the
    // last id tried. For example, if et_name is found but fl_frame is not, id still equals
    // R.id.fl_frame when the block exits, and the message names that view.
    missingId: {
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

      id = R.id.voice_times;
      VoiceTimesView voiceTimes = ViewBindings.findChildViewById(rootView, id);
      if (voiceTimes == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed, so no field of the holder is null.
      return new FragmentVoiceEditBinding((ConstraintLayout) rootView, etName, flFrame, ivCover,
          ivEdit, rlContent, rlCover, rlName, tvNameCount, tvSave, voiceTimes);
    }
    // Turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
