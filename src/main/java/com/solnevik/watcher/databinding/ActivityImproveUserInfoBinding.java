/*
 * Holds typed references to the views of the activity_improve_user_info layout, so callers can use
 * its edit text, animation views, labels and texts without their own lookups. Either inflate
 * method builds the view tree and hands it to bind. bind resolves twenty-six child views by id in
 * a fixed order and passes them, with the root, to the private constructor only when all are
 * present. The first id that cannot be found ends the lookups and becomes a NullPointerException
 * that names that id's resource.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lihang.ShadowLayout;
import com.mc.fastkit.view.host.StatusBarHost;
import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.mc.fastkit.view.shape.ShapedLabelView;
import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.mc.fastkit.view.shape.ShapedRelativeLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;
import com.solnevik.watcher.view.AvatarView;

/**
 * Instances come only from bind, because the constructor is private, so anyone holding one can
 * rely on every view reference having been found.
 */
public final class ActivityImproveUserInfoBinding implements ViewBinding {
  /**
   * The view that bind received, kept as the layout's root type and exposed through getRoot;
   * unlike the child views, it is not a public field.
   */
  @NonNull
  private final ShapedConstraintLayout rootView;

  /**
   * Each public view field is non-null for the life of the binding, since bind returns no instance
   * until that view's lookup has succeeded, so callers need no null checks.
   */
  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final LinearLayout llAgeStage;

  @NonNull
  public final ShapedLinearLayout llBoy;

  @NonNull
  public final ShapedLinearLayout llGirl;

  @NonNull
  public final LinearLayout llSex;

  @NonNull
  public final LottieAnimationView lottieBoy;

  @NonNull
  public final LottieAnimationView lottieGirl;

  @NonNull
  public final ShapedLabelView lvHighSchool;

  @NonNull
  public final ShapedLabelView lvJuniorSchool;

  @NonNull
  public final ShapedLabelView lvTitle;

  @NonNull
  public final ShapedLabelView lvUniversity;

  @NonNull
  public final ShapedLabelView lvWork;

  @NonNull
  public final ShapedRelativeLayout rlUsername;

  @NonNull
  public final ShadowLayout slAvatar;

  @NonNull
  public final StatusBarHost statusBar;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvAgeStage;

  @NonNull
  public final ShapedTextView tvBoy;

  @NonNull
  public final ShapedTextView tvComplete;

  @NonNull
  public final ShapedTextView tvGirl;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvStepOver;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvUsernameCount;

