/*
 * Groups the message fields for login, billing and sanction cases in one record, with a hash, a
 * billing flag and an expiry time.
 */
package me.com.mitario.data.datasource.local.entity.driver_session

import me.com.mitario.endpoints.session.data.BillData

/**
 * Every field has a default, so a record can be built empty; expiratedAt starts at 0L and the
 * billing flag starts false.
 */
data class ErrorMessagesData(
    val id: Int = 0,
    var hash: String? = null,
    var billing: Boolean = false,
    //LOGIN
    var login: String? = null,

    //BILLING
    var bill: BillData? = null,

    //SANCTION
    var sanctionName: String? = null,
    var sanctionReason: String? = null,
    var sanctionAdvice: String? = null,

    var expiratedAt: Long = 0L
)
