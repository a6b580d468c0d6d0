/*
 * Binds one album folder row: a cover image, a folder name and a selection tag. inflate builds
 * R.layout.album_folder_item and hands the root to bind, which finds the three views by id in
 * order. It returns a binding only when all three exist; otherwise it throws a
 * NullPointerException naming the first absent id. The root is cast to RelativeLayout.
 */
package com.solnevik.pictureselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.picture.lib.widget.MediumBoldTextView;
import com.solnevik.pictureselector.R;

public final class AlbumFolderItemBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageFilterView firstImage;

    @NonNull
    public final MediumBoldTextView tvFolderName;

    @NonNull
    public final TextView tvSelectTag;

    /**
     * Private, so instances come only from bind, once all three views have been found.
     */
    private AlbumFolderItemBinding(
        @NonNull RelativeLayout rootView,
        @NonNull ImageFilterView firstImage,
        @NonNull MediumBoldTextView tvFolderName,
        @NonNull TextView tvSelectTag
    ) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.tvFolderName = tvFolderName;
        this.tvSelectTag = tvSelectTag;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlbumFolderItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, leaving the caller to place the returned
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlbumFolderItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and adds the root by hand, so bind always receives the row's
        // root view. A true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.album_folder_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlbumFolderItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error below can name the missing view.
        int id;
        // Any null lookup breaks out with id set to that view's id. For example, a layout lacking
        // tv_folder_name reports tv_folder_name, and tv_select_tag is never looked up.
        missingId: {
            id = R.id.first_image;
            ImageFilterView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = R.id.tv_folder_name;
            MediumBoldTextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
            if (tvFolderName == null) {
                break missingId;
            }

            id = R.id.tv_select_tag;
            TextView tvSelectTag = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectTag == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws a ClassCastException here, even when
            // every child was found.
            return new AlbumFolderItemBinding(((RelativeLayout) rootView), firstImage, tvFolderName,
                    tvSelectTag);
        }
        // Only reachable by break; the resource name gives the error a readable package:type/name
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
