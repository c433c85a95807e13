/*
 * Holds a Gson-parsed wallet statement reply and groups its statements into per-day buckets with
 * running balances. processForStatments turns each raw Statement into a Transaction by converting
 * it to JSON and back through ParserUtil, picking Ride, Recharge or plain billing data by the
 * statement's type. Each Transaction is then added to a Day in dayMap, keyed by its formatted
 * date. Depending on period, a monthly or a weekly pass then fills in each Day's balanceOnMonth.
 * Set period, and for the monthly pass year and month, before calling processForStatments, because
 * the method reads them.
 */
package me.com.mitario.data.datasource.remote.model.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TreeMap

import me.com.mitario.utils.DateHelper
import me.com.mitario.utils.ParserUtil
import me.com.mitario.utils.enums.TransactionType

class WalletHistoryResponse {

    @SerializedName("type")
    var type: String? = null

    @SerializedName("flag")
    var flag: String? = null

    @SerializedName("statement")
    var statements: List<Statement>? = null

    @SerializedName("cashout_balance")
    var cashoutBalance: Double? = null

    @SerializedName("withdrawable_amount")
    var withdrawableAmount: Double? = null

    @SerializedName("balance")
    var balance: String? = null

    @SerializedName("total_balance_last_month")
    var totalBalanceLastMonth: String? = null

    @SerializedName("master_balance")
    var masterBalance: Double? = null

    @SerializedName("cash_balance")
    var cashBalance: String? = null

    @SerializedName("expires_at")
    var expiresAt: Any? = null

    @SerializedName("payout_daily_amount_limit")
    var dailyAmountLimit: Double? = null

    @SerializedName("enable_stc_pay")
    var enableStcPay: Boolean = false

    @SerializedName("driver_message")
    var driverMessage: String? = null

    /**
     * Compared against TransactionType MONTHLY and WEEKLY values; any other value skips balance
     * post-processing, so every balanceOnMonth stays 0.0.
     */
    var period = 0
        var year = 0
        var month = -1
    /**
     * Keys sort in reverse string order, so iteration runs from the greatest date key to the
     * smallest.
     */
    var dayMap: TreeMap<String, Day> = TreeMap<String, Day>(Collections.reverseOrder())

    class Statement {

        @SerializedName("type")
        var type: String? = null

        @SerializedName("currency")
        var currency: String? = null

        @SerializedName("code")
        var code: Any? = null

        @SerializedName("created_at")
        var createdAt: String? = null

        @SerializedName("plan_id")
        var planId: String? = null

        @SerializedName("ride_id")
        var rideId: String? = null

        @SerializedName("operation_type")
        var operationType: String? = null

        @SerializedName("currency_code")
        var currencyCode: String? = null

        @SerializedName("area_code")
        var areaCode: String? = null

        @SerializedName("previous_balance")
        var previousBalance: String? = null

        @SerializedName("value")
        var value: Any? = null

        @SerializedName("transaction")
        var transaction: String? = null

        @SerializedName("remaining_balance")
        var remainingBalance: String? = null

        @SerializedName("transaction_id")
        var transactionId: String? = null

        @SerializedName("ride_destination")
        var rideDestination: Any? = null

        @SerializedName("description")
        var description: String? = null

        @SerializedName("description_key")
        var descriptionKey: String? = null

        @SerializedName("customer")
        var customer: Customer? = null

        @SerializedName("ride_origin")
        var rideOrigin: String? = null

        @SerializedName("payment_type")
        var paymentType: String? = null
    }

    /**
     * Property initializers and init run in declaration order, so value and the text fields are
     * set before init parses createdDate; text that does not match "yyyy-MM-dd HH:mm:ss" makes
     * parse throw ParseException.
     */
    open class Transaction(statement: BillingStatementData) : Serializable, Comparable<Transaction> {
        var value: Double = getValueForOperation(statement)
        var description: String = statement.description
        var descriptionKey: String = statement.descriptionKey
        /**
         * A null operation_type becomes the text "null" here, because toString on a null receiver
         * returns "null".
         */
        var operationType: String = statement.operationType?.lowercase(Locale.getDefault()).toString()
        var type: String? = statement.type
        var transactionId: String = statement.transactionId
        var date: Date? = null

