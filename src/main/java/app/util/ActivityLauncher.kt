/*
 * Starts activities from a Context, either by an explicit class or by a reified type parameter.
 * The reified overloads build the Intent and then run the optional lambda on it as receiver before
 * launch, so extras and flags set there travel with the Intent. Other overloads add custom enter
 * and exit animations through ActivityOptionsCompat, or shared-element scene transitions that fall
 * back to a plain start.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import com.mc.fastkit.ext.getActivity

object ActivityLauncher {
    fun startActivity(
        context: Context,
        clazz: Class<out Activity>
    ) {
        context.startActivity(Intent(context, clazz));
    }

    inline fun <reified T: Activity> startActivity(
        context: Context,
        noinline function: (Intent.() -> Unit)? = null) {
        val intent = Intent(context, T::class.java);
        function?.run { invoke(intent) }
        context.startActivity(intent);
    }

    inline fun <reified T: Activity> startActivity(
        context: Context,
        enterAnim: Int,
        exitAnim: Int,
        noinline function: (Intent.() -> Unit)? = null) {
        val intent = Intent(context, T::class.java);
        function?.run { invoke(intent); }
        ContextCompat.startActivity(context, intent, ActivityOptionsCompat.makeCustomAnimation(
            context,
            enterAnim,
            exitAnim
        ).toBundle())
    }

    inline fun <reified T: Activity> startActivity(
        context: Context,
        sharedElements: Array<kotlin.Pair<out View, String>> = arrayOf(),
        noinline function: (Intent.() -> Unit)? = null) {
        val intent = Intent(context, T::class.java);
        function?.run { invoke(intent) }

        val activity = context.getActivity();
        // Scene transitions need an Activity, so with no shared elements, or when getActivity
        // yields null, the Intent is started without options.
        if (sharedElements.size == 0 || activity == null) {
            context.startActivity(intent);
            return
        }

        // ActivityOptionsCompat takes androidx.core.util.Pair, so each Kotlin pair of view and
        // transition name is converted first.
        val sharedArr = sharedElements.map {
            Pair(it.first, it.second)
        }
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            activity,
            *sharedArr.toTypedArray()
        ).toBundle()

        context.startActivity(intent, options)
    }
}
