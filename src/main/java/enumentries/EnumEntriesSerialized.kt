/*
 * Serialization proxy for an entries list that stores only the enum class and rebuilds the list
 * from its constants when read back.
 */
package enumentries

import java.io.Serializable

class EnumEntriesSerialized<E : Enum<E>>(entries: Array<E>) : Serializable {
    private val enumType: Class<E> = entries.javaClass.componentType!! as Class<E>

    private fun readResolve(): Any = enumEntriesOf(enumType.enumConstants)

    companion object {
        private const val serialVersionUID: Long = 0
    }
}
