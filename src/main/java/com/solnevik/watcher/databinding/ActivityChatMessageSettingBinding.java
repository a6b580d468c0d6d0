/*
 * Binds the views of activity_chat_message_setting to typed fields under a LinearLayout root:
 * three SwitchButton views, a ConstraintLayout, an ImageView, a RelativeLayout and four TextViews.
 * inflate builds the tree and passes its root to bind. bind resolves the ten IDs in a fixed order
 * and throws, naming the first one it cannot find, so a binding never exists with a field missing.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.watcher.R;
import com.solnevik.watcher.view.SwitchButton;

public final class ActivityChatMessageSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * If the view carrying this ID is not a SwitchButton, the assignment in bind throws a
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final SwitchButton btMessageDetail;

  @NonNull
  public final SwitchButton btMessageSound;

  @NonNull
  public final SwitchButton btMessageVibrate;

  /**
   * This ConstraintLayout is a child found by ID. The root is the LinearLayout held in rootView.
   */
  @NonNull
  public final ConstraintLayout clMessage;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvSound;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVibrate;

  /**
   * Only bind calls this constructor, after every lookup has returned a view.
   */
  private ActivityChatMessageSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchButton btMessageDetail, @NonNull SwitchButton btMessageSound,
      @NonNull SwitchButton btMessageVibrate, @NonNull ConstraintLayout clMessage,
      @NonNull ImageView ivBack, @NonNull RelativeLayout rlTitle, @NonNull TextView tvDetail,
      @NonNull TextView tvSound, @NonNull TextView tvTitle, @NonNull TextView tvVibrate) {
    this.rootView = rootView;
    this.btMessageDetail = btMessageDetail;
    this.btMessageSound = btMessageSound;
    this.btMessageVibrate = btMessageVibrate;
    this.clMessage = clMessage;
    this.ivBack = ivBack;
    this.rlTitle = rlTitle;
    this.tvDetail = tvDetail;
    this.tvSound = tvSound;
    this.tvTitle = tvTitle;
    this.tvVibrate = tvVibrate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This returns the object that bind received, typed as the LinearLayout it was cast to.
    return rootView;
  }

  @NonNull
  public static ActivityChatMessageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatMessageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout root, so bind gets the
    // right tree even when a parent is supplied.
    View root = inflater.inflate(R.layout.activity_chat_message_setting, parent, false);
    // When this flag is true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatMessageSettingBinding bind(@NonNull View rootView) {
    // Each ID is kept before its lookup so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block with id unchanged, and that value names the missing
    // view in the exception.
    missingId: {
      id = R.id.bt_message_detail;
      // findChildViewById searches the descendants of rootView, not rootView itself, so none of
      // these IDs can match the root element.
      SwitchButton btMessageDetail = ViewBindings.findChildViewById(rootView, id);
      if (btMessageDetail == null) {
        break missingId;
      }

      id = R.id.bt_message_sound;
      SwitchButton btMessageSound = ViewBindings.findChildViewById(rootView, id);
      if (btMessageSound == null) {
        break missingId;
      }

      id = R.id.bt_message_vibrate;
      SwitchButton btMessageVibrate = ViewBindings.findChildViewById(rootView, id);
      if (btMessageVibrate == null) {
        break missingId;
      }

      id = R.id.cl_message;
      ConstraintLayout clMessage = ViewBindings.findChildViewById(rootView, id);
      if (clMessage == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_sound;
      TextView tvSound = ViewBindings.findChildViewById(rootView, id);
      if (tvSound == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vibrate;
      TextView tvVibrate = ViewBindings.findChildViewById(rootView, id);
      if (tvVibrate == null) {
        break missingId;
      }

      // The root cast is checked only here; a root that is not a LinearLayout throws a
      // ClassCastException.
      return new ActivityChatMessageSettingBinding((LinearLayout) rootView, btMessageDetail,
          btMessageSound, btMessageVibrate, clMessage, ivBack, rlTitle, tvDetail, tvSound, tvTitle,
          tvVibrate);
    }
    // For example, when bt_message_sound is absent, id holds R.id.bt_message_sound and the message
    // ends in id/bt_message_sound. Views after it in the order are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
