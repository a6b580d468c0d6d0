/*
 * Binds the fragment_more layout: a ConstraintLayout root and twenty-four children, each held in a
 * final field. The children include five ShapedConstraintLayout containers, three AvatarsView,
 * five StrokeTextView and a StatusBarHost. inflate creates the tree from the layout and passes its
 * root to bind. bind finds every child by id in a fixed order and calls the private constructor
 * only when all were found. The first absent id stops the search and becomes the text of a
 * NullPointerException, so callers get either a complete binding or none.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.host.StatusBarHost;
import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.solnevik.watcher.R;
import com.solnevik.watcher.view.StrokeTextView;
import com.solnevik.watcher.view.mine.AvatarsView;

/**
 * Instances come only from bind; the class adds no behaviour beyond holding the view references
 * and returning the root.
 */
public final class FragmentMoreBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five cl fields share the ShapedConstraintLayout type. A view of another class under one of
   * these ids makes bind throw ClassCastException at its lookup, rather than the missing-view
   * NullPointerException.
   */
  @NonNull
  public final ShapedConstraintLayout clCamera;

  @NonNull
  public final ShapedConstraintLayout clLock;

  @NonNull
  public final ShapedConstraintLayout clScreenshot;

  @NonNull
  public final ShapedConstraintLayout clTodo;

  @NonNull
  public final ShapedConstraintLayout clVoice;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivScreenshot;

  @NonNull
  public final ImageView ivScreenshotNew;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView ivVoice;

  /**
   * The three AvatarsView fields differ only by id: lock_avatars_view, screenshot_avatars_view and
   * voice_avatars_view.
   */
  @NonNull
  public final AvatarsView lockAvatarsView;

  @NonNull
  public final AvatarsView screenshotAvatarsView;

  /**
   * Looked up under the id statusBar, written in camel case unlike most ids in this layout.
   */
  @NonNull
  public final StatusBarHost statusBar;

  @NonNull
  public final TextView textView4;

  /**
   * Each title field uses StrokeTextView while each desc field is a plain TextView. Swapping those
   * ids between the two kinds of view in the layout makes bind throw ClassCastException.
   */
  @NonNull
  public final StrokeTextView tvCameraTitle;

  @NonNull
  public final TextView tvLockDesc;

  @NonNull
  public final StrokeTextView tvLockTitle;

  @NonNull
  public final TextView tvScreenshotDesc;

  @NonNull
  public final StrokeTextView tvScreenshotTitle;

  @NonNull
  public final StrokeTextView tvTodoTitle;

  @NonNull
  public final TextView tvVoiceDesc;

  @NonNull
  public final StrokeTextView tvVoiceTitle;

  @NonNull
  public final AvatarsView voiceAvatarsView;

  /**
   * Private and called once per binding, by bind, after all twenty-four lookups have produced
   * non-null views. The parameter order must match the argument list in bind, since many
   * parameters share a type and a swap would still compile.
   */
  private FragmentMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapedConstraintLayout clCamera, @NonNull ShapedConstraintLayout clLock,
      @NonNull ShapedConstraintLayout clScreenshot, @NonNull ShapedConstraintLayout clTodo,
      @NonNull ShapedConstraintLayout clVoice, @NonNull ImageView imageView4,
      @NonNull ImageView ivLock, @NonNull ImageView ivScreenshot,
      @NonNull ImageView ivScreenshotNew, @NonNull ImageView ivTitle, @NonNull ImageView ivVoice,
      @NonNull AvatarsView lockAvatarsView, @NonNull AvatarsView screenshotAvatarsView,
      @NonNull StatusBarHost statusBar, @NonNull TextView textView4,
      @NonNull StrokeTextView tvCameraTitle, @NonNull TextView tvLockDesc,
      @NonNull StrokeTextView tvLockTitle, @NonNull TextView tvScreenshotDesc,
      @NonNull StrokeTextView tvScreenshotTitle, @NonNull StrokeTextView tvTodoTitle,
      @NonNull TextView tvVoiceDesc, @NonNull StrokeTextView tvVoiceTitle,
      @NonNull AvatarsView voiceAvatarsView) {
    this.rootView = rootView;
    this.clCamera = clCamera;
    this.clLock = clLock;
    this.clScreenshot = clScreenshot;
    this.clTodo = clTodo;
    this.clVoice = clVoice;
    this.imageView4 = imageView4;
    this.ivLock = ivLock;
    this.ivScreenshot = ivScreenshot;
    this.ivScreenshotNew = ivScreenshotNew;
    this.ivTitle = ivTitle;
    this.ivVoice = ivVoice;
    this.lockAvatarsView = lockAvatarsView;
    this.screenshotAvatarsView = screenshotAvatarsView;
    this.statusBar = statusBar;
    this.textView4 = textView4;
    this.tvCameraTitle = tvCameraTitle;
    this.tvLockDesc = tvLockDesc;
    this.tvLockTitle = tvLockTitle;
    this.tvScreenshotDesc = tvScreenshotDesc;
    this.tvScreenshotTitle = tvScreenshotTitle;
    this.tvTodoTitle = tvTodoTitle;
    this.tvVoiceDesc = tvVoiceDesc;
    this.tvVoiceTitle = tvVoiceTitle;
    this.voiceAvatarsView = voiceAvatarsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so nothing is attached and the root's layout_ attributes are not turned into
   * LayoutParams.
   */
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching and makes it return the layout root
    // itself. parent, when given, still supplies the LayoutParams type for that root.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    // With attachToParent true, parent must not be null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below, and each one must return a view before the next starts. For
   * example, if cl_camera through iv_screenshot_new are found but iv_title is not, id is set to
   * R.id.iv_title, the block is left, and the exception names iv_title.
   */
  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported below.
    int id;
    // The labelled block lets each failed lookup jump straight to the error code with id still
    // set. On success, the return inside the block skips that code.
    missingId: {
      id = R.id.cl_camera;
      ShapedConstraintLayout clCamera = ViewBindings.findChildViewById(rootView, id);
      if (clCamera == null) {
        break missingId;
      }

      id = R.id.cl_lock;
      ShapedConstraintLayout clLock = ViewBindings.findChildViewById(rootView, id);
      if (clLock == null) {
        break missingId;
      }

      id = R.id.cl_screenshot;
      ShapedConstraintLayout clScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (clScreenshot == null) {
        break missingId;
      }

      id = R.id.cl_todo;
      ShapedConstraintLayout clTodo = ViewBindings.findChildViewById(rootView, id);
      if (clTodo == null) {
        break missingId;
      }

      id = R.id.cl_voice;
      ShapedConstraintLayout clVoice = ViewBindings.findChildViewById(rootView, id);
      if (clVoice == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_screenshot;
      ImageView ivScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenshot == null) {
        break missingId;
      }

      id = R.id.iv_screenshot_new;
      ImageView ivScreenshotNew = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenshotNew == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.lock_avatars_view;
      AvatarsView lockAvatarsView = ViewBindings.findChildViewById(rootView, id);
      if (lockAvatarsView == null) {
        break missingId;
      }

      id = R.id.screenshot_avatars_view;
      AvatarsView screenshotAvatarsView = ViewBindings.findChildViewById(rootView, id);
      if (screenshotAvatarsView == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarHost statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_camera_title;
      StrokeTextView tvCameraTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraTitle == null) {
        break missingId;
      }

      id = R.id.tv_lock_desc;
      TextView tvLockDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLockDesc == null) {
        break missingId;
      }

      id = R.id.tv_lock_title;
      StrokeTextView tvLockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLockTitle == null) {
        break missingId;
      }

      id = R.id.tv_screenshot_desc;
      TextView tvScreenshotDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenshotDesc == null) {
        break missingId;
      }

      id = R.id.tv_screenshot_title;
      StrokeTextView tvScreenshotTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenshotTitle == null) {
        break missingId;
      }

      id = R.id.tv_todo_title;
      StrokeTextView tvTodoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTodoTitle == null) {
        break missingId;
      }

      id = R.id.tv_voice_desc;
      TextView tvVoiceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceDesc == null) {
        break missingId;
      }

      id = R.id.tv_voice_title;
      StrokeTextView tvVoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceTitle == null) {
        break missingId;
      }

      id = R.id.voice_avatars_view;
      AvatarsView voiceAvatarsView = ViewBindings.findChildViewById(rootView, id);
      if (voiceAvatarsView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, so a root of another class passes all
      // lookups and then throws ClassCastException instead of the missing-view error.
      return new FragmentMoreBinding((ConstraintLayout) rootView, clCamera, clLock, clScreenshot,
          clTodo, clVoice, imageView4, ivLock, ivScreenshot, ivScreenshotNew, ivTitle, ivVoice,
          lockAvatarsView, screenshotAvatarsView, statusBar, textView4, tvCameraTitle, tvLockDesc,
          tvLockTitle, tvScreenshotDesc, tvScreenshotTitle, tvTodoTitle, tvVoiceDesc, tvVoiceTitle,
          voiceAvatarsView);
    }
    // id still holds the id whose lookup failed. For example, a missing cl_camera is reported as
    // "com.solnevik.watcher:id/cl_camera". Only that first missing id is named, even if later ones
    // are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
