package app.db

import com.google.gson.Gson
import com.solnevik.common.bean.Address

/** Room column converters: a location's address is kept as JSON text. */
object Converters {
    private val gson = Gson()

    fun addressToString(address: Address?): String? = address?.let { gson.toJson(it) }

    fun stringToAddress(value: String?): Address? = value?.let { gson.fromJson(it, Address::class.java) }
}
