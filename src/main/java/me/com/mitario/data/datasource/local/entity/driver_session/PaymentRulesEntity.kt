/*
 * Groups number-formatting and payment settings: separators and rounding mode default to null,
 * wallet off, rideChangeLimit 0.0 though nullable, and both decimal flags true.
 */
package me.com.mitario.data.datasource.local.entity.driver_session

data class PaymentRulesEntity(
    var thousandSeparator: String? = null,
    var decimalSeparator: String? = null,
    var customerWalletEnabled: Boolean = false,
    var rideChangeLimit: Double? = 0.0,
    var decimal: Boolean = true,
    var finalValueDecimal: Boolean = true,
    var roundingMode: String? = null,
)
