/*
 * Turns the view_auto_report_settings layout into a binding with one typed field per required
 * child view. The inflate overloads build the view tree from the layout resource and pass its root
 * to bind. bind looks up every child by id and passes them all to the private constructor. If any
 * child is missing, bind throws an exception naming that resource, so a binding that exists holds
 * every view.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedLabelView;
import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.solnevik.watcher.R;

public final class ViewAutoReportSettingsBinding implements ViewBinding {
  @NonNull
  private final ShapedLinearLayout rootView;

  @NonNull
  public final ShapedLabelView lvReceiveMode;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final TextView tvTitle;

  private ViewAutoReportSettingsBinding(@NonNull ShapedLinearLayout rootView,
      @NonNull ShapedLabelView lvReceiveMode, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout titleLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lvReceiveMode = lvReceiveMode;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAutoReportSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAutoReportSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params, but attaching is left to the lines
    // below. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_auto_report_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAutoReportSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block works like a goto. Each lookup first writes its id into id, so a break
    // leaves exactly the id that failed. For example, if lv_receive_mode is found but recyclerView
    // is not, id holds R.id.recyclerView and the message names that resource.
    missingId: {
      id = R.id.lv_receive_mode;
      ShapedLabelView lvReceiveMode = ViewBindings.findChildViewById(rootView, id);
      if (lvReceiveMode == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast requires the layout's root element to be a ShapedLinearLayout; any other root
      // fails here with a ClassCastException.
      return new ViewAutoReportSettingsBinding((ShapedLinearLayout) rootView, lvReceiveMode,
          recyclerView, titleLayout, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
