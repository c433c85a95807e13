/*
 * Retrofit endpoint that fetches the latest app version text from any given path.
 */
package me.com.mitario.data.datasource.remote.s3service

import retrofit2.http.GET
import retrofit2.http.Url
import retrofit2.Response

interface S3Service {

    @GET
    suspend fun getLatestAppVersion(@Url path: String): Response<String>
}
