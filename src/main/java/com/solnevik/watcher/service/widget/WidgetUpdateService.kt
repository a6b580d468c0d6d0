/*
 * Refreshes home-screen widgets through a JobScheduler job. Callers build a bit mask of widget
 * kinds (0x1 middle location, 0x2 small location, 0x4 track, 0x8 anniversary), usually from the
 * providers that have placed widgets, and scheduleJob passes it as the "type" extra. onStartJob
 * reads the mask and runs updateWidget on an IO coroutine scope, then reports the job finished.
 */
package com.solnevik.watcher.service.widget

import android.annotation.SuppressLint
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle
import com.solnevik.watcher.manager.LocationTracker
import com.solnevik.watcher.provider.AnniversaryWidgetProvider
import com.solnevik.watcher.provider.LocationMiddleWidgetProvider
import com.solnevik.watcher.provider.LocationSmallWidgetProvider
import com.solnevik.watcher.provider.TrackWidgetProvider
import com.solnevik.watcher.view.widget.AnniversaryWidget
import com.solnevik.watcher.view.widget.LocationMiddleWidget
import com.solnevik.watcher.view.widget.LocationSmallWidget
import com.solnevik.watcher.view.widget.TrackRemoteWidget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class WidgetUpdateService : JobService() {
    /**
     * SupervisorJob keeps one failed update from cancelling the whole scope. onStopJob cancels
     * only the children so the scope stays usable, while onDestroy cancels it for good.
     */
    private val mTasks = CoroutineScope(Dispatchers.IO + SupervisorJob())
    override fun onStartJob(params: JobParameters?): Boolean {
        val type = params?.extras?.getInt("type", 0) ?: 0
        if (type == 0) { // 如果 type 为 0，则不做处理
            // Returning false tells the scheduler no work is pending, so no jobFinished call is
            // expected.
            return false
        }
        mTasks.launch {
            try {
                updateWidget(type)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Runs without a reschedule request, so the job is released whether updateWidget
                // returns or throws.
                jobFinished(params, false)
            }
        }
        // True keeps the job alive until jobFinished is called from the coroutine.
        return true
    }

    private suspend fun updateWidget(type: Int) {
        // Each set bit updates one widget kind on its own; for example, type 5 (0x1 or 0x4)
        // refreshes only the middle location widget and the track widget.
        if (type and 0x1 != 0) {
            // 更新本地位置
            val location = LocationTracker.getInstance()
                .locationLiveData.value
            LocationMiddleWidget(applicationContext, location).updateWidget()
        }
        if (type and 0x2 != 0) {
            LocationSmallWidget(applicationContext).updateWidget()
        }
        if (type and 0x4 != 0) {
            // 更新 轨迹
            TrackRemoteWidget(applicationContext).refreshWidget()
        }
        if (type and 0x8 != 0) {
            // 更新 纪念日
            AnniversaryWidget(applicationContext).updateWidget()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mTasks.cancel()
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        mTasks.coroutineContext.cancelChildren()
        // Asks the scheduler to reschedule the interrupted job.
        return true
    }

    companion object {
        private const val JOB_ID = 1001

        fun getActiveWidgetMask(context: Context): Int {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // Each provider with at least one placed widget sets its bit, matching the tests in
            // updateWidget. Middle location plus anniversary widgets give 0x1 or 0x8 = 9, and no
            // widgets give 0.
            var mask = 0
            val smallPositionIds = appWidgetManager.getAppWidgetIds(
                ComponentName(context, LocationMiddleWidgetProvider::class.java)
            )
            if (smallPositionIds.isNotEmpty()) {
                mask = mask or 0x1
            }
            val smallLunarIds = appWidgetManager.getAppWidgetIds(
                ComponentName(context, LocationSmallWidgetProvider::class.java)
            )
            if (smallLunarIds.isNotEmpty()) {
                mask = mask or 0x2
            }
            val smallTrackIds = appWidgetManager.getAppWidgetIds(
                ComponentName(context, TrackWidgetProvider::class.java)
            )
            if (smallTrackIds.isNotEmpty()) {
                mask = mask or 0x4
            }
            val anniversaryIds = appWidgetManager.getAppWidgetIds(
                ComponentName(context, AnniversaryWidgetProvider::class.java)
            )
            if (anniversaryIds.isNotEmpty()) {
                mask = mask or 0x8
            }
            return mask
        }

        fun requestUpdate(context: Context, type: Int) {
            // Schedules even when type is 0; the job then returns from onStartJob without updating
            // anything.
            scheduleJob(context, type)
        }

        /** Widget kinds placed on the home screen (see getActiveWidgetMask). */
        fun getWidgetType(context: Context): Int = getActiveWidgetMask(context)

        /** Refreshes the widgets of the given kinds (mask), or every placed widget. */
        fun update(context: Context, type: Int = getActiveWidgetMask(context)) {
            if (type != 0) scheduleJob(context, type)
        }

        fun refreshWidget(context: Context, type: Int) = requestUpdate(context, type)

        fun start(context: Context) = updateIfActive(context)

        /** Refreshes the widgets of the given kinds (mask), by default every placed widget. */
        @JvmOverloads
        fun startUpdate(context: Context, type: Int = getActiveWidgetMask(context)) = update(context, type)

        fun refresh(context: Context) = updateIfActive(context)

        /**
         * 检查并更新
         */
        fun updateIfActive(context: Context) {
            // Skips scheduling entirely when no widget is placed.
            val mask = getActiveWidgetMask(context)
            if (mask != 0) {
                scheduleJob(context, mask)
            }
        }

        /**
         * Every request uses the same JOB_ID, so scheduling replaces a pending job: asking for 0x1
         * and then 0x4 before the first job runs leaves only 0x4. A zero override deadline with no
         * other constraints lets the job run as soon as possible.
         */
        @SuppressLint("SpecifyJobSchedulerIdRange")
        private fun scheduleJob(context: Context, type: Int) {
            val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            val component = ComponentName(context, WidgetUpdateService::class.java)
            val extras = PersistableBundle()
            extras.putInt("type",type)
            scheduler.schedule(
                JobInfo.Builder(JOB_ID, component)
                    .setExtras(extras)
                    .setOverrideDeadline(0)
                    .build()
            )
        }
    }
}
