package deserializer

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.solnevik.watcher.bean.lock.QuestionBean
import java.lang.reflect.Type

/** The lock question arrives either as an object or as its JSON text. */
class QuestionDeserializer : JsonDeserializer<QuestionBean?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): QuestionBean? = when {
        json == null || json.isJsonNull -> null
        json.isJsonPrimitive -> json.asString.takeIf { it.isNotBlank() }?.let { Gson().fromJson(it, QuestionBean::class.java) }
        else -> Gson().fromJson(json, QuestionBean::class.java)
    }
}
