/*
 * Gives typed, non-null references to the three required views of layout dialog_vip_new. The
 * inflate methods inflate the layout and hand its root to bind, which builds the binding only when
 * every view is present and otherwise throws a NullPointerException naming the first missing id.
 * getRoot returns the LinearLayout root.
 */
package com.solnevik.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mc.fastkit.view.shape.ShapedFrameLayout;
import com.solnevik.watcher.R;

public final class DialogVipNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ShapedFrameLayout flBg;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final ImageView ivBack;

    private DialogVipNewBinding(@NonNull LinearLayout rootView, @NonNull ShapedFrameLayout flBg,
            @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivBack) {
        this.rootView = rootView;
        this.flBg = flBg;
        this.fragmentContainer = fragmentContainer;
        this.ivBack = ivBack;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogVipNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies LayoutParams during inflation. If attachToParent is true, the
     * parent must be non-null, because the view is then added to it directly.
     */
    @NonNull
    public static DialogVipNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the call return the layout's own root, which bind casts to
        // LinearLayout.
        View root = inflater.inflate(R.layout.dialog_vip_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVipNewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // The lookups run in the order fl_bg, fragment_container, iv_back, so if several views
            // are absent, the earliest of these is the one reported.
            id = R.id.fl_bg;
            ShapedFrameLayout flBg = ViewBindings.findChildViewById(rootView, id);
            if (flBg == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            // The root must be a LinearLayout; otherwise the cast throws ClassCastException even
            // though all three children were found.
            return new DialogVipNewBinding((LinearLayout) rootView, flBg, fragmentContainer, ivBack);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
