/*
 * Helpers that build and chain kotlin Result values; a failed step passes its exception on
 * unchanged, and the later steps are skipped.
 */
package com.mc.fastkit.ext

/**
 * 捕获异常
 */
fun <V : Any> runCatching(block: () -> V): Result<V> {
    // Any Throwable thrown by block, errors included, becomes a failure.
    return try {
        Result.success(block())
    } catch (e: Throwable) {
        Result.failure(e)
    }
}

/**
 * 当前结果为成功时，执行 [transform] 并返回其结果；否则，返回携带原异常的失败结果。
 * 如果 [transform] 抛出异常，则会捕获该异常并返回一个失败的 [Result]。
 */
inline fun <V, E> Result<V>.mapCatching(transform: (value: V) -> E): Result<E> {
    return when {
        isSuccess -> try {
            Result.success(transform(getOrNull() as V))
        } catch (e: Throwable) {
            Result.failure(e)
        }
        else -> Result.failure(exceptionOrNull() ?: ValueException())
    }
}

/**
 * 当前结果为成功时，执行 [transform] 并返回其结果；否则，返回携带原异常的失败结果。
 */
inline fun <V, E> Result<V>.flatMap(transform: (value: V) -> Result<E>): Result<E> {
    return when {
        isSuccess -> transform(getOrNull() as V)
        else -> Result.failure(exceptionOrNull() ?: ValueException())
    }
}

/**
 * 如果当前结果失败，则执行 [block] 并返回其结果；否则，原样返回当前结果。
 */
inline fun <V> Result<V>.recoverWith(block: () -> Result<V>): Result<V> {
    // The failure's exception is not passed to block, so it is dropped.
    return when {
        isSuccess -> this
        else -> block()
    }
}
