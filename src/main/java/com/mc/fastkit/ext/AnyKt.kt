@file:JvmName("AnyKt")

package com.mc.fastkit.ext

import android.os.Looper

/**
 * 在需要明确类型返回时，调用点不需要指定泛型类型。
 * @receiver Any
 * @return T
 */
fun <T> Any.cast(): T = this as T

/**
 * Casts the argument to the type the call site expects.
 */
@JvmName("castValue")
fun <T> cast(value: Any?): T = value as T

/**
 * 类型安全的转换，类型不匹配时返回null。
 * @receiver Any?
 * @return T?
 */
inline fun <reified T> Any?.castOrNull(): T? = if (this is T) this else null

/**
 * 判断所有参数是否都与receiver相等。
 */
inline fun <T> T.allEqualTo(vararg args: T): Boolean = args.all {
    // With no args this returns true.
    it == this
}

/**
 * Compares loopers, so it is true only on the thread that runs the main looper.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun isMainThread() = Looper.myLooper() == Looper.getMainLooper()

/**
 * receiver不为null时调用predicate并返回其结果，否则返回null。
 */
inline fun <T : Any, M : Any> T?.mapIfNotNull(
        crossinline predicate: (T) -> M): M? = this?.let { predicate(it) }
