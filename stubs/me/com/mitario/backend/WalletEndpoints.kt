/*
 * Stand-in for the backend's wallet and payment endpoints that ApiService calls: the driver's
 * wallet (balances and each period's statements), voucher codes that the state holds (validate, then redeem
 * once into the balance), the card top-up configuration, HyperPay checkouts (paid only when the
 * payment SDK stand-in's PaymentLedger says so, which only a test's own call does), STC Pay
 * transfers out of the cash-out balance (to the driver's verified e-wallet number, or with a
 * temporary token whose code was verified, AuthEndpoints; the older client's transfer once STC Pay's
 * code sent to the phone is verified), the e-wallet details on the wallet
 * driver's record (DriverRecords) and the cards the driver saved (paid only when the test marks
 * their registration id paid).
 */
package me.com.mitario.backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.oppwa.mobile.connect.provider.PaymentLedger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

object WalletEndpoints {

    const val WALLET = "wallet.account"
    const val CODES = "wallet.codes"
    /** The older STC Pay transfers waiting for their code: otp reference to the transfer (its "code" the one sent to the phone). */
    const val STC_CODES = "wallet.stcCodes"

    /** The driver's wallet as the backend keeps it. */
    class Account {
        var balance = 0.0
        var cashout = 0.0
        var dailyLimit = 1000.0
        var currency = "SAR"
        /** The message the cash balance's dialog shows the driver. */
        var driverMessage = ""
        val statements = mutableListOf<Map<String, Any?>>()
        val checkouts = mutableMapOf<String, Double>()
        val settled = mutableSetOf<String>()
        /** The wallet's driver, whose record (DriverRecords) holds the e-wallet details. */
        var driverId = "driver-1"
        val savedCards = mutableListOf<Map<String, Any?>>()
    }

    private val gson = Gson()

