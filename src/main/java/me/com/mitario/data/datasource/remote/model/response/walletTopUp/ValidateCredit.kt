package me.com.mitario.data.datasource.remote.model.response.walletTopUp

import me.com.mitario.data.datasource.remote.model.response.BaseResponse

/**
 * Answer of the credit-code validation call.
 */
class ValidateCredit : BaseResponse()
