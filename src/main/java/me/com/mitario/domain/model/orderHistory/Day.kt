/*
 * Mutable holder pairing one date with its orders and a balance for that day.
 */
package me.com.mitario.domain.model.orderHistory

import java.util.Date

class Day {
    var date: Date? = null
    var totalBalanceOnDay: Double = 0.toDouble()
    var orders: MutableList<OrderDelivery> = ArrayList()
}
