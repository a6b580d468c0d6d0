/*
 * Binds the lock-phone dialog layout to typed fields. inflate builds the tree from
 * R.layout.dialog_lock_phone and forwards it to bind. bind finds twenty-five child views by id,
 * one after another, and throws with the resource name of the first that is absent. Only a
 * complete set reaches the private constructor, so a returned binding holds every view as a
 * non-null final field and exposes the ShapedConstraintLayout root through getRoot.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.mc.fastkit.view.shape.ShapedFrameLayout;
import com.mc.fastkit.view.shape.ShapedLabelView;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class DialogLockPhoneBinding implements ViewBinding {
  /**
   * Shares its declared type with clEdit, clLock and clNoPermission, but those three are separate
   * views found by id beneath this root, not the root itself.
   */
  @NonNull
  private final ShapedConstraintLayout rootView;

  @NonNull
  public final ShapedConstraintLayout clEdit;

  @NonNull
  public final ShapedConstraintLayout clLock;

  @NonNull
  public final ShapedConstraintLayout clNoPermission;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ShapedFrameLayout flRvAppsMask;

  @NonNull
  public final FrameLayout flTitleBar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDoNotPlayPhone;

  @NonNull
  public final ImageView ivNoPermission;

  @NonNull
  public final LinearLayout llLockDesc;

  @NonNull
  public final LinearLayout llLockImg;

  @NonNull
  public final ShapedLabelView lvVip;

  @NonNull
  public final RecyclerView rvApps;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final TextView tvAppsTitle;

  @NonNull
  public final TextView tvContentCount;

  @NonNull
  public final ShapedTextView tvLock;

  @NonNull
  public final TextView tvLockDesc;

  @NonNull
  public final TextView tvLockImg;

  @NonNull
  public final TextView tvNoPermissionDesc;

  @NonNull
  public final TextView tvNoPermissionTitle;

  @NonNull
  public final TextView tvPreviewLockScreen;

  @NonNull
  public final ShapedTextView tvRemind;

  /**
   * Plain View, like viewSpace2 below, so only base View methods apply without a cast. The two
   * come from distinct ids, view_space and view_space_2.
   */
  @NonNull
  public final View viewSpace;

  @NonNull
  public final View viewSpace2;

  @NonNull
  public static DialogLockPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params stay unresolved and the returned tree is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLockPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as this layout's root, which bind
    // and the root cast depend on. A true attachToParent with a null parent fails at addView
    // below.
    View root = inflater.inflate(R.layout.dialog_lock_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ShapedConstraintLayout getRoot() {
    // Returns the root as ShapedConstraintLayout rather than View, so callers reach its own
    // methods without casting.
    return rootView;
  }

  /**
   * Parameters come in the same order in which bind finds the views. Adding or removing a view
   * means changing this signature, the field list and bind together.
   */
  private DialogLockPhoneBinding(@NonNull ShapedConstraintLayout rootView,
      @NonNull ShapedConstraintLayout clEdit, @NonNull ShapedConstraintLayout clLock,
      @NonNull ShapedConstraintLayout clNoPermission, @NonNull EditText etContent,
      @NonNull ShapedFrameLayout flRvAppsMask, @NonNull FrameLayout flTitleBar,
      @NonNull ImageView ivClose, @NonNull ImageView ivDoNotPlayPhone,
      @NonNull ImageView ivNoPermission, @NonNull LinearLayout llLockDesc,
      @NonNull LinearLayout llLockImg, @NonNull ShapedLabelView lvVip,
      @NonNull RecyclerView rvApps, @NonNull RecyclerView rvImage, @NonNull TextView tvAppsTitle,
      @NonNull TextView tvContentCount, @NonNull ShapedTextView tvLock, @NonNull TextView tvLockDesc,
      @NonNull TextView tvLockImg, @NonNull TextView tvNoPermissionDesc,
      @NonNull TextView tvNoPermissionTitle, @NonNull TextView tvPreviewLockScreen,
      @NonNull ShapedTextView tvRemind, @NonNull View viewSpace, @NonNull View viewSpace2) {
    this.rootView = rootView;
    this.clEdit = clEdit;
    this.clLock = clLock;
    this.clNoPermission = clNoPermission;
    this.etContent = etContent;
    this.flRvAppsMask = flRvAppsMask;
    this.flTitleBar = flTitleBar;
    this.ivClose = ivClose;
    this.ivDoNotPlayPhone = ivDoNotPlayPhone;
    this.ivNoPermission = ivNoPermission;
    this.llLockDesc = llLockDesc;
    this.llLockImg = llLockImg;
    this.lvVip = lvVip;
    this.rvApps = rvApps;
    this.rvImage = rvImage;
    this.tvAppsTitle = tvAppsTitle;
    this.tvContentCount = tvContentCount;
    this.tvLock = tvLock;
    this.tvLockDesc = tvLockDesc;
    this.tvLockImg = tvLockImg;
    this.tvNoPermissionDesc = tvNoPermissionDesc;
    this.tvNoPermissionTitle = tvNoPermissionTitle;
    this.tvPreviewLockScreen = tvPreviewLockScreen;
    this.tvRemind = tvRemind;
    this.viewSpace = viewSpace;
    this.viewSpace2 = viewSpace2;
  }

  /**
   * Works on any tree holding these ids, not only one built by inflate. Lookups search rootView's
   * descendants, so the root itself cannot satisfy one of them.
   */
  @NonNull
  public static DialogLockPhoneBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      // The order of lookups decides the reported id. With both cl_edit and view_space_2 absent,
      // only cl_edit is named, and the remaining twenty-four lookups never run.
      id = R.id.cl_edit;
      ShapedConstraintLayout clEdit = ViewBindings.findChildViewById(rootView, id);
      if (clEdit == null) {
        break missingId;
      }

      id = R.id.cl_lock;
      ShapedConstraintLayout clLock = ViewBindings.findChildViewById(rootView, id);
      if (clLock == null) {
        break missingId;
      }

      id = R.id.cl_no_permission;
      ShapedConstraintLayout clNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (clNoPermission == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.fl_rv_apps_mask;
      ShapedFrameLayout flRvAppsMask = ViewBindings.findChildViewById(rootView, id);
      if (flRvAppsMask == null) {
        break missingId;
      }

      id = R.id.fl_title_bar;
      FrameLayout flTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (flTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_do_not_play_phone;
      ImageView ivDoNotPlayPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivDoNotPlayPhone == null) {
        break missingId;
      }

      id = R.id.iv_no_permission;
      ImageView ivNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (ivNoPermission == null) {
        break missingId;
      }

      id = R.id.ll_lock_desc;
      LinearLayout llLockDesc = ViewBindings.findChildViewById(rootView, id);
      if (llLockDesc == null) {
        break missingId;
      }

      id = R.id.ll_lock_img;
      LinearLayout llLockImg = ViewBindings.findChildViewById(rootView, id);
      if (llLockImg == null) {
        break missingId;
      }

      id = R.id.lv_vip;
      ShapedLabelView lvVip = ViewBindings.findChildViewById(rootView, id);
      if (lvVip == null) {
        break missingId;
      }

      id = R.id.rv_apps;
      RecyclerView rvApps = ViewBindings.findChildViewById(rootView, id);
      if (rvApps == null) {
        break missingId;
      }

      id = R.id.rv_image;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.tv_apps_title;
      TextView tvAppsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppsTitle == null) {
        break missingId;
      }

      id = R.id.tv_content_count;
      TextView tvContentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvContentCount == null) {
        break missingId;
      }

      // tvLock and tvRemind are looked up as ShapedTextView, so a plain TextView under either id
      // would fail the assignment rather than be reported as missing.
      id = R.id.tv_lock;
      ShapedTextView tvLock = ViewBindings.findChildViewById(rootView, id);
      if (tvLock == null) {
        break missingId;
      }

      id = R.id.tv_lock_desc;
      TextView tvLockDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLockDesc == null) {
        break missingId;
      }

      id = R.id.tv_lock_img;
      TextView tvLockImg = ViewBindings.findChildViewById(rootView, id);
      if (tvLockImg == null) {
        break missingId;
      }

      id = R.id.tv_no_permission_desc;
      TextView tvNoPermissionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPermissionDesc == null) {
        break missingId;
      }

      id = R.id.tv_no_permission_title;
      TextView tvNoPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPermissionTitle == null) {
        break missingId;
      }

      id = R.id.tv_preview_lock_screen;
      TextView tvPreviewLockScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewLockScreen == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      ShapedTextView tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      id = R.id.view_space_2;
      View viewSpace2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace2 == null) {
        break missingId;
      }

      // Reached only after all twenty-five views were found. The cast requires the layout's root
      // to be a ShapedConstraintLayout; any other type throws ClassCastException instead of the
      // missing-view error.
      return new DialogLockPhoneBinding((ShapedConstraintLayout) rootView, clEdit, clLock,
          clNoPermission, etContent, flRvAppsMask, flTitleBar, ivClose, ivDoNotPlayPhone,
          ivNoPermission, llLockDesc, llLockImg, lvVip, rvApps, rvImage, tvAppsTitle,
          tvContentCount, tvLock, tvLockDesc, tvLockImg, tvNoPermissionDesc, tvNoPermissionTitle,
          tvPreviewLockScreen, tvRemind, viewSpace, viewSpace2);
    }
    // getResourceName maps the failed id to its full resource name, for example the tv_remind
    // entry when only that view is absent. The error is thrown as a NullPointerException rather
    // than returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
