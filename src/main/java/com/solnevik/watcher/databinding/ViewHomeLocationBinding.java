/*
 * Holds typed references to eight children of the location panel layout, whose root is a
 * ShapedFrameLayout: a content layout, background and loading images, title and content texts, a
 * label view, and a weather frame with a WeatherView. Both inflate overloads end in bind, which
 * resolves each child in a fixed order and constructs the binding only when all are present, so
 * every field of an existing instance is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedFrameLayout;
import com.mc.fastkit.view.shape.ShapedImageView;
import com.mc.fastkit.view.shape.ShapedLabelView;
import com.solnevik.watcher.R;
import com.solnevik.watcher.view.WeatherView;

public final class ViewHomeLocationBinding implements ViewBinding {
  @NonNull
  private final ShapedFrameLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ShapedImageView ivLoading;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ShapedLabelView tvNotifyEnable;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ShapedFrameLayout weatherLayout;

  @NonNull
  public final WeatherView weatherView;

  /**
   * Only bind calls this, once all eight children have been found.
   */
  private ViewHomeLocationBinding(@NonNull ShapedFrameLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView ivBg,
      @NonNull ShapedImageView ivLoading, @NonNull TextView tvContent,
      @NonNull ShapedLabelView tvNotifyEnable, @NonNull TextView tvTitle,
      @NonNull ShapedFrameLayout weatherLayout, @NonNull WeatherView weatherView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivBg = ivBg;
    this.ivLoading = ivLoading;
    this.tvContent = tvContent;
    this.tvNotifyEnable = tvNotifyEnable;
    this.tvTitle = tvTitle;
    this.weatherLayout = weatherLayout;
    this.weatherView = weatherView;
  }

  @Override
  @NonNull
  public ShapedFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes do not become LayoutParams until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only LayoutParams here; attaching happens below, so the binding always wraps
    // the layout root, not the parent.
    View root = inflater.inflate(R.layout.view_home_location, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeLocationBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // Each step sets id before its lookup, so on a break id names the missing child; if
      // weatherLayout is absent, id holds R.id.weatherLayout, the seventh checked, and weatherView
      // is skipped.
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ShapedImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_notify_enable;
      ShapedLabelView tvNotifyEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyEnable == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.weatherLayout;
      ShapedFrameLayout weatherLayout = ViewBindings.findChildViewById(rootView, id);
      if (weatherLayout == null) {
        break missingId;
      }

      id = R.id.weatherView;
      // A child under this ID that is not a WeatherView throws ClassCastException here instead of
      // being reported as missing.
      WeatherView weatherView = ViewBindings.findChildViewById(rootView, id);
      if (weatherView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ShapedFrameLayout.
      return new ViewHomeLocationBinding((ShapedFrameLayout) rootView, contentLayout, ivBg,
          ivLoading, tvContent, tvNotifyEnable, tvTitle, weatherLayout, weatherView);
    }
    // Yields a name ending in id/weatherLayout in the example above; only the first absent child
    // in lookup order appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
