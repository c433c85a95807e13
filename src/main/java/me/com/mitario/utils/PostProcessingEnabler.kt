package me.com.mitario.utils

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class PostProcessingEnabler : TypeAdapterFactory {
    override fun <T> create(gson: Gson, token: TypeToken<T>): TypeAdapter<T> {
        // Wrap the next matching adapter so only post-processing is added
        val delegateAdapter = gson.getDelegateAdapter(this, token)
        return PostProcessingDelegateAdapter(delegateAdapter)
    }
    /**
     * Simple interface for a class that needs to do operations after deserialisation from Gson
     */
    interface PostProcessable {
        fun onPostProcess()
    }
    class PostProcessingDelegateAdapter<T>(  private val delegateAdapter: TypeAdapter<T>): TypeAdapter<T>() {
        override fun write(writer: JsonWriter, value: T) {
            // Writing is passed through unchanged; post-processing happens only on read.
            delegateAdapter.write(writer, value)
        }

        override fun read(reader: JsonReader): T? {
            val obj = delegateAdapter.read(reader)
            // A JSON null reads as null and fails this check, so the hook is skipped.
            if (obj is PostProcessable) {
                obj.onPostProcess()
            }
            return obj
        }
    }
}
