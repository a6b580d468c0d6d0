/*
 * Callback that takes a context and a total size and returns a boolean verdict.
 */
package com.hyphenate.easeui.listener;

import android.content.Context;

public interface OnCheckTotalListener {
    boolean onCheck(Context context, float totalSize);
}
