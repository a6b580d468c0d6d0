/*
 * Connects the Baidu location SDK to the tracking SDK's provider interface, with two consent paths
 * chosen by the initialization mode. In SDK-managed mode, the trimmed key is pushed to
 * BaiduSdkConsentManager at construction and again before initialization, and consent is read and
 * written through that manager. In host-managed mode, every consent question goes to the host's
 * BaiduConsentManager, and a missing manager counts as not configured and without consent. create
 * passes this provider's own initializeIfAllowed to each session as its prepare callback.
 */
package com.example.locationtracking.provider.baidu

import android.content.Context
import baidulocation.BaiduLocationController
import com.baidu.location.BDLocation
import com.example.locationtracking.sdk.provider.LocationProviderPlugin
import com.example.locationtracking.sdk.provider.LocationProviderSession
import privacy.BaiduSdkConsentManager

/**
 * Baidu LBS provider plugin.
 *
 * `BaiduLocationProvider()` uses SDK-managed Baidu consent, Key and initialization.
 * `BaiduLocationProvider(initializationMode = InitializationMode.HOST_MANAGED,
 * hostConsent = ...)` delegates consent to the host instead.
 */
public class BaiduLocationProvider @JvmOverloads constructor(
    apiKey: String = "",
    initializationMode: InitializationMode = InitializationMode.SDK_MANAGED,
    hostConsent: BaiduConsentManager? = null,
    autoStart: Boolean = true,
    locationFormatter: ((BDLocation) -> String?)? = null
) : LocationProviderPlugin {
    private val initializationMode: InitializationMode = initializationMode
    private val hostConsent: BaiduConsentManager? = hostConsent
    private val autoStart: Boolean = autoStart
    private val locationFormatter: ((BDLocation) -> String?)? = locationFormatter

    /**
     * The key is trimmed once here, so " abc " is stored and registered as "abc". In SDK-managed
     * mode, registration happens at construction, before any session exists.
     */
    private val apiKey: String = apiKey.trim().also { key ->
        if (initializationMode == InitializationMode.SDK_MANAGED) {
            BaiduSdkConsentManager.setApiKey(key)
        }
    }

    public override val id: String = "baidu"

    /** Creates a provider session. */
    public override fun create(
        context: Context,
        callback: LocationProviderPlugin.Callback
    ): LocationProviderSession {
        return BaiduLocationController(
            context = context,
            apiKey = apiKey,
            callback = callback,
            prepareProvider = { applicationContext -> initializeIfAllowed(applicationContext) },
            sdkManaged = initializationMode == InitializationMode.SDK_MANAGED,
            poiNameProvider = locationFormatter
        )
    }

    override fun hasConsent(context: Context): Boolean {
        return when (initializationMode) {
            InitializationMode.SDK_MANAGED -> BaiduSdkConsentManager.hasAgreed(context)
            // A null host manager yields false, because null == true is false.
            InitializationMode.HOST_MANAGED -> hostConsent?.hasConsent(context) == true
        }
    }

    override fun initializeIfAllowed(context: Context): Boolean {
        return when (initializationMode) {
            InitializationMode.SDK_MANAGED -> {
                // The key is registered again here, so initialize uses this provider's key at the
                // moment of the call.
                BaiduSdkConsentManager.setApiKey(apiKey)
                BaiduSdkConsentManager.initialize(context)
            }
            // Host mode does no initialization of its own. It returns true only when a host
            // manager exists and that manager grants consent.
            InitializationMode.HOST_MANAGED -> isConfigured() && hasConsent(context)
        }
    }

    override fun isConfigured(): Boolean {
        return when (initializationMode) {
            InitializationMode.SDK_MANAGED -> apiKey.isNotEmpty()
            InitializationMode.HOST_MANAGED -> hostConsent != null
        }
    }

    public override fun setConsent(context: Context, consent: Boolean): Boolean {
        return when (initializationMode) {
            InitializationMode.SDK_MANAGED -> {
                BaiduSdkConsentManager.updateConsent(context, consent)
            }
            InitializationMode.HOST_MANAGED -> hostConsent?.setConsent(context, consent) == true
        }
    }
}