    fun install(backend: BackendStandIn, basePath: String = ""): BackendStandIn {
        val account = backend.state.getOrPut(WALLET) { Account() } as Account
        @Suppress("UNCHECKED_CAST")
        val codes = backend.state.getOrPut(CODES) { mutableMapOf<String, Float>() } as MutableMap<String, Float>
        val temporary = AuthEndpoints.temporarySessions(backend)
        @Suppress("UNCHECKED_CAST")
        val stcCodes = backend.state.getOrPut(STC_CODES) { mutableMapOf<String, Map<String, Any?>>() } as MutableMap<String, Map<String, Any?>>
        return DriverRecords.install(backend)
            .route("GET", "$basePath/ride-wallet/transactions") { request -> synchronized(account) { history(account, request) } }
            .route("GET", "$basePath/ride-wallet/validate") { request ->
                val value = synchronized(codes) { codes[request.requestUrl?.queryParameter("code")] }
                if (value == null) failure(424, "invalid code") else ok(mapOf("credit_code_template" to mapOf("value" to value)))
            }
            .route("POST", "$basePath/ride-wallet/redeem") { request ->
                val code = form(request)["code"]
                val value = synchronized(codes) { codes.remove(code) }
                if (value == null) {
                    failure(424, "invalid code")
                } else synchronized(account) {
                    account.balance += value
                    account.statements += statement("recharge", "credit", value.toDouble(), code)
                    ok(mapOf("value" to value))
                }
            }
            .route("GET", "$basePath/payment/driver_card_configs") {
                ok(
                    mapOf(
                        "is_card_enabled" to true,
                        "allowed_cards" to listOf("visa", "master", "mada"),
                        "topup_config" to mapOf("quick_options" to listOf("50", "100", "200"), "min_limit" to 10, "max_limit" to 1000),
                        "button_text" to mapOf("en" to "Top up with card", "ar" to "Top up with card"),
                        "amount_screen_title" to mapOf("en" to "Add card", "ar" to "Add card"),
                        "hyperpay_active_cards" to synchronized(account) { account.savedCards.toList() },
                        "mada_card_bins" to listOf("588845", "440647"),
                        "first_credit_topup" to false,
                    )
                )
            }
            .route("POST", "$basePath/payment/hyper-pay/checkout/driver") { request ->
                val body = json(request)
                val amount = body.get("amount")?.asDouble ?: 0.0
                if (amount <= 0) {
                    failure(400, "invalid amount")
                } else synchronized(account) {
                    val checkoutId = UUID.randomUUID().toString()
                    account.checkouts[checkoutId] = amount
                    ok(mapOf("checkout_id" to checkoutId))
                }
            }
            .route("GET", "$basePath/payment/hyper-pay/status/driver") { request ->
                val checkoutId = request.requestUrl?.queryParameter("resourcePath")
                synchronized(account) {
                    val amount = account.checkouts[checkoutId]
                    when {
                        amount == null -> failure(404, "unknown checkout")
                        !PaymentLedger.isPaid(checkoutId) -> failure(400, "payment failed")
                        else -> {
                            settle(account, checkoutId!!, amount)
                            ok(mapOf("payment_success" to true, "balance" to mapOf("currency" to account.currency, "value" to account.balance.toString())))
                        }
                    }
                }
            }
            .route("POST", "$basePath/payment/hyper-pay/recurring/driver") { request ->
                val body = json(request)
                val registrationId = body.get("registrationId")?.asString
                val amount = body.get("amount")?.asDouble ?: 0.0
                if (registrationId == null || !PaymentLedger.isPaid(registrationId)) {
                    failure(400, "payment failed")
                } else synchronized(account) {
                    settle(account, UUID.randomUUID().toString(), amount)
                    ok(mapOf("payment_success" to true, "balance" to mapOf("currency" to account.currency, "value" to account.balance.toString())))
                }
            }
            .route("POST", "$basePath/driver/stc-pay/transfer-money/v2") { request ->
                val body = json(request)
                val amount = body.get("amount")?.asDouble ?: 0.0
                val phone = body.get("phone_number")?.asString
                val token = body.get("temporary_token")?.asString
                val records = DriverRecords.of(backend)
                val verifiedNumber = synchronized(records) {
                    records[account.driverId]?.let { it["ewallet_number_verified"] == true && it["ewallet_number"] == phone } == true
                }
                synchronized(account) {
                    when {
                        phone.isNullOrEmpty() -> failure(400, "phone number is required")
                        amount <= 0 || amount > account.cashout || amount > account.dailyLimit ->
                            failure(400, "amount is not available")
                        !verifiedNumber && synchronized(temporary) { temporary[token]?.verified } != true ->
                            failure(403, "number not verified")
                        else -> {
                            account.cashout -= amount
                            account.statements += statement("stc_pay", "debit", amount, null)
                            ok(
                                mapOf(
                                    "wallet_name" to "stc_pay",
                                    "account_number" to phone,
                                    "amount" to amount.toString(),
                                    "created_at" to now(),
                                    "transaction_status" to 1,
                                    "cash_balance" to account.cashout.toString(),
                                )
                            )
                        }
                    }
                }
            }
            // The older cash-out (steps 1-3): a transfer asks STC Pay to send a code to the phone (kept in STC_CODES under its
            // otp reference, where a reader finds it); the code's verification pays it out of the cash-out balance.
            .route("POST", "$basePath/driver/stc-pay/transfer-money") { request ->
                val body = json(request)
                val amount = body.get("amount")?.asDouble ?: 0.0
                val phone = body.get("phone_number")?.asString
                synchronized(account) {
                    when {
                        phone.isNullOrEmpty() -> failure(400, "Invalid Mobile Number")
                        amount <= 0 || amount > account.cashout || amount > account.dailyLimit -> failure(400, "amount is not available")
                        else -> {
                            val transfer = mapOf("otp_reference" to UUID.randomUUID().toString(), "stc_payment_reference" to UUID.randomUUID().toString(),
                                "code" to Random.nextInt(1000, 10000).toString(), "amount" to amount, "phone_number" to phone)
                            stcCodes[transfer["otp_reference"] as String] = transfer
                            ok(mapOf("stc_payment_reference" to transfer["stc_payment_reference"], "otp_reference" to transfer["otp_reference"], "expiry_duration" to 300))
                        }
                    }
                }
            }
            .route("POST", "$basePath/driver/stc-pay/otp") { request ->
                val body = json(request)
                synchronized(account) {
                    val transfer = stcCodes[body.get("otp_reference")?.asString]
                    val amount = (transfer?.get("amount") as Double?) ?: 0.0
                    when {
                        transfer == null || transfer["stc_payment_reference"] != body.get("stc_payment_reference")?.asString -> failure(400, "otp expired")
                        transfer["code"] != body.get("otp_value")?.asString -> failure(400, "Invalid OTP")
                        amount > account.cashout -> failure(400, "amount is not available")
                        else -> {
                            stcCodes.remove(transfer["otp_reference"])
                            account.cashout -= amount
                            account.statements += statement("stc_pay", "debit", amount, null)
                            ok(mapOf("stc_pay_reference_number" to transfer["stc_payment_reference"], "amount" to amount,
                                "payment_id" to UUID.randomUUID().toString(), "cash_balance" to account.cashout.toString(), "payment_date" to now(), "status" to "Paid"))
                        }
                    }
                }
            }
            .route("PUT", "$basePath/driver/update-ewallet-info") { request ->
                val fields = form(request)
                if (fields["type"].isNullOrEmpty() || fields["number"].isNullOrEmpty()) {
                    failure(400, "type and number are required")
                } else {
                    val record = DriverRecords.record(backend, synchronized(account) { account.driverId })
                    synchronized(DriverRecords.of(backend)) { record["ewallet_type"] = fields["type"]; record["ewallet_number"] = fields["number"] }
                    ok(emptyMap<String, Any>())
                }
            }
    }

