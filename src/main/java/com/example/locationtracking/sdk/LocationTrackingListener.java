package com.example.locationtracking.sdk;

import com.example.locationtracking.sdk.model.LocationTrackingSnapshot;

import jm.l_2;

public interface LocationTrackingListener {
    void onStateChanged(@l_2 LocationTrackingSnapshot snapshot);
}
