package com.solnevik.watcher.manager.location

/** Which location implementation the user's account is set to (User.locationUploadProtocol). */
enum class LocationEngine {
    /** The app's own tracking (LocationTracker in the host service). */
    LEGACY,

    /** The location-tracking SDK. */
    SDK,
}

/** What actually runs for the current target. */
enum class LocationService {
    /** Nothing: no friend to share with. */
    NONE,

    /** The host service (ReportService). */
    HOST,

    /** The tracking SDK's own service. */
    SDK,
}
