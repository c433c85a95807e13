/*
 * Holds the relative request paths for the OTP, ride wallet and money transfer calls.
 */
package me.com.mitario.endpoints.stcPay

object APIEndpoints {
    const val OTP_VERIFICATION = "/driver/stc-pay/otp"
    const val RETRIEVE_RIDE_WALLET = "/ride-wallet/transactions"
    const val TRANSFER_MONEY = "/driver/stc-pay/transfer-money"
}
