/*
 * Both classes order GeoSample values by ascending timestampMillis and give identical results.
 */
package stationary

import com.example.locationtracking.core.model.GeoSample
import java.util.Comparator

internal class TimestampComparators {
    /** 按时间戳升序 */
    class TimestampOrderA<T> : Comparator<GeoSample> {
        /**
         * Example: timestamps 1000 and 2000 give a negative result, so the earlier sample sorts
         * first.
         */
        override fun compare(a: GeoSample, b: GeoSample): Int = compareValues(a.timestampMillis, b.timestampMillis)
    }

    /** 按时间戳升序 */
    class TimestampOrderB<T> : Comparator<GeoSample> {
        override fun compare(a: GeoSample, b: GeoSample): Int = compareValues(a.timestampMillis, b.timestampMillis)
    }
}
