package com.solnevik.yftracker.util

/** Keys of the tracker's stored preferences. */
object PfKeys {
    const val HAVE_ACTIVE_APP = "yf_have_active_app"
    const val ACTIVE_INFO = "yf_active_info"
    const val DEVICE_INFO_MAC = "yf_device_info_mac"
    const val DEVICE_INFO_IMEI = "yf_device_info_imei"
    const val CUSTOM_PROPERTIES = "yf_custom_properties"
}
