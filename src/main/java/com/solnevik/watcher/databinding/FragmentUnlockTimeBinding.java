/*
 * Holds typed references to the views of the fragment_unlock_time layout, including two
 * FixWheelView fields, four ShapedFrameLayout containers and four matching text views. inflate
 * builds the layout and forwards its root to bind, or a caller with an inflated view calls bind
 * directly. bind checks each required id in a fixed order, and all lookups must succeed before the
 * private constructor stores them. The object holds only these final references and has no
 * behaviour of its own.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedFrameLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;
import com.solnevik.watcher.view.lock.FixWheelView;
import com.solnevik.watcher.view.lock.LockActionView;

/**
 * There are no nested bindings here: every stored child is a plain view found directly under the
 * root.
 */
public final class FragmentUnlockTimeBinding implements ViewBinding {
  /**
   * bind casts the incoming view to ConstraintLayout before storing it, so a layout with any other
   * root type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LockActionView lockActionView;

  @NonNull
  public final ShapedTextView shapedTextView2;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  /**
   * timeLayout1 to timeLayout4 and tvTime1 to tvTime4 are separate lookups, and a missing one is
   * reported by its own id, such as R.id.timeLayout3.
   */
  @NonNull
  public final ShapedFrameLayout timeLayout1;

  @NonNull
  public final ShapedFrameLayout timeLayout2;

  @NonNull
  public final ShapedFrameLayout timeLayout3;

  @NonNull
  public final ShapedFrameLayout timeLayout4;

  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final TextView tvTime2;

  @NonNull
  public final TextView tvTime3;

  @NonNull
  public final TextView tvTime4;

  /**
   * Like every field, wvHour and wvMinute are found once in bind and then never reassigned.
   */
  @NonNull
  public final FixWheelView wvHour;

  @NonNull
  public final FixWheelView wvMinute;

  private FragmentUnlockTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull LockActionView lockActionView,
      @NonNull ShapedTextView shapedTextView2, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull ShapedFrameLayout timeLayout1,
      @NonNull ShapedFrameLayout timeLayout2, @NonNull ShapedFrameLayout timeLayout3,
      @NonNull ShapedFrameLayout timeLayout4, @NonNull TextView tvTime1, @NonNull TextView tvTime2,
      @NonNull TextView tvTime3, @NonNull TextView tvTime4, @NonNull FixWheelView wvHour,
      @NonNull FixWheelView wvMinute) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.lockActionView = lockActionView;
    this.shapedTextView2 = shapedTextView2;
    this.textView = textView;
    this.textView2 = textView2;
    this.timeLayout1 = timeLayout1;
    this.timeLayout2 = timeLayout2;
    this.timeLayout3 = timeLayout3;
    this.timeLayout4 = timeLayout4;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
    this.tvTime3 = tvTime3;
    this.tvTime4 = tvTime4;
    this.wvHour = wvHour;
    this.wvMinute = wvMinute;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnlockTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is built without a parent's layout parameters and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnlockTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root itself, and the
    // parent, if given, still supplies layout parameters. Attaching is done by addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_unlock_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnlockTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this block jumps past the return, with id still set to the lookup that failed.
    // For example, if the first nine views are found but tv_time1 is not, id holds R.id.tv_time1.
    missingId: {
      id = R.id.linearLayout;
      // Only descendants of rootView are searched, so the root cannot satisfy a lookup for its own
      // id.
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.lockActionView;
      LockActionView lockActionView = ViewBindings.findChildViewById(rootView, id);
      if (lockActionView == null) {
        break missingId;
      }

      id = R.id.shapedTextView2;
      ShapedTextView shapedTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (shapedTextView2 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.timeLayout1;
      ShapedFrameLayout timeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout1 == null) {
        break missingId;
      }

      id = R.id.timeLayout2;
      ShapedFrameLayout timeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout2 == null) {
        break missingId;
      }

      id = R.id.timeLayout3;
      ShapedFrameLayout timeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout3 == null) {
        break missingId;
      }

      id = R.id.timeLayout4;
      ShapedFrameLayout timeLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout4 == null) {
        break missingId;
      }

      id = R.id.tv_time1;
      TextView tvTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime1 == null) {
        break missingId;
      }

      id = R.id.tv_time2;
      TextView tvTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime2 == null) {
        break missingId;
      }

      id = R.id.tv_time3;
      TextView tvTime3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime3 == null) {
        break missingId;
      }

      id = R.id.tv_time4;
      TextView tvTime4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime4 == null) {
        break missingId;
      }

      id = R.id.wv_hour;
      FixWheelView wvHour = ViewBindings.findChildViewById(rootView, id);
      if (wvHour == null) {
        break missingId;
      }

      id = R.id.wv_minute;
      FixWheelView wvMinute = ViewBindings.findChildViewById(rootView, id);
      if (wvMinute == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view given to bind is not a ConstraintLayout,
      // even after every lookup has succeeded.
      return new FragmentUnlockTimeBinding((ConstraintLayout) rootView, linearLayout, lockActionView,
          shapedTextView2, textView, textView2, timeLayout1, timeLayout2, timeLayout3, timeLayout4,
          tvTime1, tvTime2, tvTime3, tvTime4, wvHour, wvMinute);
    }
    // getResourceName gives the full resource name, of the form package:id/entry, for the failed
    // id, and that name is put into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
