/*
 * Gives typed access to the views of the dialog_home_voice layout: title and description text,
 * back and close icons, and five included sub-layouts held as their own bindings. inflate builds
 * the view tree and hands its root to bind, and bind can also be called on a root that is already
 * inflated. bind resolves each child by id in a fixed order. It either returns an instance with
 * every field set or throws a NullPointerException naming the first id it could not find.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.solnevik.watcher.R;

public final class DialogHomeVoiceBinding implements ViewBinding {
  @NonNull
  private final ShapedLinearLayout rootView;

  @NonNull
  public final ViewVoiceEditBinding editLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ViewVoiceRecordBinding recordLayout;

  @NonNull
  public final ViewVoiceSelectBinding selectLayout;

  @NonNull
  public final ViewVoiceSendBinding sendLayout;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewVoiceIntroBinding voiceIntroLayout;

  /**
   * Private so the only way in is bind, which passes only arguments it has already checked against
   * null.
   */
  private DialogHomeVoiceBinding(@NonNull ShapedLinearLayout rootView,
      @NonNull ViewVoiceEditBinding editLayout, @NonNull ImageView ivBack,
      @NonNull ImageView ivClose, @NonNull ViewVoiceRecordBinding recordLayout,
      @NonNull ViewVoiceSelectBinding selectLayout, @NonNull ViewVoiceSendBinding sendLayout,
      @NonNull LinearLayout titleLayout, @NonNull TextView tvDesc, @NonNull TextView tvTitle,
      @NonNull ViewVoiceIntroBinding voiceIntroLayout) {
    this.rootView = rootView;
    this.editLayout = editLayout;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.recordLayout = recordLayout;
    this.selectLayout = selectLayout;
    this.sendLayout = sendLayout;
    this.titleLayout = titleLayout;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.voiceIntroLayout = voiceIntroLayout;
  }

  @Override
  @NonNull
  public ShapedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not turned into LayoutParams until the
    // view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent without attaching lets the inflater build LayoutParams of the parent's
    // type from the root's attributes, and addView then attaches with those params. When
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_home_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeVoiceBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Every break skips the return and lands on the throw, with id still holding the failed
    // lookup's id; later lookups are not tried.
    missingId: {
      id = R.id.editLayout;
      // findChildViewById searches the children of rootView, not rootView itself.
      View editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }
      // Included layouts are looked up as plain View and then passed to their own binding's bind.
      ViewVoiceEditBinding binding_editLayout = ViewVoiceEditBinding.bind(editLayout);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recordLayout;
      View recordLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordLayout == null) {
        break missingId;
      }
      ViewVoiceRecordBinding binding_recordLayout = ViewVoiceRecordBinding.bind(recordLayout);

      id = R.id.selectLayout;
      View selectLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }
      ViewVoiceSelectBinding binding_selectLayout = ViewVoiceSelectBinding.bind(selectLayout);

      id = R.id.sendLayout;
      View sendLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendLayout == null) {
        break missingId;
      }
      ViewVoiceSendBinding binding_sendLayout = ViewVoiceSendBinding.bind(sendLayout);

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.voiceIntroLayout;
      View voiceIntroLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceIntroLayout == null) {
        break missingId;
      }
      ViewVoiceIntroBinding binding_voiceIntroLayout = ViewVoiceIntroBinding.bind(voiceIntroLayout);

      // The cast throws ClassCastException if rootView is not a ShapedLinearLayout.
      return new DialogHomeVoiceBinding((ShapedLinearLayout) rootView, binding_editLayout, ivBack,
          ivClose, binding_recordLayout, binding_selectLayout, binding_sendLayout, titleLayout,
          tvDesc, tvTitle, binding_voiceIntroLayout);
    }
    // getResourceName gives the package:type/entry form, so a missing back icon reads Missing
    // required view with ID: com.solnevik.watcher:id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
