/*
 * Wraps the outcome of a Retrofit call as a success, an error response, or a thrown exception.
 */
package me.com.mitario.data.datasource.remote.model

import retrofit2.Response

sealed class ApiResponse<T> {

    data class ApiSuccessResponse<T>(val response: Response<T>) : ApiResponse<T>() {
        /**
         * Read once, when the object is built; it is null if the response has no body.
         */
        val data: T? = response.body()
    }

    /**
     * This class only groups the two failure types: it does not extend ApiResponse, but Error and
     * Exception do.
     */
    sealed class ApiFailureResponse<T> {
        data class Error<T>(val response: Response<T>) : ApiResponse<T>()
        data class Exception<T>(val exception: Throwable) : ApiResponse<T>() {
            val message: String? = exception.localizedMessage
        }
    }
}
