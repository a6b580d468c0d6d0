/*
 * Binds the activity_address_tag_map layout: a ConstraintLayout with a status-bar host, a title
 * bar, a search box with an edit field and delete icon, a map view, a list and a confirm button.
 * Inflation feeds bind, which resolves the eleven id-based children one by one. It builds the
 * holder only when none is missing; otherwise it throws an exception that carries the missing id's
 * resource name.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.TextureMapView;
import com.mc.fastkit.view.host.StatusBarHost;
import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.mc.fastkit.view.shape.ShapedFrameLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class ActivityAddressTagMapBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; it is also published as the public field root, so
   * both give the same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapedTextView btnConfirm;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ShapedConstraintLayout layoutContent;

  @NonNull
  public final ShapedFrameLayout layoutSearch;

  @NonNull
  public final FrameLayout layoutTitle;

  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final StatusBarHost statusBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes views already found by bind and runs no checks of its own, so the non-null annotations
   * rely on bind's null tests.
   */
  private ActivityAddressTagMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapedTextView btnConfirm, @NonNull EditText etAddress,
      @NonNull ImageView ivClose, @NonNull ImageView ivDelete,
      @NonNull ShapedConstraintLayout layoutContent, @NonNull ShapedFrameLayout layoutSearch,
      @NonNull FrameLayout layoutTitle, @NonNull TextureMapView mapView,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout root,
      @NonNull StatusBarHost statusBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etAddress = etAddress;
    this.ivClose = ivClose;
    this.ivDelete = ivDelete;
    this.layoutContent = layoutContent;
    this.layoutSearch = layoutSearch;
    this.layoutTitle = layoutTitle;
    this.mapView = mapView;
    this.recyclerView = recyclerView;
    this.root = root;
    this.statusBar = statusBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressTagMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressTagMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the inflater always gets false, so the manual addView below
    // is the only attach and the view is never added twice.
    View root = inflater.inflate(R.layout.activity_address_tag_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressTagMapBinding bind(@NonNull View rootView) {
    int id;
    // Every failed check breaks out of this block, and success returns from inside it, so code
    // after the block runs only on failure.
    missingId: {
      id = R.id.btn_confirm;
      ShapedTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ShapedConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_search;
      ShapedFrameLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.layout_title;
      FrameLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.mapView;
      // The found view is cast to the local's type, so a different widget class under the mapView
      // id fails bind with a ClassCastException rather than the missing-view exception.
      TextureMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so id does not change here; if this cast fails, no
      // missing-view message is built.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.statusBar;
      StatusBarHost statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityAddressTagMapBinding((ConstraintLayout) rootView, btnConfirm, etAddress,
          ivClose, ivDelete, layoutContent, layoutSearch, layoutTitle, mapView, recyclerView, root,
          statusBar, tvTitle);
    }
    // id is the last resource id assigned, the one whose lookup returned null; getResourceName
    // gives its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
