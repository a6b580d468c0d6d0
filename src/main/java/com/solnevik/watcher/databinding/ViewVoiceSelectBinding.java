/*
 * Wraps an inflated view_voice_select layout, whose root is a LinearLayout, and exposes two
 * required LinearLayout children as final fields. Callers either use one of the inflate overloads,
 * both of which end in bind, or pass an existing view tree to bind directly. Since bind is the
 * only place the children are resolved, a binding exists only when both were found.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.watcher.R;

public final class ViewVoiceSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRecord;

  @NonNull
  public final LinearLayout llSelect;

  private ViewVoiceSelectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRecord,
      @NonNull LinearLayout llSelect) {
    this.rootView = rootView;
    this.llRecord = llRecord;
    this.llSelect = llSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoiceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back detached, and with no parent the
    // layout_ attributes on its root element are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVoiceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false, so it never attaches; the parent only supplies layout
    // params, and attaching is done by hand below. If attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.view_voice_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVoiceSelectBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first miss, break out with its id.
    int id;
    missingId: {
      id = R.id.ll_record;
      LinearLayout llRecord = ViewBindings.findChildViewById(rootView, id);
      if (llRecord == null) {
        break missingId;
      }

      id = R.id.ll_select;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      return new ViewVoiceSelectBinding((LinearLayout) rootView, llRecord, llSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
