/*
 * Binds the activity_phone_contact_info layout to a holder of its four required children under a
 * RelativeLayout root: the back image, the llEmpty container, the contact RecyclerView and the
 * title. Both inflate overloads end in bind, which resolves the children by ID. bind throws a
 * NullPointerException naming the first child it cannot find, so a returned holder has every field
 * set.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.watcher.R;

public final class ActivityPhoneContactInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rlContactList;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only through bind, after all four lookups have succeeded.
   */
  private ActivityPhoneContactInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull LinearLayout llEmpty,
      @NonNull RecyclerView rlContactList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llEmpty = llEmpty;
    this.rlContactList = rlContactList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the root by hand means bind receives the inflated root itself.
    // A given parent only contributes layout params, and it must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_phone_contact_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneContactInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // Lookups run iv_back, llEmpty, rlContactList, then tv_title. The first null stops the chain,
    // and that ID is the one reported.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rlContactList;
      RecyclerView rlContactList = ViewBindings.findChildViewById(rootView, id);
      if (rlContactList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException, not the missing-view message, if the bound root is not a
      // RelativeLayout.
      return new ActivityPhoneContactInfoBinding((RelativeLayout) rootView, ivBack, llEmpty,
          rlContactList, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
