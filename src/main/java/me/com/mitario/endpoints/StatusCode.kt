/*
 * Constants for the HTTP status codes 200 and 400, compared against endpoint results.
 */
package me.com.mitario.endpoints

object StatusCode {
    const val STATUS_CODE_200 = 200
    const val STATUS_CODE_400 = 400
}
