/*
 * Binds the view_select_date layout: a set of WheelView pickers, a radio group with two radio
 * buttons, a title, a confirm view, a back image and a timepicker container. inflate creates the
 * layout and passes its root to bind, and bind can also wrap an existing tree. bind checks every
 * required child before constructing the binding, and it reports the first missing one by resource
 * name. Unlike the other children, llRoot is not looked up; it is the root view itself.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class ViewSelectDateBinding implements ViewBinding {
  /**
   * The same object as the public llRoot field, so getRoot and llRoot always return one instance.
   */
  @NonNull
  private final ShapedLinearLayout rootView;

  @NonNull
  public final WheelView day;

  @NonNull
  public final WheelView hour;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ShapedLinearLayout llRoot;

  @NonNull
  public final WheelView min;

  @NonNull
  public final WheelView month;

  @NonNull
  public final RadioButton rbGregorian;

  @NonNull
  public final RadioButton rbLunar;

  @NonNull
  public final RadioGroup rgDate;

  @NonNull
  public final WheelView second;

  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public final ShapedTextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WheelView year;

  /**
   * Private and called only from bind, which passes the root in both the rootView and llRoot
   * positions.
   */
  private ViewSelectDateBinding(@NonNull ShapedLinearLayout rootView, @NonNull WheelView day,
      @NonNull WheelView hour, @NonNull ImageView ivBack, @NonNull ShapedLinearLayout llRoot,
      @NonNull WheelView min, @NonNull WheelView month, @NonNull RadioButton rbGregorian,
      @NonNull RadioButton rbLunar, @NonNull RadioGroup rgDate, @NonNull WheelView second,
      @NonNull LinearLayout timepicker, @NonNull ShapedTextView tvConfirm,
      @NonNull TextView tvTitle, @NonNull WheelView year) {
    this.rootView = rootView;
    this.day = day;
    this.hour = hour;
    this.ivBack = ivBack;
    this.llRoot = llRoot;
    this.min = min;
    this.month = month;
    this.rbGregorian = rbGregorian;
    this.rbLunar = rbLunar;
    this.rgDate = rgDate;
    this.second = second;
    this.timepicker = timepicker;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.year = year;
  }

  @Override
  @NonNull
  public ShapedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the value returned is the layout's root; a non-null parent is
    // used only to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.view_select_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectDateBinding bind(@NonNull View rootView) {
    // Refreshed before each lookup so that a break leaves the missing view's id here for the
    // message.
    int id;
    missingId: {
      id = R.id.day;
      // findChildViewById looks only at descendants of rootView, which is why the root's own id
      // cannot be found this way and llRoot is taken by a cast instead.
      WheelView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.hour;
      WheelView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The root view itself carries the ll_root id.
      ShapedLinearLayout llRoot = (ShapedLinearLayout) rootView;

      // The root cast runs before this lookup, so a root that is not a ShapedLinearLayout throws
      // ClassCastException even if min or later children are also missing.
      id = R.id.min;
      WheelView min = ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = R.id.month;
      WheelView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.rb_gregorian;
      RadioButton rbGregorian = ViewBindings.findChildViewById(rootView, id);
      if (rbGregorian == null) {
        break missingId;
      }

      id = R.id.rb_lunar;
      RadioButton rbLunar = ViewBindings.findChildViewById(rootView, id);
      if (rbLunar == null) {
        break missingId;
      }

      id = R.id.rg_date;
      RadioGroup rgDate = ViewBindings.findChildViewById(rootView, id);
      if (rgDate == null) {
        break missingId;
      }

      id = R.id.second;
      WheelView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.timepicker;
      LinearLayout timepicker = ViewBindings.findChildViewById(rootView, id);
      if (timepicker == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      ShapedTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.year;
      WheelView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // llRoot appears twice because the root view serves as both the binding's root and the
      // ll_root field.
      return new ViewSelectDateBinding(llRoot, day, hour, ivBack,
          llRoot, min, month, rbGregorian, rbLunar, rgDate, second,
          timepicker, tvConfirm, tvTitle, year);
    }
    // getResourceName gives the package:type/entry name of the first id that was not found;
    // unknown ids make it throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