        private fun getValueForOperation(data: BillingStatementData): Double {
            // Only a positive debit is negated: debit 25.0 gives -25.0, debit -25.0 stays -25.0,
            // and credit 25.0 stays 25.0; the match on "debit" is case-sensitive on the raw text.
            return if ("debit" == data.operationType && data.value > 0) -data.value else data.value
        }

        init {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            date = dateFormat.parse(statement.createdDate)
        }


        /**
         * A null date orders before a non-null one, and two null dates compare equal.
         */
        override fun compareTo(other: Transaction): Int {
            val ret: Int
            ret = if (date == null) {
                if (other.date == null) 0 else -1
            } else {
                date!!.compareTo(other.date)
            }
            return ret
        }
    }

    class Customer {
        @SerializedName("name")
        var name: String? = null
    }

    /**
     * balanceOnDay is the sum of the values of this day's transactions; balanceOnMonth is the
     * running balance that the weekly or monthly pass writes.
     */
    class Day {
        var date: Date? = null
        var balanceOnMonth = 0.0
        var balanceOnDay = 0.0
        var rideCount = 0
        var orderCount = 0
        var transactions: MutableList<Transaction> =
            ArrayList()
    }

    class Ride(rideStatement: RideStatementData, statement: Statement) : Transaction(rideStatement) {
        var statement: Statement = statement
        var id: String? = null
        var pickupAddress: String? = null
        var destinationAddress: String? = null
        var customer: String = ""
        var reference: String? = null
        var isOrder = false

        /**
         * Runs after Transaction's init, so the date is already parsed and the ride fields are
         * layered on top of it.
         */
        init {
            id = rideStatement.rideId
            pickupAddress = rideStatement.origin
            destinationAddress = rideStatement.destination
            description = rideStatement.description
            descriptionKey = rideStatement.descriptionKey
            this.statement = statement
            customer = describeCustomerFrom(statement)
            // Exact, case-sensitive match on "Order"; a null paymentType gives false, so that ride
            // counts as a ride rather than an order.
            isOrder = this.statement.paymentType.equals("Order")
        }

        private fun describeCustomerFrom(statement: Statement): String {
            // A customer whose name is null yields the text "null", not an empty string.
            return if (statement.customer == null) "" else statement.customer!!.name.toString()
        }

    }

    class Recharge(statement: RechargeStatementData) : Transaction(statement) {

        /**
         * Keeps "0000" when the JSON has no code, because the data class initializer supplies that
         * default.
         */
        var creditCode = statement.code
        var transactionCode: String? = null

    }

    open class BillingStatementData {

        @SerializedName("type")
        var type: String? = null

        @SerializedName("operation_type")
        var operationType: String? = null

        @SerializedName("created_at")
        var createdDate: String? = null

        @SerializedName("value")
        var value: Double = 0.toDouble()

        @SerializedName("transaction_id")
        var transactionId: String = ""

        @SerializedName("description")
        var description: String = "-"

        @SerializedName("description_key")
        var descriptionKey: String = "-"

    }

    class RideStatementData : BillingStatementData() {

        @SerializedName("customer.name")
        var customerName: String? = null

        @SerializedName("ride_id")
        var rideId: String? = null

        @SerializedName("payment_type")
        var paymentType: String? = null

        @SerializedName("ride_origin")
        var origin: String? = null

        @SerializedName("ride_destination")
        var destination: String? = null

    }

    class RechargeStatementData : BillingStatementData() {

        @SerializedName("code")
        var code = "0000"

    }

    /**
     * The Statement is converted to JSON and parsed again into the typed data class, so only
     * fields with matching serialized names carry over. The type "ride" builds a Ride, "recharge"
     * builds a Recharge, and any other type builds a plain Transaction.
     */
    private fun createTransactionFrom(statement: Statement, parserUtil: ParserUtil): Transaction {
        var transaction: Transaction

        if (statement.type == "ride") {
            val rideData = parserUtil.fromJson(parserUtil.toJson(statement), RideStatementData::class.java)
            transaction =
                Ride(rideData, statement)
        } else if (statement.type == "recharge") {
            val rechargeData = parserUtil.fromJson(parserUtil.toJson(statement), RechargeStatementData::class.java)
            transaction =
                Recharge(rechargeData)
        } else {
            val billingData = parserUtil.fromJson(parserUtil.toJson(statement), BillingStatementData::class.java)
            transaction = Transaction(billingData)
        }
        return transaction
    }

