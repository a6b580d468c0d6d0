package com.example.locationtracking.sdk;

import jm.l_2;

public interface TrackingEligibility {
    boolean canStart(@l_2 LocationTrackingStartReason reason);
}
