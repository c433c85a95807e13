/*
 * Holds the state of a data request as empty, loading, success with its HTTP code, or failure with
 * its message, cause, code and raw error body. The out variance lets Result<Child> be used as
 * Result<Parent>.
 */
package me.com.mitario.data.datasource.remote.model

import okhttp3.ResponseBody

sealed class Result<out T> {

    data class Empty<T>(
        var message: String?
    ) : Result<T>()

    data class Loading<T>(
        var message: String?
    ) : Result<T>()

    data class Success<T>(
        var data: T?,
        var responseCode: Int
    ) : Result<T>()

    data class Failure<T>(
        var message: String,
        var exception: Throwable? = null,
        var errorCode: Int?,
        var errorBody: ResponseBody?
    ) : Result<T>()
}
