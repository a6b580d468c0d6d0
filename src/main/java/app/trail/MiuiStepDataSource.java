/*
 * Supplies step records from a device steps content provider, with a feature flag deciding whether
 * that provider can be used. isSupport looks the flag up through reflection and reports false on
 * any failure. getSteps queries the provider for rows whose begin time lies strictly between the
 * given bounds and whose step count is positive, and maps each row to a StepRecord in ascending id
 * order.
 */
package app.trail;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.net.Uri;

import app.tracking.StepDataSource;
import app.tracking.StepRecord;

import com.mc.fastkit.ext.AnyKt;
import com.mc.fastkit.ext.AppKt;

import java.util.ArrayList;
import java.util.List;

import nullness.NotNull;

import kotlin.io.CloseableKt;

import runtime.Result;
import runtime.ResultKt;

public final class MiuiStepDataSource implements StepDataSource {

    // Reads the MIUI feature flag via reflection; any failure counts as unsupported.
    @Override
    public boolean isSupport() {
        Object result;
        try {
            Object value = Class.forName("miui.util.FeatureParser")
                    .getMethod("getBoolean", String.class, Boolean.TYPE)
                    .invoke(null, "support_steps_provider", Boolean.FALSE);
            Boolean bool;
            boolean supported;
            // A null flag value, or one that castOrNull turns into null, counts as unsupported.
            if (value != null && (bool = (Boolean) AnyKt.castOrNull(value)) != null) {
                supported = bool;
            } else {
                supported = false;
            }
            result = Result.constructor_impl(supported);
        } catch (Throwable th) {
            result = Result.constructor_impl(ResultKt.createFailure(th));
        }
        // A failure Result, from a missing class, a missing method or a failed invoke, becomes
        // false; otherwise the stored Boolean is returned.
        return (Boolean) (Result.isFailure_impl(result) ? Boolean.FALSE : result);
    }

    @Override
    @SuppressLint({"Range"})
    @NotNull
    public List<StepRecord> getSteps(long startTime, long endTime) {
        List<StepRecord> steps = new ArrayList<>();
        // Both bounds are exclusive and only test _begin_time, so a record starting exactly at
        // startTime is skipped; a null cursor leaves the list empty.
        Cursor query = AppKt.getApp().getContentResolver().query(Uri.parse("content://com.miui.providers.steps/item"), new String[]{"_id", "_begin_time", "_end_time", "_mode", "_steps"}, "_begin_time > ? and _begin_time < ? and _steps > 0", new String[]{String.valueOf(startTime), String.valueOf(endTime)}, "_id asc");
        if (query != null) {
            try {
                if (query.moveToFirst()) {
                    do {
                        steps.add(new StepRecord(query.getLong(query.getColumnIndex("_begin_time")), query.getLong(query.getColumnIndex("_end_time")), query.getInt(query.getColumnIndex("_mode")), query.getInt(query.getColumnIndex("_steps"))));
                    } while (query.moveToNext());
                }
            } catch (Throwable th) {
                // On a read error the cursor is closed with that error attached, and the error is
                // then rethrown to the caller.
                CloseableKt.closeFinally(query, th);
                throw th;
            }
            CloseableKt.closeFinally(query, null);
        }
        return steps;
    }
}
