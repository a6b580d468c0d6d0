/*
 * Wraps the dialog_anti_scam_answer_success layout, a ShapedLinearLayout root with one required
 * ShapedTextView, tv_ok. bind looks up tv_ok and builds the binding, or throws a
 * NullPointerException naming the id when it is absent.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class DialogAntiScamAnswerSuccessBinding implements ViewBinding {
  @NonNull
  private final ShapedLinearLayout rootView;

  @NonNull
  public final ShapedTextView tvOk;

  private DialogAntiScamAnswerSuccessBinding(@NonNull ShapedLinearLayout rootView,
      @NonNull ShapedTextView tvOk) {
    this.rootView = rootView;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ShapedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAntiScamAnswerSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null together with false skips the addView call, which needs a non-null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAntiScamAnswerSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_anti_scam_answer_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAntiScamAnswerSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_ok;
      ShapedTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // Throws ClassCastException if tv_ok is found but the root is not a ShapedLinearLayout.
      return new DialogAntiScamAnswerSuccessBinding((ShapedLinearLayout) rootView, tvOk);
    }
    // Reached only when tv_ok is missing, so the message always names the tv_ok id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
