/*
 * Holds typed references to the views of the ease_widget_emojicon layout, whose root is a
 * LinearLayout. The inflate overloads build the layout and hand its root to bind, and bind can
 * also wrap an existing view. bind finds the indicator, pager and tab bar by ID and takes the root
 * itself as llFaceContainer. It either returns a complete instance or throws, naming the missing
 * ID.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconIndicatorView;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconPagerView;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconScrollTabBar;

public final class EaseWidgetEmojiconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EaseEmojiconIndicatorView indicatorView;

  /**
   * The same object as rootView, because bind casts the root rather than searching for it.
   */
  @NonNull
  public final LinearLayout llFaceContainer;

  @NonNull
  public final EaseEmojiconPagerView pagerView;

  @NonNull
  public final EaseEmojiconScrollTabBar tabBar;

  /**
   * Private, so instances come only from bind with every view present.
   */
  private EaseWidgetEmojiconBinding(@NonNull LinearLayout rootView,
      @NonNull EaseEmojiconIndicatorView indicatorView, @NonNull LinearLayout llFaceContainer,
      @NonNull EaseEmojiconPagerView pagerView, @NonNull EaseEmojiconScrollTabBar tabBar) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.llFaceContainer = llFaceContainer;
    this.pagerView = pagerView;
    this.tabBar = tabBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseWidgetEmojiconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseWidgetEmojiconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters, and attaching follows separately.
    View root = inflater.inflate(R.layout.ease_widget_emojicon, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseWidgetEmojiconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it holding the ID that failed.
      id = R.id.indicator_view;
      EaseEmojiconIndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      // Placed in alphabetical order of ID name among the lookups. findChildViewById searches only
      // beneath the root, so the root is cast instead, and a root that is not a LinearLayout
      // throws ClassCastException.
      LinearLayout llFaceContainer = (LinearLayout) rootView;

      id = R.id.pager_view;
      EaseEmojiconPagerView pagerView = ViewBindings.findChildViewById(rootView, id);
      if (pagerView == null) {
        break missingId;
      }

      id = R.id.tab_bar;
      EaseEmojiconScrollTabBar tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      return new EaseWidgetEmojiconBinding((LinearLayout) rootView, indicatorView,
          llFaceContainer, pagerView, tabBar);
    }
    // getResourceName turns the failed int ID into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
