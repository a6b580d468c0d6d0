/*
 * Binds a switch row layout: a LinearLayout root holding a SwitchButton plus title and description
 * text views. Instances come either from inflate, which inflates and then delegates, or from bind
 * on an existing tree. bind checks the switch first, then the description, then the title, and
 * throws on the first that is missing.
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
import com.solnevik.watcher.R;

/**
 * A view binding for the view_item_switch.xml layout.
 *
 * @see androidx.viewbinding
 */
public final class ViewItemSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Toggle view from the switchbutton library; the binding only holds the reference and wires no
   * listener.
   */
  @NonNull
  public final SwitchButton sbSwitch;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private ViewItemSwitchBinding(@NonNull LinearLayout rootView, @NonNull SwitchButton sbSwitch,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.sbSwitch = sbSwitch;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; attaching is done below when requested, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_item_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Writing id before each lookup is what lets the error path name the view that failed.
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

      // All three children were found; the root cast throws ClassCastException if the root is not
      // a LinearLayout.
      return new ViewItemSwitchBinding((LinearLayout) rootView, sbSwitch, tvDesc, tvTitle);
    }
    // A layout missing only tv_title gets past sb_switch and tv_desc and reaches here with id set
    // to R.id.tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
