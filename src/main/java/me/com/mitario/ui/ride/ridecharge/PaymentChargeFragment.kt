/*
 * Shows the charge screen for a finished ride or order and carries its payment to submission.
 * onViewCreated reads the payment values from the navigation arguments and the current ride from
 * DriverSessionState, then builds RidePaymentRules before calling super. initViews and setUiData
 * fill two expandable cards with the fare breakdown and the wallet, promo and extra-cash lines.
 * The driver may edit the cash amount through ChargeAmountDialogFragment, which reports back
 * through onAmountConfirmed; the primary button leads through chargeRide and submitPayment to
 * postPayment. When the payment is already pending, the screen shows earnings and a success
 * animation, publishes the taximeter, and the secondary button clears the ride and returns home.
 */
package me.com.mitario.ui.ride.ridecharge

import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.text.format.DateUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.PaymentChargeFragmentBinding
import formatting.LocaleUtils
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.com.mitario.R
import me.com.mitario.core.base.BaseFragment
import me.com.mitario.core.manager.TaximeterManager
import me.com.mitario.data.datasource.local.DBManager
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.entity.ride.RideEntity
import me.com.mitario.data.datasource.remote.model.request.payment.PaymentRequest
import me.com.mitario.data.datasource.remote.model.response.payment.FinalPaymentValues
import me.com.mitario.data.datasource.remote.model.response.payment.Payments
import me.com.mitario.data.datasource.remote.model.response.payment.RidePaymentRules
import me.com.mitario.domain.manager.PositionManager
import me.com.mitario.domain.model.dataclass.PaymentMethod
import me.com.mitario.domain.rules.MoneyFormatter
import me.com.mitario.ui.ride.paymentreceipt.FinalTripValues
import me.com.mitario.utils.DateHelper
import me.com.mitario.utils.RideUtils
import me.com.mitario.utils.TranslationHelper
import me.com.mitario.utils.dialog.AlertDialogHelper
import me.com.mitario.utils.string.StringUtils
import me.com.mitario.utils.view.setClickHandler
import me.com.mitario.utils.view.setGone
import me.com.mitario.utils.view.show

