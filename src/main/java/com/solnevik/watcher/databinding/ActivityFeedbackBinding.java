/*
 * Wraps the views of the activity_feedback layout in typed public fields. Callers obtain an
 * instance either through inflate, which creates the tree and forwards it to bind, or by calling
 * bind on a tree that already exists. bind looks up every child in a fixed order and builds the
 * binding only when all fifteen are found. Otherwise it throws a NullPointerException with the
 * resource name of the first missing id. Nothing is cached between calls: each bind call performs
 * all the lookups again and returns a new object.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.host.StatusBarHost;
import com.mc.fastkit.view.shape.ShapedConstraintLayout;
import com.mc.fastkit.view.shape.ShapedTextView;
import com.solnevik.watcher.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns this reference unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ShapedConstraintLayout rlInput;

  @NonNull
  public final ConstraintLayout rlTopBar;

  @NonNull
  public final RecyclerView rvScreenshot;

  @NonNull
  public final StatusBarHost statusBar;

  @NonNull
  public final TextView tvContactDesc;

  @NonNull
  public final TextView tvContactTitle;

  @NonNull
  public final TextView tvContentCount;

  @NonNull
  public final TextView tvQsTitle;

  @NonNull
  public final TextView tvScreenshotDesc;

  @NonNull
  public final TextView tvScreenshotTitle;

  @NonNull
  public final ShapedTextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so the only way in is bind, which has null-checked every view before calling it;
   * parameter order matches the lookup order there.
   */
  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etContact,
      @NonNull EditText etContent, @NonNull ImageView ivBack,
      @NonNull ShapedConstraintLayout rlInput, @NonNull ConstraintLayout rlTopBar,
      @NonNull RecyclerView rvScreenshot, @NonNull StatusBarHost statusBar,
      @NonNull TextView tvContactDesc, @NonNull TextView tvContactTitle,
      @NonNull TextView tvContentCount, @NonNull TextView tvQsTitle,
      @NonNull TextView tvScreenshotDesc, @NonNull TextView tvScreenshotTitle,
      @NonNull ShapedTextView tvSubmit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etContact = etContact;
    this.etContent = etContent;
    this.ivBack = ivBack;
    this.rlInput = rlInput;
    this.rlTopBar = rlTopBar;
    this.rvScreenshot = rvScreenshot;
    this.statusBar = statusBar;
    this.tvContactDesc = tvContactDesc;
    this.tvContactTitle = tvContactTitle;
    this.tvContentCount = tvContentCount;
    this.tvQsTitle = tvQsTitle;
    this.tvScreenshotDesc = tvScreenshotDesc;
    this.tvScreenshotTitle = tvScreenshotTitle;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout parameters, while the false flag keeps
    // attachment under the explicit branch below.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    // Calling addView requires parent to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both paths reach bind, so a layout missing a required id throws even when the root was
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Breaking from this labeled block skips the return, leaving id equal to the id of the lookup
    // that came back null.
    missingId: {
      // The lookups stop at the first missing view: if et_content and tv_submit are both absent,
      // id is R.id.et_content when the break runs, so only et_content is named.
      id = R.id.et_contact;
      // findChildViewById searches the descendants of rootView; rootView's own id is never
      // matched.
      EditText etContact = ViewBindings.findChildViewById(rootView, id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl_input;
      ShapedConstraintLayout rlInput = ViewBindings.findChildViewById(rootView, id);
      if (rlInput == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      ConstraintLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.rv_screenshot;
      RecyclerView rvScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (rvScreenshot == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarHost statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_contact_desc;
      TextView tvContactDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvContactDesc == null) {
        break missingId;
      }

      id = R.id.tv_contact_title;
      TextView tvContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContactTitle == null) {
        break missingId;
      }

      id = R.id.tv_content_count;
      TextView tvContentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvContentCount == null) {
        break missingId;
      }

      id = R.id.tv_qs_title;
      TextView tvQsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQsTitle == null) {
        break missingId;
      }

      id = R.id.tv_screenshot_desc;
      TextView tvScreenshotDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenshotDesc == null) {
        break missingId;
      }

      id = R.id.tv_screenshot_title;
      TextView tvScreenshotTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenshotTitle == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      ShapedTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups succeeded; the cast assumes the layout root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, etContact, etContent, ivBack,
          rlInput, rlTopBar, rvScreenshot, statusBar, tvContactDesc, tvContactTitle, tvContentCount,
          tvQsTitle, tvScreenshotDesc, tvScreenshotTitle, tvSubmit, tvTitle);
    }
    // getResourceName converts the numeric id into its package:type/entry name, so the failure
    // message names the view as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
