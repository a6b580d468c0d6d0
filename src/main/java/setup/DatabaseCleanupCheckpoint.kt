package setup

import android.app.Application
import com.mc.fastkit.log.LogSaver
import com.mc.fastkit.log.LogSink
import com.mc.fastkit.log.LogUtils

/**
 * Start-up step that gives LogUtils its file sink (a LogSaver writing under filesDir/Log) before the
 * app configures logging, so that file logging and the overdue-log cleanup have somewhere to work.
 */
class DatabaseCleanupCheckpoint private constructor(private val app: Application) {

    companion object {
        fun attach(app: Application): DatabaseCleanupCheckpoint {
            if (LogUtils.logSaver == null) {
                LogUtils.logSaver = LogSaver(LogSink.Config(logDir = "${app.filesDir.absolutePath}/Log"))
            }
            return DatabaseCleanupCheckpoint(app)
        }
    }

    /**
     * Runs the log configuration on LogUtils.
     */
    fun log(configure: LogUtils.() -> Unit): DatabaseCleanupCheckpoint {
        LogUtils.configure()
        return this
    }
}
