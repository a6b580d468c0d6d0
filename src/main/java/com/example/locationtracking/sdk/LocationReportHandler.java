/*
 * Asynchronous reporting contract: prepareReport turns a Coordinate into a LocationReportContext,
 * and uploadPoint and uploadBatch each take such a context to send a single or batched request.
 * Every outcome arrives through a Kotlin Result callback rather than a return value or a thrown
 * exception.
 */
package com.example.locationtracking.sdk;

import com.example.locationtracking.protocol.Coordinate;
import com.example.locationtracking.protocol.LocationBatchReportRequest;
import com.example.locationtracking.protocol.LocationReportRequest;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;

import kotlin.Result;
import kotlin.Unit;

public interface LocationReportHandler {
    void prepareReport(
        @NotNull Coordinate coordinate,
        @NotNull Function1<? super Result<LocationReportContext>, Unit> callback
    );

    void uploadPoint(
        @NotNull LocationReportRequest request,
        @NotNull LocationReportContext context,
        @NotNull Function1<? super Result<Unit>, Unit> callback
    );

    void uploadBatch(
        @NotNull LocationBatchReportRequest request,
        @NotNull LocationReportContext context,
        @NotNull Function1<? super Result<Unit>, Unit> callback
    );
}
