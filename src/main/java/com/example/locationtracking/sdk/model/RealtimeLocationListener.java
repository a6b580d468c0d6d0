package com.example.locationtracking.sdk.model;

import jm.l_2;

public interface RealtimeLocationListener {
    void onLocationChanged(@l_2 RealtimeLocation location);
}
