/*
 * Holds typed references to the views of the view_share_match_code layout so callers can reach
 * them without repeated id lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind finds each required child by id and passes them to the private constructor;
 * callers that already have an inflated tree can call bind directly. The binding keeps no state
 * beyond these references, and a tree missing any looked-up id makes bind throw a
 * NullPointerException naming that id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.mc.fastkit.view.shape.ShapedRelativeLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class ViewShareMatchCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivTexture;

  @NonNull
  public final ShapedLinearLayout rlContent;

  /**
   * Refers to the same object as the root view, because bind fills it by casting rootView rather
   * than by an id lookup.
   */
  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final ShapedRelativeLayout rlTopUser;

  @NonNull
  public final ShapedTextView tvMatchCode;

  @NonNull
  public final TextView tvUsername;

  /**
   * Private, so instances come only from bind, and only after every required view has been found.
   */
  private ViewShareMatchCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivCode, @NonNull ImageView ivShare,
      @NonNull ImageView ivTexture, @NonNull ShapedLinearLayout rlContent,
      @NonNull RelativeLayout rlShare, @NonNull ShapedRelativeLayout rlTopUser,
      @NonNull ShapedTextView tvMatchCode, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCode = ivCode;
    this.ivShare = ivShare;
    this.ivTexture = ivTexture;
    this.rlContent = rlContent;
    this.rlShare = rlShare;
    this.rlTopUser = rlTopUser;
    this.tvMatchCode = tvMatchCode;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareMatchCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until some
    // caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareMatchCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from parent without attaching it. The attach is then done by hand below, so bind always
    // receives the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.view_share_match_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareMatchCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks straight out of this labeled block to the error code after it. id
    // always holds the last id tried, so on a miss it names the first view that could not be
    // found.
    missingId: {
      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_texture;
      ImageView ivTexture = ViewBindings.findChildViewById(rootView, id);
      if (ivTexture == null) {
        break missingId;
      }

      id = R.id.rl_content;
      ShapedLinearLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      // No lookup is done here; the root itself is used, and the cast throws ClassCastException if
      // the layout root is not a RelativeLayout.
      RelativeLayout rlShare = (RelativeLayout) rootView;

      id = R.id.rl_top_user;
      ShapedRelativeLayout rlTopUser = ViewBindings.findChildViewById(rootView, id);
      if (rlTopUser == null) {
        break missingId;
      }

      id = R.id.tv_match_code;
      ShapedTextView tvMatchCode = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchCode == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      return new ViewShareMatchCodeBinding((RelativeLayout) rootView, ivAvatar, ivCode, ivShare,
          ivTexture, rlContent, rlShare, rlTopUser, tvMatchCode, tvUsername);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
