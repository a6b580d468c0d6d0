/*
 * Renders the image and video results of a chat search as thumbnail rows, and opens the matching
 * message in EasePreviewActivity when a row's child view is clicked. Each node is cast to
 * ImageMessage: its image URL feeds Glide, and its type decides whether the play icon shows. A
 * static helper turns a file, content or scheme-less Uri into a filesystem path.
 */
package com.solnevik.watcher.pages.im;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hyphenate.easeui.ui.EasePreviewActivity;
import com.solnevik.watcher.R;

import app.chat.image.ImageMessage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChatSearchImageProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        // Type 1 pairs this provider with image nodes, while the header provider uses 0.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_search_img;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable BaseNode data) {
        if (data == null) {
            return;
        }
        ImageMessage node = (ImageMessage) data;
        ImageView imageView = helper.getView(R.id.iv_item_image);
        ImageView videoPlayView = helper.getView(R.id.iv_video_play);
        // The same default drawable shows while the image loads and again if the load fails.
        Glide.with(getContext()).load(node.getImageUrl())
                .placeholder(R.drawable.ic_img_default)
                .error(R.drawable.ic_img_default)
                .into(imageView);

        // Type 2 items show the play icon
        if (node.getType() == SearchImageActivity.VIDEO_TYPE) {
            // The else branch that sets GONE matters because a recycled holder may still have
            // VISIBLE left over from an earlier video row.
            videoPlayView.setVisibility(View.VISIBLE);
        } else {
            videoPlayView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        if (data == null) {
            return;
        }
        ImageMessage node = (ImageMessage) data;
        Intent intent = new Intent(getContext(), EasePreviewActivity.class);
        intent.putExtra("messageId", node.getMessageId());
        intent.putExtra("username", node.getUserName());
        intent.putExtra("fromType", true);
        // Scene transitions need an Activity, so with any other context no preview is started.
        if (getContext() instanceof Activity) {
            // The thumbnail is the shared element, under the transition name "Scale".
            ActivityOptionsCompat option = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) getContext(), helper.getView(R.id.iv_item_image), "Scale");
            getContext().startActivity(intent, option.toBundle());
        }
    }

    /**
     * Returns null for a null Uri or an unrecognised scheme. For a content Uri it reads the
     * MediaStore DATA column of the first row, and returns null when the cursor is null or empty
     * or lacks that column.
     */
    public static String getRealPathFromUri(final Context context, final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        // A Uri without a scheme is handled like a file Uri, and its path is returned unchanged.
        if (scheme == null) data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }
}
