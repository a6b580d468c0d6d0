/*
 * Contract for reading and storing a yes/no consent flag, each call given an Android Context.
 */
package com.example.locationtracking.provider.baidu;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface BaiduConsentManager {
    boolean hasConsent(@NotNull Context context);
    boolean setConsent(@NotNull Context context, boolean consent);
}
