/*
 * Reads a Parcelable type's static CREATOR field by reflection and returns it as a typed
 * Parcelable.Creator.
 */
package app.parcel

import android.os.Parcelable

@SuppressWarnings("unchecked")
inline fun <reified T : Parcelable> getCreator(): Parcelable.Creator<T> {
    // Throws NoSuchFieldException, not the message below, if T declares no CREATOR.
    val field = T::class.java.getDeclaredField("CREATOR")
    return (field.get(null) as? Parcelable.Creator<T>)
            ?: throw IllegalArgumentException("Could not access CREATOR field in class ${T::class.simpleName}")
}
