/*
 * Step-data source that forwards support checks and trail range queries to one delegate, chosen by
 * ROM type and reached through a shared lazy instance.
 */
package app.tracking

import app.trail.MiuiStepDataSource
import app.trail.NullStepDataSource
import com.solnevik.watcher.utils.RomUtils

internal class TrackingSource : StepDataSource {
    /**
     * Chosen on first access, so RomUtils.isMiui runs only once per instance.
     */
    private val source: StepDataSource by lazy {
        when {
            RomUtils.isMiui() -> MiuiStepDataSource()
            else -> NullStepDataSource()
        }
    }

    override fun isSupport(): Boolean {
        return source.isSupport()
    }

    override fun trailBetween(startMillis: Long, endMillis: Long): List<StepRecord> {
        return source.trailBetween(startMillis, endMillis)
    }

    companion object {
        val instance: TrackingSource by lazy {
            TrackingSource()
        }
    }

}
