// Stand-in for Tencent GDT Action (ad conversion reporting), which no registry serves: actions are logged locally, nothing is sent.
package com.qq.gdt.action;

import android.util.Log;

public final class GDTAction {
    private GDTAction() {
    }

    public static void logAction(String actionType) {
        Log.i("GDTAction", "action not reported (no service): " + actionType);
    }
}
