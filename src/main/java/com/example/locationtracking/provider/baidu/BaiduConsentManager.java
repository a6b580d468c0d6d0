package com.example.locationtracking.provider.baidu;

import android.content.Context;

import jm.l_2;

public interface BaiduConsentManager {
    boolean hasConsent(@l_2 Context context);
    boolean setConsent(@l_2 Context context, boolean consent);
}
