/*
 * Binds a layout rooted at a LinearLayout that holds pswHostLayout and twelve views named tv1 to
 * tv12: ten ShapedTextViews, one plain View (tv10) and one ShapedLabelView (tv12). inflate loads
 * view_psw_input and passes its root to bind, which finds every child by id. bind fails on the
 * first child that is missing and otherwise builds the instance through the private constructor.
 * All fields are final and refer to views inside the tree passed to bind, so each binding stays
 * tied to that tree.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedLabelView;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class ViewPswInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout pswHostLayout;

  @NonNull
  public final ShapedTextView tv1;

  /**
   * Unlike its neighbours this field is a plain View, so only View methods are available without a
   * cast.
   */
  @NonNull
  public final View tv10;

  @NonNull
  public final ShapedTextView tv11;

  /**
   * This is the only ShapedLabelView among the tv fields; apart from tv10, the others are
   * ShapedTextViews.
   */
  @NonNull
  public final ShapedLabelView tv12;

  @NonNull
  public final ShapedTextView tv2;

  @NonNull
  public final ShapedTextView tv3;

  @NonNull
  public final ShapedTextView tv4;

  @NonNull
  public final ShapedTextView tv5;

  @NonNull
  public final ShapedTextView tv6;

  @NonNull
  public final ShapedTextView tv7;

  @NonNull
  public final ShapedTextView tv8;

  @NonNull
  public final ShapedTextView tv9;

  private ViewPswInputBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout pswHostLayout,
      @NonNull ShapedTextView tv1, @NonNull View tv10, @NonNull ShapedTextView tv11,
      @NonNull ShapedLabelView tv12, @NonNull ShapedTextView tv2, @NonNull ShapedTextView tv3,
      @NonNull ShapedTextView tv4, @NonNull ShapedTextView tv5, @NonNull ShapedTextView tv6,
      @NonNull ShapedTextView tv7, @NonNull ShapedTextView tv8, @NonNull ShapedTextView tv9) {
    this.rootView = rootView;
    this.pswHostLayout = pswHostLayout;
    this.tv1 = tv1;
    this.tv10 = tv10;
    this.tv11 = tv11;
    this.tv12 = tv12;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPswInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPswInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for the root's layout params. Attaching happens through addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_psw_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPswInputBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so after a break it holds the first missing id. The order
    // is pswHostLayout, tv1, tv10, tv11, tv12, then tv2 to tv9, so with tv2 and tv11 both absent
    // the message names tv11.
    missingId: {
      id = R.id.pswHostLayout;
      LinearLayout pswHostLayout = ViewBindings.findChildViewById(rootView, id);
      if (pswHostLayout == null) {
        break missingId;
      }

      id = R.id.tv1;
      ShapedTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv10;
      // Any view type is accepted under this id, since the result is only checked for null.
      View tv10 = ViewBindings.findChildViewById(rootView, id);
      if (tv10 == null) {
        break missingId;
      }

      id = R.id.tv11;
      ShapedTextView tv11 = ViewBindings.findChildViewById(rootView, id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv12;
      // The generic lookup casts to ShapedLabelView at this assignment, so a view of another type
      // under tv12 raises ClassCastException rather than breaking out.
      ShapedLabelView tv12 = ViewBindings.findChildViewById(rootView, id);
      if (tv12 == null) {
        break missingId;
      }

      id = R.id.tv2;
      ShapedTextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      ShapedTextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      ShapedTextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      ShapedTextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      ShapedTextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv7;
      ShapedTextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv8;
      ShapedTextView tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv9;
      ShapedTextView tv9 = ViewBindings.findChildViewById(rootView, id);
      if (tv9 == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which matches the lookup sequence above; a root
      // that is not a LinearLayout makes this cast throw ClassCastException.
      return new ViewPswInputBinding((LinearLayout) rootView, pswHostLayout, tv1, tv10, tv11, tv12,
          tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
