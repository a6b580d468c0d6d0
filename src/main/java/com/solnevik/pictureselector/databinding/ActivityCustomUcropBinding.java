/*
 * Binds the crop screen's views. inflate builds R.layout.activity_custom_ucrop and passes its root
 * to bind, which looks up the close and OK images, five ratio radio buttons and their radio group
 * by id. bind either returns a binding holding all eight views or throws a NullPointerException
 * naming the first id it could not find. The root must be a RelativeLayout, or the cast fails.
 * Fields are set once in the private constructor, so instances come only from inflate or bind.
 */
package com.solnevik.pictureselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.pictureselector.R;

public final class ActivityCustomUcropBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivOk;

    @NonNull
    public final RadioButton rb11;

    @NonNull
    public final RadioButton rb34;

    @NonNull
    public final RadioButton rb916;

    @NonNull
    public final RadioButton rbF;

    @NonNull
    public final RadioButton rbO;

    @NonNull
    public final RadioGroup rgRatio;

    /**
     * Private, so every instance comes from bind after each view has been checked to be non-null.
     */
    private ActivityCustomUcropBinding(
        @NonNull RelativeLayout rootView,
        @NonNull ImageView ivClose,
        @NonNull ImageView ivOk,
        @NonNull RadioButton rb11,
        @NonNull RadioButton rb34,
        @NonNull RadioButton rb916,
        @NonNull RadioButton rbF,
        @NonNull RadioButton rbO,
        @NonNull RadioGroup rgRatio
    ) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivOk = ivOk;
        this.rb11 = rb11;
        this.rb34 = rb34;
        this.rb916 = rb916;
        this.rbF = rbF;
        this.rbO = rbO;
        this.rgRatio = rgRatio;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCustomUcropBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root's layout params are not resolved
        // against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCustomUcropBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater and attaches by hand below, so bind gets the
        // layout's own root rather than parent. Passing attachToParent true with a null parent
        // throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_custom_ucrop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCustomUcropBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error below can name the missing view.
        int id;
        // The labeled block lets any failed lookup jump to the shared error path while id still
        // holds the failing id. Lookups run in a fixed order, so only the first absent view is
        // reported. For example, if rb_3_4 is missing, the message names rb_3_4, and rb_9_16
        // onward are never checked.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_ok;
            ImageView ivOk = ViewBindings.findChildViewById(rootView, id);
            if (ivOk == null) {
                break missingId;
            }

            id = R.id.rb_1_1;
            RadioButton rb11 = ViewBindings.findChildViewById(rootView, id);
            if (rb11 == null) {
                break missingId;
            }

            id = R.id.rb_3_4;
            RadioButton rb34 = ViewBindings.findChildViewById(rootView, id);
            if (rb34 == null) {
                break missingId;
            }

            id = R.id.rb_9_16;
            RadioButton rb916 = ViewBindings.findChildViewById(rootView, id);
            if (rb916 == null) {
                break missingId;
            }

            id = R.id.rb_f;
            RadioButton rbF = ViewBindings.findChildViewById(rootView, id);
            if (rbF == null) {
                break missingId;
            }

            id = R.id.rb_o;
            RadioButton rbO = ViewBindings.findChildViewById(rootView, id);
            if (rbO == null) {
                break missingId;
            }

            id = R.id.rg_ratio;
            RadioGroup rgRatio = ViewBindings.findChildViewById(rootView, id);
            if (rgRatio == null) {
                break missingId;
            }

            // Assumes the layout root is a RelativeLayout; any other root type throws a
            // ClassCastException here.
            return new ActivityCustomUcropBinding(((RelativeLayout) rootView), ivClose, ivOk, rb11,
                    rb34, rb916, rbF, rbO, rgRatio);
        }
        // Reached only through break. getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
