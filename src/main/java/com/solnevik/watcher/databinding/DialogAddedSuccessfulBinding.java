/*
 * Holds typed references to the nine views of the dialog_added_successful layout. These include a
 * LottieAnimationView, a StatusBarHost and an AvatarView from the app's own view package. The
 * inflate overloads build the view tree and call bind, which resolves each view by ID in a fixed
 * order and constructs the binding only when none is missing. A missing view stops the lookups and
 * raises NullPointerException naming its ID, so no partially filled binding is ever returned.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mc.fastkit.view.host.StatusBarHost;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;
import com.solnevik.watcher.view.AvatarView;

/**
 * All fields are final and assigned once in the private constructor, so a binding keeps pointing
 * at the views found when bind ran.
 */
public final class DialogAddedSuccessfulBinding implements ViewBinding {
  /**
   * The FrameLayout root is returned by getRoot with its concrete type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llWarningTips;

  @NonNull
  public final StatusBarHost statusBar;

  @NonNull
  public final LottieAnimationView svgaSuccessful;

  @NonNull
  public final ShapedTextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvWarningTips;

  private DialogAddedSuccessfulBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarView avatarView, @NonNull ConstraintLayout clContent,
      @NonNull ImageView ivClose, @NonNull LinearLayout llWarningTips,
      @NonNull StatusBarHost statusBar, @NonNull LottieAnimationView svgaSuccessful,
      @NonNull ShapedTextView tvConfirm, @NonNull TextView tvContent,
      @NonNull TextView tvWarningTips) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.clContent = clContent;
    this.ivClose = ivClose;
    this.llWarningTips = llWarningTips;
    this.statusBar = statusBar;
    this.svgaSuccessful = svgaSuccessful;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvWarningTips = tvWarningTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddedSuccessfulBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the returned root has no parent and carries no
    // layout parameters from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddedSuccessfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root rather than parent. Attachment is done
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_added_successful, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddedSuccessfulBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // Leaving this block by break skips the constructor and falls through to the exception, with
    // id still set to the lookup that failed. For example, a layout lacking status_bar fails after
    // avatar_view, cl_content, iv_close and ll_warning_tips were found.
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_warning_tips;
      LinearLayout llWarningTips = ViewBindings.findChildViewById(rootView, id);
      if (llWarningTips == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarHost statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.svga_successful;
      LottieAnimationView svgaSuccessful = ViewBindings.findChildViewById(rootView, id);
      if (svgaSuccessful == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      ShapedTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_warning_tips;
      TextView tvWarningTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningTips == null) {
        break missingId;
      }

      // Only reached when all nine lookups succeeded; the cast requires rootView to be a
      // FrameLayout or a subclass.
      return new DialogAddedSuccessfulBinding((FrameLayout) rootView, avatarView, clContent, ivClose,
          llWarningTips, statusBar, svgaSuccessful, tvConfirm, tvContent, tvWarningTips);
    }
    // Resource lookup turns the integer ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
