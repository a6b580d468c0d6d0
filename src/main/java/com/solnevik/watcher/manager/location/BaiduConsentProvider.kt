package com.solnevik.watcher.manager.location

import android.content.Context
import com.baidu.location.LocationClient
import com.example.locationtracking.provider.baidu.BaiduConsentManager
import com.solnevik.watcher.utils.CacheUtils

internal class BaiduConsentProvider : BaiduConsentManager {
    override fun hasConsent(context: Context): Boolean = CacheUtils.isAgreePrivacyPolicy

    /**
     * Only a value matching the stored privacy agreement is accepted. A mismatch returns false
     * without calling the Baidu client.
     */
    override fun setConsent(context: Context, consent: Boolean): Boolean {
        if (consent != CacheUtils.isAgreePrivacyPolicy) return false
        LocationClient.setAgreePrivacy(consent)
        return true
    }
}
