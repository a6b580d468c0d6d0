package com.mc.fastkit.ext

// -------------------- Collections & others --------------------

/**
 * Collection<Any?>.sizeOrDefault(defaultSize: Int)
 *
 * Returns collection size or [defaultSize] if null.
 *
 * Example:
 * ```
 * val size = myList.sizeOrDefault(10)
 * ```
 */
fun Collection<*>?.sizeOrDefault(defaultSize: Int): Int = this?.size ?: defaultSize

/**
 * Map<Any?, Any?>.sizeOrDefault(defaultSize: Int)
 *
 * Returns map size or [defaultSize] if null.
 *
 * Example:
 * ```
 * val size = myMap.sizeOrDefault(5)
 * ```
 */
fun Map<*, *>?.sizeOrDefault(defaultSize: Int): Int = this?.size ?: defaultSize

/**
 * Iterable<T>.indexOfFirstOrNull { predicate } — index or null
 */
inline fun <T> Iterable<T>.indexOfFirstOrNull(crossinline predicate: (T) -> Boolean): Int? {
    // indexOfFirst reports no match as -1; mapping it to null lets callers use ?: and also covers
    // an empty collection.
    val idx = indexOfFirst(predicate)
    return if (idx == -1) null else idx
}

/**
 * List<T>.indexOfFirstOrNull { predicate }
 */
inline fun <T> List<T>.indexOfFirstOrNull(crossinline predicate: (T) -> Boolean): Int? {
    // Same -1 to null mapping as the Iterable version.
    val idx = indexOfFirst(predicate)
    return if (idx == -1) null else idx
}

/**
 * Iterable<T>.indexOfLastOrNull { predicate } — index or null
 */
inline fun <T> Iterable<T>.indexOfLastOrNull(crossinline predicate: (T) -> Boolean): Int? {
    // A missing match, or an empty collection, gives null instead of -1.
    val idx = indexOfLast(predicate)
    return if (idx == -1) null else idx
}

/**
 * List<T>.indexOfLastOrNull { predicate }
 */
inline fun <T> List<T>.indexOfLastOrNull(crossinline predicate: (T) -> Boolean): Int? {
    val idx = indexOfLast(predicate)
    return if (idx == -1) null else idx
}

/** Index of the first element matching [predicate], or -1. */
inline fun <T> List<T>.indexOfFirstMatch(predicate: (T) -> Boolean): Int = indexOfFirst(predicate)

inline fun <T> List<T>.indexOfFirstMatchInList(predicate: (T) -> Boolean): Int = indexOfFirst(predicate)
