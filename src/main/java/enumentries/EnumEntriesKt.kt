package enumentries

/**
 * Not implemented; always throws [NotImplementedError].
 */
@SinceKotlin("2.0")
public inline fun <reified T : Enum<T>> emptyEnumEntries(): EnumEntries<T> = TODO()

/**
 * Returns an immutable list of the enum entries supplied by [entriesProvider].
 */
@SinceKotlin("1.8")
public fun <E : Enum<E>> enumEntriesLazy(entriesProvider: () -> Array<E>): EnumEntries<E> = EnumEntriesList(entriesProvider())

/**
 * Returns an immutable list of [entries].
 */
@SinceKotlin("1.8")
public fun <E : Enum<E>> enumEntriesOf(entries: Array<E>): EnumEntries<E> = EnumEntriesList(entries)
