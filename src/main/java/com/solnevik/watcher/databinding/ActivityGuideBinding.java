/*
 * Holds typed references to the views of the guide screen layout. The root is a
 * ShapedConstraintLayout holding a ViewPager2, a dot indicator, skip and next controls and a
 * status bar host. Both inflate overloads build the layout and pass its root to bind, and bind can
 * also wrap a view tree built elsewhere. bind either hands all eight children plus the root to the
 * private constructor or throws, naming the first child it could not find. Every field is final
 * and set once.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.mc.fastkit.view.host.StatusBarHost;
import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.mc.fastkit.view.shape.ShapedFrameLayout;
import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.solnevik.watcher.R;
import com.solnevik.watcher.view.DotIndicatorView;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final ShapedConstraintLayout rootView;

  @NonNull
  public final ShapedFrameLayout flBg;

  @NonNull
  public final DotIndicatorView indicator;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ShapedLinearLayout llNext;

  @NonNull
  public final StatusBarHost statusBarHost;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityGuideBinding(@NonNull ShapedConstraintLayout rootView,
      @NonNull ShapedFrameLayout flBg, @NonNull DotIndicatorView indicator,
      @NonNull ImageView ivArrow, @NonNull ShapedLinearLayout llNext,
      @NonNull StatusBarHost statusBarHost, @NonNull TextView tvNext, @NonNull TextView tvSkip,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.flBg = flBg;
    this.indicator = indicator;
    this.ivArrow = ivArrow;
    this.llNext = llNext;
    this.statusBarHost = statusBarHost;
    this.tvNext = tvNext;
    this.tvSkip = tvSkip;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ShapedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can still derive layout params from it
    // without attaching. Attaching happens separately so that bind always receives the layout's
    // own root rather than the parent. A true attachToParent needs a non-null parent; otherwise
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup. When a lookup returns null and the block is left, id
    // still holds the id of the view that was absent.
    missingId: {
      id = R.id.fl_bg;
      ShapedFrameLayout flBg = ViewBindings.findChildViewById(rootView, id);
      if (flBg == null) {
        break missingId;
      }

      id = R.id.indicator;
      DotIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_next;
      ShapedLinearLayout llNext = ViewBindings.findChildViewById(rootView, id);
      if (llNext == null) {
        break missingId;
      }

      id = R.id.status_bar_host;
      StatusBarHost statusBarHost = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHost == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ShapedConstraintLayout; any other root type
      // throws ClassCastException.
      return new ActivityGuideBinding((ShapedConstraintLayout) rootView, flBg, indicator, ivArrow,
          llNext, statusBarHost, tvNext, tvSkip, viewPager);
    }
    // Example: if every lookup succeeds up to tv_next and that one returns null, id is
    // R.id.tv_next. The message then ends with its full resource name, of the form
    // package:id/tv_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
