package me.com.mitario.data.datasource.remote.model.response.stc

import me.com.mitario.data.datasource.remote.model.response.BaseResponse

/**
 * Answer of the OTP verification call.
 */
class VerifyOTPResponse : BaseResponse()
