/*
 * Binds the dialog_friend_unlock_app_psw layout, whose LinearLayout root contains a back icon, a
 * pswLayout container, a StatusBarHost, a title bar frame, four numbered ShapedTextViews and an OK
 * label. inflate creates the views and delegates to bind. bind resolves the nine ids in sequence
 * and either builds the binding with all of them or throws naming the first id it could not find.
 * The binding only holds references, so any text shown in the numbered labels lives in the views.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.host.StatusBarHost;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class DialogFriendUnlockAppPswBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout pswLayout;

  @NonNull
  public final StatusBarHost statusBar;

  @NonNull
  public final FrameLayout titleBar;

  /**
   * tv1 to tv4 are four independent fields of the same type. Code that treats them as a row must
   * gather them itself, since the binding keeps no array or ordering of them.
   */
  @NonNull
  public final ShapedTextView tv1;

  @NonNull
  public final ShapedTextView tv2;

  @NonNull
  public final ShapedTextView tv3;

  @NonNull
  public final ShapedTextView tv4;

  @NonNull
  public final ShapedTextView tvOk;

  /**
   * Arguments are positional and five share the type ShapedTextView. Swapping two of tv1 to tvOk
   * still compiles but wires the wrong label to a field.
   */
  private DialogFriendUnlockAppPswBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull LinearLayout pswLayout, @NonNull StatusBarHost statusBar,
      @NonNull FrameLayout titleBar, @NonNull ShapedTextView tv1, @NonNull ShapedTextView tv2,
      @NonNull ShapedTextView tv3, @NonNull ShapedTextView tv4, @NonNull ShapedTextView tvOk) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.pswLayout = pswLayout;
    this.statusBar = statusBar;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFriendUnlockAppPswBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the caller to place the returned
    // LinearLayout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFriendUnlockAppPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the layout's own root as the returned view. The separate
    // addView requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_friend_unlock_app_psw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFriendUnlockAppPswBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups stop at the first absent id. If tv3 is missing, ivBack through tv2 are found, the
      // tv3 check breaks out with id equal to R.id.tv3, and the exception names tv3; tv4 and tv_ok
      // are never looked up.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // These ids keep their camelCase spelling from the layout. Renaming one there renames the
      // R.id constant this line depends on.
      id = R.id.pswLayout;
      LinearLayout pswLayout = ViewBindings.findChildViewById(rootView, id);
      if (pswLayout == null) {
        break missingId;
      }

      id = R.id.statusBar;
      // The declared variable type fixes the generic result of findChildViewById. A statusBar
      // element of another class fails with ClassCastException at this assignment rather than
      // yielding null.
      StatusBarHost statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.titleBar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv1;
      ShapedTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      ShapedTextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      ShapedTextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      ShapedTextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      ShapedTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all nine children are found, so a layout with
      // a different root class fails here.
      return new DialogFriendUnlockAppPswBinding((LinearLayout) rootView, ivBack, pswLayout,
          statusBar, titleBar, tv1, tv2, tv3, tv4, tvOk);
    }
    // Reports the resource name of the single id that broke out of the block, not a list of every
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
