package app.util

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import com.mc.fastkit.ext.app

/**
 * Shows toasts on the main thread, in [customLayout] when one is set, placed by [Config].
 */
object ToastUtils {

    data class Config(
        val gravity: Int = Gravity.BOTTOM,
        val xOffset: Int = 0,
        val yOffset: Int = 0
    )

    /** Layout whose root TextView shows the text; 0 uses the system toast. */
    @LayoutRes
    var customLayout: Int = 0

    var defaultConfig: Config = Config()

    /** The same text from the same call site within this time is shown once. */
    private const val DEBOUNCE_MS = 2000L

    private val mainHandler = Handler(Looper.getMainLooper())
    private var lastKey: String? = null
    private var lastTime = 0L
    private var current: Toast? = null

    fun showShort(text: CharSequence, config: Config? = null) = show(text, Toast.LENGTH_SHORT, config)

    fun showLong(text: CharSequence, config: Config? = null) = show(text, Toast.LENGTH_LONG, config)

    fun showDebounced(text: CharSequence, duration: Int, config: Config?, caller: StackTraceElement) {
        val key = "$caller|$text"
        val now = SystemClock.elapsedRealtime()
        synchronized(this) {
            if (key == lastKey && now - lastTime < DEBOUNCE_MS) return
            lastKey = key
            lastTime = now
        }
        show(text, duration, config)
    }

    fun show(text: CharSequence, duration: Int, config: Config? = null) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { show(text, duration, config) }
            return
        }
        val cfg = config ?: defaultConfig
        current?.cancel()
        val toast = if (customLayout != 0) {
            val view = LayoutInflater.from(app).inflate(customLayout, null)
            (view as? TextView)?.text = text
            Toast(app).apply {
                @Suppress("DEPRECATION")
                this.view = view
                this.duration = duration
            }
        } else {
            Toast.makeText(app, text, duration)
        }
        toast.setGravity(cfg.gravity, cfg.xOffset, cfg.yOffset)
        current = toast
        toast.show()
    }
}
