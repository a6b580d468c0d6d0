// Stand-in for the Hyphenate chat SDK: file path / uri helpers.
package com.hyphenate.util;

import android.net.Uri;

import java.io.File;

public class EMFileHelper {
    private static final EMFileHelper INSTANCE = new EMFileHelper();

    public static EMFileHelper getInstance() {
        return INSTANCE;
    }

    /** A path becomes a file uri; a string that already is a uri is parsed. */
    public Uri formatInUri(String path) {
        if (path == null || path.isEmpty()) return null;
        if (path.startsWith("/")) return Uri.fromFile(new File(path));
        return path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
    }

    public Uri formatInUri(File file) {
        return file == null ? null : Uri.fromFile(file);
    }

    public boolean isFileExist(String path) {
        return path != null && new File(path).exists();
    }
}
