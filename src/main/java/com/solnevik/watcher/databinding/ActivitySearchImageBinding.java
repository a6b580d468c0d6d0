/*
 * Wraps the activity_search_image layout in typed references so callers reach its eight child
 * views without searching for them. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or call bind on a view tree that was inflated
 * elsewhere. bind looks up each child by ID in a fixed order and builds the holder only when all
 * of them are found; otherwise it throws and names the first ID it could not find. After that, the
 * public fields and getRoot hand out the same view objects for the binding's whole life.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.host.NavigationBarHost;
import com.solnevik.watcher.R;

/**
 * @Description: 图片搜索
 */
public final class ActivitySearchImageBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the passed view to ConstraintLayout, so a layout whose
   * root is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNoImage;

  @NonNull
  public final NavigationBarHost navigationBottom;

  @NonNull
  public final RelativeLayout rlNoImage;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final TextView tvNoImage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivitySearchImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivNoImage, @NonNull NavigationBarHost navigationBottom,
      @NonNull RelativeLayout rlNoImage, @NonNull RelativeLayout rlTitle,
      @NonNull RecyclerView rvImage, @NonNull TextView tvNoImage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivNoImage = ivNoImage;
    this.navigationBottom = navigationBottom;
    this.rlNoImage = rlNoImage;
    this.rlTitle = rlTitle;
    this.rvImage = rvImage;
    this.tvNoImage = tvNoImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the view is created without layout parameters from a container
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attachment, even when attachToParent is true, so root
    // here is the layout's own root view and not the parent. The parent is still passed so that
    // root gets layout parameters that fit it.
    View root = inflater.inflate(R.layout.activity_search_image, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent; passing true with a null parent ends in a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the ID of the lookup in progress, so when any lookup returns null the break
    // lands below with the right ID to report.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_no_image;
      ImageView ivNoImage = ViewBindings.findChildViewById(rootView, id);
      if (ivNoImage == null) {
        break missingId;
      }

      id = R.id.navigation_bottom;
      NavigationBarHost navigationBottom = ViewBindings.findChildViewById(rootView, id);
      if (navigationBottom == null) {
        break missingId;
      }

      id = R.id.rl_no_image;
      RelativeLayout rlNoImage = ViewBindings.findChildViewById(rootView, id);
      if (rlNoImage == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_image;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.tv_no_image;
      TextView tvNoImage = ViewBindings.findChildViewById(rootView, id);
      if (tvNoImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivitySearchImageBinding((ConstraintLayout) rootView, ivBack, ivNoImage,
          navigationBottom, rlNoImage, rlTitle, rvImage, tvNoImage, tvTitle);
    }
    // Only reached through a break. For example, if iv_back is present but iv_no_image is missing,
    // id still holds the second ID and the message names it, while the later IDs are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
