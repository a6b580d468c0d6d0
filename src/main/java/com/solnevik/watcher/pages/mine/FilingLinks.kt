/*
 * Opens an external web page through an ACTION_VIEW intent built from the given URL. If no app can
 * handle the intent or the launch is refused, it shows a warning toast instead of throwing.
 */
package com.solnevik.watcher.pages.mine

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.solnevik.watcher.R
import ui.feedback.toastWarningRes

/** 备案 / 公安备案号对外链。 */
object FilingLinks {
    const val policeRecordUrl = "https://beian.mps.gov.cn/#/query/webSearch"
    const val icpRecordUrl = "https://beian.miit.gov.cn/#/Integrated/recordQuery"

    fun openUrl(activity: Activity, url: String) {
        try {
            // startActivity throws ActivityNotFoundException when nothing on the device can handle
            // a view intent for this URI.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            toastWarningRes(R.string.filing_browser_unavailable)
        } catch (e: SecurityException) {
            toastWarningRes(R.string.filing_browser_unavailable)
        }
    }
}
