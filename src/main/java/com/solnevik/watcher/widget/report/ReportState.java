/*
 * Tracks whether reporting is active and whether a notification is pending; shouldNotify is true
 * when one is pending, or when active and not suppressed.
 */
package com.solnevik.watcher.widget.report;

public final class ReportState {
    public boolean active;
    public boolean pending;

    public final boolean isActive() {
        return this.active;
    }

    public final void start() {
        this.active = true;
        this.pending = false;
    }

    public final boolean shouldNotify(boolean suppressed) {
        return this.pending || (this.active && !suppressed);
    }

    public final void markPending() {
        this.pending = true;
    }

    /**
     * Leaves pending untouched, so after stop() then markPending(), shouldNotify(true) still
     * returns true.
     */
    public final void stop() {
        this.active = false;
    }
}
