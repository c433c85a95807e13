/*
 * Declares the Retrofit endpoints for a driver's documents: list the documents an area requires,
 * create or update a document, and fetch the driver's permanent documents. Each suspend call takes
 * headers built by the caller and returns the raw Response, so callers check the status and read
 * the body themselves. getBaseUploaderUrl instead returns a Call that still has to be executed or
 * enqueued.
 */
package me.com.mitario.data.datasource.remote.documentservice

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PUT
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Url
import me.com.mitario.endpoints.document.request.DocumentRequest
import me.com.mitario.data.datasource.remote.model.response.DocumentResponse
import me.com.mitario.data.datasource.remote.model.response.UploadDocumentResponse
import retrofit2.Call
import retrofit2.Response

interface DocumentApiService {

    /**
     * The area code is inserted into the path without percent-encoding. Retrofit encodes the query
     * values itself because encoded is false.
     */
    @GET("/api/driver/documents/list/{area_code}")
    suspend fun getAreaDocuments(
        @HeaderMap headers: Map<String, String>,
        @Path("area_code", encoded = true) areaCode: String,
        @QueryMap(encoded = false) query: Map<String, String>
    ): Response<List<DocumentResponse>>

    @PUT("/api/driver/documents/update/{documentId}")
    suspend fun updateDocument(
        @HeaderMap headers: Map<String, String>,
        @Path("documentId", encoded = true) documentId: String,
        @Body documentRequest: DocumentRequest
    ): Response<UploadDocumentResponse>

    @POST("/api/driver/documents/create")
    suspend fun uploadNewDocument(
        @HeaderMap headers: Map<String, String>,
        @Body documentRequest: DocumentRequest
    ): Response<UploadDocumentResponse>

    /**
     * Unlike getAreaDocuments, the query map is marked encoded, so callers must pass values that
     * are already URL-encoded.
     */
    @GET("/api/driver/documents/show/{driverId}/permanent")
    suspend fun getDocument(
        @HeaderMap headers: Map<String, String>,
        @Path("driverId", encoded = true) driverId: String,
        @QueryMap(encoded = true) query: Map<String, String>
    ): Response<List<DocumentResponse>>

    @GET
    fun getBaseUploaderUrl(
        @Url body: String,
    ): Call<String>
}
