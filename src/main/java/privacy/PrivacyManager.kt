package privacy

import com.solnevik.watcher.utils.CacheUtils

/**
 * Whether the signed-in user may see the private details of friends' reports (a VIP right).
 */
class PrivacyManager private constructor() {

    val isEnabled: Boolean
        get() = CacheUtils.isVip()

    companion object {
        private val instance = PrivacyManager()

        fun get(): PrivacyManager = instance
    }
}
