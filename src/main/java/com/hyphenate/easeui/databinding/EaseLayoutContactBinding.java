/*
 * Gives typed access to the views of ease_layout_contact: a contact list, a floating header text,
 * a side bar and a swipe-to-refresh container. inflate reads the layout without attaching it, adds
 * the root to the parent only when asked, then calls bind. bind looks up the four children by id
 * in a fixed order and stops at the first one that is absent. Every field of a returned holder is
 * therefore non-null, and getRoot hands back the RelativeLayout root.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.modules.contact.EaseContactListLayout;
import com.hyphenate.easeui.widget.EaseSidebar;

public final class EaseLayoutContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EaseContactListLayout contactList;

  @NonNull
  public final TextView floatingHeader;

  @NonNull
  public final EaseSidebar sideBarContact;

  @NonNull
  public final SwipeRefreshLayout srlContactRefresh;

  private EaseLayoutContactBinding(@NonNull RelativeLayout rootView,
      @NonNull EaseContactListLayout contactList, @NonNull TextView floatingHeader,
      @NonNull EaseSidebar sideBarContact, @NonNull SwipeRefreshLayout srlContactRefresh) {
    this.rootView = rootView;
    this.contactList = contactList;
    this.floatingHeader = floatingHeader;
    this.sideBarContact = sideBarContact;
    this.srlContactRefresh = srlContactRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseLayoutContactBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so layout params set on the root in the XML are dropped and the caller
    // must attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseLayoutContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ease_layout_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseLayoutContactBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups run in the order contact_list, floating_header, side_bar_contact,
    // srl_contact_refresh. If floating_header is absent, for example, id still holds its value
    // when the break lands below.
    missingId: {
      id = R.id.contact_list;
      EaseContactListLayout contactList = ViewBindings.findChildViewById(rootView, id);
      if (contactList == null) {
        break missingId;
      }

      id = R.id.floating_header;
      TextView floatingHeader = ViewBindings.findChildViewById(rootView, id);
      if (floatingHeader == null) {
        break missingId;
      }

      id = R.id.side_bar_contact;
      EaseSidebar sideBarContact = ViewBindings.findChildViewById(rootView, id);
      if (sideBarContact == null) {
        break missingId;
      }

      id = R.id.srl_contact_refresh;
      SwipeRefreshLayout srlContactRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlContactRefresh == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new EaseLayoutContactBinding((RelativeLayout) rootView, contactList, floatingHeader,
          sideBarContact, srlContactRefresh);
    }
    // Only the first missing id is reported, because the views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
