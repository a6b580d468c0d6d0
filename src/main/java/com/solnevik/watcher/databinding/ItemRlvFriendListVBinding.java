/*
 * Wraps one friend-list row layout in typed fields: a RelativeLayout root holding a selection
 * checkbox, an avatar, two icons, name and date texts and two shaped tag labels. Either inflate
 * overload turns the layout resource into views and hands the root to bind. Bind finds each child
 * by id and builds the instance, or throws on the first child it cannot find. Callers then read
 * the public final fields instead of searching the hierarchy again.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

/**
 * Instances come only from bind, because the constructor is private, so every field is non-null
 * once an instance exists.
 */
public final class ItemRlvFriendListVBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final ImageView ivExperience;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final RelativeLayout rlEnd;

  @NonNull
  public final TextView tvAddDate;

  @NonNull
  public final ShapedTextView tvDefaultTag;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ShapedTextView tvRelationDesc;

  private ItemRlvFriendListVBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbSelect,
                                    @NonNull ImageFilterView ivAvatar, @NonNull ImageView ivExperience,
                                    @NonNull ImageView ivSex, @NonNull RelativeLayout rlEnd, @NonNull TextView tvAddDate,
                                    @NonNull ShapedTextView tvDefaultTag, @NonNull TextView tvName,
                                    @NonNull ShapedTextView tvRelationDesc) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.ivAvatar = ivAvatar;
    this.ivExperience = ivExperience;
    this.ivSex = ivSex;
    this.rlEnd = rlEnd;
    this.tvAddDate = tvAddDate;
    this.tvDefaultTag = tvDefaultTag;
    this.tvName = tvName;
    this.tvRelationDesc = tvRelationDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRlvFriendListVBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the row gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRlvFriendListVBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params while inflate still
    // returns the row itself rather than the parent, and the row is then added by hand. Passing
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_rlv_friend_list_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRlvFriendListVBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Each break leaves this block with id holding the first lookup that returned null, and the
    // remaining lookups are skipped. For example, a row without iv_avatar exits with id =
    // R.id.iv_avatar, so the message names that view and not cb_select or any later one.
    missingId: {
      id = R.id.cb_select;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageFilterView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_experience;
      ImageView ivExperience = ViewBindings.findChildViewById(rootView, id);
      if (ivExperience == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.rl_end;
      RelativeLayout rlEnd = ViewBindings.findChildViewById(rootView, id);
      if (rlEnd == null) {
        break missingId;
      }

      id = R.id.tv_add_date;
      TextView tvAddDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDate == null) {
        break missingId;
      }

      id = R.id.tv_default_tag;
      ShapedTextView tvDefaultTag = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultTag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_relation_desc;
      ShapedTextView tvRelationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationDesc == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if rootView
      // is not a RelativeLayout.
      return new ItemRlvFriendListVBinding((RelativeLayout) rootView, cbSelect, ivAvatar,
          ivExperience, ivSex, rlEnd, tvAddDate, tvDefaultTag, tvName, tvRelationDesc);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
