package me.com.mitario.data.datasource.remote.model.response.helpcenter

import me.com.mitario.data.datasource.remote.model.response.BaseResponse

/**
 * Answer of the help center's RatingTicket call.
 */
class RatingTicketResponse : BaseResponse()
