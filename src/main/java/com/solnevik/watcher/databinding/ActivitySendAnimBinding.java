/*
 * Binds the activity_send_anim layout, whose FrameLayout root holds a CardView, a ShapedImageView
 * and a LottieAnimationView, to typed fields. Both inflate methods lead into bind, which looks up
 * the three children in order and either builds the holder or throws, naming the first missing ID.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mc.fastkit.view.shape.ShapedImageView;
import com.solnevik.watcher.R;

public final class ActivitySendAnimBinding implements ViewBinding {
  /**
   * bind casts the given view to FrameLayout, so this binding only fits trees whose root is that
   * type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final ShapedImageView imageview;

  @NonNull
  public final LottieAnimationView lottieSendVoice;

  private ActivitySendAnimBinding(@NonNull FrameLayout rootView, @NonNull CardView cardview,
      @NonNull ShapedImageView imageview,
      @NonNull LottieAnimationView lottieSendVoice) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.imageview = imageview;
    this.lottieSendVoice = lottieSendVoice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent, while the
    // parent still shapes its layout parameters.
    View root = inflater.inflate(R.layout.activity_send_anim, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendAnimBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the ID before searching, so a break always leaves id naming the view that
    // was not found.
    missingId: {
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.imageview;
      ShapedImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.lottie_send_voice;
      LottieAnimationView lottieSendVoice = ViewBindings.findChildViewById(rootView, id);
      if (lottieSendVoice == null) {
        break missingId;
      }

      return new ActivitySendAnimBinding((FrameLayout) rootView, cardview, imageview,
          lottieSendVoice);
    }
    // Turns the numeric ID into its resource name so the exception message is readable, for
    // example naming lottie_send_voice when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
