package com.example.locationtrackingdemo.runtime;

/**
 * pendingSequence is always 0 or equal to highestSequence, and highestSequence never decreases, so
 * zero means nothing is pending.
 */
public final class ReportSequenceState {
    public long lastAcceptedTime;
    public long pendingSequence;
    public long highestSequence;

    /**
     * Clears the pending report and its timestamp.
     *
     * @return true only if the sequence matched the currently pending report.
     */
    public final boolean clearPending(long sequence) {
        // Non-positive sequences never match, since 0 stands for "nothing pending".
        if (sequence <= 0 || sequence != pendingSequence) {
            return false;
        }
        pendingSequence = 0L;
        lastAcceptedTime = 0L;
        return true;
    }

    public final long getLastAcceptedTime() {
        return lastAcceptedTime;
    }

    /**
     * Strictly greater: an equal timestamp does not count as newer.
     */
    public final boolean hasNewerThan(long responseTimeMillis) {
        return lastAcceptedTime > responseTimeMillis;
    }

    /**
     * Never lowers the timestamp; an older sample leaves it unchanged.
     */
    public final void advanceTo(long sampledAtMillis) {
        lastAcceptedTime = Math.max(lastAcceptedTime, sampledAtMillis);
    }

    /**
     * Keeps highestSequence, so sequences seen before the reset stay rejected afterwards.
     */
    public final void reset() {
        pendingSequence = 0L;
        lastAcceptedTime = 0L;
    }

    /**
     * Records an earlier timestamp for the currently pending sequence.
     *
     * @return true only if the sequence matched the currently pending report and the
     * timestamp is earlier than the recorded one.
     */
    public final boolean acknowledgePending(long sequence, long responseTimeMillis) {
        if (sequence <= 0 || sequence != pendingSequence) {
            return false;
        }
        if (responseTimeMillis >= lastAcceptedTime) {
            return false;
        }
        lastAcceptedTime = responseTimeMillis;
        return true;
    }

    /**
     * Decides whether a sampled location may enter the upload pipeline. A newer sequence
     * becomes the pending report and sets the timestamp. Replaying the latest sequence is
     * allowed only while it is still pending.
     */
    public final boolean acceptSequence(long sequence, long sampledAtMillis) {
        // With highestSequence and pendingSequence both 5: 4 is rejected, 5 replays, and 6 becomes
        // the new pending report.
        if (sequence <= 0 || sequence < highestSequence) {
            return false;
        }
        // The latest sequence has already been cleared, so replaying it must not make it pending
        // again.
        if (sequence == highestSequence && sequence != pendingSequence) {
            return false;
        }
        if (sequence > highestSequence) {
            highestSequence = sequence;
            pendingSequence = sequence;
            lastAcceptedTime = sampledAtMillis;
            return true;
        }
        // Same pending sequence: keep the later timestamp.
        lastAcceptedTime = Math.max(lastAcceptedTime, sampledAtMillis);
        return true;
    }
}
