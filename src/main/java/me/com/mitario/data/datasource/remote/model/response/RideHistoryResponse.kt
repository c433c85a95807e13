/*
 * Gson model of the ride-history payload, plus a step that turns its raw items into domain Ride
 * objects grouped by day into Day summaries. prepareDayMap reads each RidesHistoryItem and its
 * nested Payment, Address and Customer, fills a Ride, then files it under a day key in dayMap and
 * adds its amount due to that day's totals. The nested classes only hold deserialized fields.
 * dayMap is shared state: each call clears and refills it, then returns that same instance.
 */
package me.com.mitario.data.datasource.remote.model.response

import android.content.Context
import com.google.gson.annotations.SerializedName
import java.util.Collections
import java.util.TreeMap
import me.com.mitario.data.datasource.local.entity.driver_session.PaymentMethodsValuesEntity
import me.com.mitario.domain.model.rideHistory.Day
import me.com.mitario.domain.model.rideHistory.Ride
import me.com.mitario.utils.DateHelper
import me.com.mitario.utils.Utils

class RideHistoryResponse {

    @SerializedName("rides_history")
    val ridesHistory: List<RidesHistoryItem>? = null

    /**
     * Sorted by key in descending string order through Collections.reverseOrder, so iteration runs
     * from the greatest day key to the least.
     */
    var dayMap: MutableMap<String, Day> = TreeMap<String, Day>(Collections.reverseOrder())

    /**
     * Takes the item list as a parameter instead of reading ridesHistory, so the caller chooses
     * what to group; a null list returns an empty map.
     */
    fun prepareDayMap(
        rides: List<RidesHistoryItem?>?,
        paymentMethods: List<PaymentMethodsValuesEntity>,
        context: Context
    ): MutableMap<String, Day> {
        // Clearing first stops a second call from stacking rides and totals on top of the previous
        // result; any caller still holding an earlier returned map sees it emptied too, since it
        // is the same object.
        dayMap.clear()
        rides?.forEach { it ->
            val r: Ride = Ride()
            r.id = it?.id
            r.destinationAddress = it?.info
            // Elvis binds tighter than ==, so this reads as (reportIssue ?: false) == true, and a
            // null item gives false.
            r.reportIssue = (it?.reportIssue ?: false == true)
            r.date = DateHelper.newDateTimeFormat().parse(it?.createdAt)
            r.customer = it?.customer?.name
            r.cancellationFine = (it?.cancellationFine)
                ?: 0.0
            r.pickupAddress = it?.address?.formattedAddress
            r.reference = it?.address?.reference
            r.isOrder = it?.isOrder

            val payment: Payment? = it?.payment
            // A ride with no payment data counts as cash, and its money fields keep whatever
            // defaults Ride sets.
            if (payment == null) {
                r.isCash = true
            } else {
                r.hasPaymentInfo = true
                r.value = payment.finalValue
                r.amountDue = (payment.amountDue)
                r.discount = (payment.discount)
                r.amountSurcharge = (payment.amountSurcharge)
                r.amountVat = (payment.amountVat)
                val payMethod: String = payment.payMethod
                r.description = Utils.getPaymentMethodText(paymentMethods, payMethod, context)
                // Only these three method strings count as cash; any other value, the empty
                // default included, puts the ride on the cashless side of the day totals.
                r.isCash = (payMethod == "money" || payMethod == "debit_card" || payMethod == "credit_card")
                r.isProcessed = payment.processed
                val depositDate: String = payment.depositDate
                // An empty deposit date skips parsing and leaves r.depositDate at Ride's default.
                if (depositDate.isNotEmpty()) {
                    r.depositDate = DateHelper.newDateTimeFormat().parse(depositDate)
                }
            }

            // Rides whose dates format to the same string share one Day, and that Day keeps the
            // timestamp of the first ride seen for the key.
            val dayDate: String = DateHelper.newIsoDateFormatAlt().format(r.date)
            var dayReponse: Day? = dayMap.get(dayDate)
            if (dayReponse == null) {
                dayReponse = Day()
                dayReponse.date = r.date
                dayMap.put(dayDate, dayReponse)
            }
            dayReponse.rides.add(r)
            // Each amountDue goes into the total and into exactly one of cash or cashless. For
            // example, a money ride due 10.0 and another ride due 5.0 with a non-cash method on
            // the same day add 15.0 to total, 10.0 to cash and 5.0 to cashless.
            dayReponse.totalBalanceOnDay = dayReponse.totalBalanceOnDay + r.amountDue
            if (r.isCash) {
                dayReponse.cashBalanceOnDay = dayReponse.cashBalanceOnDay + r.amountDue
            } else {
                dayReponse.cashlessBalanceOnDay = dayReponse.cashlessBalanceOnDay + r.amountDue
            }
        }
        return dayMap

    }


