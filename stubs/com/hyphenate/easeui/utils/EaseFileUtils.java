// Stand-in for EaseIMKit: file helpers.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.net.Uri;

import com.hyphenate.util.UriUtils;

public class EaseFileUtils {
    public static boolean isFileExistByUri(Context context, Uri fileUri) {
        return UriUtils.isFileExistByUri(context, fileUri);
    }
}
