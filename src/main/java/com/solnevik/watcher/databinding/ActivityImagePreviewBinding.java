/*
 * Binds the image preview layout, whose RelativeLayout root holds two ShapeableImageView images, a
 * logo, download and share labels, a bottom bar, several containers, and address, date, time and
 * week texts. The inflate overloads create the tree and delegate to bind, which resolves sixteen
 * required children by id. bind builds the binding only when every one of them is found; otherwise
 * it throws, naming the first missing id. All references are final, so the binding keeps pointing
 * at the views found when it was built.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.mc.fastkit.view.shape.ShapedLabelView;
import com.mc.fastkit.view.shape.ShapedRelativeLayout;
import com.solnevik.watcher.R;

public final class ActivityImagePreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flFront;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ShapedLabelView ivDownload;

  @NonNull
  public final ShapeableImageView ivImageBack;

  @NonNull
  public final ShapeableImageView ivImageFront;

  @NonNull
  public final ShapeableImageView ivLogo;

  @NonNull
  public final ShapedLabelView ivShare;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout rlCamera;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final RelativeLayout rlWatermarkBottom;

  @NonNull
  public final ShapedRelativeLayout rlWatermarkTop;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWeek;

  private ActivityImagePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flFront, @NonNull ImageView ivBack,
      @NonNull ShapedLabelView ivDownload, @NonNull ShapeableImageView ivImageBack,
      @NonNull ShapeableImageView ivImageFront, @NonNull ShapeableImageView ivLogo,
      @NonNull ShapedLabelView ivShare, @NonNull LinearLayout llBottom,
      @NonNull RelativeLayout rlCamera, @NonNull RelativeLayout rlImage,
      @NonNull RelativeLayout rlWatermarkBottom, @NonNull ShapedRelativeLayout rlWatermarkTop,
      @NonNull TextView tvAddress, @NonNull TextView tvDate, @NonNull TextView tvTime,
      @NonNull TextView tvWeek) {
    this.rootView = rootView;
    this.flFront = flFront;
    this.ivBack = ivBack;
    this.ivDownload = ivDownload;
    this.ivImageBack = ivImageBack;
    this.ivImageFront = ivImageFront;
    this.ivLogo = ivLogo;
    this.ivShare = ivShare;
    this.llBottom = llBottom;
    this.rlCamera = rlCamera;
    this.rlImage = rlImage;
    this.rlWatermarkBottom = rlWatermarkBottom;
    this.rlWatermarkTop = rlWatermarkTop;
    this.tvAddress = tvAddress;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use it for layout params only. Attaching happens
    // in a separate step so bind always receives the inflated root itself. A true attachToParent
    // needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each of the sixteen lookups. After a break it holds the id whose
    // lookup returned null. Lookups follow alphabetical id order, from fl_front to tv_week, so
    // with several views absent only the alphabetically first one is reported.
    missingId: {
      id = R.id.fl_front;
      FrameLayout flFront = ViewBindings.findChildViewById(rootView, id);
      if (flFront == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_download;
      // The generic return type of findChildViewById takes the variable's type. If the view with
      // this id is not a ShapedLabelView, a ClassCastException is thrown here.
      ShapedLabelView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      // ivImageBack and ivImageFront share a type. If their ids were swapped in the layout nothing
      // here would fail; each field simply gets whichever view carries its id.
      id = R.id.iv_image_back;
      ShapeableImageView ivImageBack = ViewBindings.findChildViewById(rootView, id);
      if (ivImageBack == null) {
        break missingId;
      }

      id = R.id.iv_image_front;
      ShapeableImageView ivImageFront = ViewBindings.findChildViewById(rootView, id);
      if (ivImageFront == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ShapeableImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ShapedLabelView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rl_camera;
      RelativeLayout rlCamera = ViewBindings.findChildViewById(rootView, id);
      if (rlCamera == null) {
        break missingId;
      }

      id = R.id.rl_image;
      RelativeLayout rlImage = ViewBindings.findChildViewById(rootView, id);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.rl_watermark_bottom;
      RelativeLayout rlWatermarkBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlWatermarkBottom == null) {
        break missingId;
      }

      id = R.id.rl_watermark_top;
      ShapedRelativeLayout rlWatermarkTop = ViewBindings.findChildViewById(rootView, id);
      if (rlWatermarkTop == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; any other root type throws ClassCastException
      // after all sixteen lookups have succeeded.
      return new ActivityImagePreviewBinding((RelativeLayout) rootView, flFront, ivBack, ivDownload,
          ivImageBack, ivImageFront, ivLogo, ivShare, llBottom, rlCamera, rlImage,
          rlWatermarkBottom, rlWatermarkTop, tvAddress, tvDate, tvTime, tvWeek);
    }
    // Example: if every view through rl_watermark_bottom is found but rl_watermark_top is not, id
    // equals R.id.rl_watermark_top. The exception message ends with its full resource name, of the
    // form package:id/rl_watermark_top, and the four text lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
