/*
 * Binds the item_privacy_settings_sens layout, a ShapedConstraintLayout root with an icon, a text
 * container, two text views and a switch, to typed references. The inflate overloads produce the
 * root view and pass it to bind. bind checks the five ids in order and throws on the first one
 * that is absent. Otherwise it returns an instance whose fields all point into that one view tree.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.mc.fastkit.view.shape.ShapedImageView;
import com.solnevik.watcher.R;

/**
 * Each public field is a view found beneath the root during bind, and bind only creates an
 * instance once all five are present.
 */
public final class ItemPrivacySettingsSensBinding implements ViewBinding {
  @NonNull
  private final ShapedConstraintLayout rootView;

  @NonNull
  public final ShapedImageView ivIcon;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final SwitchButton sbSwitch;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private ItemPrivacySettingsSensBinding(@NonNull ShapedConstraintLayout rootView,
      @NonNull ShapedImageView ivIcon, @NonNull LinearLayout llText, @NonNull SwitchButton sbSwitch,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llText = llText;
    this.sbSwitch = sbSwitch;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrivacySettingsSensBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrivacySettingsSensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is the layout root itself. A parent
    // passed without attaching still supplies layout params. Attaching with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_privacy_settings_sens, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrivacySettingsSensBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in field order, so when views are missing, the first absent id in this sequence
    // is the one the exception reports. Reaching the return means the whole block ran without a
    // break.
    missingId: {
      id = R.id.iv_icon;
      ShapedImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_text;
      LinearLayout llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.sb_switch;
      SwitchButton sbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbSwitch == null) {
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

      // The root must be a ShapedConstraintLayout; a different root type fails this cast with
      // ClassCastException.
      return new ItemPrivacySettingsSensBinding((ShapedConstraintLayout) rootView, ivIcon, llText,
          sbSwitch, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
