package com.example.locationtracking.sdk

/** Which stationary-detection defaults the runtime uses (see RuntimePolicy.forPreset). */
enum class TrackingPolicyPreset {
    PRODUCTION,
    DEMO,
}
