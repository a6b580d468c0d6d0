/*
 * Binds the view_home_usage layout, whose root is a ShapedFrameLayout, to typed fields. The
 * inflate overloads create the tree and hand its root to bind. bind looks up twenty-one
 * descendants by id, one after another, and passes them with the root to the private constructor.
 * This holds a screen usage view, a list, and several text and image views. An instance therefore
 * carries only non-null views. A lookup that finds nothing makes bind throw a NullPointerException
 * naming that id instead of returning a partial binding.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.mc.fastkit.view.shape.ShapedLinearLayout;
import com.solnevik.watcher.R;
import com.solnevik.watcher.view.ScreenUsageView;

public final class ViewHomeUsageBinding implements ViewBinding {
  /**
   * The view bind received, cast to ShapedFrameLayout; exposed only through getRoot.
   */
  @NonNull
  private final ShapedFrameLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ShapedLinearLayout dataErrorLayout;

  @NonNull
  public final TextView divider;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShapedConstraintLayout reportLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvContinuousUse;

  @NonNull
  public final TextView tvFirstUse;

  @NonNull
  public final TextView tvNotify;

  @NonNull
  public final TextView tvNotifyDataError;

  @NonNull
  public final ShapedLabelView tvNotifyEnable;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUseCount;

  @NonNull
  public final TextView tvUseTime;

  @NonNull
  public final ScreenUsageView usageView;

  /**
   * Called only from bind once all twenty-two views are confirmed non-null. The list is long and
   * has runs of the same type, for example textView1 to textView3. The call in bind must keep this
   * exact order, or widgets get swapped without a compile error.
   */
  private ViewHomeUsageBinding(@NonNull ShapedFrameLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ShapedLinearLayout dataErrorLayout,
      @NonNull TextView divider, @NonNull ImageView ivArrowRight, @NonNull ImageView ivLoading,
      @NonNull ImageView ivVip, @NonNull LinearLayout privacyLayout,
      @NonNull RecyclerView recyclerView, @NonNull ShapedConstraintLayout reportLayout,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView tvContinuousUse, @NonNull TextView tvFirstUse, @NonNull TextView tvNotify,
      @NonNull TextView tvNotifyDataError, @NonNull ShapedLabelView tvNotifyEnable,
      @NonNull TextView tvTitle, @NonNull TextView tvUseCount, @NonNull TextView tvUseTime,
      @NonNull ScreenUsageView usageView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.dataErrorLayout = dataErrorLayout;
    this.divider = divider;
    this.ivArrowRight = ivArrowRight;
    this.ivLoading = ivLoading;
    this.ivVip = ivVip;
    this.privacyLayout = privacyLayout;
    this.recyclerView = recyclerView;
    this.reportLayout = reportLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.tvContinuousUse = tvContinuousUse;
    this.tvFirstUse = tvFirstUse;
    this.tvNotify = tvNotify;
    this.tvNotifyDataError = tvNotifyDataError;
    this.tvNotifyEnable = tvNotifyEnable;
    this.tvTitle = tvTitle;
    this.tvUseCount = tvUseCount;
    this.tvUseTime = tvUseTime;
    this.usageView = usageView;
  }

  /**
   * Returns ShapedFrameLayout instead of View, sparing callers a cast.
   */
  @Override
  @NonNull
  public ShapedFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static ViewHomeUsageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToRoot false, LayoutInflater uses the parent only for layout params and returns the
   * layout root, which bind must receive. Attaching that way would return the parent instead.
   * addView then attaches the root only when attachToParent is true, which requires a non-null
   * parent.
   */
  @NonNull
  public static ViewHomeUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_usage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required view and returns early with the binding only if none is missing. A
   * view whose class does not match its local's type throws ClassCastException at the assignment,
   * not the NullPointerException below.
   */
  @NonNull
  public static ViewHomeUsageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // The same R.id.contentLayout is read as a ConstraintLayout by the track binding. Here it
      // must be a LinearLayout, so each type holds only for its own layout.
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dataErrorLayout;
      ShapedLinearLayout dataErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataErrorLayout == null) {
        break missingId;
      }

      // Read as a TextView despite its id, so the view under divider must be a TextView or a
      // subclass.
      id = R.id.divider;
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.privacyLayout;
      LinearLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      // Required like the rest; a layout without this list makes the whole bind fail.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reportLayout;
      ShapedConstraintLayout reportLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportLayout == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_continuous_use;
      TextView tvContinuousUse = ViewBindings.findChildViewById(rootView, id);
      if (tvContinuousUse == null) {
        break missingId;
      }

      id = R.id.tv_first_use;
      TextView tvFirstUse = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstUse == null) {
        break missingId;
      }

      id = R.id.tv_notify;
      TextView tvNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvNotify == null) {
        break missingId;
      }

      id = R.id.tv_notify_data_error;
      TextView tvNotifyDataError = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyDataError == null) {
        break missingId;
      }

      id = R.id.tv_notify_enable;
      ShapedLabelView tvNotifyEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyEnable == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_use_count;
      TextView tvUseCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUseCount == null) {
        break missingId;
      }

      id = R.id.tv_use_time;
      TextView tvUseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUseTime == null) {
        break missingId;
      }

      // ScreenUsageView is the app's own view class, checked last before the binding is built.
      id = R.id.usageView;
      ScreenUsageView usageView = ViewBindings.findChildViewById(rootView, id);
      if (usageView == null) {
        break missingId;
      }

      // The root is cast only after all child lookups succeed, so a missing child is reported
      // ahead of a wrong root type.
      return new ViewHomeUsageBinding((ShapedFrameLayout) rootView, contentLayout, dataErrorLayout,
          divider, ivArrowRight, ivLoading, ivVip, privacyLayout, recyclerView, reportLayout,
          textView1, textView2, textView3, tvContinuousUse, tvFirstUse, tvNotify,
          tvNotifyDataError, tvNotifyEnable, tvTitle, tvUseCount, tvUseTime, usageView);
    }
    // id still holds the lookup that broke out. For example, if tv_use_count is missing while all
    // earlier views exist, the message ends in the package:id/tv_use_count resource name. The
    // local missingId and the block label share a name without clashing, because labels have their
    // own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
