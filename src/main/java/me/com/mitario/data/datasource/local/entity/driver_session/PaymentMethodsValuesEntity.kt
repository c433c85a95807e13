/*
 * Holds a required param string and an optional txt that stays null unless given.
 */
package me.com.mitario.data.datasource.local.entity.driver_session

data class PaymentMethodsValuesEntity(
    var param : String,
    var txt: String? = null,
)
