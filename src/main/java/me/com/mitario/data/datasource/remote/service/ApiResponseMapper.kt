/*
 * Sorts a Retrofit response into success or error by its raw HTTP status, and turns any exception
 * thrown during the check into a failure.
 */
package me.com.mitario.data.datasource.remote.service

import me.com.mitario.data.datasource.remote.model.ApiResponse
import retrofit2.Response

class ApiResponseMapper {

    fun <T> toApiResponse(
        successCodeRange: IntRange = 200..299,
        response: Response<T>,
    ): ApiResponse<T> =
        try {
            // The bounds are inclusive: with the default range, 299 succeeds and 300 fails.
            if (response.raw().code in
                (successCodeRange.first..successCodeRange.last)
            ) {
                ApiResponse.ApiSuccessResponse(response)
            } else {
                ApiResponse.ApiFailureResponse.Error(response)
            }
        } catch (exception: Exception) {
            ApiResponse.ApiFailureResponse.Exception(exception)
        }
}
