package mc

/**
 * Activity lifecycle callbacks with empty bodies, under the name the managers use.
 */
abstract class ActivityLifecycleCallbacks : ShadowDelegate()
