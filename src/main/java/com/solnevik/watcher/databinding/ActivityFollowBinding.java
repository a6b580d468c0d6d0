/*
 * Keeps direct references to the nine child views of the activity_follow layout, whose root is a
 * ShapedConstraintLayout. The inflate overloads inflate the layout and pass its root to bind, and
 * bind can also be called on a view already inflated from that layout. bind resolves each ID in
 * turn and builds the instance only once all nine are found; otherwise it throws with the resource
 * name of the first missing view. The fields are final and set once, so a binding stays tied to
 * the view tree it was built from.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mc.fastkit.view.host.StatusBarHost;
import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.solnevik.watcher.R;

public final class ActivityFollowBinding implements ViewBinding {
  @NonNull
  private final ShapedConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LottieAnimationView ivFriend;

  @NonNull
  public final ConstraintLayout rlTopBar;

  @NonNull
  public final StatusBarHost statusBar;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvRedNote;

  @NonNull
  public final TextView tvSixSixSix;

  @NonNull
  public final TextView tvTiktok;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, which has already checked every argument for null.
   */
  private ActivityFollowBinding(@NonNull ShapedConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull LottieAnimationView ivFriend, @NonNull ConstraintLayout rlTopBar,
      @NonNull StatusBarHost statusBar, @NonNull TextView tvQq, @NonNull TextView tvRedNote,
      @NonNull TextView tvSixSixSix, @NonNull TextView tvTiktok, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivFriend = ivFriend;
    this.rlTopBar = rlTopBar;
    this.statusBar = statusBar;
    this.tvQq = tvQq;
    this.tvRedNote = tvRedNote;
    this.tvSixSixSix = tvSixSixSix;
    this.tvTiktok = tvTiktok;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller adds getRoot to a container later
    // if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root itself, which bind
    // casts; with true, the parent would come back instead. Setting attachToParent to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and is reported by its resource name.
    int id;
    // findChildViewById matches views at any depth below rootView but never rootView itself.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_friend;
      LottieAnimationView ivFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivFriend == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      ConstraintLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarHost statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The text views are checked in field order, so if tv_qq is absent, the later text views are
      // never looked up.
      id = R.id.tv_qq;
      TextView tvQq = ViewBindings.findChildViewById(rootView, id);
      if (tvQq == null) {
        break missingId;
      }

      id = R.id.tv_red_note;
      TextView tvRedNote = ViewBindings.findChildViewById(rootView, id);
      if (tvRedNote == null) {
        break missingId;
      }

      id = R.id.tv_six_six_six;
      TextView tvSixSixSix = ViewBindings.findChildViewById(rootView, id);
      if (tvSixSixSix == null) {
        break missingId;
      }

      id = R.id.tv_tiktok;
      TextView tvTiktok = ViewBindings.findChildViewById(rootView, id);
      if (tvTiktok == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ShapedConstraintLayout, and a different root
      // throws ClassCastException.
      return new ActivityFollowBinding((ShapedConstraintLayout) rootView, ivBack, ivFriend,
          rlTopBar, statusBar, tvQq, tvRedNote, tvSixSixSix, tvTiktok, tvTitle);
    }
    // id still holds the value set just before the failing lookup, so the message names that view,
    // for example package:id/tv_title when only the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
