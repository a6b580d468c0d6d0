/*
 * Binds the fragment_voice_select layout, exposing its two LinearLayouts, ll_record and ll_select,
 * under a ConstraintLayout root. inflate builds the tree and forwards the root to bind, which
 * requires both children and throws NullPointerException naming the first absent one.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.watcher.R;

public final class FragmentVoiceSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llRecord;

  @NonNull
  public final LinearLayout llSelect;

  private FragmentVoiceSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llRecord, @NonNull LinearLayout llSelect) {
    this.rootView = rootView;
    this.llRecord = llRecord;
    this.llSelect = llSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoiceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoiceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_voice_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoiceSelectBinding bind(@NonNull View rootView) {
    int id;
    // ll_record is checked before ll_select, so if both are missing the message names ll_record.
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

      // The cast fails with ClassCastException if the root passed to bind is not a
      // ConstraintLayout, even when both children exist.
      return new FragmentVoiceSelectBinding((ConstraintLayout) rootView, llRecord, llSelect);
    }
    // getResourceName gives the package-qualified name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
