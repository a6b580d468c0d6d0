package com.example.locationtracking.sdk;

import java.util.Map;

import jm.l_2;

public interface TrackPointMetadataProvider {
    @l_2
    Map<String, String> capture(@l_2 TrackPointCaptureContext context);
}
