/*
 * Shows a waiting screen while a remaining ride balance is settled, polls the server for that
 * balance's status and posts the prepared payment once the status turns false. Navigation
 * arguments supply the final payment values and the shared driver session supplies the ride.
 * applyPaymentValues turns these into payment rules, a poll budget and a pending PaymentRequest,
 * and startPolling then queues pollPaymentStatus on a main-thread handler. Each poll posts the
 * payment through callPayment, re-queues itself every five seconds while the budget lasts, or
 * switches to the failure screen once the budget is spent. A 2xx payment response navigates to the
 * payment charge screen, and destroying the view drops any queued poll.
 */
package me.com.mitario.ui.ride.remaingamount

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.RemainingAmountWaitingFragmentBinding
import javax.inject.Inject
import kotlin.math.ceil
import kotlinx.coroutines.launch
import me.com.mitario.R
import me.com.mitario.ui.ride.remaingamount.HiltBaseFragment
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.entity.ride.RideEntity
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.request.payment.PaymentRequest
import me.com.mitario.data.datasource.remote.model.response.payment.FinalPaymentValues
import me.com.mitario.data.datasource.remote.model.response.payment.RidePaymentRules
import me.com.mitario.domain.model.dataclass.PaymentMethod
import me.com.mitario.domain.rules.MoneyFormatter
import me.com.mitario.utils.PhoneDialer
import me.com.mitario.utils.RideUtils
import me.com.mitario.utils.ToastUtils
import me.com.mitario.utils.view.setHiddenOrInvisible
import me.com.mitario.utils.view.show

/**
 * Hilt injects mCurrencyRules and provides the view model; the mutable fields below belong to this
 * fragment instance and are shared by the polling and payment paths.
 */
