package camera

import android.app.Activity
import android.os.Handler
import android.os.Looper

/**
 * Closes the scanner when nothing has been scanned for five minutes.
 */
class InactivityTimer(private val activity: Activity) {

    private val handler = Handler(Looper.getMainLooper())
    private val finishTask = Runnable { activity.finish() }

    init {
        onActivity()
    }

    /** Starts the five minutes again. */
    fun onActivity() {
        handler.removeCallbacks(finishTask)
        handler.postDelayed(finishTask, INACTIVITY_DELAY_MS)
    }

    fun shutdown() {
        handler.removeCallbacks(finishTask)
    }

    private companion object {
        const val INACTIVITY_DELAY_MS = 5 * 60 * 1000L
    }
}
