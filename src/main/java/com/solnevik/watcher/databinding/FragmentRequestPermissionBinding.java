/*
 * Wraps the fragment_request_permission layout, giving typed access to its LinearLayout root, two
 * image views, a ShapedTextView and a TextView. Instances are created only through the static
 * methods: inflate builds the view tree and hands its root to bind, and bind resolves each
 * required id before calling the private constructor. Every field is final, so the references stay
 * fixed to the tree that was bound.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

/**
 * A view binding class for the layout: {@code fragment_request_permission}
 */
public final class FragmentRequestPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivTitle;

  /**
   * Non-null once bind returns; bind fails before construction if tv_setup is absent.
   */
  @NonNull
  public final ShapedTextView tvSetup;

  @NonNull
  public final TextView tvSubTitle;

  private FragmentRequestPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivImage, @NonNull ImageView ivTitle, @NonNull ShapedTextView tvSetup,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivTitle = ivTitle;
    this.tvSetup = tvSetup;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached hierarchy; the caller can add getRoot to a container later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_request_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestPermissionBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID so it can be reported.
    int id;
    // id always holds the last id looked up, so after a break it names the view that was not
    // found.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_setup;
      ShapedTextView tvSetup = ViewBindings.findChildViewById(rootView, id);
      if (tvSetup == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      return new FragmentRequestPermissionBinding((LinearLayout) rootView, ivImage, ivTitle, tvSetup,
          tvSubTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the exception
    // message, for example a name ending in id/tv_setup when tv_setup is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
