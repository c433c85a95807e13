/*
 * Three payment type choices, with ALL listed beside cashless and cash.
 */
package me.com.mitario.utils.enums

enum class PaymentTypeEnum {
    ALL, CASHLESS, CASH
}
