/*
 * Lists payment statuses for this flow; PAID is the only value.
 */
package me.com.mitario.endpoints.stcPay

enum class StcPaymentStatus {
    PAID
}
