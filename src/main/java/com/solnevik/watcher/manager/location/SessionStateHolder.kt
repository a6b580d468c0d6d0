/*
 * Caches the last session values and calls applyChange only when they change; clear resets the
 * cache.
 */
package com.solnevik.watcher.manager.location

internal class SessionStateHolder {
    data class State(
        val sessionId: String,
        val generation: Long,
        val running: Boolean,
        val attachmentRevision: Long
    )

    private var state: State? = null

    fun update(
        sessionId: String,
        generation: Long,
        running: Boolean,
        attachmentRevision: Long,
        applyChange: () -> Long
    ) {
        val next = State(sessionId, generation, running, attachmentRevision)
        if (state == next) return
        // The stored revision comes from applyChange, so the next equality check compares against
        // that value, not against the attachmentRevision that was passed in.
        state = next.copy(attachmentRevision = applyChange())
    }

    fun clear() {
        state = null
    }
}
