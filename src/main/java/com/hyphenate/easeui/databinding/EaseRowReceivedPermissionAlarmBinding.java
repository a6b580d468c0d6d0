/*
 * Wraps the ease_row_received_permission_alarm layout, giving callers typed fields for its nine
 * child views and its LinearLayout root. inflate creates the layout and passes its root to bind;
 * bind can also be called on an existing root. bind looks up each child in a fixed order and
 * creates the object only when all nine are present, otherwise it throws with the readable name of
 * the first missing id.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseImageView;

public final class EaseRowReceivedPermissionAlarmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout bubble;

    @NonNull
    public final ImageView ivPermissionImg;

    @NonNull
    public final EaseImageView ivUserhead;

    @NonNull
    public final ConstraintLayout rlBubbleOut;

    @NonNull
    public final TextView timestamp;

    @NonNull
    public final TextView tvPermissionDesc;

    @NonNull
    public final TextView tvPermissionName;

    @NonNull
    public final TextView tvPermissionType;

    @NonNull
    public final TextView tvUserid;

    /**
     * Only bind calls this, after proving every view non-null, so each public field can be used
     * without null checks.
     */
    private EaseRowReceivedPermissionAlarmBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout bubble, @NonNull ImageView ivPermissionImg,
            @NonNull EaseImageView ivUserhead, @NonNull ConstraintLayout rlBubbleOut,
            @NonNull TextView timestamp, @NonNull TextView tvPermissionDesc,
            @NonNull TextView tvPermissionName, @NonNull TextView tvPermissionType,
            @NonNull TextView tvUserid) {
        this.rootView = rootView;
        this.bubble = bubble;
        this.ivPermissionImg = ivPermissionImg;
        this.ivUserhead = ivUserhead;
        this.rlBubbleOut = rlBubbleOut;
        this.timestamp = timestamp;
        this.tvPermissionDesc = tvPermissionDesc;
        this.tvPermissionName = tvPermissionName;
        this.tvPermissionType = tvPermissionType;
        this.tvUserid = tvUserid;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EaseRowReceivedPermissionAlarmBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so root layout params from a container are not applied and the
        // result is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EaseRowReceivedPermissionAlarmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that the returned view is the layout root;
        // attaching, when requested, is done by hand below.
        View root = inflater.inflate(R.layout.ease_row_received_permission_alarm, parent, false);
        // A true attachToParent with a null parent ends in a NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EaseRowReceivedPermissionAlarmBinding bind(@NonNull View rootView) {
        // Each step sets id before its lookup, so the id left after a break is exactly the one
        // that failed, e.g. if only tv_permission_type is absent the message ends in
        // id/tv_permission_type.
        int id;
        missingId: {
            id = R.id.bubble;
            // The declared type of each local decides the cast of the lookup result; here bubble
            // is a LinearLayout and rl_bubble_out a ConstraintLayout, so a view of another class
            // under those ids throws a ClassCastException at the assignment.
            LinearLayout bubble = ViewBindings.findChildViewById(rootView, id);
            if (bubble == null) {
                break missingId;
            }

            id = R.id.iv_permission_img;
            ImageView ivPermissionImg = ViewBindings.findChildViewById(rootView, id);
            if (ivPermissionImg == null) {
                break missingId;
            }

            id = R.id.iv_userhead;
            EaseImageView ivUserhead = ViewBindings.findChildViewById(rootView, id);
            if (ivUserhead == null) {
                break missingId;
            }

            id = R.id.rl_bubble_out;
            ConstraintLayout rlBubbleOut = ViewBindings.findChildViewById(rootView, id);
            if (rlBubbleOut == null) {
                break missingId;
            }

            id = R.id.timestamp;
            TextView timestamp = ViewBindings.findChildViewById(rootView, id);
            if (timestamp == null) {
                break missingId;
            }

            id = R.id.tv_permission_desc;
            TextView tvPermissionDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvPermissionDesc == null) {
                break missingId;
            }

            id = R.id.tv_permission_name;
            TextView tvPermissionName = ViewBindings.findChildViewById(rootView, id);
            if (tvPermissionName == null) {
                break missingId;
            }

            id = R.id.tv_permission_type;
            TextView tvPermissionType = ViewBindings.findChildViewById(rootView, id);
            if (tvPermissionType == null) {
                break missingId;
            }

            id = R.id.tv_userid;
            TextView tvUserid = ViewBindings.findChildViewById(rootView, id);
            if (tvUserid == null) {
                break missingId;
            }

            // Requires the root to be a LinearLayout; any other root type throws a
            // ClassCastException here.
            return new EaseRowReceivedPermissionAlarmBinding((LinearLayout) rootView, bubble,
                    ivPermissionImg, ivUserhead, rlBubbleOut, timestamp, tvPermissionDesc,
                    tvPermissionName, tvPermissionType, tvUserid);
        }
        // The resource name is taken from the root's own resources, so the message names the id
        // and not just its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
