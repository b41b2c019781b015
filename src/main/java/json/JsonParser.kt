package json

import com.google.gson.Gson

/** JSON to objects and back, on Gson. */
class JsonParser {
    private val gson = Gson()

    fun <T> fromJson(json: String?, type: Class<T>): T = gson.fromJson(json, type)

    fun toJson(value: Any?): String = gson.toJson(value)

    fun <T> parse(type: Class<T>, json: String?): T = gson.fromJson(json, type)
}
