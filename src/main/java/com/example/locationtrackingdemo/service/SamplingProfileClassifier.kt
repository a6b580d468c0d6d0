/*
 * Splits every TrackingProfile into active or not. The when expression has no else branch, so a
 * new profile constant fails to compile until it is classified here.
 */
package com.example.locationtrackingdemo.service

import com.example.locationtrackingdemo.runtime.TrackingProfile

object SamplingProfileClassifier {
    fun isActiveProfile(profile: TrackingProfile): Boolean {
        return when (profile) {
            TrackingProfile.HIGH_ACCURACY,
            TrackingProfile.MOVING,
            TrackingProfile.DRIVING,
            TrackingProfile.STATIONARY_CONFIRMED,
            TrackingProfile.MOVING_RECOVERY_GPS -> true

            // Of the recovery profiles, only MOVING_RECOVERY_GPS counts as active.
            TrackingProfile.MOVING_RECOVERY,
            TrackingProfile.MOVING_RECOVERY_NETWORK,
            TrackingProfile.MOVING_RECOVERY_IDLE,
            TrackingProfile.STATIONARY_KEEP_ALIVE,
            TrackingProfile.DEEP_STATIONARY -> false
        }
    }
}
