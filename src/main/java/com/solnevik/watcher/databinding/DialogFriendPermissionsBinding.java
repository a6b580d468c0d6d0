/*
 * Holds typed references to the views of the dialog_friend_permissions layout under a
 * ShapedRelativeLayout root: ten CheckBoxes, a close icon, a title container, a confirm label and
 * two text views. inflate builds the view tree and delegates to bind. bind resolves each id in a
 * fixed order and passes the results positionally to the private constructor. The binding keeps
 * nothing besides these final references, so any checked state is read from and written to the
 * views themselves.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedRelativeLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class DialogFriendPermissionsBinding implements ViewBinding {
  @NonNull
  private final ShapedRelativeLayout rootView;

  /**
   * The ten CheckBox fields are plain view references, not snapshots. isChecked on any of them
   * reports the view's current state at the moment of the call.
   */
  @NonNull
  public final CheckBox cbSensAppUse;

  @NonNull
  public final CheckBox cbSensCall;

  @NonNull
  public final CheckBox cbSensLocation;

  @NonNull
  public final CheckBox cbSensLockPhone;

  @NonNull
  public final CheckBox cbSensPhoneState;

  @NonNull
  public final CheckBox cbSensPhoneUse;

  @NonNull
  public final CheckBox cbSensScreenShot;

  @NonNull
  public final CheckBox cbSensSensitive;

  @NonNull
  public final CheckBox cbSensTrack;

  @NonNull
  public final CheckBox cbSensVoice;

  @NonNull
  public final ImageView ivClose;

  /**
   * rlTitle is declared as ConstraintLayout. Changing that element's class in the layout means
   * changing this field, the constructor parameter and the matching variable in bind together, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rlTitle;

  @NonNull
  public final ShapedTextView tvConfirm;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * All fifteen views are passed positionally, and ten of them share the type CheckBox. Swapping
   * two check box arguments still compiles but wires each field to the other's view.
   */
  private DialogFriendPermissionsBinding(@NonNull ShapedRelativeLayout rootView,
      @NonNull CheckBox cbSensAppUse, @NonNull CheckBox cbSensCall, @NonNull CheckBox cbSensLocation,
      @NonNull CheckBox cbSensLockPhone, @NonNull CheckBox cbSensPhoneState,
      @NonNull CheckBox cbSensPhoneUse, @NonNull CheckBox cbSensScreenShot,
      @NonNull CheckBox cbSensSensitive, @NonNull CheckBox cbSensTrack,
      @NonNull CheckBox cbSensVoice, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout rlTitle, @NonNull ShapedTextView tvConfirm, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbSensAppUse = cbSensAppUse;
    this.cbSensCall = cbSensCall;
    this.cbSensLocation = cbSensLocation;
    this.cbSensLockPhone = cbSensLockPhone;
    this.cbSensPhoneState = cbSensPhoneState;
    this.cbSensPhoneUse = cbSensPhoneUse;
    this.cbSensScreenShot = cbSensScreenShot;
    this.cbSensSensitive = cbSensSensitive;
    this.cbSensTrack = cbSensTrack;
    this.cbSensVoice = cbSensVoice;
    this.ivClose = ivClose;
    this.rlTitle = rlTitle;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapedRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFriendPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the caller to place the root, for example as
    // a dialog's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFriendPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is only used to generate layout params for the root. Attaching
    // happens afterwards through addView, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_friend_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFriendPermissionsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first failure. If cb_sens_track is absent
      // but all earlier ids exist, eight lookups succeed, the ninth breaks out with id set to
      // R.id.cb_sens_track, and the exception names that id. cb_sens_voice through tv_title are
      // never checked, so only one missing view is reported per call.
      id = R.id.cb_sens_app_use;
      CheckBox cbSensAppUse = ViewBindings.findChildViewById(rootView, id);
      if (cbSensAppUse == null) {
        break missingId;
      }

      id = R.id.cb_sens_call;
      CheckBox cbSensCall = ViewBindings.findChildViewById(rootView, id);
      if (cbSensCall == null) {
        break missingId;
      }

      id = R.id.cb_sens_location;
      CheckBox cbSensLocation = ViewBindings.findChildViewById(rootView, id);
      if (cbSensLocation == null) {
        break missingId;
      }

      id = R.id.cb_sens_lock_phone;
      CheckBox cbSensLockPhone = ViewBindings.findChildViewById(rootView, id);
      if (cbSensLockPhone == null) {
        break missingId;
      }

      id = R.id.cb_sens_phone_state;
      CheckBox cbSensPhoneState = ViewBindings.findChildViewById(rootView, id);
      if (cbSensPhoneState == null) {
        break missingId;
      }

      id = R.id.cb_sens_phone_use;
      CheckBox cbSensPhoneUse = ViewBindings.findChildViewById(rootView, id);
      if (cbSensPhoneUse == null) {
        break missingId;
      }

      id = R.id.cb_sens_screen_shot;
      CheckBox cbSensScreenShot = ViewBindings.findChildViewById(rootView, id);
      if (cbSensScreenShot == null) {
        break missingId;
      }

      id = R.id.cb_sens_sensitive;
      CheckBox cbSensSensitive = ViewBindings.findChildViewById(rootView, id);
      if (cbSensSensitive == null) {
        break missingId;
      }

      id = R.id.cb_sens_track;
      CheckBox cbSensTrack = ViewBindings.findChildViewById(rootView, id);
      if (cbSensTrack == null) {
        break missingId;
      }

      id = R.id.cb_sens_voice;
      CheckBox cbSensVoice = ViewBindings.findChildViewById(rootView, id);
      if (cbSensVoice == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rl_title;
      ConstraintLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      ShapedTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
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

      // The root is cast only after all fifteen children are found. A layout whose root is not a
      // ShapedRelativeLayout therefore fails here with ClassCastException rather than with the
      // missing-view message.
      return new DialogFriendPermissionsBinding((ShapedRelativeLayout) rootView, cbSensAppUse,
          cbSensCall, cbSensLocation, cbSensLockPhone, cbSensPhoneState, cbSensPhoneUse,
          cbSensScreenShot, cbSensSensitive, cbSensTrack, cbSensVoice, ivClose, rlTitle, tvConfirm,
          tvDesc, tvTitle);
    }
    // The message carries the full resource name of the first absent id, making the failing view
    // identifiable from the stack trace alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
