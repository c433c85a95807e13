package me.com.mitario.data.datasource.remote.model.response

/**
 * Base of the backend's answers; the bodies that extend it add their own fields.
 */
open class BaseResponse
