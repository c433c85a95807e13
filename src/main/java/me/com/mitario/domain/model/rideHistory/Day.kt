/*
 * Holds one day of ride history with its precomputed balances, and serves both by payment type. A
 * null or unlisted type falls back to the total balance but gets an empty ride list.
 */
package me.com.mitario.domain.model.rideHistory

import me.com.mitario.utils.enums.PaymentTypeEnum
import java.util.Collections
import java.util.Date

class Day {
    var date: Date? = null
    var rides: MutableList<Ride> = ArrayList()
    var totalBalanceOnDay: Double = 0.toDouble()
    var cashBalanceOnDay: Double = 0.toDouble()
    var cashlessBalanceOnDay: Double = 0.toDouble()

    fun getTotalBalance(pte: PaymentTypeEnum?): Double {
        when (pte) {
            PaymentTypeEnum.ALL -> return totalBalanceOnDay
            PaymentTypeEnum.CASH -> return cashBalanceOnDay
            PaymentTypeEnum.CASHLESS -> return cashlessBalanceOnDay
            else -> return totalBalanceOnDay
        }
    }

    fun getRides(pte: PaymentTypeEnum?): List<Ride> {
        var list: MutableList<Ride> = ArrayList()

        when (pte) {
            PaymentTypeEnum.ALL -> list = rides
            PaymentTypeEnum.CASH -> for (item in rides)
                if (item.isCash)
                    list.add(item)
            PaymentTypeEnum.CASHLESS -> for (item in rides)
                if (!item.isCash)
                    list.add(item)
            else -> {}
        }

        // Reverse natural order uses Ride.compareTo, so the newest rides come first and undated
        // ones come last. For ALL, list is the rides field itself, so this also reorders the
        // stored list.
        Collections.sort(list, Collections.reverseOrder<Any>())

        return list
    }
}
