/*
 * Binds the dialog_vip_service_agreement_center layout, whose ShapedLinearLayout root must contain
 * tvCancel, tvConfirm and tvContent. Inflation goes through the inflate overloads into bind; bind
 * looks the three children up in order and either builds the instance or throws an exception
 * naming the first id it could not find.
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

import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class DialogVipServiceAgreementCenterBinding implements ViewBinding {
  @NonNull
  private final ShapedLinearLayout rootView;

  @NonNull
  public final ShapedTextView tvCancel;

  @NonNull
  public final ShapedTextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  private DialogVipServiceAgreementCenterBinding(@NonNull ShapedLinearLayout rootView,
      @NonNull ShapedTextView tvCancel, @NonNull ShapedTextView tvConfirm,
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
  public static DialogVipServiceAgreementCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into LayoutParams until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipServiceAgreementCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches below only on request; a true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.dialog_vip_service_agreement_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipServiceAgreementCenterBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      // A missing child leaves id set to its own resource id, which the code after the block turns
      // into the error message.
      ShapedTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      // Both tvCancel and tvConfirm are ShapedTextView here; the non-centred binding reads
      // tvConfirm as ShapedLabelView, so a view of the wrong class under this id ends in
      // ClassCastException.
      ShapedTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Only reached with all three children found; the root must itself be a ShapedLinearLayout
      // or the cast throws.
      return new DialogVipServiceAgreementCenterBinding((ShapedLinearLayout) rootView, tvCancel,
          tvConfirm, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
