package com.example.locationtracking.sdk.model

/** Which provider a realtime fix came from. */
enum class RealtimeLocationSource {
    FRAMEWORK_GPS,
    FRAMEWORK_NETWORK,
    FRAMEWORK_PASSIVE,
    FRAMEWORK_OTHER,
    BAIDU_GPS,
    BAIDU_NETWORK,
}
