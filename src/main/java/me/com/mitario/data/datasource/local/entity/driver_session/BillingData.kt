/*
 * Holds a billing type, balance, alert limit and info link, each with a default.
 */
package me.com.mitario.data.datasource.local.entity.driver_session

data class BillingData(
    var type: String? = null,
    var balance: Double = 0.0,
    var alertLimit: Double = 0.0,
    var urlMoreInfo: String? = null
)
