package com.example.locationtracking.provider.baidu

/** Who agrees to Baidu's privacy terms and initialises its SDK: the tracking SDK itself, or the host app. */
enum class InitializationMode {
    SDK_MANAGED,
    HOST_MANAGED,
}
