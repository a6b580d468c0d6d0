/*
 * Binds the ease_chat_preview_layout views: a pager and two images inside a FrameLayout root.
 * inflate creates the tree without attaching it, adds it to the parent on request, then passes it
 * to bind. bind checks the three required children in a fixed order. It either returns a binding
 * holding them or throws naming the first one it could not find.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.HackyViewPager;

public final class EaseChatPreviewLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HackyViewPager chatPreviewPager;

  @NonNull
  public final ImageView imgPreviewMclose;

  @NonNull
  public final ImageView imgPreviewMore;

  /**
   * Refers to the same FrameLayout as rootView, typed for direct use.
   */
  @NonNull
  public final FrameLayout rlContainer;

  private EaseChatPreviewLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull HackyViewPager chatPreviewPager, @NonNull ImageView imgPreviewMclose,
      @NonNull ImageView imgPreviewMore, @NonNull FrameLayout rlContainer) {
    this.rootView = rootView;
    this.chatPreviewPager = chatPreviewPager;
    this.imgPreviewMclose = imgPreviewMclose;
    this.imgPreviewMore = imgPreviewMore;
    this.rlContainer = rlContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseChatPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseChatPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the add below dereferences it; the
    // one-argument overload always passes false.
    View root = inflater.inflate(R.layout.ease_chat_preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseChatPreviewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run pager, close image, more image. If the close image is missing, id still equals
    // R.id.img_preview_mclose at the break, and the more image is never searched.
    missingId: {
      id = R.id.chat_preview_pager;
      HackyViewPager chatPreviewPager = ViewBindings.findChildViewById(rootView, id);
      if (chatPreviewPager == null) {
        break missingId;
      }

      id = R.id.img_preview_mclose;
      ImageView imgPreviewMclose = ViewBindings.findChildViewById(rootView, id);
      if (imgPreviewMclose == null) {
        break missingId;
      }

      id = R.id.img_preview_more;
      ImageView imgPreviewMore = ViewBindings.findChildViewById(rootView, id);
      if (imgPreviewMore == null) {
        break missingId;
      }

      // Taken from the root by cast only after all three children are found, so a missing child is
      // reported before the root type is checked.
      FrameLayout rlContainer = (FrameLayout) rootView;

      return new EaseChatPreviewLayoutBinding((FrameLayout) rootView, chatPreviewPager,
          imgPreviewMclose, imgPreviewMore, rlContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
