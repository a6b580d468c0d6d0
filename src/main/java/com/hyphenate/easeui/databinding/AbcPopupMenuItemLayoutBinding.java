/*
 * View binding for a popup menu item layout. The inflate overloads load the layout and pass its
 * root to bind. Bind looks up five child views by id and wraps them, together with the root, in an
 * immutable object. A missing child aborts binding with an exception naming its id instead of
 * leaving a null field.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.ListMenuItemView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.easeui.R;

public final class AbcPopupMenuItemLayoutBinding implements ViewBinding {
  /**
   * The root must be a ListMenuItemView, because bind casts the inflated root to that type.
   */
  @NonNull
  private final ListMenuItemView rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView groupDivider;

  @NonNull
  public final TextView shortcut;

  @NonNull
  public final ImageView submenuarrow;

  @NonNull
  public final TextView title;

  private AbcPopupMenuItemLayoutBinding(@NonNull ListMenuItemView rootView,
      @NonNull LinearLayout content, @NonNull ImageView groupDivider,
      @NonNull TextView shortcut, @NonNull ImageView submenuarrow, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.groupDivider = groupDivider;
    this.shortcut = shortcut;
    this.submenuarrow = submenuarrow;
    this.title = title;
  }

  @Override
  @NonNull
  public ListMenuItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static AbcPopupMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout parameters that depend on a parent are not generated for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbcPopupMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params are generated; attaching is done by hand
    // below, so attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.abc_popup_menu_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AbcPopupMenuItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break id holds the first view not
    // found; for example, if content exists but group_divider does not, the message names
    // group_divider. Lookups search the root's descendants, not the root itself.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) break missingId;

      id = R.id.group_divider;
      ImageView groupDivider = ViewBindings.findChildViewById(rootView, id);
      if (groupDivider == null) break missingId;

      id = R.id.shortcut;
      TextView shortcut = ViewBindings.findChildViewById(rootView, id);
      if (shortcut == null) break missingId;

      id = R.id.submenuarrow;
      ImageView submenuarrow = ViewBindings.findChildViewById(rootView, id);
      if (submenuarrow == null) break missingId;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) break missingId;

      // If the root view is not a ListMenuItemView, this cast throws ClassCastException.
      return new AbcPopupMenuItemLayoutBinding((ListMenuItemView) rootView, content, groupDivider,
          shortcut, submenuarrow, title);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
