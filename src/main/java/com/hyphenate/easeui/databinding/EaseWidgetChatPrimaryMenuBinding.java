/*
 * Holds typed references to the seventeen named views of the ease_widget_chat_primary_menu layout,
 * whose root is a LinearLayout. The inflate overloads create the layout and hand its root to bind,
 * and bind can also be called on an existing view. bind looks up every view by ID inside one
 * labeled block. It either returns a complete instance or throws, naming the first ID in lookup
 * order that it could not find. Each field's type has to match the class of the view with that ID,
 * or bind fails with ClassCastException.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.modules.chat.EaseInputEditText;
import com.hyphenate.easeui.widget.EaseImageView;
import com.mc.fastkit.view.shape.ShapedLinearLayout;

public final class EaseWidgetChatPrimaryMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelSelect;

  /**
   * cbCamera, cbLoc and cbPic are plain ImageViews and carry no checked state, unlike the CheckBox
   * fields cbEmoji, cbMore and cbSound.
   */
  @NonNull
  public final ImageView cbCamera;

  @NonNull
  public final CheckBox cbEmoji;

  @NonNull
  public final ImageView cbLoc;

  @NonNull
  public final CheckBox cbMore;

  @NonNull
  public final ImageView cbPic;

  @NonNull
  public final CheckBox cbSound;

  /**
   * ShapedLinearLayout and EaseInputEditText come from outside this package, and bind casts to
   * them, so the views with these IDs must be of these classes or their subclasses.
   */
  @NonNull
  public final ShapedLinearLayout edittextLayout;

  @NonNull
  public final EaseInputEditText etSendMessage;

  @NonNull
  public final ConstraintLayout menuLayout;

  /**
   * The quote-prefixed views are required like every other field. findViewById also finds hidden
   * or gone views, so visibility alone never makes bind fail.
   */
  @NonNull
  public final ConstraintLayout quoteLayout;

  @NonNull
  public final EaseImageView quoteThumbnail;

  @NonNull
  public final FrameLayout quoteThumbnailLayout;

  @NonNull
  public final ImageView quoteThumbnailPlay;

  @NonNull
  public final TextView quoteTitle;

  @NonNull
  public final LinearLayout quoteTitleLayout;

  @NonNull
  public final LinearLayout rlBottom;

  /**
   * Private, so instances come only from bind, which passes a found view for every parameter.
   */
  private EaseWidgetChatPrimaryMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cancelSelect, @NonNull ImageView cbCamera, @NonNull CheckBox cbEmoji,
      @NonNull ImageView cbLoc, @NonNull CheckBox cbMore, @NonNull ImageView cbPic,
      @NonNull CheckBox cbSound, @NonNull ShapedLinearLayout edittextLayout,
      @NonNull EaseInputEditText etSendMessage, @NonNull ConstraintLayout menuLayout,
      @NonNull ConstraintLayout quoteLayout, @NonNull EaseImageView quoteThumbnail,
      @NonNull FrameLayout quoteThumbnailLayout, @NonNull ImageView quoteThumbnailPlay,
      @NonNull TextView quoteTitle, @NonNull LinearLayout quoteTitleLayout,
      @NonNull LinearLayout rlBottom) {
    this.rootView = rootView;
    this.cancelSelect = cancelSelect;
    this.cbCamera = cbCamera;
    this.cbEmoji = cbEmoji;
    this.cbLoc = cbLoc;
    this.cbMore = cbMore;
    this.cbPic = cbPic;
    this.cbSound = cbSound;
    this.edittextLayout = edittextLayout;
    this.etSendMessage = etSendMessage;
    this.menuLayout = menuLayout;
    this.quoteLayout = quoteLayout;
    this.quoteThumbnail = quoteThumbnail;
    this.quoteThumbnailLayout = quoteThumbnailLayout;
    this.quoteThumbnailPlay = quoteThumbnailPlay;
    this.quoteTitle = quoteTitle;
    this.quoteTitleLayout = quoteTitleLayout;
    this.rlBottom = rlBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseWidgetChatPrimaryMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseWidgetChatPrimaryMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the root's layout parameters be resolved
    // against it without attaching. Attaching, when asked for, is done by the next step.
    View root = inflater.inflate(R.layout.ease_widget_chat_primary_menu, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseWidgetChatPrimaryMenuBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block to the throw below. Leaving it any other way is
    // impossible, because the block ends in a return.
    missingId: {
      // All seventeen views are looked up rather than taken from the root, since findChildViewById
      // searches only beneath the root. The lookups run in alphabetical order of ID name, so a
      // layout missing both cancel_select and rl_bottom reports cancel_select.
      id = R.id.cancel_select;
      ImageView cancelSelect = ViewBindings.findChildViewById(rootView, id);
      if (cancelSelect == null) {
        break missingId;
      }

      id = R.id.cb_camera;
      ImageView cbCamera = ViewBindings.findChildViewById(rootView, id);
      if (cbCamera == null) {
        break missingId;
      }

      id = R.id.cb_emoji;
      CheckBox cbEmoji = ViewBindings.findChildViewById(rootView, id);
      if (cbEmoji == null) {
        break missingId;
      }

      id = R.id.cb_loc;
      ImageView cbLoc = ViewBindings.findChildViewById(rootView, id);
      if (cbLoc == null) {
        break missingId;
      }

      id = R.id.cb_more;
      CheckBox cbMore = ViewBindings.findChildViewById(rootView, id);
      if (cbMore == null) {
        break missingId;
      }

      id = R.id.cb_pic;
      ImageView cbPic = ViewBindings.findChildViewById(rootView, id);
      if (cbPic == null) {
        break missingId;
      }

      id = R.id.cb_sound;
      CheckBox cbSound = ViewBindings.findChildViewById(rootView, id);
      if (cbSound == null) {
        break missingId;
      }

      id = R.id.edittext_layout;
      ShapedLinearLayout edittextLayout = ViewBindings.findChildViewById(rootView, id);
      if (edittextLayout == null) {
        break missingId;
      }

      // The generic findChildViewById takes its result type from the assignment. A view of another
      // class with this ID therefore throws ClassCastException here instead of yielding null.
      id = R.id.et_sendMessage;
      EaseInputEditText etSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (etSendMessage == null) {
        break missingId;
      }

      id = R.id.menu_layout;
      ConstraintLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.quote_layout;
      ConstraintLayout quoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (quoteLayout == null) {
        break missingId;
      }

      id = R.id.quote_thumbnail;
      EaseImageView quoteThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (quoteThumbnail == null) {
        break missingId;
      }

      id = R.id.quote_thumbnail_layout;
      FrameLayout quoteThumbnailLayout = ViewBindings.findChildViewById(rootView, id);
      if (quoteThumbnailLayout == null) {
        break missingId;
      }

      id = R.id.quote_thumbnail_play;
      ImageView quoteThumbnailPlay = ViewBindings.findChildViewById(rootView, id);
      if (quoteThumbnailPlay == null) {
        break missingId;
      }

      id = R.id.quote_title;
      TextView quoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (quoteTitle == null) {
        break missingId;
      }

      id = R.id.quote_title_layout;
      LinearLayout quoteTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (quoteTitleLayout == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      LinearLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded. A root that is not a
      // LinearLayout but holds all the IDs fails with ClassCastException, not with the
      // missing-view error.
      return new EaseWidgetChatPrimaryMenuBinding((LinearLayout) rootView, cancelSelect, cbCamera,
          cbEmoji, cbLoc, cbMore, cbPic, cbSound, edittextLayout, etSendMessage, menuLayout,
          quoteLayout, quoteThumbnail, quoteThumbnailLayout, quoteThumbnailPlay, quoteTitle,
          quoteTitleLayout, rlBottom);
    }
    // id still holds the ID whose lookup failed. getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
