/*
 * View binding for the chat row layout of automatic report messages. The inflate overloads load
 * the layout and hand its root to bind. Bind finds fifteen required child views by id in a fixed
 * order and stores them, with the root, in final public fields that callers fill directly. Field
 * names fall into groups: common image and text, "stay" image, address and time, and "unstable"
 * title and status. A view missing from the layout stops binding with an exception naming its
 * resource id.
 */
package com.hyphenate.easeui.databinding;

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

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseChatQuoteView;
import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.mc.fastkit.view.shape.ShapedLinearLayout;

public final class ChatRowAutoReportBinding implements ViewBinding {
  /**
   * The layout's top view must be a ShapedLinearLayout; bind casts the inflated root to it.
   */
  @NonNull
  private final ShapedLinearLayout rootView;

  /**
   * Typed as ShapedConstraintLayout; the generic lookup in bind casts on assignment, so if the
   * layout puts another class under this id, binding fails with ClassCastException.
   */
  @NonNull
  public final ShapedConstraintLayout bubble;

  /**
   * Required like every other view, so the layout must contain the quote view even in rows that
   * show no quote.
   */
  @NonNull
  public final EaseChatQuoteView chatQuoteView;

  @NonNull
  public final LinearLayout commonLayout;

  /**
   * The other content views are found from the root, not from this container, so their lookup does
   * not depend on sitting inside it.
   */
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ImageView ivCommonImage;

  @NonNull
  public final ImageView ivImageStay;

  @NonNull
  public final ImageView ivVip;

  /**
   * stayLayout, ivImageStay, tvAddressStay and tvTimeStay are bound as separate fields; nothing
   * here shows or hides them as one group.
   */
  @NonNull
  public final ConstraintLayout stayLayout;

  /**
   * Same field name as in the low-version row binding, so both expose their time label as
   * timestamp.
   */
  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvAddressStay;

  @NonNull
  public final TextView tvCommonText;

  @NonNull
  public final TextView tvTimeStay;

  @NonNull
  public final TextView tvUnstableStatus;

  @NonNull
  public final TextView tvUnstableTitle;

  /**
   * Last of the fifteen lookups in bind; reaching it means every earlier view was found.
   */
  @NonNull
  public final LinearLayout unstableTextLayout;

  /**
   * Private: instances come only from bind, which passes a non-null reference for every argument.
   */
  private ChatRowAutoReportBinding(@NonNull ShapedLinearLayout rootView,
      @NonNull ShapedConstraintLayout bubble, @NonNull EaseChatQuoteView chatQuoteView,
      @NonNull LinearLayout commonLayout, @NonNull FrameLayout contentLayout,
      @NonNull ImageView ivCommonImage, @NonNull ImageView ivImageStay, @NonNull ImageView ivVip,
      @NonNull ConstraintLayout stayLayout, @NonNull TextView timestamp,
      @NonNull TextView tvAddressStay, @NonNull TextView tvCommonText,
      @NonNull TextView tvTimeStay, @NonNull TextView tvUnstableStatus,
      @NonNull TextView tvUnstableTitle, @NonNull LinearLayout unstableTextLayout) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.chatQuoteView = chatQuoteView;
    this.commonLayout = commonLayout;
    this.contentLayout = contentLayout;
    this.ivCommonImage = ivCommonImage;
    this.ivImageStay = ivImageStay;
    this.ivVip = ivVip;
    this.stayLayout = stayLayout;
    this.timestamp = timestamp;
    this.tvAddressStay = tvAddressStay;
    this.tvCommonText = tvCommonText;
    this.tvTimeStay = tvTimeStay;
    this.tvUnstableStatus = tvUnstableStatus;
    this.tvUnstableTitle = tvUnstableTitle;
    this.unstableTextLayout = unstableTextLayout;
  }

  @Override
  @NonNull
  public ShapedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRowAutoReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so root layout attributes that need a parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRowAutoReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added below instead, so bind
    // always receives the layout's own root.
    View root = inflater.inflate(R.layout.chat_row_auto_report, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRowAutoReportBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, and id, set before
    // each search, names the view that was missing.
    missingId: {
      // Worked case: if bubble and chat_quote_view exist but commonLayout does not, the third
      // check breaks with id = R.id.commonLayout, and the message names that id.
      id = R.id.bubble;
      ShapedConstraintLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) break missingId;

      id = R.id.chat_quote_view;
      EaseChatQuoteView chatQuoteView = ViewBindings.findChildViewById(rootView, id);
      if (chatQuoteView == null) break missingId;

      id = R.id.commonLayout;
      LinearLayout commonLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonLayout == null) break missingId;

      id = R.id.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) break missingId;

      id = R.id.iv_common_image;
      ImageView ivCommonImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCommonImage == null) break missingId;

      id = R.id.iv_image_stay;
      ImageView ivImageStay = ViewBindings.findChildViewById(rootView, id);
      if (ivImageStay == null) break missingId;

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) break missingId;

      id = R.id.stayLayout;
      ConstraintLayout stayLayout = ViewBindings.findChildViewById(rootView, id);
      if (stayLayout == null) break missingId;

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) break missingId;

      id = R.id.tv_address_stay;
      TextView tvAddressStay = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressStay == null) break missingId;

      id = R.id.tv_common_text;
      TextView tvCommonText = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonText == null) break missingId;

      id = R.id.tv_time_stay;
      TextView tvTimeStay = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStay == null) break missingId;

      id = R.id.tv_unstable_status;
      TextView tvUnstableStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUnstableStatus == null) break missingId;

      id = R.id.tv_unstable_title;
      TextView tvUnstableTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnstableTitle == null) break missingId;

      id = R.id.unstableTextLayout;
      LinearLayout unstableTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (unstableTextLayout == null) break missingId;

      // All fifteen references are non-null here; the root cast throws ClassCastException if the
      // top view is not a ShapedLinearLayout.
      return new ChatRowAutoReportBinding((ShapedLinearLayout) rootView, bubble, chatQuoteView,
          commonLayout, contentLayout, ivCommonImage, ivImageStay, ivVip, stayLayout, timestamp,
          tvAddressStay, tvCommonText, tvTimeStay, tvUnstableStatus, tvUnstableTitle,
          unstableTextLayout);
    }
    // Converts the numeric id into its package:type/name resource form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
