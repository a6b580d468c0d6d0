/*
 * Binds ease_row_biz_push: a quote view, a timestamp text and a shaped title text, under a
 * LinearLayout root. inflate reads the layout, attaches it on request and calls bind. bind finds
 * the three children by id and either returns a holder with all of them or throws, naming the
 * first one absent.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseChatQuoteView;
import com.mc.fastkit.view.shape.ShapedTextView;

public final class EaseRowBizPushBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EaseChatQuoteView chatQuoteView;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final ShapedTextView title;

  private EaseRowBizPushBinding(@NonNull LinearLayout rootView,
      @NonNull EaseChatQuoteView chatQuoteView, @NonNull TextView timestamp,
      @NonNull ShapedTextView title) {
    this.rootView = rootView;
    this.chatQuoteView = chatQuoteView;
    this.timestamp = timestamp;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseRowBizPushBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, and the caller attaches it and supplies its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowBizPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when a parent is given; addView below does the attaching, so root
    // is this layout's own root.
    View root = inflater.inflate(R.layout.ease_row_biz_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseRowBizPushBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The order is chat_quote_view, timestamp, title; if chat_quote_view is missing, the later two
    // are never looked up.
    missingId: {
      id = R.id.chat_quote_view;
      EaseChatQuoteView chatQuoteView = ViewBindings.findChildViewById(rootView, id);
      if (chatQuoteView == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.title;
      // Assigning the result to ShapedTextView casts the found view, so a view of another class
      // with this id throws ClassCastException.
      ShapedTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new EaseRowBizPushBinding((LinearLayout) rootView, chatQuoteView, timestamp, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
