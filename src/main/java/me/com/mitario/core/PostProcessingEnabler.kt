/*
 * Wraps each Gson type adapter so that deserialized objects can tidy themselves afterwards: create
 * fetches the next adapter Gson would use and wraps it, writing passes straight through, and
 * reading calls postProcess on any result implementing PostProcessable.
 */
package me.com.mitario.core

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class PostProcessingEnabler : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        // getDelegateAdapter skips this factory, so the wrapper never ends up wrapping itself.
        val delegate = gson.getDelegateAdapter(this, type)
        return PostProcessingTypeAdapter(delegate) as TypeAdapter<T>
    }

    private class PostProcessingTypeAdapter<T>(private val adapter: TypeAdapter<T>) : TypeAdapter<T>() {

        override fun write(out: JsonWriter, value: T) {
            adapter.write(out, value)
        }

        override fun read(`in`: JsonReader): T? {
            // A null result fails the is-check, so JSON null is returned without post-processing.
            return adapter.read(`in`).also {
                if (it is PostProcessable) {
                    it.postProcess()
                }
            }
        }
    }

    interface PostProcessable {
        fun postProcess()
    }
}
