/*
 * Stand-in for the backend's face check (POST /driver/verify-face) that the face verification
 * screens call: a multipart selfie (its "photo" part) is kept in the state as a received photo and
 * answered verified, and the session's driver is due no verification any more (TaxiPositionEndpoints'
 * VERIFICATIONS); a form that skips (skip=true, or the app's auto_skipped) is counted as a skip;
 * a request with neither is refused.
 */
package me.com.mitario.backend

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

object FaceEndpoints {

    /** The photos received, as their bytes, oldest first. */
    const val PHOTOS = "face.photos"
    const val SKIPS = "face.skips"

    private val gson = Gson()

    fun install(backend: BackendStandIn, basePath: String = ""): BackendStandIn {
        @Suppress("UNCHECKED_CAST")
        val photos = backend.state.getOrPut(PHOTOS) { mutableListOf<ByteArray>() } as MutableList<ByteArray>
        return backend.route("POST", "$basePath/driver/verify-face") { request ->
            val photo = photo(request)
            val form = if (photo == null) BackendStandIn.form(request) else emptyMap()
            when {
                photo != null && photo.isNotEmpty() -> {
                    val count = synchronized(photos) { photos += photo; photos.size }
                    AuthEndpoints.sessionDriverId(backend, request)?.let { TaxiPositionEndpoints.verifications(backend).remove(it) }
                    reply(200, true, "Photo $count received")
                }
                form["skip"] == "true" || form.containsKey("auto_skipped") -> {
                    val skips = (backend.state.merge(SKIPS, 1) { a, b -> a as Int + b as Int }) as Int
                    reply(200, true, "Skip $skips recorded")
                }
                else -> reply(422, false, "A photo is required")
            }
        }
    }

    /** The bytes of the request's "photo" part, or null when the request is not multipart or has none. */
    private fun photo(request: RecordedRequest): ByteArray? {
        val boundary = request.getHeader("Content-Type")?.toMediaTypeOrNull()?.parameter("boundary") ?: return null
        MultipartReader(request.body.clone(), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: return null
                val disposition = part.headers["Content-Disposition"] ?: continue
                if (disposition.contains("name=\"photo\"")) return part.body.readByteArray()
            }
        }
    }

    private fun reply(status: Int, verified: Boolean, message: String): MockResponse =
        BackendStandIn.json(status, gson.toJson(mapOf("status" to verified, "message" to message)))
            .setStatus("HTTP/1.1 $status $message")
}
