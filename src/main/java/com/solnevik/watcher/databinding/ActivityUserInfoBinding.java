/*
 * Holds typed references to the fourteen required views of the activity_user_info layout. The
 * inflate methods create the layout and pass its root to bind, and callers may also call bind
 * themselves on a root they already have. bind looks each child up by id in a fixed order and
 * stops at the first one it does not find, reporting that id in a NullPointerException. It
 * constructs the binding only when every lookup succeeds. The binding only stores views; it sets
 * no listeners and keeps no state beyond these final fields.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedImageView;
import com.mc.fastkit.view.shape.ShapedRelativeLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;
import com.solnevik.watcher.view.CustomCheckBox;
import com.solnevik.watcher.view.ShadowLayout;

/**
 * View binding for the activity_user_info layout.
 */
public final class ActivityUserInfoBinding implements ViewBinding {
  /**
   * bind casts the given root to RelativeLayout. If the layout's top-level element is a different
   * type, binding fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * cbMan and cbWoman are looked up separately, and nothing in this class links their checked
   * states.
   */
  @NonNull
  public final CustomCheckBox cbMan;

  @NonNull
  public final CustomCheckBox cbWoman;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ShapedImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llSex;

  @NonNull
  public final ShapedRelativeLayout rlBirthday;

  @NonNull
  public final ShapedRelativeLayout rlUsername;

  @NonNull
  public final ShadowLayout slAvatar;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final ShapedTextView tvComplete;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsernameCount;

  /**
   * This field is typed as plain View, so any view type with id view_complete passes the lookup.
   * Callers get only View methods unless they cast.
   */
  @NonNull
  public final View viewComplete;

  private ActivityUserInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomCheckBox cbMan, @NonNull CustomCheckBox cbWoman,
      @NonNull EditText etUsername, @NonNull ShapedImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull LinearLayout llSex, @NonNull ShapedRelativeLayout rlBirthday,
      @NonNull ShapedRelativeLayout rlUsername, @NonNull ShadowLayout slAvatar,
      @NonNull TextView tvBirthday, @NonNull ShapedTextView tvComplete, @NonNull TextView tvTitle,
      @NonNull TextView tvUsernameCount, @NonNull View viewComplete) {
    this.rootView = rootView;
    this.cbMan = cbMan;
    this.cbWoman = cbWoman;
    this.etUsername = etUsername;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.llSex = llSex;
    this.rlBirthday = rlBirthday;
    this.rlUsername = rlUsername;
    this.slAvatar = slAvatar;
    this.tvBirthday = tvBirthday;
    this.tvComplete = tvComplete;
    this.tvTitle = tvTitle;
    this.tvUsernameCount = tvUsernameCount;
    this.viewComplete = viewComplete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not applied as LayoutParams until the
    // caller places the root into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root rather than the parent.
    // That root is what bind must cast and search.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the exception below can name the missing view.
    int id;
    // Each failed lookup breaks out of this block with id set to the view that was missing. Only a
    // full pass reaches the constructor call.
    missingId: {
      id = R.id.cb_man;
      CustomCheckBox cbMan = ViewBindings.findChildViewById(rootView, id);
      if (cbMan == null) {
        break missingId;
      }

      id = R.id.cb_woman;
      CustomCheckBox cbWoman = ViewBindings.findChildViewById(rootView, id);
      if (cbWoman == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The same iv_back id appears in other layouts. Lookups here are limited to this rootView,
      // so sharing the id name across layouts does not cause clashes.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_sex;
      LinearLayout llSex = ViewBindings.findChildViewById(rootView, id);
      if (llSex == null) {
        break missingId;
      }

      id = R.id.rl_birthday;
      ShapedRelativeLayout rlBirthday = ViewBindings.findChildViewById(rootView, id);
      if (rlBirthday == null) {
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

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      ShapedTextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_username_count;
      TextView tvUsernameCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUsernameCount == null) {
        break missingId;
      }

      id = R.id.view_complete;
      View viewComplete = ViewBindings.findChildViewById(rootView, id);
      if (viewComplete == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several parameters share
      // a type, such as TextView or ShapedRelativeLayout, so swapping them would compile but bind
      // the wrong views.
      return new ActivityUserInfoBinding((RelativeLayout) rootView, cbMan, cbWoman, etUsername,
          ivAvatar, ivBack, llSex, rlBirthday, rlUsername, slAvatar, tvBirthday, tvComplete, tvTitle,
          tvUsernameCount, viewComplete);
    }
    // For example, if the first thirteen lookups succeed and view_complete is absent, id is
    // R.id.view_complete and its resource name is added to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
