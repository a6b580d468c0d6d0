/*
 * Wraps the item_rlv_todo_list layout, whose root is a SwipeLayout, in typed fields for its child
 * views. inflate builds the tree and passes it to bind, which looks up five children by ID and
 * gives up at the first absent one. If all are found, bind passes them and the root to the private
 * constructor. The root is exposed twice, as rootView and as swipeLayout, and both refer to the
 * same object.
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

import com.daimajia.swipe.SwipeLayout;
import com.mc.fastkit.view.shape.ShapedImageView;
import com.solnevik.watcher.R;

public final class ItemRlvTodoListBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ShapedImageView ivAvatar;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final RelativeLayout rlContent;

  /**
   * Same object as rootView, so changing the swipe state through either field changes the single
   * root.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ShapedImageView tvDelete;

  private ItemRlvTodoListBinding(@NonNull SwipeLayout rootView, @NonNull ShapedImageView ivAvatar,
      @NonNull ImageView ivFinish, @NonNull RelativeLayout rlContent,
      @NonNull SwipeLayout swipeLayout, @NonNull TextView tvContent,
      @NonNull ShapedImageView tvDelete) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivFinish = ivFinish;
    this.rlContent = rlContent;
    this.swipeLayout = swipeLayout;
    this.tvContent = tvContent;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRlvTodoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root element's layout_ attributes are not applied until the
    // view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRlvTodoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the view is added only once, in the next step.
    View root = inflater.inflate(R.layout.item_rlv_todo_list, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRlvTodoListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ShapedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      // rl_content is looked up before tv_content. When several views are absent, only the first
      // one in this order is reported.
      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      // Taken from the root by a cast, not by a lookup, so id is not updated and this step cannot
      // lead to the missing-ID message. A root of another type throws ClassCastException instead.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      // The last lookup, so tv_delete is reported missing only when the four views before it were
      // all found.
      ShapedImageView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // The root is cast again for rootView, which makes rootView and swipeLayout equal.
      return new ItemRlvTodoListBinding((SwipeLayout) rootView, ivAvatar, ivFinish, rlContent,
          swipeLayout, tvContent, tvDelete);
    }
    // Only a break gets here, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
