package me.com.mitario.data.datasource.remote.model.response

/**
 * Answer of the server-time call.
 */
class ServerTimeResponse(val timestamp: Long = 0L) : BaseResponse()
