/*
 * Binds the activity_unlock_settings layout, whose root is a LinearLayout, to five typed child
 * fields. inflate builds the tree and always delegates to bind. bind looks up the ImageView, the
 * inner LinearLayout, the two ShapedConstraintLayout sections and the ViewPager2 in that order,
 * and only then calls the private constructor. A missing child ends the lookup with a
 * NullPointerException naming its ID, so any binding that exists has every field set.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.solnevik.watcher.R;

public final class ActivityUnlockSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ShapedConstraintLayout questionLayout;

  @NonNull
  public final ShapedConstraintLayout timeLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityUnlockSettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout linearLayout, @NonNull ShapedConstraintLayout questionLayout,
      @NonNull ShapedConstraintLayout timeLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.linearLayout = linearLayout;
    this.questionLayout = questionLayout;
    this.timeLayout = timeLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnlockSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent; the returned root has no container layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnlockSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root, which is what bind must receive;
    // a given parent only contributes layout params.
    View root = inflater.inflate(R.layout.activity_unlock_settings, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, otherwise this throws before any lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnlockSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      // Matched by the ID linearLayout, not by type. The root is itself a LinearLayout but is not
      // what this lookup returns, since only descendants are searched.
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.questionLayout;
      ShapedConstraintLayout questionLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionLayout == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      ShapedConstraintLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root class throws
      // ClassCastException here after all five lookups pass.
      return new ActivityUnlockSettingsBinding((LinearLayout) rootView, ivBack, linearLayout,
          questionLayout, timeLayout, viewPager);
    }
    // getResourceName turns the integer left in id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
