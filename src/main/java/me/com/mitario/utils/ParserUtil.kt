package me.com.mitario.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import me.com.mitario.core.PostProcessingEnabler
import java.lang.reflect.Type

class ParserUtil(private val gson: Gson) {

    /**
     * Gson returns null for null or empty json. T is unbounded, so callers can pick a nullable
     * type.
     */
    fun <T> fromJson(json: String?, classOfT: Class<T>?): T {
        return gson.fromJson(json, classOfT)
    }

    /**
     * Use a Type for generic targets such as lists, whose element type a Class cannot carry.
     */
    fun <T> fromJson(json: String?, typeOfT: Type?): T {
        return gson.fromJson(json, typeOfT)
    }

    fun toJson(src: Any?): String {
        return gson.toJson(src)
    }

    fun valueOrDefault(value: String?, defaultValue: String?): String? {
        // Only null falls back; an empty string is kept.
        return value ?: defaultValue
    }

    companion object {
        /** Like the app's Gson, it runs each parsed object's post-processing hook. */
        private val sharedGson = GsonBuilder().registerTypeAdapterFactory(PostProcessingEnabler()).create()

        /** The Gson of the older Java screens and endpoints, which parse through these statically. */
        @JvmStatic
        fun getGson(): Gson = sharedGson

        /** A Class is a Type too, so this reads plain and generic targets alike. */
        @JvmStatic
        fun <T> fromJsonType(json: String?, typeOfT: Type?): T = sharedGson.fromJson(json, typeOfT)

        /** For the older Kotlin results, which call ParserUtil.fromJson on the class. */
        fun <T> fromJson(json: String?, classOfT: Class<T>?): T = sharedGson.fromJson(json, classOfT)

        @JvmStatic
        fun <T> parse(json: String?, classOfT: Class<T>?): T = sharedGson.fromJson(json, classOfT)
    }
}
