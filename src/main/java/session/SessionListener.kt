package session

import android.app.Activity
import android.os.Bundle
import lifecycle.SimpleActivityLifecycleCallbacks

/**
 * Ends the user session's coroutines when the last screen of the app is closed for good.
 */
class SessionListener : SimpleActivityLifecycleCallbacks() {

    private var activityCount = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityCount++
    }

    override fun onActivityDestroyed(activity: Activity) {
        activityCount = (activityCount - 1).coerceAtLeast(0)
        if (activityCount == 0 && !activity.isChangingConfigurations) {
            UserScopeHolder.cancelScope()
        }
    }
}
