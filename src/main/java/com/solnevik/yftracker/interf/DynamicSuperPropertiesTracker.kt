package com.solnevik.yftracker.interf

/** Gives properties added to every event at the moment it is recorded. */
fun interface DynamicSuperPropertiesTracker {
    fun dynamicSuperProperties(): Map<String, Any>?
}
