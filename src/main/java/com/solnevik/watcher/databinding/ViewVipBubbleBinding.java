/*
 * Binds the view_vip_bubble layout, a LinearLayout root holding an avatar, a content container, a
 * status bar host and two text views. Inflation goes through inflate, which always ends in bind.
 * bind looks up the five children in a fixed order and builds the binding through the private
 * constructor only when every lookup succeeds. The first absent child stops the lookups and
 * produces a NullPointerException whose message carries that child's resource name.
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

import com.mc.fastkit.view.host.StatusBarHost;
import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.solnevik.watcher.R;
import com.solnevik.watcher.view.AvatarView;
import com.solnevik.watcher.view.StrokeTextView;

public final class ViewVipBubbleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ShapedConstraintLayout clContent;

  @NonNull
  public final StatusBarHost statusBar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final StrokeTextView tvVip;

  /**
   * Only bind calls this, after checking each argument, so every public field of a returned
   * binding refers to a view found under the root.
   */
  private ViewVipBubbleBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatarView,
      @NonNull ShapedConstraintLayout clContent, @NonNull StatusBarHost statusBar,
      @NonNull TextView tvName, @NonNull StrokeTextView tvVip) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.clContent = clContent;
    this.statusBar = statusBar;
    this.tvName = tvName;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVipBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and its own layout attributes are not
    // applied until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVipBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_vip_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipBubbleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ids are tried in the order avatar_view, cl_content, status_bar, tv_name, tv_vip. If
    // avatar_view and cl_content exist and status_bar does not, the exception names status_bar,
    // and tv_name and tv_vip are never searched.
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ShapedConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarHost statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      StrokeTextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      return new ViewVipBubbleBinding((LinearLayout) rootView, avatarView, clContent, statusBar,
          tvName, tvVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