    private fun settle(account: Account, id: String, amount: Double) {
        if (account.settled.add(id)) {
            account.balance += amount
            account.statements += statement("recharge", "credit", amount, null)
        }
    }

    /** The statements of the asked period: the last seven days, or the given month of the given year. */
    private fun history(account: Account, request: RecordedRequest): MockResponse = ok(
        mapOf(
            "type" to "credits",
            "flag" to "green",
            "statement" to account.statements.filter { inPeriod(it["created_at"] as String, request) },
            "cashout_balance" to account.cashout,
            "withdrawable_amount" to account.cashout,
            "balance" to account.balance.toString(),
            "total_balance_last_month" to "0",
            "master_balance" to account.balance,
            "cash_balance" to account.cashout.toString(),
            "payout_daily_amount_limit" to account.dailyLimit,
            "enable_stc_pay" to true,
            "driver_message" to account.driverMessage,
        )
    )

    private fun statement(type: String, operation: String, value: Double, code: String?): Map<String, Any?> = mapOf(
        "type" to type,
        "operation_type" to operation,
        "created_at" to now(),
        "value" to value,
        "code" to code,
        "transaction_id" to UUID.randomUUID().toString(),
        "description" to type,
        "description_key" to type,
    )

    private fun inPeriod(createdAt: String, request: RecordedRequest): Boolean {
        val url = request.requestUrl
        val date = Calendar.getInstance().apply { time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(createdAt)!! }
        return when {
            url?.queryParameter("period_type") == "last_seven_days" ->
                System.currentTimeMillis() - date.timeInMillis <= TimeUnit.DAYS.toMillis(7)
            url?.queryParameter("month") != null ->
                url.queryParameter("month")?.toIntOrNull() == date[Calendar.MONTH] + 1 &&
                    url.queryParameter("year")?.toIntOrNull() == date[Calendar.YEAR]
            else -> true
        }
    }

    private fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())

    private fun json(request: RecordedRequest): JsonObject = BackendStandIn.jsonObject(request)

    private fun form(request: RecordedRequest): Map<String, String> = BackendStandIn.form(request)

    private fun ok(body: Any): MockResponse = BackendStandIn.json(200, gson.toJson(body))

    /** The reason phrase carries the message, which the app reads as the failure's message. */
    private fun failure(status: Int, message: String): MockResponse = BackendStandIn.json(
        status,
        """{"error":{"status":$status,"description":"$message"}}"""
    ).setStatus("HTTP/1.1 $status $message")
}
