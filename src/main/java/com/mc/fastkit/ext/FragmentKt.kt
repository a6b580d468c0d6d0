/*
 * Extensions let a Fragment start an Activity, chosen by a reified type or a Class, with
 * shared-element transitions, custom enter and exit animations, or no options. Each inline variant
 * builds an explicit Intent from requireContext(). It lets the optional configure lambda add
 * extras or flags, then launches with an options bundle where one applies. requireContext throws
 * when the fragment is detached, so call these only while it is attached.
 */
package com.mc.fastkit.ext

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import app.util.ActivityLauncher

/**
 * 启动目标Activity，带共享元素动画
 * @param sharedElements 共享元素列表 (View, 名)的数组
 * @param configure 可选的Intent配置函数
 */
inline fun <reified T : Activity> Fragment.startActivity(
    vararg sharedElements: kotlin.Pair<out View, String>,
    noinline configure: ((Intent) -> Unit)? = null
) {
    val context = requireContext()
    val intent = Intent(context, T::class.java)
    configure?.invoke(intent)
    // Scene transitions need an Activity, so a null result falls through to the plain launch
    // below.
    val activity = context.getActivity()
    // 无共享元素或无法获取Activity时，直接启动
    if (sharedElements.isNotEmpty() && activity != null) {
        // The Kotlin pairs are copied into androidx.core.util.Pair, the type
        // makeSceneTransitionAnimation accepts.
        val pairs = Array(sharedElements.size) {
            Pair<View, String>(sharedElements[it].first, sharedElements[it].second)
        }
        context.startActivity(
            intent,
            ActivityOptionsCompat.makeSceneTransitionAnimation(activity, *pairs).toBundle()
        )
        // This return stops the plain launch below from starting the activity a second time.
        return
    }
    context.startActivity(intent)
}

/**
 * 启动目标Activity，带自定义动画
 * @param enterAnim 进入动画资源ID
 * @param exitAnim 退出动画资源 ID
 * @param configure 可选的Intent配置函数
 */
inline fun <reified T : Activity> Fragment.startActivity(enterAnim: Int, exitAnim: Int, noinline configure: ((Intent) -> Unit)? = null) {
    val context = requireContext()
    val intent = Intent(context, T::class.java)
    configure?.invoke(intent)
    // The custom animation bundle is always passed, whatever the resource ids.
    ContextCompat.startActivity(
        context,
        intent,
        ActivityOptionsCompat.makeCustomAnimation(context, enterAnim, exitAnim).toBundle()
    )
}

/**
 * 启动目标Activity
 * @param configure 可选的Intent配置函数
 */
inline fun <reified T : Activity> Fragment.startActivity(noinline configure: ((Intent) -> Unit)? = null) {
    val context = requireContext()
    val intent = Intent(context, T::class.java)
    configure?.invoke(intent)
    context.startActivity(intent)
}

/**
 * 启动目标Activity，不带任何动画
 * @param clazz 目标 Activity 的 Class 对象
 */
fun Fragment.startActivity(clazz: Class<out Activity>) {
    // Launching by Class goes through ActivityLauncher and offers no Intent configuration.
    ActivityLauncher.startActivity(requireContext(), clazz)
}

/** A colour resource read with the fragment's context. */
fun getColorFromFragment(fragment: Fragment, colorRes: Int): Int =
    ContextCompat.getColor(fragment.requireContext(), colorRes)
