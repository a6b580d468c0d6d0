/*
 * Callback that passes a single checked state as a boolean.
 */
package com.hyphenate.easeui.listener;

/**
 * Check Listener
 */
public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