@AndroidEntryPoint
class PaymentChargeFragment : Hilt_PaymentChargeFragment<PaymentChargeFragmentBinding>(R.layout.fragment_payment_charge),
    ChargeAmountDialogFragment.OnAmountConfirmedListener {

    /**
     * viewModel and viewModelAlt are both obtained with viewModels() for the same class and owner,
     * so they resolve to the same ViewModel instance.
     */
    internal val viewModel: PaymentChargeViewModel by viewModels()
    @Inject lateinit var mCurrencyRules: MoneyFormatter
    /**
     * Comes from the navigation arguments. While it is null, setUiData and navigateToReceipt
     * return without doing anything.
     */
    private var paymentValues: FinalPaymentValues? = null
    /**
     * Taken from DriverSessionState.currentRide in onViewCreated; a null ride leaves paymentRules
     * null as well.
     */
    internal var rideEntity: RideEntity? = null
    /**
     * Holds the normalized id produced by PaymentMethod.convertToPaymentId and is compared against
     * "credit_card", "money" and "corporate". It stays null when the ride has no method, and then
     * none of those branches apply.
     */
    private var paymentId: String? = null
    private var lastAmount = 0.0
    /**
     * Set from navArgs.isApplePayNavigation. It decides which button and group initViews shows,
     * and whether the taximeter is published on creation.
     */
    private var isPaymentPending = false
    /**
     * Built once in onViewCreated, only when both the ride and the payment values exist. It is
     * then changed in place by updateCashDisplay and by onAmountConfirmed through
     * setPassengerCash.
     */
    private var paymentRules: RidePaymentRules? = null
    private var chargeDialog: ChargeAmountDialogFragment? = null
    /**
     * Registered in onViewCreated and removed in onDestroyView, so back presses are swallowed only
     * while the view exists.
     */
    private var backPressedCallback: OnBackPressedCallback? = null
    /**
     * Passed to the receipt screen so that it can tell an order from a ride.
     */
    private var isOrder = false
    private val viewModelAlt: PaymentChargeViewModel by viewModels()
    private var isPromoValid: Boolean? = false
    private val navArgs: PaymentChargeFragmentArgs by navArgs()
    @Inject lateinit var positionManager: PositionManager
    @Inject lateinit var dbManager: DBManager
    @Inject lateinit var translationManager: TranslationHelper
    /**
     * Resolved on first use, so it must not be touched before the fragment is attached to a
     * navigation host.
     */
    val navController: NavController by lazy { findNavController() }



    /** ------------------------- UI Data Setup ------------------------- */

    private fun setUiData() {
        // Fills feeText and both cards from the receipt, and returns without touching the UI if
        // the values or the receipt are missing. It runs from initViews and again after a valid
        // cash amount. Groups are only ever shown here and never hidden again.
        val ui = paymentValues ?: return
        val paymentDetails = ui.paymentDetails
        val rideReceipt = paymentDetails?.rideReceipt ?: return

        // Main value
        val subTotal = rideReceipt.subTotal
        val vat = rideReceipt.valueAddedTax
        // This is the headline value of card one. For example, a subtotal of 20.0 with 3.0 VAT
        // shows 23.0.
        val amount = subTotal + vat

        // Ride/Order UI setup
        val isOrderRide = rideEntity?.isOrder == true

        // Negative earnings are clamped so that the fee text never shows a negative figure; -1.5
        // is displayed as 0.
        var driverEarnings = rideReceipt.driverEarnings
        if (driverEarnings < 0) {
            driverEarnings = 0.0
        }

        binding?.feeText?.text = StringUtils.toSpannedHtml(
            getString(
                R.string.successfully_using_apple_pay,
                mCurrencyRules.formatRoundedValue(driverEarnings, false)
            )
        )

        if (isOrderRide) {
            binding?.primaryButton?.setText(translationManager.translate("charge_order"))
            binding?.expandableCardOne?.setTitle(translationManager.translate("order_value"))
        } else {
            binding?.primaryButton?.setText(translationManager.translate("charge_ride"))
            binding?.expandableCardOne?.setTitle(translationManager.translate("ride_value"))
        }

        // Stays 0.0 unless paymentRules exists, and it feeds RideUtils.updateWalletDetail for card
        // two.
        var charge = 0.0

        binding?.expandableCardOne?.apply {

            setValue(mCurrencyRules.formatRoundedValue(amount, false))
            setValueColor(R.color.defaultPurpleColor)
            setOnExpandedListener(CardColorBinder1(this))

            findViewById<TextView>(R.id.tvTripValueVal).text =
                mCurrencyRules.formatRoundedValue(rideReceipt.rideValue, false)

            // Distance
            if (rideReceipt.adjustedDistance > 0) {
                findViewById<View>(R.id.groupDistance).show()
                findViewById<TextView>(R.id.tvDistanceValue).text =
                    String.format(
                        getString(R.string.distance_km),
                        LocaleUtils.formatDistance(rideReceipt.adjustedDistance)
                    )
            }

            // Duration
            if (rideReceipt.adjustedDuration > 0) {
                findViewById<View>(R.id.groupDuration).show()
                findViewById<TextView>(R.id.tvDurationValue).text =
                    String.format(
                        getString(R.string.minutes),
                        DateUtils.formatElapsedTime(rideReceipt.adjustedDuration.toLong())
                    )
            }

            // Surcharge / VAT logic
            if (rideReceipt.rideHailingSurcharge > 0) {
                if (rideEntity?.isOrder == true) {
                    findViewById<TextView>(R.id.tvSurchargeLabel).text =
                        translationManager.translate("label_vat_order")
                } else {
                    findViewById<TextView>(R.id.tvSurchargeLabel).text =
                        translationManager.translate("label_vat")
                }
                findViewById<View>(R.id.groupVatFee).show()
                findViewById<TextView>(R.id.tvSurchargeValue).text =
                    mCurrencyRules.formatRoundedValue(rideReceipt.rideHailingSurcharge, false)
            }

            // Cancellation fine
            if (rideReceipt.cancellationFine > 0) {
                findViewById<View>(R.id.groupCancellationFee).show()
                findViewById<TextView>(R.id.tvCancellationValue).text =
                    mCurrencyRules.formatRoundedValue(rideReceipt.cancellationFine, false)
            }

            // Passenger surcharge
            if ((paymentValues?.paymentDetails?.let { mCurrencyRules.parseRoundedValue(it.surcharge) } ?: 0.0) > 0) {
                findViewById<View>(R.id.groupSurchargeAmount).show()
                findViewById<TextView>(R.id.tvSurchargeAmountValue).text =
                    mCurrencyRules.formatRoundedValue(rideReceipt.surcharge + rideReceipt.interCitySurcharge, false)
            }

            // VAT by rider
            if (rideReceipt.valueAddedTax > 0) {
                findViewById<Group>(R.id.groupVatByRide).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvVatByRiderValue).text =
                    mCurrencyRules.formatRoundedValue(rideReceipt.valueAddedTax, false)
            }

            // Charge breakdown
            val marketingAmount =
                mCurrencyRules.parseRoundedValue(paymentValues?.paymentDetails?.rideReceipt?.discount ?: 0.0)

            if (paymentRules != null) {
                // For credit card with no wallet balance, the charge is the passenger cash plus
                // the marketing amount; for example, cash 30 and discount 5 give 35. In every
                // other case it is the wallet plus the discount.
                charge = if (("credit_card" == paymentId) && (rideReceipt.passengerWallet <= 0)) {
                    paymentRules!!.mPassengerCash + marketingAmount
                } else {
                    rideReceipt.passengerWallet + rideReceipt.discount
                }

                // For cash with a wallet balance, the charge is overridden. A positive discount
                // gives discount plus wallet. Otherwise a ride value below the wallet gives the
                // wallet alone; for example, ride 10 and wallet 15 give 15. A ride value above the
                // wallet gives the wallet plus the marketing amount. When the two are equal, the
                // earlier value is kept.
                if (("money" == paymentId) && (rideReceipt.passengerWallet > 0)) {
                    val discount = rideReceipt.discount
                    if (discount > 0) {
                        charge = discount + rideReceipt.passengerWallet
                    } else {
                        if (paymentRules!!.rideValue < rideReceipt.passengerWallet) {
                            charge = rideReceipt.passengerWallet
                        } else if (paymentRules!!.rideValue > rideReceipt.passengerWallet) {
                            charge = rideReceipt.passengerWallet + marketingAmount
                        }
                    }
                }
            }
            // Qualified with the fragment because `this` here is card one. Card two is refreshed
            // with the computed charge and no extra cash.
            this@PaymentChargeFragment.binding?.expandableCardTwo?.let { card ->
                RideUtils.updateWalletDetail(
                    charge,
                    mCurrencyRules,
                    card,
                    0.0,
                    getString(R.string.plus_sign),
                    getString(R.string.minus_sign)
                )
            }
        }

        // Wallet / secondary card
        binding?.expandableCardTwo?.apply {
            setValueColor(R.color.app_pink)

            // Uses the wallet figure from the rules, not from the receipt, to decide whether the
            // wallet row is shown.
            if (paymentRules != null && paymentRules!!.passengerWallet > 0) {
                findViewById<Group>(R.id.groupWallet).visibility = View.VISIBLE
            }

            // Card two starts non-expandable when the receipt wallet is exactly 0.0. The promo and
            // extra-cash branches below can switch expansion back on.
            if (rideReceipt.passengerWallet == 0.0) {
                setAllowExpand(false)
            }

            // For credit card with no wallet balance, the wallet row shows the total including
            // tax. Otherwise it shows the rules' wallet amount, and nothing is written when the
            // rules are missing.
            if (("credit_card" == paymentId) && (rideReceipt.passengerWallet <= 0)) {
                findViewById<TextView>(R.id.tvPassengerWalletValue).text =
                    RideUtils.formatWithSign(
                        getString(R.string.plus_sign),
                        mCurrencyRules.formatRoundedValue(rideReceipt.totalAmountWithTax, false)

                    )
            } else {
                paymentRules?.let { rules ->
                    findViewById<TextView>(R.id.tvPassengerWalletValue).text =
                        RideUtils.formatWithSign(
                            getString(R.string.plus_sign),
                            mCurrencyRules.formatRoundedValue(rules.passengerWallet, false)
                        )
                }
            }

            // Promo
            if (rideReceipt.discount > 0) {
                setAllowExpand(true)
                findViewById<Group>(R.id.groupPromo).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvPromoCodeValue).text =
                    RideUtils.formatWithSign(getString(R.string.plus_sign),
                        mCurrencyRules.formatRoundedValue(rideReceipt.discount, false))
            }

            // Extra cash
            val rules = paymentRules
            // Extra cash is whatever the passenger pays above the cash to collect. For example,
            // paying 50 on 42 shows 8 with a minus sign, and card two is recalculated with that
            // extra instead of 0.0.
            if (rules != null && rules.mPassengerCash > rideReceipt.cashToBeCollected) {
                val extra = rules.mPassengerCash - rideReceipt.cashToBeCollected
                setAllowExpand(true)
                findViewById<Group>(R.id.groupExtraCash).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvExtraCashValue).text =
                    RideUtils.formatWithSign(getString(R.string.minus_sign),
                        mCurrencyRules.formatRoundedValue(extra, false))

                RideUtils.updateWalletDetail(
                    charge,
                    mCurrencyRules,
                    this,
                    extra,
                    getString(R.string.plus_sign),
                    getString(R.string.minus_sign)
                )
            }

            setOnExpandedListener(CardColorBinder2(this))
        }
    }

    /** ------------------------ Payment Requests ------------------------ */

    private fun submitPayment() {
        AnalyticsTracker.getInstance()?.cleverTapAction240()

        // The same connection toast is shown whether the network is down or pre-authorization is
        // missing, and nothing is sent in either case.
        if (requiresPreAuthorization()) {
            Toast.makeText(requireContext(), R.string.error_conection, Toast.LENGTH_LONG).show()
            return
        }

        val rideValue = paymentRules?.rideValue
        // Corporate rides must fall inside the inclusive session limits. The limits are passed
        // through toInt before comparison, so a fractional limit loses its fraction; for example,
        // ride 25.5 against limits 10 and 25 is rejected. If any of the three values is null, the
        // check is skipped.
        if (("corporate" == paymentId)) {
            val driverSession = DriverSessionState.driverSessionResponse
            val corporateMinValue = driverSession?.corporateMinValue
            val corporateMaxValue = driverSession?.corporateMaxValue

            if (rideValue != null && corporateMinValue != null && corporateMaxValue != null) {
                val valueToCheck = rideValue.toFloat()
                val minValue = corporateMinValue.toInt()
                val maxValue = corporateMaxValue.toInt()

                if (!(valueToCheck >= minValue && valueToCheck <= maxValue)) {
                    Toast.makeText(requireContext(), R.string.payment_corporate_invalid_limit, Toast.LENGTH_LONG).show()
                    return
                }
            }
        }

        val lastLocation = DriverSessionState.lastLocation

        // A request is built only when the ride, the values and the rules are all present.
        // Otherwise no payment is posted and no message is shown.
        val paymentToSubmit = rideEntity?.let { entity ->
            paymentValues?.let { values ->
                paymentRules?.let { rules ->
                    RideUtils.buildPaymentRequest(
                        entity, values, lastLocation, rules, 0.0,requireContext()
                    )
                }
            }
        }

        paymentToSubmit?.let { postPayment(it) }
    }

    private fun showDriverEarnings() {

        // Repeats the earnings clamp from setUiData for the pending-payment layout.
        paymentValues?.paymentDetails?.rideReceipt?.let { receipt ->

            val driverEarnings = receipt.driverEarnings.let { if (it < 0) 0.0 else it }

            binding?.feeText?.text = StringUtils.toSpannedHtml(
                getString(
                    R.string.successfully_using_apple_pay,
                    mCurrencyRules.formatRoundedValue(driverEarnings, false)
                )
            )

        }

    }

    private fun postPayment(payment: PaymentRequest) {
        // The request is sent once in the view's lifecycle scope. With no view attached, nothing
        // is sent.
        view?.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            postPaymentCoroutine(payment)
        }
    }

    /** ------------------------ Time & Success ------------------------ */

    internal suspend fun navigateToReceipt(rideId: String?, isPaymentPending: Boolean) {

        // 🔹 Collect final receipt values
        val paymentValues = paymentValues ?: return

        // If details, receipt or rules are missing, nothing is cleared, published or navigated.
        val paymentDetails = paymentValues.paymentDetails ?: return
        val receipt = paymentDetails.rideReceipt ?: return

        // 🔹 Payment rules
        val rules = paymentRules ?: return
        // The rules hold the cash last accepted in onAmountConfirmed, so the receipt shows the
        // confirmed amount rather than the original one. The stored taximeter data is counted and
        // cleared before the publish is awaited.
        val cashToCollect = rules.mPassengerCash

        // 🔹 Final receipt model
        val finalValues = FinalTripValues(
            driverEarnings = receipt.driverEarnings,
            jeenyCommission = receipt.jeenyCommission,
            passengerCash = cashToCollect,
            rideId = rideEntity?.rideId,
            passengerId = rideEntity?.passenger?.passengerid,
            rideTime = DateHelper.formatWeekdayTime(rideEntity?.updatedAt),
            passengerName = rideEntity?.passenger?.passengerName
        )

        // 🔹 Query stored taximeter data
        dbManager.countTaximeterData()

        // 🔹 Clear trip state
        TaximeterManager.clearData()

        // 🔹 Publish the taximeter
        viewModelAlt.awaitPublishTaxiMeter(rideId)

        // 🔹 Navigate only if allowed
        if (isPaymentPending) {
            // The paid ride leaves the database and the session, so home takes offers again.
            rideId?.let { viewModelAlt.clearRide(it) }
            // Only a pending payment clears the ride and leaves for the receipt; otherwise the
            // taximeter is published and the screen stays. navigate throws
            // IllegalArgumentException when the action is not valid from the current destination.
            // That exception is printed, and the user stays on this screen.
            try {
                navController.navigate(
                    PaymentChargeFragmentDirections.actionPaymentChargeFragmentToPaymentReceiptFragment(
                        finalValues,
                        isOrder
                    )
                )
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
    }

    private fun updateCreditCardUi() {
        // Returns when the ride has no payment method id. The check itself uses the normalized
        // paymentId field.
        val method = rideEntity?.paymentMethod?.paymentId ?: return
        if ("credit_card" == paymentId) {
            binding?.noteText?.setText(R.string.txt_paid_with_cc)
            // A disabled title view no longer fires its click listener, so credit card payments
            // cannot open the cash dialog.
            binding?.titleText?.isEnabled = false
        }
    }

    private fun showSuccessAnimation() {
        binding?.statusIcon?.let {
            // Runs only in the pending layout, which initViews chooses.
            RideUtils.loadImageInto(requireContext(), R.drawable.payment_success_animated_icon, it)
        }
    }
    private fun updateCashDisplay() {
        // The rules are given the receipt's cash to collect first. The title then shows that same
        // amount and amountText shows the currency symbol beside it.
        val rides = paymentValues?.paymentDetails?.rideReceipt
        rides?.let { paymentRules?.setDiscountAndFinalValues(mCurrencyRules, it.cashToBeCollected) }
        binding?.amountText?.text = mCurrencyRules.getCurrencySymbol()
        binding?.titleText?.text = paymentValues?.paymentDetails?.rideReceipt?.let {
            mCurrencyRules.formatCurrency(it.cashToBeCollected, false)
        }
    }


    override fun setupListeners() {
        // Tapping the amount opens the cash dialog, and the primary button starts the charge.
        binding?.titleText?.setOnClickListener { showCashDialog() }
        binding?.primaryButton?.setOnClickListener { chargeRide() }
        binding?.secondaryButton?.setClickHandler {
            // The remainder is paid online: the ride leaves the database and the session as a
            // paid ride does, so home takes offers again.
            viewLifecycleOwner.lifecycleScope.launch {
                // The ride is cleared before the session state is reset, all inside the view
                // lifecycle scope. Leaving the screen cancels the sequence partway through.
                rideEntity?.rideId?.let { viewModelAlt.clearRide(it) }
                DriverSessionState.enabled = true
                positionManager.updateState(0)
                positionManager.currentRideOffer = null
                navController.navigate(
                    PaymentChargeFragmentDirections.actionPaymentChargeFragmentToHomeFragment()
                )
            }
        }
    }


    private fun showCashDialog() {
        AnalyticsTracker.getInstance()?.cleverTapAction053()
        // The dialog opens with the rounded cash to collect and is hosted on childFragmentManager.
        // Its result returns through onAmountConfirmed, because this fragment implements the
        // listener.
        paymentValues?.paymentDetails?.rideReceipt?.let {
            chargeDialog = ChargeAmountDialogFragment.newInstance(
                mCurrencyRules.roundAmount(it.cashToBeCollected)
            )
            chargeDialog?.show(childFragmentManager, "")
        }
    }

    private fun chargeRide() {
        // tracking
        val currentRide = rideEntity
        if (currentRide != null) {
            if (currentRide.isOrder) {
                // The analytics event is chosen by order or ride and is sent even when
                // paymentRules is null. In that case the tap does nothing else.
                AnalyticsTracker.getInstance()?.cleverTapAction185()
            } else {
                AnalyticsTracker.getInstance()?.cleverTapAction257()
            }
        }
        paymentRules?.let { rules ->
            if ("credit_card" == paymentId || rules.mPassengerCash <= 0) {
                submitPayment()
            } else {
                val title = translationManager.translate("are_you_sure_payment")

                val message =
                    if (rideEntity?.isOrder == true) {
                        StringUtils.toSpannedHtml(
                            translationManager.translate("msg_confirm_cash_input_delivery")
                                .format(rules.getPassengerCashToDisplay(mCurrencyRules, true))
                        )
                    } else {
                        StringUtils.toSpannedHtml(
                            translationManager.translate("msg_confirm_cash_input")
                                .format(rules.getPassengerCashToDisplay(mCurrencyRules, true))
                        )
                    }

                val alertDialog = AlertDialogHelper(
                    requireContext(), title, message, true, false
                )

                alertDialog.setCancelable(false)
                alertDialog.setPositiveButton(getString(R.string.yes)) {
                    submitPayment()
                }

                alertDialog.setNegativeButton(getString(R.string.no)) { }
                alertDialog.setCloseListener { }
                alertDialog.build().show()
                AnalyticsTracker.getInstance()?.cleverTapAction234()
            }
        }
    }


    internal fun updateTaximeter(isPaymentPending: Boolean) {
        // Only sends analytics, and a pending payment adds a second event.
        AnalyticsTracker.getInstance()?.adjustAction007()
        if (isPaymentPending) {
            AnalyticsTracker.getInstance()?.adjustAction003()
        }
    }

    /** ------------------------ Helpers ------------------------ */

    private fun requiresPreAuthorization(): Boolean {

        // The checks run in order. No network counts as needing pre-authorization and blocks
        // payment before anything else is examined.
        if (!RideUtils.isNetworkAvailable(requireContext())) {
            return true
        }

        // Simple payment methods → no preauth
        if (Payments.isSimplePaymentMethod(paymentId)) {
            return false
        }

        // If ride value exceeds limit → require preauth
        if (rideEntity != null && paymentRules != null) {
            // A cap of 0.0 or less disables the check. Otherwise a ride above the cap needs
            // pre-authorization; for example, cap 100 with ride 120 returns true. This applies to
            // corporate rides too, because it is checked before them.
            val maxPreAuthValue = rideEntity!!.paymentMaxPreAuthorizedValue
            if (maxPreAuthValue > 0.0 && paymentRules!!.rideValue > maxPreAuthValue) {
                return true
            }
        }

        // Corporate → skip preauth
        if ("corporate" == paymentId) {
            return false
        }

        // ride not pre-authorized
        return rideEntity == null || !rideEntity!!.paymentPreAuthorized
    }

    private fun loadPaymentId() {
        // Leaves paymentId unchanged when the ride, its method or the method id is null. It is
        // called first in initViews because later code reads the field.
        val method = rideEntity?.paymentMethod
        if (method != null) {
            method.paymentId?.let { paymentId = PaymentMethod.convertToPaymentId(it) }
        }
    }

    override fun onAmountConfirmed(amount: Double) {

        // Early return if core state is missing
        val rules = paymentRules ?: return
        val paymentDetails = paymentValues?.paymentDetails ?: return
        val rideReceipt = paymentDetails.rideReceipt ?: return

        val cashToBeCollected = rideReceipt.cashToBeCollected
        // The entered amount is applied first so that both checks below see it. Either failing
        // check resets the rules to the cash to collect.
        rules.setPassengerCash(mCurrencyRules,amount)

        when {
            // 🚫 Cash entered is less than required cash
            rules.mPassengerCash < cashToBeCollected -> {
                rules.setPassengerCash(mCurrencyRules, cashToBeCollected)
                val title = getString(R.string.cash_amount)
                val message = String.format(
                    getString(R.string.edit_cash_input),
                    mCurrencyRules.formatCurrency(cashToBeCollected, true)
                )

                AlertDialogHelper(requireContext(), title, message, true, false).apply {
                    setCancelable(false)
                    setNegativeButton(getString(R.string.ok)) { }
                    setCloseListener { }
                }.build().show()
            }

            // ❌ Extra cash exceeds allowed limit
            rules.isRideChangeLimitExceeds(mCurrencyRules, cashToBeCollected) -> {
                rules.setPassengerCash(mCurrencyRules, cashToBeCollected)

                val title = getString(R.string.extra_cash_amount)
                val message = String.format(
                    getString(R.string.error_extra_cash_amount),
                    rules.getRideChangeLimitToDisplay(mCurrencyRules,true)
                )


                AlertDialogHelper(requireContext(), title, message, true, false).apply {
                    setCancelable(false)
                    setNegativeButton(getString(R.string.ok)) { }
                    setCloseListener { }
                }.build().show()
            }

            // ✅ Valid amount
            else -> {
                // A valid amount redraws the breakdown with the new extra cash and then shows the
                // amount in the title.
                setUiData()
                // 🔁 Show the entered cash
                binding?.titleText?.text = mCurrencyRules
                    .formatCurrency(rules.mPassengerCash, false)
            }
        }
    }

    /**
     * Enabled from creation and consuming every back press. It is active only while registered in
     * onViewCreated.
     */
    private class BackPressedCallback : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
            // Back presses are consumed without leaving the screen
        }
    }

    override fun observeViewModel() {
    }
    /**
     * Inflated without being attached; the caller adds the view to the container.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = PaymentChargeFragmentBinding.inflate(inflater, container, false)

    override fun initViews() {

        // Must run before the branches below, because updateCreditCardUi and setUiData compare
        // paymentId.
        loadPaymentId()


        // The pending layout shows earnings and the animation with only the secondary button. The
        // other layout shows the editable cash amount with the primary button.
        if (isPaymentPending) {
            binding?.groupOne?.let { it.show() }
            binding?.secondaryButton?.let { it.show() }

            binding?.groupTwo?.let { it.setGone() }
            binding?.primaryButton?.let { it.setGone() }

            showDriverEarnings()
            showSuccessAnimation()
        } else {
            binding?.groupTwo?.let { it.show() }
            binding?.primaryButton?.let { it.show() }

            binding?.secondaryButton?.let { it.setGone() }
            binding?.groupOne?.let { it.setGone() }

            updateCashDisplay()
            updateCreditCardUi()
        }

        setUiData()
    }

    override fun onResume() {
        super.onResume()
        // Taximeter points are reloaded from the database each time the screen resumes.
        TaximeterManager.loadAllPoints(dbManager)
    }

    override fun onDestroyView() {
        // Disabled and removed here as well as being tied to viewLifecycleOwner, so it cannot
        // outlive the view.
        backPressedCallback?.apply {
            isEnabled = false
            remove()
        }
        Log.d("PaymentChargeFragment", "onDestroyView: destored")

        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Registered against the view lifecycle, so the dispatcher also drops it when the view is
        // destroyed.
        backPressedCallback = BackPressedCallback()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback!!)

        // All state is loaded before super.onViewCreated runs at the end of this method.
        paymentValues = navArgs.finalPaymentValues
        isPaymentPending = navArgs.isApplePayNavigation
        isPromoValid = paymentValues?.paymentDetails?.isPromoValid

        rideEntity = DriverSessionState.currentRide
        isOrder = rideEntity?.isOrder == true

        rideEntity?.let { entity ->

            // Analytics
            if (entity.isOrder) {
                AnalyticsTracker.getInstance()?.cleverTapAction191()
            } else {
                AnalyticsTracker.getInstance()?.cleverTapAction004()
            }

            // Rules exist only when both the ride and the payment values are present, and every
            // later step depends on them.
            paymentValues?.let { values ->
                paymentRules = RideUtils.createRidePaymentRules(entity, values,mCurrencyRules)
            }

            // Hands the passenger cash from the new rules to TaximeterManager as the driver price.
            paymentRules?.let { rules ->
                TaximeterManager.setDriverPrice(rules.mPassengerCash)
            }

            // Pending payment, publish taxi meter
            if (isPaymentPending) {
                // A pending payment publishes the taximeter without navigating to the receipt.
                publishTaxiMeter(entity.rideId, false)
            }
        }
        super.onViewCreated(
            view,
            savedInstanceState
        )
    }

    internal fun publishTaxiMeter(rideId: String?, shouldNavigateToReceipt: Boolean) {
        // repeatOnLifecycle(CREATED) runs the block once the view lifecycle reaches CREATED and
        // cancels it when the view is destroyed. A null rideId publishes nothing.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                rideId?.let { publishTaxiMeterCoroutine(it, shouldNavigateToReceipt) }
            }
        }
    }



companion object {
    /**
     * Matches the tag string used by the log call in onDestroyView.
     */
    const val TAG = "PaymentChargeFragment"

    /**
     * Creates an instance with no arguments attached.
     */
    fun create(): PaymentChargeFragment {
        return PaymentChargeFragment()
    }
}
}
