/*
 * Gives typed access to the ten children of the activity_send_location layout, among them a
 * TextureMapView, an EditText, a RecyclerView, a SheetLayout and a StatusBarHost. Callers get an
 * instance only from bind, either directly on an existing tree or through the inflate methods.
 * bind checks each child in declaration order and stops at the first one that is missing, throwing
 * with its resource name; once built, every field is final and non-null. Because the root is cast
 * to ConstraintLayout, the layout's root element must stay that type.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.TextureMapView;
import com.mc.fastkit.view.host.StatusBarHost;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.mc.fastkit.view.sheet.SheetLayout;
import com.solnevik.watcher.R;

/**
 * @Description: 获取位置
 */
public final class ActivitySendLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSearchAddressBottom;

  @NonNull
  public final EditText etSearchAddress;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final RecyclerView rvAddress;

  @NonNull
  public final SheetLayout sheetLayout;

  @NonNull
  public final StatusBarHost statusHost;

  @NonNull
  public final ShapedTextView tvSure;

  /**
   * Takes the views in the same order that bind looks them up. Adding a view to the layout means
   * adding a parameter here, a field, and a lookup step in bind.
   */
  private ActivitySendLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearchAddressBottom, @NonNull EditText etSearchAddress,
      @NonNull ImageView ivClose, @NonNull ImageView ivDelete, @NonNull ImageView ivLocation,
      @NonNull TextureMapView mapView, @NonNull RecyclerView rvAddress,
      @NonNull SheetLayout sheetLayout, @NonNull StatusBarHost statusHost,
      @NonNull ShapedTextView tvSure) {
    this.rootView = rootView;
    this.clSearchAddressBottom = clSearchAddressBottom;
    this.etSearchAddress = etSearchAddress;
    this.ivClose = ivClose;
    this.ivDelete = ivDelete;
    this.ivLocation = ivLocation;
    this.mapView = mapView;
    this.rvAddress = rvAddress;
    this.sheetLayout = sheetLayout;
    this.statusHost = statusHost;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view that bind received, so changes made through it affect the same tree
    // the fields point into.
    return rootView;
  }

  @NonNull
  public static ActivitySendLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Attaching is done by hand below, so the returned root is the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_send_location, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set.
    // Reaching the return proves that all ten lookups succeeded.
    missingId: {
      id = R.id.cl_search_address_bottom;
      ConstraintLayout clSearchAddressBottom = ViewBindings.findChildViewById(rootView, id);
      if (clSearchAddressBottom == null) {
        break missingId;
      }

      id = R.id.et_search_address;
      EditText etSearchAddress = ViewBindings.findChildViewById(rootView, id);
      if (etSearchAddress == null) {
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

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.map_view;
      TextureMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rv_address;
      RecyclerView rvAddress = ViewBindings.findChildViewById(rootView, id);
      if (rvAddress == null) {
        break missingId;
      }

      // This resource ID is camel case, unlike the others, so the lookup uses R.id.sheetLayout
      // exactly as written.
      id = R.id.sheetLayout;
      SheetLayout sheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheetLayout == null) {
        break missingId;
      }

      id = R.id.status_host;
      StatusBarHost statusHost = ViewBindings.findChildViewById(rootView, id);
      if (statusHost == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      ShapedTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      return new ActivitySendLocationBinding((ConstraintLayout) rootView, clSearchAddressBottom,
          etSearchAddress, ivClose, ivDelete, ivLocation, mapView, rvAddress, sheetLayout,
          statusHost, tvSure);
    }
    // Error path. If, say, map_view is missing, the first five lookups pass, id is left at
    // R.id.map_view, and the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
