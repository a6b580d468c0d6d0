package com.solnevik.yftracker.asdk

/**
 * Settings of the SLS log producer the tracker uploads through. Endpoint, project and log store
 * come with the STS token; the persistent-cache limits keep unsent logs across restarts.
 */
class ASDKConfig {
    var endpoint: String = ""
    var project: String = ""
    var logStore: String = ""
    var topic: String = ""
    var source: String = ""
    var tag: Map<String, String>? = null
    var appId: String = ""
    var appKey: String = ""
    var dropDelayLog: Int = 0
    var dropUnauthorizedLog: Int = 0
    var connectTimeoutSec: Int = 10
    var sendTimeoutSec: Int = 15
    var persistentMaxFileCount: Int = 10
    /** In MB. */
    var persistentMaxFileSize: Int = 1
    var persistentMaxLogCount: Int = 65536
}
