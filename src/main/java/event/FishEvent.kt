package event

import app.change.EventReporter

/**
 * 页面曝光埋点
 */
object FishEvent {
    fun report(page: String) = EventReporter.trackUiLaunch(page)
}
