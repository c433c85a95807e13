/*
 * Two transaction kinds, each with an Int value: WEEKLY 1, MONTHLY 2.
 */
package me.com.mitario.utils.enums

enum class TransactionType(val value: Int) {
    WEEKLY(1),
    MONTHLY(2)
}
