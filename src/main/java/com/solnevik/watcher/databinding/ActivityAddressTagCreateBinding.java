/*
 * Inflates the activity_address_tag_create layout and keeps typed, final references to its views
 * so callers do not repeat id lookups. Either inflate overload builds the view tree and passes it
 * to bind. bind finds each required child by id and builds the holder only when all of them exist.
 * If a child is missing, binding stops with an exception that names that id, so dropping or
 * renaming a view fails here instead of at first use.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedFrameLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.warkiz.widget.IndicatorSeekBar;
import com.solnevik.watcher.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivityAddressTagCreateBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; the public field root refers to this same
   * LinearLayout object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapedTextView btnAdd;

  @NonNull
  public final CheckBox cbNotify;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivQuestionMark;

  @NonNull
  public final LinearLayout layoutNotify;

  @NonNull
  public final ShapedFrameLayout layoutSelTag;

  @NonNull
  public final FrameLayout layoutTitle;

  /**
   * Not a separate lookup: bind fills this with the root view itself cast to LinearLayout, so it
   * is identical to what getRoot returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final IndicatorSeekBar seeker;

  @NonNull
  public final TagFlowLayout tagFlow;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvSelTag;

  @NonNull
  public final TextView tvTagName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * parameter order must match the argument order in bind's return statement.
   */
  private ActivityAddressTagCreateBinding(@NonNull LinearLayout rootView,
      @NonNull ShapedTextView btnAdd, @NonNull CheckBox cbNotify, @NonNull ImageView ivClose,
      @NonNull ImageView ivQuestionMark, @NonNull LinearLayout layoutNotify,
      @NonNull ShapedFrameLayout layoutSelTag, @NonNull FrameLayout layoutTitle,
      @NonNull LinearLayout root, @NonNull IndicatorSeekBar seeker, @NonNull TagFlowLayout tagFlow,
      @NonNull TextView tvAddress, @NonNull TextView tvSelTag, @NonNull TextView tvTagName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.cbNotify = cbNotify;
    this.ivClose = ivClose;
    this.ivQuestionMark = ivQuestionMark;
    this.layoutNotify = layoutNotify;
    this.layoutSelTag = layoutSelTag;
    this.layoutTitle = layoutTitle;
    this.root = root;
    this.seeker = seeker;
    this.tagFlow = tagFlow;
    this.tvAddress = tvAddress;
    this.tvSelTag = tvSelTag;
    this.tvTagName = tvTagName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false, so the root is left unattached and gets no layout
   * params from a container.
   */
  @NonNull
  public static ActivityAddressTagCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressTagCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view by hand below; passing the parent still
    // lets the inflater build layout params for the root that suit the parent's type.
    View root = inflater.inflate(R.layout.activity_address_tag_create, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressTagCreateBinding bind(@NonNull View rootView) {
    // Each step stores the resource id before searching for it, so after a failed lookup leaves
    // the block, id still holds the id of the missing view.
    int id;
    // Labeled block used as a structured jump: any break skips the return and reaches the error
    // path, while full success returns from inside.
    missingId: {
      id = R.id.btn_add;
      ShapedTextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.cb_notify;
      CheckBox cbNotify = ViewBindings.findChildViewById(rootView, id);
      if (cbNotify == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_question_mark;
      ImageView ivQuestionMark = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionMark == null) {
        break missingId;
      }

      id = R.id.layout_notify;
      LinearLayout layoutNotify = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotify == null) {
        break missingId;
      }

      id = R.id.layout_sel_tag;
      ShapedFrameLayout layoutSelTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelTag == null) {
        break missingId;
      }

      id = R.id.layout_title;
      FrameLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // The root is taken by casting rather than by lookup; a root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-view error.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.seeker;
      IndicatorSeekBar seeker = ViewBindings.findChildViewById(rootView, id);
      if (seeker == null) {
        break missingId;
      }

      id = R.id.tag_flow;
      TagFlowLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_sel_tag;
      TextView tvSelTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSelTag == null) {
        break missingId;
      }

      id = R.id.tv_tag_name;
      TextView tvTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvTagName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityAddressTagCreateBinding((LinearLayout) rootView, btnAdd, cbNotify,
          ivClose, ivQuestionMark, layoutNotify, layoutSelTag, layoutTitle, root, seeker, tagFlow,
          tvAddress, tvSelTag, tvTagName, tvTitle);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry (for example
    // ending in id/btn_add if the first lookup failed), so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
