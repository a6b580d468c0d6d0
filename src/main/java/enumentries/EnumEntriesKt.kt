package enumentries

import qj.c1_2
import qj.i1_2
import qj.s2_2
import qj.s_2

/**
 * Not implemented; always throws [NotImplementedError].
 */
@i1_2(version = "2.0")
@s2_2(markerClass = [s_2::class])
public inline fun <reified T : Enum<T>> emptyEnumEntries(): EnumEntries<T> = TODO()

/**
 * Returns an immutable list of the enum entries supplied by [entriesProvider].
 */
@c1_2
@i1_2(version = "1.8")
public fun <E : Enum<E>> enumEntriesLazy(entriesProvider: () -> Array<E>): EnumEntries<E> = EnumEntriesList(entriesProvider())

/**
 * Returns an immutable list of [entries].
 */
@c1_2
@i1_2(version = "1.8")
public fun <E : Enum<E>> enumEntriesOf(entries: Array<E>): EnumEntries<E> = EnumEntriesList(entries)
