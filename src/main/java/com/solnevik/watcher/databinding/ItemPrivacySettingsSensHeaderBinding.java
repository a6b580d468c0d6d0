/*
 * Binds the item_privacy_settings_sens_header layout, a ConstraintLayout root holding one required
 * TextView. The inflate overloads build the root view and hand it to bind. bind either finds
 * tv_header or throws with that id's resource name.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.watcher.R;

/**
 * With just one required child, bind needs no labeled block: it checks the single lookup and
 * throws directly.
 */
public final class ItemPrivacySettingsSensHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvHeader;

  private ItemPrivacySettingsSensHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrivacySettingsSensHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrivacySettingsSensHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens separately from inflation, so bind always receives the layout root, not
    // the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_privacy_settings_sens_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrivacySettingsSensHeaderBinding bind(@NonNull View rootView) {
    int id = R.id.tv_header;
    TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
    if (tvHeader == null) {
      // The message carries the full resource name of tv_header, the only view this binding can
      // report as missing.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast assumes the header layout's root is a ConstraintLayout.
    return new ItemPrivacySettingsSensHeaderBinding((ConstraintLayout) rootView, tvHeader);
  }
}
