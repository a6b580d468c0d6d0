/*
 * Holds typed references to the views of the activity_test_motion_state layout: four buttons, a
 * back image and two text views under a LinearLayout root. inflate builds the layout and passes it
 * to bind. bind finds the seven required child views in order, stops at the first one that is
 * missing and throws with its resource name, and otherwise passes all of them to the private
 * constructor.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.watcher.R;

public final class ActivityTestMotionStateBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind casts the root view to LinearLayout, so the layout's top element
     * must be of that class.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnClear;

    @NonNull
    public final Button btnSelfCheck;

    @NonNull
    public final Button btnStart;

    @NonNull
    public final Button btnStop;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvLog;

    @NonNull
    public final TextView tvState;

    /**
     * Reached only through bind, after each view has been found, so no field is ever null.
     */
    private ActivityTestMotionStateBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnClear, @NonNull Button btnSelfCheck, @NonNull Button btnStart,
            @NonNull Button btnStop, @NonNull ImageView ivBack, @NonNull TextView tvLog,
            @NonNull TextView tvState) {
        this.rootView = rootView;
        this.btnClear = btnClear;
        this.btnSelfCheck = btnSelfCheck;
        this.btnStart = btnStart;
        this.btnStop = btnStop;
        this.ivBack = ivBack;
        this.tvLog = tvLog;
        this.tvState = tvState;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTestMotionStateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTestMotionStateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the inflater returns the layout's own root, which bind
        // needs. The parent, if given, still supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_test_motion_state, parent, false);
        // A true flag with a null parent fails at addView with NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTestMotionStateBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so after a break it identifies the view that was not
        // found. For example, a layout lacking btn_start but having btn_clear and btn_self_check
        // breaks with id equal to R.id.btn_start.
        missingId: {
            id = R.id.btn_clear;
            Button btnClear = ViewBindings.findChildViewById(rootView, id);
            if (btnClear == null) {
                break missingId;
            }

            id = R.id.btn_self_check;
            Button btnSelfCheck = ViewBindings.findChildViewById(rootView, id);
            if (btnSelfCheck == null) {
                break missingId;
            }

            id = R.id.btn_start;
            Button btnStart = ViewBindings.findChildViewById(rootView, id);
            if (btnStart == null) {
                break missingId;
            }

            id = R.id.btn_stop;
            Button btnStop = ViewBindings.findChildViewById(rootView, id);
            if (btnStop == null) {
                break missingId;
            }

            id = R.id.iv_back;
            // A view with this id that is not an ImageView raises ClassCastException here instead
            // of reaching the missing-view path.
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tv_log;
            TextView tvLog = ViewBindings.findChildViewById(rootView, id);
            if (tvLog == null) {
                break missingId;
            }

            id = R.id.tv_state;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            // The cast happens only once all seven children are present; a non-LinearLayout root
            // throws ClassCastException.
            return new ActivityTestMotionStateBinding((LinearLayout) rootView, btnClear,
                    btnSelfCheck, btnStart, btnStop, ivBack, tvLog, tvState);
        }
        // Only reached by a break, so id is always the one that failed; it is converted to its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
