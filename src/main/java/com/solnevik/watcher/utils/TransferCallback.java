/*
 * Reports a transfer's result either as two String-keyed maps, one of successful Uris and one of
 * failures, or as a single error message.
 */
package com.solnevik.watcher.utils;

import android.net.Uri;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 文件传输回调接口
 */
public interface TransferCallback {
    void onFinished(@NotNull Map<String, ? extends Uri> uploaded, @NotNull Map<String, ? extends Throwable> failed);

    void onError(@NotNull String error);
}
