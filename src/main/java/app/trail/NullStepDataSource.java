/*
 * Step source that reports no support; getSteps ignores both bounds and returns whatever w_2.H()
 * yields.
 */
package app.trail;

import app.tracking.StepDataSource;
import app.tracking.StepRecord;

import java.util.List;

import nullness.NotNull;

import kotlin.collections.w_2;

public final class NullStepDataSource implements StepDataSource {

    @Override
    public boolean isSupport() {
        return false;
    }

    @Override
    @NotNull
    public List<StepRecord> getSteps(long startTime, long endTime) {
        return w_2.H();
    }
}
