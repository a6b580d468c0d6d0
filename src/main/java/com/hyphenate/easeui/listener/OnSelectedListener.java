/*
 * Callback that receives the selection as a non-null URI list and a non-null path string list.
 */
package com.hyphenate.easeui.listener;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Selected listener
 */
public interface OnSelectedListener {
    void onSelected(@NonNull List<Uri> uriList, @NonNull List<String> pathList);
}
