// Stand-in for the LargeImageView widget (no published artifact under com.largeimage): a large image read from a file.
package com.largeimage.factory;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class FileBitmapDecoderFactory implements BitmapDecoderFactory {
    private final String path;

    public FileBitmapDecoderFactory(String path) {
        this.path = path;
    }

    public FileBitmapDecoderFactory(File file) {
        this(file == null ? null : file.getAbsolutePath());
    }

    @Override
    public Bitmap decode(int sampleSize) {
        if (path == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(sampleSize, 1);
        return BitmapFactory.decodeFile(path, options);
    }
}
