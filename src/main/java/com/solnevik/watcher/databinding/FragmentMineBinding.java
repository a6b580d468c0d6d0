/*
 * Holds typed references to the views of the fragment_mine layout: a RelativeLayout root and
 * twelve children, each stored in a final field. Both inflate methods build the view tree and hand
 * its root to bind. bind looks up every child by id and only then calls the private constructor,
 * so a created object never lacks a child. If any child is absent, bind throws
 * NullPointerException naming the first missing id, and no object is made.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.watcher.R;
import com.solnevik.watcher.view.mine.UserInfoView;
import com.solnevik.watcher.view.mine.VipCard;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to RelativeLayout from
   * the View that ViewBinding declares.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llDy;

  @NonNull
  public final LinearLayout rlTopBar;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAppPsw;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvDy;

  @NonNull
  public final TextView tvSecurity;

  @NonNull
  public final TextView tvWidget;

  @NonNull
  public final UserInfoView userInfoView;

  @NonNull
  public final View vDivider;

  @NonNull
  public final VipCard vipInfoView;

  /**
   * Reached only from bind, after every lookup has returned non-null, which is what keeps the
   * NonNull promises on all the public fields true.
   */
  private FragmentMineBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llDy,
      @NonNull LinearLayout rlTopBar, @NonNull RecyclerView rvMenu, @NonNull TextView tvAbout,
      @NonNull TextView tvAppPsw, @NonNull TextView tvContact, @NonNull TextView tvDy,
      @NonNull TextView tvSecurity, @NonNull TextView tvWidget, @NonNull UserInfoView userInfoView,
      @NonNull View vDivider, @NonNull VipCard vipInfoView) {
    this.rootView = rootView;
    this.llDy = llDy;
    this.rlTopBar = rlTopBar;
    this.rvMenu = rvMenu;
    this.tvAbout = tvAbout;
    this.tvAppPsw = tvAppPsw;
    this.tvContact = tvContact;
    this.tvDy = tvDy;
    this.tvSecurity = tvSecurity;
    this.tvWidget = tvWidget;
    this.userInfoView = userInfoView;
    this.vDivider = vDivider;
    this.vipInfoView = vipInfoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to build LayoutParams
   * from, and the view is not attached anywhere.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than
    // parent, and attaching is left to addView below. A parent is still passed so LayoutParams for
    // the root can be built from it.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // Passing attachToParent as true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a RelativeLayout holding these ids, not only one made by
   * inflate. The cast at the end throws ClassCastException for another root type, but only after
   * all twelve lookups have succeeded.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported below.
    int id;
    missingId: {
      id = R.id.ll_dy;
      LinearLayout llDy = ViewBindings.findChildViewById(rootView, id);
      if (llDy == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      LinearLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.rv_menu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_app_psw;
      TextView tvAppPsw = ViewBindings.findChildViewById(rootView, id);
      if (tvAppPsw == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_dy;
      TextView tvDy = ViewBindings.findChildViewById(rootView, id);
      if (tvDy == null) {
        break missingId;
      }

      id = R.id.tv_security;
      TextView tvSecurity = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurity == null) {
        break missingId;
      }

      id = R.id.tv_widget;
      TextView tvWidget = ViewBindings.findChildViewById(rootView, id);
      if (tvWidget == null) {
        break missingId;
      }

      id = R.id.user_info_view;
      UserInfoView userInfoView = ViewBindings.findChildViewById(rootView, id);
      if (userInfoView == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.vip_info_view;
      VipCard vipInfoView = ViewBindings.findChildViewById(rootView, id);
      if (vipInfoView == null) {
        break missingId;
      }

      // Every local here is non-null, as each lookup above either succeeded or broke out of the
      // block before reaching this line.
      return new FragmentMineBinding((RelativeLayout) rootView, llDy, rlTopBar, rvMenu, tvAbout,
          tvAppPsw, tvContact, tvDy, tvSecurity, tvWidget, userInfoView, vDivider, vipInfoView);
    }
    // id still holds the lookup that failed. For example, a missing ll_dy is reported as
    // "com.solnevik.watcher:id/ll_dy".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
