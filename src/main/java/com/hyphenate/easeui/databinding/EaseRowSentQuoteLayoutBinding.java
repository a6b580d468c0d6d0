/*
 * Binds the views of the sent quote layout, rooted at a ConstraintLayout, to typed public fields.
 * The inflate overloads inflate R.layout.ease_row_sent_quote_layout and hand the view to bind, and
 * bind is the sole caller of the private constructor. bind looks up every id in a fixed order,
 * from chatting_content_iv through tv_voice_length, and throws naming the first one absent, so a
 * returned binding never holds a null field. The layout groups its views into subBubble containers
 * for audio, big expression, default, file, image, location, text and video content, and all of
 * them must be present for binding to succeed.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.CustomAutoBreakTextView;
import com.hyphenate.easeui.widget.EaseImageView;

/**
 * Its getRoot narrows the ViewBinding return type to ConstraintLayout, so callers get the root's
 * concrete class without casting.
 */
public final class EaseRowSentQuoteLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated quote layout, held privately and handed out only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public and final: each reference is set once in the constructor, so callers may read it but
   * never swap it, while the views themselves stay mutable.
   */
  @NonNull
  public final EaseImageView chattingContentIv;

  @NonNull
  public final ImageView chattingStatusBtn;

  @NonNull
  public final EaseImageView ivBigExpressionPicture;

  @NonNull
  public final ImageView ivFile;

  @NonNull
  public final TextView ivFileTitle;

  @NonNull
  public final ImageView ivLocationAddress;

  @NonNull
  public final EaseImageView ivQuotePicture;

  @NonNull
  public final RelativeLayout ivVideoLayout;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final TextView ivVoiceName;

  /**
   * Each subBubble container is a separate branch of the layout, but bind demands all of them, so
   * removing one from the XML makes every bind of this layout fail, not only that branch.
   */
  @NonNull
  public final LinearLayout subBubbleAudioLayout;

  @NonNull
  public final ConstraintLayout subBubbleBigExpressionLayout;

  @NonNull
  public final RelativeLayout subBubbleDefaultLayout;

  @NonNull
  public final LinearLayout subBubbleFileLayout;

  @NonNull
  public final ConstraintLayout subBubbleImageLayout;

  @NonNull
  public final LinearLayout subBubbleLocationLayout;

  @NonNull
  public final RelativeLayout subBubbleTextLayout;

  @NonNull
  public final LinearLayout subBubbleVideoLayout;

  @NonNull
  public final TextView tvBigExpressionSubContent;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvImageSubContent;

  /**
   * Typed as CustomAutoBreakTextView, so the view with id tv_location_address must be that class
   * or a subclass; any other class makes bind throw ClassCastException when it assigns the lookup
   * result.
   */
  @NonNull
  public final CustomAutoBreakTextView tvLocationAddress;

  @NonNull
  public final TextView tvSubContent;

  @NonNull
  public final TextView tvVideoSubContent;

  @NonNull
  public final TextView tvVoiceLength;

  /**
   * Private so the only way to build one is through bind, which has already checked each argument
   * against null; the arguments arrive in the same order as the fields.
   */
  private EaseRowSentQuoteLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EaseImageView chattingContentIv, @NonNull ImageView chattingStatusBtn,
      @NonNull EaseImageView ivBigExpressionPicture, @NonNull ImageView ivFile,
      @NonNull TextView ivFileTitle, @NonNull ImageView ivLocationAddress,
      @NonNull EaseImageView ivQuotePicture, @NonNull RelativeLayout ivVideoLayout,
      @NonNull ImageView ivVoice, @NonNull TextView ivVoiceName,
      @NonNull LinearLayout subBubbleAudioLayout,
      @NonNull ConstraintLayout subBubbleBigExpressionLayout,
      @NonNull RelativeLayout subBubbleDefaultLayout, @NonNull LinearLayout subBubbleFileLayout,
      @NonNull ConstraintLayout subBubbleImageLayout, @NonNull LinearLayout subBubbleLocationLayout,
      @NonNull RelativeLayout subBubbleTextLayout, @NonNull LinearLayout subBubbleVideoLayout,
      @NonNull TextView tvBigExpressionSubContent, @NonNull TextView tvDefault,
      @NonNull TextView tvFileName, @NonNull TextView tvImageSubContent,
      @NonNull CustomAutoBreakTextView tvLocationAddress, @NonNull TextView tvSubContent,
      @NonNull TextView tvVideoSubContent, @NonNull TextView tvVoiceLength) {
    this.rootView = rootView;
    this.chattingContentIv = chattingContentIv;
    this.chattingStatusBtn = chattingStatusBtn;
    this.ivBigExpressionPicture = ivBigExpressionPicture;
    this.ivFile = ivFile;
    this.ivFileTitle = ivFileTitle;
    this.ivLocationAddress = ivLocationAddress;
    this.ivQuotePicture = ivQuotePicture;
    this.ivVideoLayout = ivVideoLayout;
    this.ivVoice = ivVoice;
    this.ivVoiceName = ivVoiceName;
    this.subBubbleAudioLayout = subBubbleAudioLayout;
    this.subBubbleBigExpressionLayout = subBubbleBigExpressionLayout;
    this.subBubbleDefaultLayout = subBubbleDefaultLayout;
    this.subBubbleFileLayout = subBubbleFileLayout;
    this.subBubbleImageLayout = subBubbleImageLayout;
    this.subBubbleLocationLayout = subBubbleLocationLayout;
    this.subBubbleTextLayout = subBubbleTextLayout;
    this.subBubbleVideoLayout = subBubbleVideoLayout;
    this.tvBigExpressionSubContent = tvBigExpressionSubContent;
    this.tvDefault = tvDefault;
    this.tvFileName = tvFileName;
    this.tvImageSubContent = tvImageSubContent;
    this.tvLocationAddress = tvLocationAddress;
    this.tvSubContent = tvSubContent;
    this.tvVideoSubContent = tvVideoSubContent;
    this.tvVoiceLength = tvVoiceLength;
  }

  /**
   * Returns the same ConstraintLayout that bind received and cast, not the result of a fresh
   * lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the view is not attached and gets no layout params from a container,
   * so LayoutInflater drops the root's layout_width and layout_height until the caller adds the
   * view with its own params.
   */
  @NonNull
  public static EaseRowSentQuoteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowSentQuoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout's root rather
    // than parent, and parent, when non-null, only supplies layout params. Attaching is done by
    // hand below, so bind still receives the root.
    View root = inflater.inflate(R.layout.ease_row_sent_quote_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, such as a recycled item view; no
   * inflation happens here. The root must be a ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static EaseRowSentQuoteLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in "id".
    int id;
    // The labeled block replaces a success flag: success returns from inside it, and every break
    // falls through to the throw after it.
    missingId: {
      id = R.id.chatting_content_iv;
      // Each lookup result is cast implicitly to the declared type, so a view with the right id
      // but an unrelated class throws ClassCastException instead of taking the missing-view path.
      EaseImageView chattingContentIv = ViewBindings.findChildViewById(rootView, id);
      if (chattingContentIv == null) {
        break missingId;
      }

      id = R.id.chatting_status_btn;
      ImageView chattingStatusBtn = ViewBindings.findChildViewById(rootView, id);
      if (chattingStatusBtn == null) {
        break missingId;
      }

      id = R.id.iv_bigExpression_picture;
      EaseImageView ivBigExpressionPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivBigExpressionPicture == null) {
        break missingId;
      }

      id = R.id.iv_file;
      ImageView ivFile = ViewBindings.findChildViewById(rootView, id);
      if (ivFile == null) {
        break missingId;
      }

      id = R.id.iv_file_title;
      TextView ivFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivFileTitle == null) {
        break missingId;
      }

      id = R.id.iv_location_address;
      ImageView ivLocationAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationAddress == null) {
        break missingId;
      }

      id = R.id.iv_quote_picture;
      EaseImageView ivQuotePicture = ViewBindings.findChildViewById(rootView, id);
      if (ivQuotePicture == null) {
        break missingId;
      }

      id = R.id.iv_video_layout;
      RelativeLayout ivVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoLayout == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.iv_voice_name;
      TextView ivVoiceName = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceName == null) {
        break missingId;
      }

      // The subBubble containers are checked after the iv_ views and before the tv_ views; this
      // order decides which id the error names when more than one is missing.
      id = R.id.subBubble_audio_layout;
      LinearLayout subBubbleAudioLayout = ViewBindings.findChildViewById(rootView, id);
      if (subBubbleAudioLayout == null) {
        break missingId;
      }

      id = R.id.subBubble_bigExpression_layout;
      ConstraintLayout subBubbleBigExpressionLayout = ViewBindings.findChildViewById(rootView, id);
      if (subBubbleBigExpressionLayout == null) {
        break missingId;
      }

      id = R.id.subBubble_default_layout;
      RelativeLayout subBubbleDefaultLayout = ViewBindings.findChildViewById(rootView, id);
      if (subBubbleDefaultLayout == null) {
        break missingId;
      }

      id = R.id.subBubble_file_layout;
      LinearLayout subBubbleFileLayout = ViewBindings.findChildViewById(rootView, id);
      if (subBubbleFileLayout == null) {
        break missingId;
      }

      id = R.id.subBubble_image_layout;
      ConstraintLayout subBubbleImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (subBubbleImageLayout == null) {
        break missingId;
      }

      id = R.id.subBubble_location_layout;
      LinearLayout subBubbleLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (subBubbleLocationLayout == null) {
        break missingId;
      }

      id = R.id.subBubble_text_layout;
      RelativeLayout subBubbleTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (subBubbleTextLayout == null) {
        break missingId;
      }

      id = R.id.subBubble_video_layout;
      LinearLayout subBubbleVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (subBubbleVideoLayout == null) {
        break missingId;
      }

      id = R.id.tv_bigExpression_subContent;
      TextView tvBigExpressionSubContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBigExpressionSubContent == null) {
        break missingId;
      }

      id = R.id.tv_default;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_image_subContent;
      TextView tvImageSubContent = ViewBindings.findChildViewById(rootView, id);
      if (tvImageSubContent == null) {
        break missingId;
      }

      id = R.id.tv_location_address;
      CustomAutoBreakTextView tvLocationAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationAddress == null) {
        break missingId;
      }

      id = R.id.tv_subContent;
      TextView tvSubContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSubContent == null) {
        break missingId;
      }

      id = R.id.tv_video_subContent;
      TextView tvVideoSubContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSubContent == null) {
        break missingId;
      }

      id = R.id.tv_voice_length;
      TextView tvVoiceLength = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceLength == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast of rootView can still fail if the root
      // is not a ConstraintLayout.
      return new EaseRowSentQuoteLayoutBinding((ConstraintLayout) rootView, chattingContentIv,
          chattingStatusBtn, ivBigExpressionPicture, ivFile, ivFileTitle, ivLocationAddress,
          ivQuotePicture, ivVideoLayout, ivVoice, ivVoiceName, subBubbleAudioLayout,
          subBubbleBigExpressionLayout, subBubbleDefaultLayout, subBubbleFileLayout,
          subBubbleImageLayout, subBubbleLocationLayout, subBubbleTextLayout, subBubbleVideoLayout,
          tvBigExpressionSubContent, tvDefault, tvFileName, tvImageSubContent, tvLocationAddress,
          tvSubContent, tvVideoSubContent, tvVoiceLength);
    }
    // getResourceName gives the full package:type/entry form, so a missing tv_voice_length yields
    // a message ending in "<package>:id/tv_voice_length".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that catch that type also catch this failure; the
    // message carries the resource name rather than the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