    /**
     * Walks the days from the greatest key down, giving each day the balance from before its own
     * change is subtracted. For example, with balance "100", a newest day at +30 and an older day
     * at -10, the days get 100 and then 70, and the remainder is 80.
     */
    private fun postProcessForLast7Days() {
        // A balance that is not numeric throws NumberFormatException here.
        var prevBalance = if (balance != null) balance!!.toDouble() else 0.0
        for (day in dayMap.values) {
            day.balanceOnMonth = prevBalance
            prevBalance -= day.balanceOnDay
        }
        // This extra day is added after the loop, so it only receives the leftover balance and has
        // no transactions; an existing day with the same key is replaced.
        val oneWekAgo = Calendar.getInstance()
        oneWekAgo.add(Calendar.DATE, -8)
        val oneWekAgoDay = Day()
        oneWekAgoDay.date = oneWekAgo.time
        oneWekAgoDay.balanceOnMonth = prevBalance
        val format = DateHelper.newIsoDateFormatAlt()
        val dateString = format.format(oneWekAgoDay.date)
        dayMap[dateString] = oneWekAgoDay
    }

    /**
     * Expects month to be 1-based, because Calendar months start at 0. Starting from the first
     * day of the chosen month and stepping back one day gives the last day of the previous month.
     */
    private fun postProcessForMonth() {
        val previousMonthLast = Calendar.getInstance()
        previousMonthLast[Calendar.DATE] = 1
        previousMonthLast[Calendar.YEAR] = year
        previousMonthLast[Calendar.MONTH] = month - 1
        // At this point DATE is 1, so this adds -1 day: month 3 becomes Calendar March 1 and then
        // the last day of February.
        previousMonthLast.add(Calendar.DATE, -previousMonthLast[Calendar.DATE])
        val prevMonthDay = Day()
        prevMonthDay.date = previousMonthLast.time
        // A missing total_balance_last_month counts as 0.0, and text that is not numeric throws
        // NumberFormatException.
        prevMonthDay.balanceOnMonth = totalBalanceLastMonth?.toDouble() ?: 0.0
        val format = DateHelper.newIsoDateFormatAlt()
        val dateString = format.format(prevMonthDay.date)
        // Replaces any existing Day whose date key matches, along with that Day's transactions.
        dayMap[dateString] = prevMonthDay
        // The list follows the reversed key order, so the loop below runs from the smallest key up
        // to the greatest.
        val days: MutableList<Day> = ArrayList(dayMap.values)
        var i = days.size - 1
        var balanceOnMonth: Double? = null
        while (i >= 0) {
            val day: Day = days[i]
            --i
            // The first day visited seeds the total with its own balanceOnMonth, without adding
            // its balanceOnDay. Each later day adds its balanceOnDay: a seed of 50, then +20 and
            // -5, gives 70 and then 65.
            balanceOnMonth = if (balanceOnMonth == null) {
                day.balanceOnMonth
            } else {
                balanceOnMonth + day.balanceOnDay
            }
            day.balanceOnMonth = balanceOnMonth
        }
    }

    /**
     * dayMap is never cleared, so calling this twice adds every transaction and every day's total
     * a second time.
     */
    fun processForStatments(parserUtil: ParserUtil) {
        if (statements == null) {
            return
        }
        for (statement in statements!!) {
            // Statements with a null or empty type are left out entirely: they create no Day and
            // count toward no balance.
            if (statement.type.isNullOrEmpty()) {
                continue
            }
            var transaction: Transaction = createTransactionFrom(statement, parserUtil)
            val format = DateHelper.newIsoDateFormatAlt()
            val dateString = format.format(transaction.date)
            var day = dayMap[dateString]
            if (day == null) {
                day = Day()
                day.date = transaction.date
                dayMap[dateString] = day
            }

            // Only Ride transactions change the counts; Recharge and plain transactions affect
            // only balanceOnDay.
            if (transaction is Ride) {
                if (transaction.isOrder) {
                    ++day.orderCount
                } else {
                    ++day.rideCount
                }
            }
            day.transactions.add(transaction)
            day.balanceOnDay += transaction.value
        }
        for (day in dayMap.values) {
            // Reverse of Transaction.compareTo, so within a day the latest transaction comes
            // first.
            Collections.sort(day.transactions, Collections.reverseOrder<Any>())
        }
        if (period == TransactionType.MONTHLY.value) {
            postProcessForMonth()
        } else if (period == TransactionType.WEEKLY.value) {
            postProcessForLast7Days()
        }
    }

}
