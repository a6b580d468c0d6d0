package com.solnevik.watcher.bean

/**
 * A card of the home page; [type]: 0 location, 1 track, 2 sensitive apps, 3 phone use, 4 app use,
 * 5 phone state, 6 calls. The location card is always shown.
 */
data class FeatureCard(val type: Int, var isEnable: Boolean = true) {
    companion object {
        val all: List<FeatureCard> get() = (0..6).map { FeatureCard(it) }
    }
}
