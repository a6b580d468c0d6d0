/*
 * Binds ease_fragment_contacts, a LinearLayout root containing an EaseContactLayout. bind looks up
 * the contact layout by id and reuses the root itself as llRoot. When the contact layout is
 * missing, it throws with that id's resource name.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.modules.contact.EaseContactLayout;

public final class EaseFragmentContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EaseContactLayout contactLayout;

  /**
   * The same view as rootView, exposed publicly as a LinearLayout.
   */
  @NonNull
  public final LinearLayout llRoot;

  private EaseFragmentContactsBinding(@NonNull LinearLayout rootView,
      @NonNull EaseContactLayout contactLayout, @NonNull LinearLayout llRoot) {
    this.rootView = rootView;
    this.contactLayout = contactLayout;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseFragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseFragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ease_fragment_contacts, parent, false);
    if (attachToParent) {
      // Runs after inflation has finished. A null parent combined with attachToParent true fails
      // here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseFragmentContactsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contact_layout;
      EaseContactLayout contactLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactLayout == null) {
        break missingId;
      }

      // Assigned only after the contact layout is found, so a missing child is reported before
      // this cast checks the root type.
      LinearLayout llRoot = (LinearLayout) rootView;

      return new EaseFragmentContactsBinding((LinearLayout) rootView, contactLayout, llRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
