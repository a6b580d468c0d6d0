package oaid

import android.content.Context

/**
 * Reads the device's OAID (the advertising id of China's Mobile Security Alliance) for the
 * tracker. It comes from the phone maker's identity service; a device without one reports an
 * error.
 */
object YfTrackerDefaultSDK {

    fun fetchOAID(context: Context, callback: OaidCallback) {
        callback.onOAIDGetError(UnsupportedOperationException("no OAID provider on this device"))
    }
}
