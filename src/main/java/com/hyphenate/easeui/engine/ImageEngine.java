package com.hyphenate.easeui.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.hyphenate.easeui.model.Item;

/**
 * Lets the chat UI load images without depending on one loading library.
 */
public interface ImageEngine {

    /**
     * 加载图片
     * @param ctx
     * @param url
     * @param imageView
     */
    void loadImage(Context ctx, ImageView imageView, String url);

    /**
     * 根据尺寸加载图片
     * @param context
     * @param resizeX
     * @param resizeY
     * @param imageView
     * @param uri
     * @param item 非必选  回调给外面图片是否存在
     */
    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri,Item item);
    /**
     * The item argument is optional and may be null. When given, it is told whether the image
     * could be loaded.
     */
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri, Item item);
    void loadGifImage(Context ctx, ImageView imageView, String url);
    void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
    void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /**
     * Tells callers whether the gif-loading methods of this engine are supported.
     */
    boolean supportAnimatedGif();
}
