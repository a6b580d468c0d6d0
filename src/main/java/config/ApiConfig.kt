package config

/**
 * Where the app's backend lives: the system property `watcher.api.url` when set, else the backend
 * stand-in on this machine's loopback (stubs/backend).
 */
object ApiConfig {
    const val DEFAULT_BASE_URL = "http://127.0.0.1:18080/"

    @JvmStatic
    val baseUrl: String get() = System.getProperty("watcher.api.url") ?: DEFAULT_BASE_URL

    @JvmStatic
    val webBaseUrl: String get() = baseUrl + "web/"
}
