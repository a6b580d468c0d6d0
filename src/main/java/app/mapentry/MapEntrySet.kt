/*
 * Entry set where contains answers only through the abstract accepts predicate, and removal routes
 * through the overridable removeEntry.
 */
package app.mapentry

internal abstract class MapEntrySet<E : Map.Entry<K, V>, K : Any?, V : Any?> : AbstractMutableSet<E>() {
    abstract fun accepts(entry: Map.Entry<K, V>): Boolean

    final override fun contains(element: E): Boolean {
        return containsEntry(element)
    }

    fun containsEntry(element: E): Boolean {
        return accepts(element)
    }

    final override fun remove(element: E): Boolean {
        return removeEntry(element)
    }

    @Suppress("UNCHECKED_CAST")
    open fun removeEntry(entry: Map.Entry<*, *>): Boolean {
        return super.remove(entry as E)
    }
}
