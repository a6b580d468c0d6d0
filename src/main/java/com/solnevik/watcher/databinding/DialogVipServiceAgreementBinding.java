/*
 * Binds the dialog_vip_service_agreement layout: a ShapedLinearLayout root with three required
 * children, tvCancel, tvConfirm as a ShapedLabelView, and tvContent. The inflate overloads create
 * the tree and pass it to bind, which resolves the children in order and returns a populated
 * instance or throws naming the first absent id.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedLabelView;
import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class DialogVipServiceAgreementBinding implements ViewBinding {
  @NonNull
  private final ShapedLinearLayout rootView;

  @NonNull
  public final ShapedTextView tvCancel;

  @NonNull
  public final ShapedLabelView tvConfirm;

  @NonNull
  public final TextView tvContent;

  private DialogVipServiceAgreementBinding(@NonNull ShapedLinearLayout rootView,
      @NonNull ShapedTextView tvCancel, @NonNull ShapedLabelView tvConfirm,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ShapedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipServiceAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipServiceAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams here; attaching is left to the addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_vip_service_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipServiceAgreementBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Setting id before the lookup lets a break carry this id to the error path; if tv_cancel is
      // missing, the message names tv_cancel even when the other two are also absent.
      id = R.id.tv_cancel;
      ShapedTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      // Read as ShapedLabelView, while the centred variant's binding reads the same id as
      // ShapedTextView; code shared between the two dialogs cannot assume one type for tvConfirm.
      ShapedLabelView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ShapedLinearLayout.
      return new DialogVipServiceAgreementBinding((ShapedLinearLayout) rootView, tvCancel,
          tvConfirm, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
