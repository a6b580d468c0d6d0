package com.solnevik.watcher.utils;

import android.net.Uri;

import java.util.Map;

import jm.l_2;

/**
 * 文件传输回调接口
 */
public interface TransferCallback {
    /**
     * Results arrive split into successes and failures, both keyed by String.
     */
    void onFinished(@l_2 Map<String, ? extends Uri> uploaded, @l_2 Map<String, ? extends Throwable> failed);

    void onError(@l_2 String error);
}
