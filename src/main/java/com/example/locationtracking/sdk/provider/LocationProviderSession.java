package com.example.locationtracking.sdk.provider;

import com.example.locationtracking.sdk.model.LocationSamplingProfile;

import jm.l_2;

public interface LocationProviderSession {
    boolean applyProfile(@l_2 LocationSamplingProfile profile);

    void stop();
}
