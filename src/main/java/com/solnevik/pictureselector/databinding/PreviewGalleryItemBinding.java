/*
 * Binds one preview gallery cell: an editor badge, the image, a play icon and a border view.
 * inflate builds R.layout.preview_gallery_item and hands the root to bind, which looks up the four
 * views by id in order. It returns a binding only if all four are present; otherwise it throws a
 * NullPointerException naming the first missing id. The root is cast to SquareRelativeLayout, so
 * getRoot returns that type.
 */
package com.solnevik.pictureselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.picture.lib.widget.SquareRelativeLayout;
import com.solnevik.pictureselector.R;

public final class PreviewGalleryItemBinding implements ViewBinding {

    @NonNull
    private final SquareRelativeLayout rootView;

    @NonNull
    public final ImageView ivEditor;

    @NonNull
    public final ImageFilterView ivImage;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final View viewBorder;

    /**
     * Private, so each instance is made by bind after all four child lookups succeed.
     */
    private PreviewGalleryItemBinding(
        @NonNull SquareRelativeLayout rootView,
        @NonNull ImageView ivEditor,
        @NonNull ImageFilterView ivImage,
        @NonNull ImageView ivPlay,
        @NonNull View viewBorder
    ) {
        this.rootView = rootView;
        this.ivEditor = ivEditor;
        this.ivImage = ivImage;
        this.ivPlay = ivPlay;
        this.viewBorder = viewBorder;
    }

    @Override
    @NonNull
    public SquareRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PreviewGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so the caller receives an unattached cell root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreviewGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false in the inflater, and addView is called separately, so bind gets the
        // cell root itself. attachToParent true with a null parent throws a NullPointerException
        // at addView.
        View root = inflater.inflate(R.layout.preview_gallery_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PreviewGalleryItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error below can name the missing view.
        int id;
        // A failed lookup breaks here with id still naming that view. Order matters for the
        // report: if ivImage is absent, ivImage is named even when ivPlay or viewBorder are also
        // missing.
        missingId: {
            id = R.id.ivEditor;
            ImageView ivEditor = ViewBindings.findChildViewById(rootView, id);
            if (ivEditor == null) {
                break missingId;
            }

            id = R.id.ivImage;
            ImageFilterView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.ivPlay;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.viewBorder;
            // Looked up as a plain View, so any view type with this id satisfies the check.
            View viewBorder = ViewBindings.findChildViewById(rootView, id);
            if (viewBorder == null) {
                break missingId;
            }

            // The root must be a SquareRelativeLayout; any other root type throws a
            // ClassCastException.
            return new PreviewGalleryItemBinding(((SquareRelativeLayout) rootView), ivEditor, ivImage,
                    ivPlay, viewBorder);
        }
        // Runs only after a break and converts the failing numeric id to its package:type/name
        // string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
