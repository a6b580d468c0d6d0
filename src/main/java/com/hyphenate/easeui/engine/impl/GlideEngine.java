package com.hyphenate.easeui.engine.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.b_2;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.engine.ImageEngine;
import com.hyphenate.easeui.model.Item;

import n4.h_2;
import n4.i_2;

import o4.p_2;

import u3.a_2;

import w3.q_2;

public class GlideEngine implements ImageEngine {
    @Override
    public void loadImage(Context ctx, ImageView imageView, String url) {
        b_2.E(ctx).q(url).c(new i_2().B0(com.bumptech.glide.i_2.HIGH).D()).r1(imageView);
    }


    @Override
    public void loadGifImage(Context ctx, ImageView imageView, String url) {
        b_2.E(ctx).x().q(url).c(new i_2().B0(com.bumptech.glide.i_2.HIGH).D()).r1(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // Width and height come from resizeX and resizeY separately, so a non-square target such
        // as 200 by 300 is kept as given.
        b_2.E(context).x().h(uri).c(new i_2().y0(resizeX, resizeY).z(R.drawable.photo_load_fail).B0(com.bumptech.glide.i_2.HIGH).D()).r1(imageView);
    }



    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // Unlike loadThumbnail, this takes no Item, so a failed GIF thumbnail is never reported to
        // the caller.
        b_2.E(context)
                .u()
                .h(uri)
                .c(new i_2()
                        .y0(resize,resize)
                        .z(R.drawable.photo_load_fail)
                        .A0(placeholder)
                        .k())
                .r1(imageView);
    }

    @Override
    public boolean supportAnimatedGif() {
        // Always true, so callers may route GIF content to the gif-loading methods of this engine.
        return true;
    }

    @Override
    public void loadImage(Context context, final int resizeX, final int resizeY, ImageView imageView, Uri uri, final Item item) {

        // The item may be null, so every callback checks it first. It is set to false on failure
        // and true once a drawable is ready. Neither callback returns true.
        b_2.E(context).h(uri).W0(new h_2<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable q_2 e, Object model, p_2<Drawable> target, boolean isFirstResource) {
                if (item!=null){
                    item.setExist(false);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, p_2<Drawable> target, a_2 dataSource, boolean isFirstResource) {
                if (item!=null){
                    item.setExist(true);
                }
                return false;
            }
        }).c(new i_2().y0(resizeX, resizeY).z(R.drawable.photo_load_fail).B0(com.bumptech.glide.i_2.HIGH).D()).r1(imageView);
    }

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri, final Item item) {
        // The thumbnail is always square, resize by resize, for example 120 by 120. The item, if
        // present, is marked true or false the same way as in loadImage.
        b_2.E(context)
                .u()
                .h(uri)
                .c(new i_2()
                        .y0(resize,resize)
                        .z(R.drawable.photo_load_fail)
                        .A0(placeholder)
                        .k())
                .W0(new h_2<Bitmap>() {

                    @Override
                    public boolean onLoadFailed(q_2 e, Object model, p_2<Bitmap> target, boolean isFirstResource) {
                        if (item!=null){
                            item.setExist(false);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, p_2<Bitmap> target, a_2 dataSource, boolean isFirstResource) {
                        if (item!=null){
                            item.setExist(true);
                        }
                        return false;
                    }
                })
                .r1(imageView);
    }
}
