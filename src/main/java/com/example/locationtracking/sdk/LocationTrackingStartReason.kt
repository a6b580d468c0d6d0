package com.example.locationtracking.sdk

/** Why a start of tracking was asked for; anything but USER and APP_RESUME is an automatic start. */
enum class LocationTrackingStartReason {
    USER,
    BOOT_COMPLETED,
    PACKAGE_REPLACED,
    APP_RESUME,
    FRAMEWORK_HEARTBEAT,
    STICKY_RESTART,
    TASK_REMOVED_RECOVERY,
    PERIODIC_RECOVERY,
    OTHER_RECOVERY,
}
