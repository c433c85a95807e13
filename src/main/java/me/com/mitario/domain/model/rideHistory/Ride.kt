package me.com.mitario.domain.model.rideHistory

import java.util.Date

class Ride : Comparable<Ride> {

    var id: String? = null
    var customer: String? = null
    var date: Date? = null
    var depositDate: Date? = null
    var value: Double = 0.0
    var amountDue: Double = 0.0
    var amountVat: Double = 0.0
    var amountSurcharge: Double = 0.0
    var discount: Double = 0.0
    @JvmField
    var isCash: Boolean = false
    var cancellationFine: Double = 0.0
    var isProcessed: Boolean = false
    var isOrder: Boolean? = null
    var pickupAddress: String? = null
    var destinationAddress: String? = null
    var description: String? = null
    var hasPaymentInfo: Boolean = false
    var reportIssue: Boolean = true
    var reference: String? = null

    /**
     * Orders by date. A ride with no date compares as smaller than a ride with one, and equal to
     * another ride with none, so descending sorts put it at the end.
     */
    override fun compareTo(other: Ride): Int {
        if (this.date == null) return if (other.date == null) 0 else -1
        if (other.date == null) return 1
        return this.date!!.compareTo(other.date)
    }

}
