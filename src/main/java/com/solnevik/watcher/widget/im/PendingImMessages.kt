/*
 * Holds a synchronized list of key/value entries so that each pair is marked sent at most once
 * while it is held. findOrCreate reuses an entry equal in both key and value, markSent succeeds
 * only for a held, unsent entry, and release either drops the entry or clears its flag for a
 * retry.
 */
package com.solnevik.watcher.widget.im

class PendingImMessages<T> {
    class Entry<T>(val key: Long, val value: T) {
        var sent = false
    }

    private val items = mutableListOf<Entry<T>>()

    @Synchronized
    fun findOrCreate(key: Long, value: T): Entry<T> =
        items.firstOrNull { it.key == key && it.value == value } ?: Entry(key, value).also(items::add)

    @Synchronized
    fun markSent(entry: Entry<T>): Boolean {
        // Entries already dropped by release or clear fail here, so stale references cannot be
        // marked.
        if (entry !in items || entry.sent) return false
        entry.sent = true
        return true
    }

    @Synchronized
    fun clear() = items.clear()

    @Synchronized
    fun release(entry: Entry<T>, remove: Boolean): Boolean {
        if (entry !in items) return false
        if (remove) items.remove(entry) else entry.sent = false
        return true
    }

    @Synchronized
    fun findByKey(key: Long): List<Entry<T>> = items.filter { it.key == key }
}
