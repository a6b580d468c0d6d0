package com.solnevik.yftracker

/** Events the tracker records by itself. */
enum class AutoTrackEvent(val eventName: String) {
    YF_APP_START("yf_app_start"),
    YF_APP_END("yf_app_end"),
    YF_APP_INSTALL("yf_app_install")
}