  /**
   * Only stores its arguments, because all checks happen in bind. Parameters follow the
   * alphabetical field order, and several share a type, such as the five ShapedLabelView labels,
   * so swapping two of them in the call from bind would still compile yet bind the wrong views.
   */
  private ActivityImproveUserInfoBinding(@NonNull ShapedConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull ConstraintLayout clTitle,
      @NonNull EditText etUsername, @NonNull LinearLayout llAgeStage,
      @NonNull ShapedLinearLayout llBoy, @NonNull ShapedLinearLayout llGirl,
      @NonNull LinearLayout llSex, @NonNull LottieAnimationView lottieBoy,
      @NonNull LottieAnimationView lottieGirl, @NonNull ShapedLabelView lvHighSchool,
      @NonNull ShapedLabelView lvJuniorSchool, @NonNull ShapedLabelView lvTitle,
      @NonNull ShapedLabelView lvUniversity, @NonNull ShapedLabelView lvWork,
      @NonNull ShapedRelativeLayout rlUsername, @NonNull ShadowLayout slAvatar,
      @NonNull StatusBarHost statusBar, @NonNull ScrollView svContent, @NonNull TextView tvAgeStage,
      @NonNull ShapedTextView tvBoy, @NonNull ShapedTextView tvComplete,
      @NonNull ShapedTextView tvGirl, @NonNull TextView tvSex, @NonNull TextView tvStepOver,
      @NonNull TextView tvUsername, @NonNull TextView tvUsernameCount) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.clTitle = clTitle;
    this.etUsername = etUsername;
    this.llAgeStage = llAgeStage;
    this.llBoy = llBoy;
    this.llGirl = llGirl;
    this.llSex = llSex;
    this.lottieBoy = lottieBoy;
    this.lottieGirl = lottieGirl;
    this.lvHighSchool = lvHighSchool;
    this.lvJuniorSchool = lvJuniorSchool;
    this.lvTitle = lvTitle;
    this.lvUniversity = lvUniversity;
    this.lvWork = lvWork;
    this.rlUsername = rlUsername;
    this.slAvatar = slAvatar;
    this.statusBar = statusBar;
    this.svContent = svContent;
    this.tvAgeStage = tvAgeStage;
    this.tvBoy = tvBoy;
    this.tvComplete = tvComplete;
    this.tvGirl = tvGirl;
    this.tvSex = tvSex;
    this.tvStepOver = tvStepOver;
    this.tvUsername = tvUsername;
    this.tvUsernameCount = tvUsernameCount;
  }

  /**
   * Returns the root as a ShapedConstraintLayout rather than a plain View, a covariant narrowing
   * the ViewBinding interface allows, so callers can use the subtype without a cast.
   */
  @Override
  @NonNull
  public ShapedConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no parent to build the root's layout params from and
   * drops those attributes on the root; the caller must add the returned root to a window or
   * parent itself.
   */
  @NonNull
  public static ActivityImproveUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImproveUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, so inflate returns the
    // layout's own root rather than the parent, which is what bind expects; a given parent is
    // still used to create the root's layout params.
    View root = inflater.inflate(R.layout.activity_improve_user_info, parent, false);
    if (attachToParent) {
      // Attaching happens here instead, after inflation, so a true attachToParent requires a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view holding this layout's tree, not only one from inflate. Lookups run in field
   * order and stop at the first failure, so only the earliest missing view is reported. If both
   * et_username and tv_complete are absent, id is left at et_username and the later lookups never
   * run.
   */
  @NonNull
  public static ActivityImproveUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // The labeled block lets each failed lookup jump to one shared error path below instead of
    // throwing after every check.
    missingId: {
      id = R.id.avatar_view;
      // findChildViewById searches the views under rootView and returns null when no view has the
      // id; the typed local assumes the found view has that class, so a view of another class
      // fails with a ClassCastException rather than a null.
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.ll_age_stage;
      LinearLayout llAgeStage = ViewBindings.findChildViewById(rootView, id);
      if (llAgeStage == null) {
        break missingId;
      }

      id = R.id.ll_boy;
      ShapedLinearLayout llBoy = ViewBindings.findChildViewById(rootView, id);
      if (llBoy == null) {
        break missingId;
      }

      id = R.id.ll_girl;
      ShapedLinearLayout llGirl = ViewBindings.findChildViewById(rootView, id);
      if (llGirl == null) {
        break missingId;
      }

      id = R.id.ll_sex;
      LinearLayout llSex = ViewBindings.findChildViewById(rootView, id);
      if (llSex == null) {
        break missingId;
      }

      id = R.id.lottie_boy;
      LottieAnimationView lottieBoy = ViewBindings.findChildViewById(rootView, id);
      if (lottieBoy == null) {
        break missingId;
      }

      id = R.id.lottie_girl;
      LottieAnimationView lottieGirl = ViewBindings.findChildViewById(rootView, id);
      if (lottieGirl == null) {
        break missingId;
      }

      id = R.id.lv_high_school;
      ShapedLabelView lvHighSchool = ViewBindings.findChildViewById(rootView, id);
      if (lvHighSchool == null) {
        break missingId;
      }

      id = R.id.lv_junior_school;
      ShapedLabelView lvJuniorSchool = ViewBindings.findChildViewById(rootView, id);
      if (lvJuniorSchool == null) {
        break missingId;
      }

      id = R.id.lv_title;
      ShapedLabelView lvTitle = ViewBindings.findChildViewById(rootView, id);
      if (lvTitle == null) {
        break missingId;
      }

      id = R.id.lv_university;
      ShapedLabelView lvUniversity = ViewBindings.findChildViewById(rootView, id);
      if (lvUniversity == null) {
        break missingId;
      }

      id = R.id.lv_work;
      ShapedLabelView lvWork = ViewBindings.findChildViewById(rootView, id);
      if (lvWork == null) {
        break missingId;
      }

      id = R.id.rl_username;
      ShapedRelativeLayout rlUsername = ViewBindings.findChildViewById(rootView, id);
      if (rlUsername == null) {
        break missingId;
      }

      id = R.id.sl_avatar;
      ShadowLayout slAvatar = ViewBindings.findChildViewById(rootView, id);
      if (slAvatar == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarHost statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_age_stage;
      TextView tvAgeStage = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeStage == null) {
        break missingId;
      }

      id = R.id.tv_boy;
      ShapedTextView tvBoy = ViewBindings.findChildViewById(rootView, id);
      if (tvBoy == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      ShapedTextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_girl;
      ShapedTextView tvGirl = ViewBindings.findChildViewById(rootView, id);
      if (tvGirl == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_step_over;
      TextView tvStepOver = ViewBindings.findChildViewById(rootView, id);
      if (tvStepOver == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_username_count;
      TextView tvUsernameCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUsernameCount == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups returned a view. The cast requires rootView to be
      // a ShapedConstraintLayout, so binding a tree with another root type throws a
      // ClassCastException here.
      return new ActivityImproveUserInfoBinding((ShapedConstraintLayout) rootView, avatarView,
          clTitle, etUsername, llAgeStage, llBoy, llGirl, llSex, lottieBoy, lottieGirl,
          lvHighSchool, lvJuniorSchool, lvTitle, lvUniversity, lvWork, rlUsername, slAvatar,
          statusBar, svContent, tvAgeStage, tvBoy, tvComplete, tvGirl, tvSex, tvStepOver,
          tvUsername, tvUsernameCount);
    }
    // Reached only after a break, so id holds the lookup that failed. Its resource name, such as
    // com.solnevik.watcher:id/avatar_view, is what names the view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as this exception at bind time, never as a null field later, so a
    // layout lacking one of these ids fails as soon as binding starts.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
