/*
 * Implements the image-loading contract with Glide. Each method builds one Glide request from the
 * given Context, applies RequestOptions for size, priority, scaling, placeholder or error
 * drawable, and loads the result into the ImageView. The Uri loaders that take an Item report
 * asynchronously through Item.setExist whether the source could be loaded. Every listener returns
 * false, so Glide still sets the loaded resource or error drawable on the view itself. No state is
 * kept between calls.
 */
package com.hyphenate.easeui.engine.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.engine.ImageEngine;
import com.hyphenate.easeui.model.Item;

public class GlideEngine implements ImageEngine {
    @Override
    public void loadImage(Context ctx, ImageView imageView, String url) {
        // Priority.HIGH moves this request ahead of normal-priority ones in Glide's queue.
        // fitCenter scales the whole image inside the view without cropping. Unlike the Uri
        // overloads, no error drawable is set.
        Glide.with(ctx).load(url).apply(new RequestOptions().priority(Priority.HIGH).fitCenter()).into(imageView);
    }


    @Override
    public void loadGifImage(Context ctx, ImageView imageView, String url) {
        // asGif requests a GifDrawable, so the view plays the animation instead of showing a still
        // frame.
        Glide.with(ctx).asGif().load(url).apply(new RequestOptions().priority(Priority.HIGH).fitCenter()).into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // override decodes at exactly resizeX by resizeY pixels, for example 300 by 300, rather
        // than the view's measured size. photo_load_fail is shown when loading fails.
        Glide.with(context).asGif().load(uri).apply(new RequestOptions().override(resizeX, resizeY).error(R.drawable.photo_load_fail).priority(Priority.HIGH).fitCenter()).into(imageView);
    }



    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // asBitmap decodes a single still frame, so GIF thumbnails stay static. centerCrop fills
        // the resize-by-resize square and trims the overflow.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions()
                        .override(resize,resize)
                        .error(R.drawable.photo_load_fail)
                        .placeholder(placeholder)
                        .centerCrop())
                .into(imageView);
    }

    @Override
    public boolean supportAnimatedGif() {
        // Returning true tells callers they can use the animated loadGifImage path with this
        // engine.
        return true;
    }

    @Override
    public void loadImage(Context context, final int resizeX, final int resizeY, ImageView imageView, Uri uri, final Item item) {

        // The item argument is optional, so both callbacks check it for null before recording
        // whether the image exists.
        Glide.with(context).load(uri).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (item!=null){
                    item.setExist(false);
                }
                // Returning false leaves the failure unhandled, so Glide still shows
                // photo_load_fail. Returning true would skip that.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (item!=null){
                    item.setExist(true);
                }
                // Returning false lets Glide place the drawable into the view itself.
                return false;
            }
        }).apply(new RequestOptions().override(resizeX, resizeY).error(R.drawable.photo_load_fail).priority(Priority.HIGH).fitCenter()).into(imageView);
    }

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri, final Item item) {
        // Builds the same square centerCrop thumbnail as loadGifThumbnail, but adds a Bitmap
        // listener that records existence on the optional Item.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions()
                        .override(resize,resize)
                        .error(R.drawable.photo_load_fail)
                        .placeholder(placeholder)
                        .centerCrop())
                .listener(new RequestListener<Bitmap>() {

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        if (item!=null){
                            item.setExist(false);
                        }
                        // Returning false lets Glide still apply the error drawable after marking
                        // the item missing.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        if (item!=null){
                            item.setExist(true);
                        }
                        // Returning false lets Glide still set the bitmap on the view after
                        // marking the item present.
                        return false;
                    }
                })
                .into(imageView);
    }
}
