/*
 * Wraps the dialog_privacy_policy layout, holding its ShapedConstraintLayout root, the ScrollView
 * slContent, the ShapedTextView children tvAgree and tvDisagree, and the TextView children
 * tvContent and tvTitle. Inflation always hands the new tree to bind. bind looks up the five
 * children one after another and calls the private constructor only if every lookup succeeds. The
 * first failed lookup ends the chain and is reported by id.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class DialogPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final ShapedConstraintLayout rootView;

  @NonNull
  public final ScrollView slContent;

  @NonNull
  public final ShapedTextView tvAgree;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ShapedTextView tvDisagree;

  @NonNull
  public final TextView tvTitle;

  private DialogPrivacyPolicyBinding(@NonNull ShapedConstraintLayout rootView,
      @NonNull ScrollView slContent, @NonNull ShapedTextView tvAgree, @NonNull TextView tvContent,
      @NonNull ShapedTextView tvDisagree, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.slContent = slContent;
    this.tvAgree = tvAgree;
    this.tvContent = tvContent;
    this.tvDisagree = tvDisagree;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyPolicyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in "id" for the error message.
    int id;
    missingId: {
      // The order is sl_content, tv_agree, tv_content, tv_disagree, tv_title. A missing view stops
      // the chain, so later views are not searched. For example, if tv_agree and tv_title are both
      // absent, the second lookup breaks out and the message names tv_agree.
      id = R.id.sl_content;
      ScrollView slContent = ViewBindings.findChildViewById(rootView, id);
      if (slContent == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      ShapedTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // tv_content is looked up wherever it sits under the root; this code does not require it to
      // be inside slContent.
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      ShapedTextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast needs the root to be a ShapedConstraintLayout, unlike the ShapedLinearLayout
      // roots of the other dialog bindings; a different root type throws ClassCastException here.
      return new DialogPrivacyPolicyBinding((ShapedConstraintLayout) rootView, slContent, tvAgree,
          tvContent, tvDisagree, tvTitle);
    }
    // id still holds the value set just before the lookup that returned null, so the message
    // matches exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params on the ShapedConstraintLayout root are not applied and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes the inflater return the layout's own root, which bind casts;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
