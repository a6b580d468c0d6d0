/*
 * Binds the fragment_lock_settings layout, whose ConstraintLayout root holds 22 id-bound views.
 * These are layouts, an EditText, image and text views, shaped labels and text views, two
 * RecyclerViews, a NestedScrollView and a LockedPreview. inflate builds the tree and passes it to
 * bind, which looks up every view by id in the same order as the fields and calls the constructor
 * only after all are found. A binding therefore never holds a null view, and the first missing id
 * ends the whole bind with a NullPointerException naming it.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedLabelView;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;
import com.solnevik.watcher.view.lock.LockedPreview;

public final class FragmentLockSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the object getRoot returns; every other field is a view found
   * under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appLayout;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final LinearLayout firstLayoutAndroid;

  @NonNull
  public final LinearLayout firstLayoutIos;

  @NonNull
  public final LinearLayout frameLayout;

  @NonNull
  public final ImageView ivHelpIos;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final LinearLayout lockLayout;

  @NonNull
  public final LockedPreview lockedPreview;

  @NonNull
  public final ShapedLabelView lvLockApp;

  @NonNull
  public final ShapedLabelView lvLockPhone;

  @NonNull
  public final ShapedLabelView lvNotVip;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvApp;

  @NonNull
  public final RecyclerView rvLockImage;

  @NonNull
  public final ShapedTextView tvAll;

  @NonNull
  public final ShapedTextView tvNext;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvTitleCount;

  @NonNull
  public final TextView tvTitleIos;

  @NonNull
  public final TextView tvViewLockedApp;

  @NonNull
  public final ConstraintLayout unlockLayout;

  /**
   * Private so that instances come only from bind, which passes every view non-null. The parameter
   * order matches the field order and the order in which bind looks views up.
   */
  private FragmentLockSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appLayout, @NonNull EditText etTitle,
      @NonNull LinearLayout firstLayoutAndroid, @NonNull LinearLayout firstLayoutIos,
      @NonNull LinearLayout frameLayout, @NonNull ImageView ivHelpIos, @NonNull ImageView ivMask,
      @NonNull LinearLayout lockLayout, @NonNull LockedPreview lockedPreview,
      @NonNull ShapedLabelView lvLockApp, @NonNull ShapedLabelView lvLockPhone,
      @NonNull ShapedLabelView lvNotVip, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView rvApp, @NonNull RecyclerView rvLockImage, @NonNull ShapedTextView tvAll,
      @NonNull ShapedTextView tvNext, @NonNull TextView tvPreview,
      @NonNull TextView tvTitleCount, @NonNull TextView tvTitleIos,
      @NonNull TextView tvViewLockedApp, @NonNull ConstraintLayout unlockLayout) {
    this.rootView = rootView;
    this.appLayout = appLayout;
    this.etTitle = etTitle;
    this.firstLayoutAndroid = firstLayoutAndroid;
    this.firstLayoutIos = firstLayoutIos;
    this.frameLayout = frameLayout;
    this.ivHelpIos = ivHelpIos;
    this.ivMask = ivMask;
    this.lockLayout = lockLayout;
    this.lockedPreview = lockedPreview;
    this.lvLockApp = lvLockApp;
    this.lvLockPhone = lvLockPhone;
    this.lvNotVip = lvNotVip;
    this.nestedScrollView = nestedScrollView;
    this.rvApp = rvApp;
    this.rvLockImage = rvLockImage;
    this.tvAll = tvAll;
    this.tvNext = tvNext;
    this.tvPreview = tvPreview;
    this.tvTitleCount = tvTitleCount;
    this.tvTitleIos = tvTitleIos;
    this.tvViewLockedApp = tvViewLockedApp;
    this.unlockLayout = unlockLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLockSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no container layout params; the caller
    // adds getRoot to a view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLockSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it, while false leaves
    // attaching to addView. attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_lock_settings, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if a view is missing the root is already in parent when
      // the exception escapes.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLockSettingsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    missingId: {
      id = R.id.appLayout;
      // The variable type picks the type findChildViewById returns, so a view under appLayout of
      // another class throws ClassCastException here, not the missing-view exception.
      ConstraintLayout appLayout = ViewBindings.findChildViewById(rootView, id);
      if (appLayout == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.firstLayoutAndroid;
      // firstLayoutAndroid and firstLayoutIos are both required: bind fails if either is absent,
      // whatever visibility the layout gives them.
      LinearLayout firstLayoutAndroid = ViewBindings.findChildViewById(rootView, id);
      if (firstLayoutAndroid == null) {
        break missingId;
      }

      id = R.id.firstLayoutIos;
      LinearLayout firstLayoutIos = ViewBindings.findChildViewById(rootView, id);
      if (firstLayoutIos == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      LinearLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iv_help_ios;
      ImageView ivHelpIos = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpIos == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      ImageView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.lockLayout;
      LinearLayout lockLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockLayout == null) {
        break missingId;
      }

      id = R.id.lockedPreview;
      LockedPreview lockedPreview = ViewBindings.findChildViewById(rootView, id);
      if (lockedPreview == null) {
        break missingId;
      }

      id = R.id.lv_lock_app;
      ShapedLabelView lvLockApp = ViewBindings.findChildViewById(rootView, id);
      if (lvLockApp == null) {
        break missingId;
      }

      id = R.id.lv_lock_phone;
      ShapedLabelView lvLockPhone = ViewBindings.findChildViewById(rootView, id);
      if (lvLockPhone == null) {
        break missingId;
      }

      id = R.id.lv_not_vip;
      // The three ShapedLabelView lookups are independent; a missing lv_not_vip stops bind even
      // though lv_lock_app and lv_lock_phone were already found.
      ShapedLabelView lvNotVip = ViewBindings.findChildViewById(rootView, id);
      if (lvNotVip == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      // Like the rest, this view only has to carry its id somewhere under the root; how deeply it
      // is nested does not matter to the lookup.
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rv_app;
      // rv_app and rv_lock_image are separate RecyclerViews. Binding only finds them, so adapters
      // and layout managers must be set by the caller.
      RecyclerView rvApp = ViewBindings.findChildViewById(rootView, id);
      if (rvApp == null) {
        break missingId;
      }

      id = R.id.rv_lock_image;
      RecyclerView rvLockImage = ViewBindings.findChildViewById(rootView, id);
      if (rvLockImage == null) {
        break missingId;
      }

      id = R.id.tv_all;
      ShapedTextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_next;
      // Worked case: if tv_next is missing, the 16 lookups before it have succeeded and id is
      // R.id.tv_next. The break then skips tv_preview through unlockLayout, so only tv_next is
      // reported even if later views are also absent.
      ShapedTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tv_title_count;
      TextView tvTitleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCount == null) {
        break missingId;
      }

      id = R.id.tv_title_ios;
      TextView tvTitleIos = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleIos == null) {
        break missingId;
      }

      id = R.id.tv_view_locked_app;
      TextView tvViewLockedApp = ViewBindings.findChildViewById(rootView, id);
      if (tvViewLockedApp == null) {
        break missingId;
      }

      id = R.id.unlockLayout;
      // Last lookup; reaching the return below means all 22 views were found.
      ConstraintLayout unlockLayout = ViewBindings.findChildViewById(rootView, id);
      if (unlockLayout == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; otherwise
      // ClassCastException is thrown after all lookups succeed.
      return new FragmentLockSettingsBinding((ConstraintLayout) rootView, appLayout, etTitle,
          firstLayoutAndroid, firstLayoutIos, frameLayout, ivHelpIos, ivMask, lockLayout,
          lockedPreview, lvLockApp, lvLockPhone, lvNotVip, nestedScrollView, rvApp, rvLockImage,
          tvAll, tvNext, tvPreview, tvTitleCount, tvTitleIos, tvViewLockedApp, unlockLayout);
    }
    // Reached only through a break, with id set to the failed lookup; getResourceName turns it
    // into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
