package me.com.mitario.data.datasource.remote.model.response.helpcenter

import me.com.mitario.data.datasource.remote.model.response.BaseResponse

/**
 * Answer of the help center's ContactUs call.
 */
class ContactUsResponse : BaseResponse()
