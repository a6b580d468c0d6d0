package com.example.locationtracking.sdk;

import java.io.IOException;
import java.util.List;

import app.location.track.LocationPoint;

import jm.l_2;

public interface TrackPointUploader {
    /**
     * I/O failures surface as IOException rather than through TrackPointUploadResult.
     */
    @l_2
    TrackPointUploadResult upload(@l_2 List<LocationPoint> points) throws IOException;
}
