package hook

import android.app.Application
import com.mc.fastkit.ext.getApp

/**
 * Hooks the app into the activity lifecycle: callbacks put in [registry] hear every activity.
 */
object HookHelper {

    val registry = Registry()

    class Registry {
        private val callbacks = mutableListOf<Application.ActivityLifecycleCallbacks>()

        fun register(callback: Application.ActivityLifecycleCallbacks) {
            if (callback in callbacks) return
            callbacks += callback
            getApp().registerActivityLifecycleCallbacks(callback)
        }
    }
}
