// Stand-in for the Hyphenate chat SDK: uri helpers.
package com.hyphenate.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;

public class UriUtils {
    /** A file uri (or plain path) whose file exists, or a content uri that opens. */
    public static boolean isFileExistByUri(Context context, Uri uri) {
        if (uri == null) return false;
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            String path = uri.getPath();
            return path != null && new File(path).exists();
        }
        if (context == null) return false;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) return null;
        String scheme = uri.getScheme();
        return scheme == null || "file".equals(scheme) ? uri.getPath() : uri.toString();
    }
}
