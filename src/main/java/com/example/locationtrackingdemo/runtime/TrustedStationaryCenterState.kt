/*
 * Keeps a single anchor center plus a flag that marks it as tentative, and updates them as the
 * motion state changes. Stationary states store a trusted center. MOVING keeps the observed center
 * either as tentative or as a keep-alive stationary one. Any other state clears everything.
 */
package com.example.locationtrackingdemo.runtime

import app.location.track.MotionState
import stationary.StationaryModel.AnchorPoint

internal class TrustedStationaryCenterState {
    private var center: AnchorPoint? = null
    private var lastStationaryState: MotionState? = null
    private var tentative: Boolean = false

    val currentCenter: AnchorPoint?
        get() = center

    /**
     * With no center this is null, even if a stationary state was last stored.
     */
    val currentStationaryState: MotionState?
        get() = if (center != null) lastStationaryState else null

    fun reset() {
        clear()
    }

    fun update(
        state: MotionState,
        observedCenter: AnchorPoint?,
        tentative: Boolean = false
    ) {
        when {
            isStationary(state) -> {
                // A stationary update with a null observed center clears the stored center.
                center = observedCenter
                lastStationaryState = if (observedCenter != null) state else null
                this.tentative = false
            }

            state == MotionState.MOVING -> {
                center = observedCenter
                // A non-tentative center seen while MOVING is reported as STATIONARY_KEEP_ALIVE. A
                // tentative one reports no state.
                this.tentative = observedCenter != null && tentative
                lastStationaryState = if (observedCenter != null && !this.tentative) {
                    MotionState.STATIONARY_KEEP_ALIVE
                } else {
                    null
                }
            }

            else -> clear()
        }
    }

    /**
     * While MOVING the stored center is returned and the observed one is ignored.
     */
    fun centerFor(
        state: MotionState,
        observedCenter: AnchorPoint?
    ): AnchorPoint? = if (state == MotionState.MOVING) center else observedCenter

    fun visibleCenterFor(
        state: MotionState,
        observedCenter: AnchorPoint?
    ): AnchorPoint? {
        // A tentative center stays hidden from callers while MOVING.
        if (state == MotionState.MOVING && tentative) return null
        return centerFor(state, observedCenter)
    }

    /** Adopts the observed center as a tentative one while MOVING; never sets a stationary state. */
    fun tryAdoptMovingCenter(
        state: MotionState,
        observedCenter: AnchorPoint?
    ): Boolean {
        // A center is adopted only when none is stored, so an existing center is never replaced
        // here.
        if (state != MotionState.MOVING || observedCenter == null || center != null) return false
        center = observedCenter
        lastStationaryState = null
        tentative = true
        return true
    }

    /**
     * Non-tentative centers survive this call, and it returns false for them.
     */
    fun releaseTentativeMovingCenter(): Boolean {
        if (!tentative) return false
        clear()
        return true
    }

    /** Binds the observed center as trusted while in a stationary state. */
    fun setTrustedCenterForStationary(
        state: MotionState,
        observedCenter: AnchorPoint?
    ) {
        // In any other case nothing changes.
        if (isStationary(state) && observedCenter != null) {
            center = observedCenter
            lastStationaryState = state
            tentative = false
        }
    }

    fun isNotMovingAnchored(state: MotionState): Boolean = !isMovingAnchored(state)

    fun isMovingAnchored(state: MotionState): Boolean =
        state == MotionState.MOVING && center != null

    fun clear() {
        center = null
        lastStationaryState = null
        tentative = false
    }

    companion object {
        private fun isStationary(state: MotionState): Boolean =
            state == MotionState.STATIONARY_CONFIRMED ||
                state == MotionState.STATIONARY_KEEP_ALIVE ||
                state == MotionState.DEEP_STATIONARY
    }
}
