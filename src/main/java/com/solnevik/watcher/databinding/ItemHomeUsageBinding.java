/*
 * Binds item_home_usage, a LinearLayout row with a shaped image and two text views, and exposes
 * them as non-null final fields. inflate hands its inflated root to bind. bind creates the binding
 * only after all three children are located, and otherwise throws with the missing id's name.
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

import com.mc.fastkit.view.shape.ShapedImageView;
import com.solnevik.watcher.R;

public final class ItemHomeUsageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapedImageView ivImage;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDest;

  private ItemHomeUsageBinding(@NonNull LinearLayout rootView, @NonNull ShapedImageView ivImage,
      @NonNull TextView tvContent, @NonNull TextView tvDest) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvContent = tvContent;
    this.tvDest = tvDest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeUsageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated against parent only for its layout params and is added by hand
    // afterwards. If attachToParent is true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.item_home_usage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeUsageBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block replaces nested ifs: each failed lookup breaks to the shared throw below,
    // carrying the current id. For example, a layout lacking tv_dest passes two checks and then
    // reports tv_dest.
    missingId: {
      id = R.id.iv_image;
      ShapedImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_dest;
      TextView tvDest = ViewBindings.findChildViewById(rootView, id);
      if (tvDest == null) {
        break missingId;
      }

      return new ItemHomeUsageBinding((LinearLayout) rootView, ivImage, tvContent, tvDest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
