/*
 * Looks up Hilt entry point interfaces from Android components through Dagger's EntryPoints.get.
 * The reified inline functions capture the requested type and pass its Class to the matching
 * @JvmStatic function, so Kotlin callers write fromActivity<Foo>(activity) and Java callers pass
 * the class. Context lookups use the application, while activity, fragment and view lookups use
 * the object itself.
 */
package app.entrypoint

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.Contexts
import dagger.hilt.EntryPoints

object EntryPointAccessors {

    inline fun <reified T : Any> fromActivity(activity: Activity): T {
        return entryPointFromActivity(activity, T::class.java)
    }

    inline fun <reified T : Any> fromContext(context: Context): T {
        return entryPointFromContext(context, T::class.java)
    }

    inline fun <reified T : Any> fromFragment(fragment: Fragment): T {
        return entryPointFromFragment(fragment, T::class.java)
    }

    inline fun <reified T : Any> fromView(view: View): T {
        return entryPointFromView(view, T::class.java)
    }

    @JvmStatic
    fun <T> entryPointFromActivity(activity: Activity, entryPoint: Class<T>): T {
        return EntryPoints.get(activity, entryPoint)
    }

    @JvmStatic
    fun <T> entryPointFromContext(context: Context, entryPoint: Class<T>): T {
        // Contexts.getApplication resolves the application from the application context, so any
        // context of the app resolves against the same application-level component.
        return EntryPoints.get(Contexts.getApplication(context.applicationContext), entryPoint)
    }

    @JvmStatic
    fun <T> entryPointFromFragment(fragment: Fragment, entryPoint: Class<T>): T {
        return EntryPoints.get(fragment, entryPoint)
    }

    @JvmStatic
    fun <T> entryPointFromView(view: View, entryPoint: Class<T>): T {
        return EntryPoints.get(view, entryPoint)
    }
}
