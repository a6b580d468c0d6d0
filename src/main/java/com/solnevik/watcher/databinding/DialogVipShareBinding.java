/*
 * Binds the dialog_vip_share layout, a ShapedConstraintLayout root with ten required children:
 * nested constraint layouts, a Barrier, a ShapedFrameLayout, three ImageViews, a
 * MaxHeightRecyclerView and two text views. The inflate overloads build the tree and call bind.
 * bind resolves each child in a fixed order and returns an instance whose public final fields
 * expose them all, or throws at the first id it cannot find. The binding holds no other state;
 * callers work on the views through these fields and getRoot.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.mc.fastkit.view.shape.ShapedFrameLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;
import com.solnevik.watcher.view.MaxHeightRecyclerView;

public final class DialogVipShareBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which returns it typed as ShapedConstraintLayout.
   */
  @NonNull
  private final ShapedConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clList;

  @NonNull
  public final ShapedConstraintLayout clTitle;

  /**
   * A Barrier is a ConstraintLayout helper view; it is still required, so removing it from the
   * layout makes bind throw even if no visible view changes.
   */
  @NonNull
  public final Barrier content;

  @NonNull
  public final ShapedFrameLayout flMask;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivTitle;

  /**
   * Typed as the project's MaxHeightRecyclerView; a plain RecyclerView under this id would fail
   * the cast inside bind.
   */
  @NonNull
  public final MaxHeightRecyclerView rlvFriendList;

  @NonNull
  public final ShapedTextView tvConfirm;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Private, so a caller only ever gets an instance from bind with all ten fields set.
   */
  private DialogVipShareBinding(@NonNull ShapedConstraintLayout rootView,
      @NonNull ConstraintLayout clList, @NonNull ShapedConstraintLayout clTitle,
      @NonNull Barrier content, @NonNull ShapedFrameLayout flMask, @NonNull ImageView ivClose,
      @NonNull ImageView ivEmpty, @NonNull ImageView ivTitle,
      @NonNull MaxHeightRecyclerView rlvFriendList, @NonNull ShapedTextView tvConfirm,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.clList = clList;
    this.clTitle = clTitle;
    this.content = content;
    this.flMask = flMask;
    this.ivClose = ivClose;
    this.ivEmpty = ivEmpty;
    this.ivTitle = ivTitle;
    this.rlvFriendList = rlvFriendList;
    this.tvConfirm = tvConfirm;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ShapedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps inflation from adding the root itself, so the addView below is the only
    // attach, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_vip_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipShareBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Every break lands after this block with id naming the lookup that returned null; success
    // returns from inside, so the throw is reached only on a miss.
    missingId: {
      id = R.id.cl_list;
      ConstraintLayout clList = ViewBindings.findChildViewById(rootView, id);
      if (clList == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ShapedConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.content;
      // Found and checked like any other child; a null result here reports content as the missing
      // id.
      Barrier content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.fl_mask;
      ShapedFrameLayout flMask = ViewBindings.findChildViewById(rootView, id);
      if (flMask == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.rlv_friend_list;
      MaxHeightRecyclerView rlvFriendList = ViewBindings.findChildViewById(rootView, id);
      if (rlvFriendList == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      ShapedTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // clTitle is also a ShapedConstraintLayout, but only rootView must be one for this cast to
      // succeed; any other root class throws ClassCastException.
      return new DialogVipShareBinding((ShapedConstraintLayout) rootView, clList, clTitle, content,
          flMask, ivClose, ivEmpty, ivTitle, rlvFriendList, tvConfirm, tvSubTitle);
    }
    // The message carries the resource name in package:type/entry form, and only the first missing
    // id in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
