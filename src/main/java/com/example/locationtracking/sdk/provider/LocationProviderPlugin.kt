/*
 * Contract for a pluggable location source: callers check configuration and consent, initialize
 * it, then create a session that reports through Callback.
 */
package com.example.locationtracking.sdk.provider

import android.content.Context
import android.location.Location

interface LocationProviderPlugin {
    interface Callback {
        fun onLocation(location: Location, address: ProviderLocationAddress? = null)
        fun onFailure(message: String)
        /**
         * Empty default body, so implementers need not handle diagnostics.
         */
        fun onDiagnostic(message: String) {}
    }

    val id: String

    fun isConfigured(): Boolean

    fun hasConsent(context: Context): Boolean

    fun setConsent(context: Context, enabled: Boolean): Boolean

    fun initializeIfAllowed(context: Context): Boolean

    fun create(context: Context, callback: Callback): LocationProviderSession
}