    /**
     * Raw ride entry; prepareDayMap reads only id, info, reportIssue, createdAt, customer,
     * cancellationFine, address, isOrder and payment.
     */
    class RidesHistoryItem {

        @SerializedName("_id")
        val id: String? = null

        @SerializedName("info")
        val info: String? = null

        @SerializedName("rate")
        val rate: String? = null

        /**
         * Unlike the other flags it is non-null and starts as true; prepareDayMap copies it into
         * Ride.reportIssue.
         */
        @SerializedName("report_issue")
        val reportIssue: Boolean = true

        @SerializedName("fare_changed")
        val fareChanged: Boolean? = null

        @SerializedName("cancellation_fine")
        val cancellationFine: Double = 0.0

        @SerializedName("tip")
        val tip: String? = null

        @SerializedName("is_corp")
        val isCorp: Boolean? = null

        @SerializedName("created_at")
        val createdAt: String? = null

        @SerializedName("address")
        val address: Address? = null

        @SerializedName("destination")
        val destination: Destination? = null

        @SerializedName("status")
        val status: String? = null

        @SerializedName("customer")
        val customer: Customer? = null

        @SerializedName("payment")
        val payment: Payment? = null

        @SerializedName("estimated_fare")
        val estimatedFare: EstimatedFare? = null

        @SerializedName("epay")
        val epay: Boolean? = null

        @SerializedName("state")
        val state: String? = null

        @SerializedName("is_order")
        val isOrder: Boolean? = null

    }

    class EstimatedFare {

        @SerializedName("maneuver")
        val maneuver: List<Any?>? = null

        @SerializedName("lat")
        val lat: Double? = null

        @SerializedName("surcharge")
        val surcharge: Double? = null

        @SerializedName("lng")
        val lng: Double? = null

        @SerializedName("vat_amount")
        val vatAmount: Double? = null

        @SerializedName("route_coordinates")
        val routeCoordinates: List<Any?>? = null

        @SerializedName("estimated_travel_time")
        val estimatedTravelTime: Int? = null

        @SerializedName("estimated_amount")
        val estimatedAmount: Double? = null

        @SerializedName("geohash")
        val geohash: String? = null

        @SerializedName("estimated_travel_distance")
        val estimatedTravelDistance: Double? = null

    }

    /**
     * The amounts prepareDayMap reads are non-null doubles that start at 0.0, while several other
     * amounts are strings that it never reads.
     */
    class Payment {

        @SerializedName("wallet_payment")
        val walletPayment: Boolean? = null

        @SerializedName("final_value")
        val finalValue: Double = 0.0

        @SerializedName("captured_transactions")
        val capturedTransactions: List<Any?>? = null

        @SerializedName("currency_symbol")
        val currencySymbol: String? = null

        @SerializedName("amount_due")
        val amountDue: Double = 0.0

        @SerializedName("amount_paid_from_wallet")
        val amountPaidFromWallet: String? = null

        @SerializedName("amount_paid")
        val amountPaid: String? = null

        @SerializedName("pay_method")
        val payMethod: String = ""

        @SerializedName("extra_value")
        val extraValue: String? = null

        @SerializedName("discount")
        val discount: Double = 0.0

        @SerializedName("value")
        val value: String? = null

        @SerializedName("amount_surcharge")
        val amountSurcharge: Double = 0.0

        @SerializedName("amount_vat")
        val amountVat: Double = 0.0

        @SerializedName("processed")
        val processed: Boolean = false

        @SerializedName("deposit_date")
        val depositDate: String = ""
    }

    class Address {
        @SerializedName("number")
        val number: String? = null

        /**
         * Mapped from the capitalised key FormattedAddress, unlike the snake_case keys elsewhere;
         * it becomes the ride's pickup address.
         */
        @SerializedName("FormattedAddress")
        val formattedAddress: String? = null

        @SerializedName("reference")
        val reference: String? = null

        @SerializedName("state")
        val state: String? = null

        @SerializedName("city")
        val city: String? = null

        @SerializedName("cep")
        val cep: String? = null

        @SerializedName("street")
        val street: String? = null

        @SerializedName("line_one")
        val lineOne: String? = null

        @SerializedName("line_two")
        val lineTwo: String? = null

        @SerializedName("geohash")
        val geohash: String? = null

    }

    class Customer {
        @SerializedName("name")
        val name: String? = null
    }

    class Destination {

        @SerializedName("street")
        val street: Any? = null

        @SerializedName("reference")
        val reference: String? = null

        @SerializedName("geohash")
        val geohash: String? = null

    }

}
