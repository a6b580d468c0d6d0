/*
 * Binds the add-friend layout to typed view references. inflate builds the tree from
 * R.layout.activity_add_friend and passes its root to bind. bind finds twenty-seven required
 * children by id and gives them, with the root cast to LinearLayout, to the private constructor.
 * Because bind is the only caller and checks each lookup for null first, every public field of a
 * returned binding refers to a view in that tree. The first absent child aborts with a
 * NullPointerException carrying its resource name. All fields are final and set once, so one
 * binding stays tied to one inflated tree.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class ActivityAddFriendBinding implements ViewBinding {
  /**
   * Same object that was given to bind, and getRoot returns it. It is typed LinearLayout because
   * bind casts the root, and that cast fails with a ClassCastException for any other root element.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeableImageView ivCode;

  @NonNull
  public final ImageView ivContactArrow;

  @NonNull
  public final ImageView ivContactIcon;

  @NonNull
  public final ImageView ivQqArrow;

  @NonNull
  public final ImageView ivQqIcon;

  @NonNull
  public final ImageView ivSearchClear;

  @NonNull
  public final ImageView ivWechatArrow;

  @NonNull
  public final ImageView ivWechatIcon;

  @NonNull
  public final NestedScrollView ns;

  @NonNull
  public final ConstraintLayout rlCode;

  @NonNull
  public final ShapedConstraintLayout sclCode;

  @NonNull
  public final ShapedConstraintLayout sclContact;

  @NonNull
  public final ShapedConstraintLayout sclQq;

  @NonNull
  public final ShapedConstraintLayout sclWechat;

  @NonNull
  public final ShapedConstraintLayout searchContainer;

  @NonNull
  public final TextView tvContact;

  /**
   * Uses the fastkit ShapedTextView type rather than TextView, as tvScanAdd also does. The layout
   * must declare that class, or the cast in bind fails.
   */
  @NonNull
  public final ShapedTextView tvMatchCode;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final ShapedTextView tvScanAdd;

  @NonNull
  public final TextView tvSearchAction;

  /**
   * Declared as AppCompatEditText despite the tv prefix, so it is an editable text field rather
   * than a label. Its layout element must stay that class, or the lookup's cast fails.
   */
  @NonNull
  public final AppCompatEditText tvSearchFriend;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWechat;

  /**
   * Typed as a plain View, so only View methods such as visibility and click handling are
   * available on it without a cast.
   */
  @NonNull
  public final View viewInputMask;

  /**
   * All twenty-seven children are positional, and many share the ImageView, TextView or
   * ShapedConstraintLayout type. A reorder here that is not mirrored in bind would compile yet put
   * views into the wrong fields.
   */
  private ActivityAddFriendBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ShapeableImageView ivCode, @NonNull ImageView ivContactArrow,
      @NonNull ImageView ivContactIcon, @NonNull ImageView ivQqArrow, @NonNull ImageView ivQqIcon,
      @NonNull ImageView ivSearchClear, @NonNull ImageView ivWechatArrow,
      @NonNull ImageView ivWechatIcon, @NonNull NestedScrollView ns,
      @NonNull ConstraintLayout rlCode, @NonNull ShapedConstraintLayout sclCode,
      @NonNull ShapedConstraintLayout sclContact, @NonNull ShapedConstraintLayout sclQq,
      @NonNull ShapedConstraintLayout sclWechat, @NonNull ShapedConstraintLayout searchContainer,
      @NonNull TextView tvContact, @NonNull ShapedTextView tvMatchCode, @NonNull TextView tvNick,
      @NonNull TextView tvQq, @NonNull ShapedTextView tvScanAdd, @NonNull TextView tvSearchAction,
      @NonNull AppCompatEditText tvSearchFriend, @NonNull TextView tvTips,
      @NonNull TextView tvTitle, @NonNull TextView tvWechat, @NonNull View viewInputMask) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivCode = ivCode;
    this.ivContactArrow = ivContactArrow;
    this.ivContactIcon = ivContactIcon;
    this.ivQqArrow = ivQqArrow;
    this.ivQqIcon = ivQqIcon;
    this.ivSearchClear = ivSearchClear;
    this.ivWechatArrow = ivWechatArrow;
    this.ivWechatIcon = ivWechatIcon;
    this.ns = ns;
    this.rlCode = rlCode;
    this.sclCode = sclCode;
    this.sclContact = sclContact;
    this.sclQq = sclQq;
    this.sclWechat = sclWechat;
    this.searchContainer = searchContainer;
    this.tvContact = tvContact;
    this.tvMatchCode = tvMatchCode;
    this.tvNick = tvNick;
    this.tvQq = tvQq;
    this.tvScanAdd = tvScanAdd;
    this.tvSearchAction = tvSearchAction;
    this.tvSearchFriend = tvSearchFriend;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvWechat = tvWechat;
    this.viewInputMask = viewInputMask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no LayoutParams from a container. Use the three-argument
    // form when a parent's rules should apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent supplies LayoutParams without adding the view twice;
    // the root is then added by hand. With attachToParent true the parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFriendBinding bind(@NonNull View rootView) {
    // Looks up every required child; on the first missing one, leaves the block with its id.
    int id;
    // The order of checks decides which id is reported. For example, if tv_tips and tv_wechat are
    // both absent, the message names tv_tips because it is checked first.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ShapeableImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.iv_contact_arrow;
      ImageView ivContactArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivContactArrow == null) {
        break missingId;
      }

      id = R.id.iv_contact_icon;
      ImageView ivContactIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivContactIcon == null) {
        break missingId;
      }

      id = R.id.iv_qq_arrow;
      ImageView ivQqArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivQqArrow == null) {
        break missingId;
      }

      id = R.id.iv_qq_icon;
      ImageView ivQqIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivQqIcon == null) {
        break missingId;
      }

      id = R.id.iv_search_clear;
      ImageView ivSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchClear == null) {
        break missingId;
      }

      id = R.id.iv_wechat_arrow;
      ImageView ivWechatArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatArrow == null) {
        break missingId;
      }

      id = R.id.iv_wechat_icon;
      ImageView ivWechatIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatIcon == null) {
        break missingId;
      }

      id = R.id.ns;
      NestedScrollView ns = ViewBindings.findChildViewById(rootView, id);
      if (ns == null) {
        break missingId;
      }

      id = R.id.rl_code;
      ConstraintLayout rlCode = ViewBindings.findChildViewById(rootView, id);
      if (rlCode == null) {
        break missingId;
      }

      id = R.id.scl_code;
      ShapedConstraintLayout sclCode = ViewBindings.findChildViewById(rootView, id);
      if (sclCode == null) {
        break missingId;
      }

      id = R.id.scl_contact;
      ShapedConstraintLayout sclContact = ViewBindings.findChildViewById(rootView, id);
      if (sclContact == null) {
        break missingId;
      }

      id = R.id.scl_qq;
      ShapedConstraintLayout sclQq = ViewBindings.findChildViewById(rootView, id);
      if (sclQq == null) {
        break missingId;
      }

      id = R.id.scl_wechat;
      ShapedConstraintLayout sclWechat = ViewBindings.findChildViewById(rootView, id);
      if (sclWechat == null) {
        break missingId;
      }

      id = R.id.search_container;
      ShapedConstraintLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_match_code;
      ShapedTextView tvMatchCode = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchCode == null) {
        break missingId;
      }

      // Ids in this layout mix camelCase (tvNick, tvScanAdd, tvSearchFriend) and snake_case, and
      // each R.id name must match the layout's id exactly. If the id no longer appears in this
      // layout, the lookup returns null and bind throws.
      id = R.id.tvNick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      TextView tvQq = ViewBindings.findChildViewById(rootView, id);
      if (tvQq == null) {
        break missingId;
      }

      id = R.id.tvScanAdd;
      ShapedTextView tvScanAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvScanAdd == null) {
        break missingId;
      }

      id = R.id.tv_search_action;
      TextView tvSearchAction = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchAction == null) {
        break missingId;
      }

      id = R.id.tvSearchFriend;
      AppCompatEditText tvSearchFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchFriend == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      id = R.id.view_input_mask;
      // A lookup typed View accepts any element with this id, so only its absence, never its
      // class, can make this step fail.
      View viewInputMask = ViewBindings.findChildViewById(rootView, id);
      if (viewInputMask == null) {
        break missingId;
      }

      // Reached only after all twenty-seven checks pass. The argument order must match the
      // constructor's parameter list one for one.
      return new ActivityAddFriendBinding((LinearLayout) rootView, ivClose, ivCode, ivContactArrow,
          ivContactIcon, ivQqArrow, ivQqIcon, ivSearchClear, ivWechatArrow, ivWechatIcon, ns, rlCode,
          sclCode, sclContact, sclQq, sclWechat, searchContainer, tvContact, tvMatchCode, tvNick,
          tvQq, tvScanAdd, tvSearchAction, tvSearchFriend, tvTips, tvTitle, tvWechat, viewInputMask);
    }
    // getResourceName gives the package:type/entry form, so the exception message identifies the
    // exact layout id that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
