/*
 * Exposes an array of enum constants as a read-only list whose membership and index lookups jump
 * straight to the slot at the element's ordinal and compare by identity. On serialization, an
 * EnumEntriesSerialized proxy is written instead of the array.
 */
package enumentries

import java.io.Serializable

/** Implementation of [EnumEntries] that wraps the given array of enum entries. */
@SinceKotlin("1.8")
class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) : AbstractList<T>(), EnumEntries<T>, Serializable {
    override val size: Int get() = entries.size
    override fun get(index: Int): T {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    override fun contains(element: T): Boolean {
        val ordinal = element.ordinal
        // Looks only at the slot at the element's ordinal; an ordinal past the end yields null
        // from getOrNull and so false.
        return entries.getOrNull(ordinal) === element // identity equality
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1 // identity equality
    }

    override fun lastIndexOf(element: T): Int = indexOf(element)

    private fun writeReplace(): Any = EnumEntriesSerialized(entries)
}
