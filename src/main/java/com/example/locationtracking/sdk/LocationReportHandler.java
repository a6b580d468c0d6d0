package com.example.locationtracking.sdk;

import com.example.locationtracking.protocol.Coordinate;
import com.example.locationtracking.protocol.LocationBatchReportRequest;
import com.example.locationtracking.protocol.LocationReportRequest;

import jm.l_2;

import kotlin.jvm.functions.Function1;

import qj.f1_2;
import qj.o2_2;

/**
 * Results arrive through callbacks, not return values. Uploads need a LocationReportContext, the
 * type prepareReport delivers to its callback.
 */
public interface LocationReportHandler {
    void prepareReport(
        @l_2 Coordinate coordinate,
        @l_2 Function1<? super f1_2<LocationReportContext>, o2_2> callback
    );

    void uploadPoint(
        @l_2 LocationReportRequest request,
        @l_2 LocationReportContext context,
        @l_2 Function1<? super f1_2<o2_2>, o2_2> callback
    );

    void uploadBatch(
        @l_2 LocationBatchReportRequest request,
        @l_2 LocationReportContext context,
        @l_2 Function1<? super f1_2<o2_2>, o2_2> callback
    );
}
