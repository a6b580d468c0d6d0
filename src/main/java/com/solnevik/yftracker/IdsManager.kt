/*
 * Keeps two device identifiers in preferences so they persist across restarts. mDistinctId loads
 * or creates a UUID once and then serves it from memory. getOAID serves the cached OAID when
 * present, otherwise asks YfTrackerDefaultSDK and stores only successful results. getOAIDSync only
 * reads that cache.
 */
package com.solnevik.yftracker

import android.content.Context
import com.solnevik.yftracker.util.PreferenceUtil
import java.util.UUID
import oaid.OaidCallback
import oaid.YfTrackerDefaultSDK

object IdsManager {

    /**
     * Volatile so the unlocked first check in mDistinctId sees a value stored by another thread
     * inside the synchronized block.
     */
    @Volatile
    private var _distinctId: String? = null

    /**
     * Stored under "#solnevik_did" so the id survives restarts; an empty stored value counts as
     * missing and is replaced by a fresh UUID.
     */
    private fun getYfDistinctId(): String {
        var id = PreferenceUtil.getString("#solnevik_did")
        if (id.isEmpty()) {
            id = generateUUId()
            PreferenceUtil.put("#solnevik_did", id)
        }
        return id
    }

    fun generateUUId(): String {
        return UUID.randomUUID().toString()
    }

    val mDistinctId: String
        get() {

        if (_distinctId.isNullOrEmpty()) {
            // Double-checked: the outer check skips locking once the id is loaded, and the inner
            // check stops two threads from both reading or generating it.
            synchronized(this) {
                if (_distinctId.isNullOrEmpty()) {
                    _distinctId = getYfDistinctId()
                }
            }
        }
        return _distinctId ?: ""
    }

    fun getOAID(context: Context, callback: (String?) -> Unit) {
        var oaid = PreferenceUtil.getString("key_oaid_util")
        // Only successful results are cached, so after an error the next call tries the fetch
        // again.
        if (oaid.isEmpty()) {
            // runCatching catches exceptions thrown while starting the fetch; errors reported
            // later through onOAIDGetError also end in callback(null).
            runCatching {
                YfTrackerDefaultSDK.fetchOAID(context, object : OaidCallback {
                    override fun onOAIDGetComplete(result: String) {
                        PreferenceUtil.put("key_oaid_util", result)
                        callback(result)
                    }

                    override fun onOAIDGetError(error: Exception) {
                        callback(null)

                    }
                })
            }.onFailure {
                callback(null)
            }
        } else {
            callback(oaid)
        }
    }

    /**
     * Returns an empty string until getOAID has stored a result.
     */
    fun getOAIDSync(): String {
        return PreferenceUtil.getString("key_oaid_util")

    }
}