@AndroidEntryPoint
class RemainingAmountWaitingFragment :
    HiltBaseFragment<RemainingAmountWaitingFragmentBinding>(R.layout.fragment_remaining_amount_waiting) {

    /**
     * Passed into RideUtils.createRidePaymentRules when the payment rules are built.
     */
    @Inject
    lateinit var mCurrencyRules: MoneyFormatter

    private val viewModel: RemainingAmountViewModel by viewModels()
    private val navArgs: RemainingAmountWaitingFragmentArgs by navArgs()
    val navController: NavController by lazy { findNavController() }

    private var ride: RideEntity? = null
    private var paymentValues: FinalPaymentValues? = null
    private var rules: RidePaymentRules? = null
    /**
     * Filled from the ride's payment method; only the value "corporate" triggers the limit check
     * in applyPaymentValues.
     */
    var paymentId = ""
    /**
     * Waiting time in milliseconds, from waitingScreenTime seconds times 1000, so 12 s gives
     * 12000.0; stays null when the response has no remaining-payment block.
     */
    var WAITING_SCREEN_TIME: Double? = null

    // Seconds between two status polls
    val INTERVALO = 5.0
    /**
     * The single runnable that every poll reposts; onDestroyView nulls it so schedulePoll stops
     * queueing.
     */
    var pollRunnable: Runnable? = null
    /**
     * Bound to the main looper, so each poll and its UI work start on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Reschedules left after the first poll, which is not counted, so a budget of n allows n + 1
     * polls; stays 1 when no waiting time arrives.
     */
    var remainingPolls = 1
    /**
     * Starts at 1, so callPayment retries a failed post five times (at counts 1 through 5) before
     * giving up, six posts in all.
     */
    private var failureCount = 1
    /**
     * Built in applyPaymentValues and sent when a poll reports a false status; stays null if any
     * input is missing or the corporate check fails.
     */
    var pendingRequest: PaymentRequest? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        RemainingAmountWaitingFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both fields are assigned before super.onViewCreated, so setup that runs from there
        // already sees them.
        paymentValues = navArgs.finalPaymentValues
        ride = DriverSessionState.currentRide
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The waiting screen is bound first; payment setup and polling run only when navigation
     * supplied payment values, and polling starts even if applyPaymentValues returned early at the
     * corporate check.
     */
    override fun initViews() {
        bindWaitingScreen()
        paymentValues?.let {
            applyPaymentValues(it)
            startPolling()
        }
    }

    /**
     * The title text and the button both dial the support number.
     */
    override fun setupListeners() {
        binding?.titleText?.setOnClickListener { onContactSupportClicked() }
        binding?.button?.setOnClickListener { onSupportButtonClicked() }
    }

    override fun observeViewModel() {}

    // region Payment Values

    private fun applyPaymentValues(values: FinalPaymentValues) {
        // Rules stay null when there is no ride, and that also keeps pendingRequest null below.
        ride?.let { rules = RideUtils.createRidePaymentRules(it, values, mCurrencyRules) }

        values.paymentDetails.rideApplePayRemainingPayment?.let {
            WAITING_SCREEN_TIME = it.waitingScreenTime * 1000
            // The poll budget is the waiting time divided by the five-second interval, rounded up:
            // 12 s gives ceil(2.4) = 3.
            remainingPolls = ceil(it.waitingScreenTime / INTERVALO).toInt()
        }

        ride?.paymentMethod?.paymentId?.let {
            paymentId = PaymentMethod.convertToPaymentId(it)
        }

        // Validate corporate limits
        val rideValue = rules?.rideValue

        // Corporate rides must fall between the session's minimum and maximum, both ends inclusive
        // and compared as Int; if the ride value, the minimum or the maximum is null, the check is
        // skipped.
        if ("corporate" == paymentId) {
            val corporateMin = DriverSessionState.driverSessionResponse?.corporateMinValue
            val corporateMax = DriverSessionState.driverSessionResponse?.corporateMaxValue
            if (rideValue != null && corporateMin != null && corporateMax != null) {
                val value = rideValue.toFloat()
                if (!(value >= corporateMin.toInt() && value <= corporateMax.toInt())) {
                    Toast.makeText(
                        requireContext(),
                        R.string.payment_corporate_invalid_limit,
                        Toast.LENGTH_LONG
                    ).show()
                    // Returning here skips the progress dialog and leaves pendingRequest null, so
                    // a later false poll status posts nothing.
                    return
                }
            }
        }
        // PREPARE LOCATION AND PAYLOAD FOR API CALL
        showProgressDialog()
        // The progress dialog is shown just before this, and the poll result handlers dismiss it;
        // the driver's last known location goes into the request.
        val driverCurrentLocation = DriverSessionState.lastLocation
        // The request is built only when ride, payment values and rules are all present, with 0.0
        // as the fifth argument.
        pendingRequest =
            ride?.let { r ->
                paymentValues?.let { values ->
                    rules?.let { rulesValue ->
                        RideUtils.buildPaymentRequest(
                            r,
                            values,
                            driverCurrentLocation,
                            rulesValue,
                            0.0,
                            requireContext()
                        )
                    }
                }
            }
    }

    // endregion

    // region UI

    private fun bindWaitingScreen() {
        // Title and message come from the remaining-payment block; the content layout is hidden
        // and the root layout shown, the reverse of showFailureScreen.
        paymentValues?.paymentDetails?.rideApplePayRemainingPayment
            ?.let { waitingScreen ->
                binding?.waitingText?.text = waitingScreen.waitingScreenTitle
                binding?.amountText?.text = waitingScreen.waitingScreenMessage
            }
        binding?.contentLayout?.setHiddenOrInvisible(true)
        binding?.rootLayout?.show()
    }

    /**
     * Swaps the two layouts back, then shows the blocked toast and the failed-transaction
     * animation.
     */
    private fun showFailureScreen() {
        binding?.contentLayout?.show()
        binding?.rootLayout?.setHiddenOrInvisible(true)
        showBlockedAnimation()
    }

    private fun showBlockedAnimation() {
        Toast.makeText(
            requireContext(),
            R.string.dialog_alert_cadastre_blocked,
            Toast.LENGTH_LONG
        ).show()
        binding?.image?.apply {
            RideUtils.loadImageInto(requireContext(), R.drawable.failed_transaction_anim, this)
        }
    }

    // endregion

    // region Payment API

    private fun callPayment(request: PaymentRequest) {
        // Launched on the view lifecycle scope, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // The block runs once, so the payment is posted a single time per call.
            run {
                viewModel.postPayment(request).collect {
                    when (it) {
                        is Result.Loading -> {

                        }

                        is Result.Success -> {

                            // Only a 2xx code navigates; other success codes leave the screen
                            // unchanged.
                            if (it.responseCode in 200..299) {

                                navigateSafely(
                                    RemainingAmountWaitingFragmentDirections.actionToPaymentChargeFragment(
                                        paymentValues,
                                        isApplePayNavigation = true
                                    )
                                )
                            }
                        }

                        is Result.Failure -> {

                            // Each retry launches a new coroutine with the same request. Starting
                            // from 1, failures at counts 1 to 5 raise the count to 6 and retry;
                            // the sixth failure resets it to 0 and shows the toast, so a later
                            // call would get six retries.
                            if (failureCount <= 5) {
                                failureCount++
                                callPayment(request)
                            } else {
                                failureCount = 0
                                ToastUtils.showLongToast(
                                    requireContext(),
                                    getString(R.string.dialog_alert_cadastre_blocked)
                                )
                            }
                        }

                        else -> {

                        }
                    }
                }
            }
        }
    }

    // endregion

    // region Polling

    private fun startPolling() {
        // Runs the first poll at once and keeps the runnable so schedulePoll can repost it.
        mainHandler.post(Runnable { pollPaymentStatus() }.also { pollRunnable = it })
    }

    private fun schedulePoll() {
        pollRunnable?.let {
            // The delay is 5 × 1000 = 5000 ms.
            mainHandler.postDelayed(it, INTERVALO.toLong() * 1000)
        }
    }

    private fun pollPaymentStatus() {
        // With no network the poll returns without rescheduling, so polling stops here.
        if (!RideUtils.isNetworkAvailable(requireContext())) {
            Toast.makeText(requireContext(), R.string.error_conection, Toast.LENGTH_LONG).show()
            return
        }
        // Nothing is polled when the ride has no id.
        ride?.rideId?.let { rideId ->
            viewLifecycleOwner.lifecycleScope.launch {
                // The block runs once, so the status request is sent a single time per poll.
                run {
                    viewModel.getApplePayRemainingAmountStatus(rideId).collect {
                        when (it) {
                            is Result.Loading -> {

                            }

                            is Result.Failure -> {
                                dismissSafely(progressDialog)

                                if (it.message.isNotEmpty()) {
                                    ToastUtils.showLongToast(requireContext(), it.message)
                                } else {
                                    ToastUtils.showLongToast(
                                        requireContext(),
                                        resources.getString(R.string.generic_server_error)
                                    )
                                }
                                // Failures spend the same budget as true statuses, but when the
                                // budget is exhausted polling simply ends here, without the
                                // failure screen.
                                if (remainingPolls >= 1) {
                                    remainingPolls--
                                    schedulePoll()
                                }
                            }

                            is Result.Success -> {
                                // Missing data or a null status neither posts nor reschedules,
                                // which ends polling.
                                dismissSafely(progressDialog)

                                // A false status sends the pending payment, otherwise keep polling until the attempts run out
                                it.data?.applepayRemainingPayment?.remainingAmountStatus?.let { status ->
                                    if (!status) {
                                        // A false status posts pendingRequest once, and this path
                                        // schedules no further poll.
                                        pendingRequest?.let { d -> callPayment(d) }
                                    } else {
                                        // After the budget reaches zero, a true status stops
                                        // polling and shows the failure screen.
                                        if (remainingPolls >= 1) {
                                            // Worked example with a budget of 3: true statuses
                                            // take it from 3 to 2 to 1 to 0 over polls one to
                                            // three, and the fourth true status shows the failure
                                            // screen.
                                            remainingPolls--
                                            schedulePoll()
                                        } else {
                                            showFailureScreen()
                                        }
                                    }
                                }


                            }

                            else -> {

                            }
                        }
                    }
                }
            }
        }
    }

    // endregion

    private fun onContactSupportClicked() {
        // Dials the same support number as onSupportButtonClicked, using a null-or-empty check
        // instead of let.
        val phone =
        paymentValues?.paymentDetails?.rideApplePayRemainingPayment?.contactSupport
            if (!phone.isNullOrEmpty()) {
                PhoneDialer.dialNumber(requireActivity(), phone)
            }
    }

    private fun onSupportButtonClicked() {
        paymentValues?.paymentDetails?.rideApplePayRemainingPayment?.contactSupport?.let {
            if (it.isNotEmpty()) {
                PhoneDialer.dialNumber(requireActivity(), it)
            }
        }
    }

    /**
     * Removing the queued runnable and nulling it stops a late schedulePoll from reposting after
     * the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        pollRunnable?.let { mainHandler.removeCallbacks(it) }
        pollRunnable = null
    }

}
