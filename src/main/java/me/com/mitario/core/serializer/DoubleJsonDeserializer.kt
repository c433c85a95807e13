package me.com.mitario.core.serializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads a double that the backend sends either as a number or as a string ("12.5"); a value that
 * does not parse, such as an empty string, reads as 0.0.
 */
object DoubleJsonDeserializer : JsonDeserializer<Double> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Double =
        json.asString.trim().toDoubleOrNull() ?: 0.0
}
