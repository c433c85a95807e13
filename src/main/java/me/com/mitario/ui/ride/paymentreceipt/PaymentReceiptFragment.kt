/*
 * Shows the driver's earnings for a finished ride or delivery and, on confirm or back, sends the
 * driver to the home screen. onViewCreated copies the arguments into fields, populateReceipt fills
 * the views from them, and the done button and the back callback both end in onConfirmClicked.
 * That method reads and writes the shared DriverSessionState and PositionManager. It either resets
 * the driver to online or carries a pending ride forward.
 */
package me.com.mitario.ui.ride.paymentreceipt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.analytics.AnalyticsTracker
import app.databinding.PaymentReceiptFragmentBinding
import me.com.mitario.R
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.entity.ride.RideEntity
import me.com.mitario.domain.manager.PositionManager
import me.com.mitario.domain.rules.MoneyFormatter
import me.com.mitario.ui.home.HomeFragment
import me.com.mitario.ui.ratepassenger.RatePassengerDialog
import me.com.mitario.utils.TranslationHelper

class PaymentReceiptFragment : HiltBaseFragment<PaymentReceiptFragmentBinding>(R.layout.fragment_payment_receipt) {

    /**
     * Must be assigned before initViews runs, since populateReceipt reads the formatter and the
     * translator; an unset one throws on first access.
     */
    lateinit var mCurrencyRules: MoneyFormatter
    lateinit var positionManager: PositionManager
    lateinit var translationManager: TranslationHelper
    private val args by navArgs<PaymentReceiptFragmentArgs>()
    var finalTripValues: FinalTripValues? = null
    /**
     * Stays 0.0 when driverEarnings is null, so the receipt then shows a formatted zero.
     */
    var fareAmount: Double = 0.0
    private var isOrderFlag: Boolean = false
    val navController: NavController by lazy { findNavController() }

    private var backPressedCallback: OnBackPressedCallback? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PaymentReceiptFragmentBinding = PaymentReceiptFragmentBinding.inflate(inflater, container, false)

    /**
     * When binding is null no view is touched, but the rate dialog below is still shown.
     */
    private fun populateReceipt() {
        val fragmentBinding = binding
        if (fragmentBinding != null) {
            // Set the receipt reference based on trip type
            if (isOrderFlag) {
                val referenceText = translationManager.translate("earning_from_delivery")
                fragmentBinding.referenceText.text = referenceText
            } else {
                val referenceText = translationManager.translate("earning_from_ride")
                fragmentBinding.referenceText.text = referenceText
            }

            val tripValues = finalTripValues
            if (tripValues != null) {
                // Negative driver earnings are shown as zero
                tripValues.driverEarnings?.let { driverEarnings ->
                    fareAmount = if (driverEarnings < 0.0) 0.0 else driverEarnings
                }

                // The commission row appears only for a value above zero, and it is printed raw
                // with a percent sign, so 12.5 shows as "12.5 %".
                tripValues.jeenyCommission?.let { jeenyCommission ->
                    if (jeenyCommission > 0.0) {
                        fragmentBinding.detailsGroup.visibility = View.VISIBLE
                        fragmentBinding.dateText.text = "%s %s".format(jeenyCommission, "%")
                    }
                }
            }

            // Format the earnings with the currency rules
            val formattedCurrency = mCurrencyRules.formatPrice(fareAmount, false)
            fragmentBinding.statusText.text = formattedCurrency
        }

        // Show rate passenger dialog if enabled
        if (DriverSessionState.ratePassengerConfigs?.isRatePassengerEnable == true) {
            // The dialog gets the nullable ride fields straight from the arguments and is attached
            // to childFragmentManager, so it lives with this fragment.
            RatePassengerDialog.newInstance(
                finalTripValues?.rideId,
                finalTripValues?.passengerId,
                finalTripValues?.rideTime,
                finalTripValues?.passengerName,
                isOrderFlag
            ).show(childFragmentManager, null)
        }
    }

    /**
     * Reaches the home screen by walking up two parents: first this fragment's NavHostFragment,
     * then that host's parent. Nothing happens if there is no host, or if its parent is not a
     * HomeFragment.
     */
    private fun refreshHomeFragment() {
        val navHostFragment = parentFragment as NavHostFragment?
        val homeFragment = navHostFragment?.parentFragment
        if (homeFragment is HomeFragment) {
            homeFragment.resetToOnlineState()
        }
    }

    /**
     * With no pending ride, the driver is reset to online with state 0 and no offer. Otherwise the
     * pending ride becomes the current ride before pending is cleared, since it is read from
     * pendingRide, and home shows it assigned.
     */
    private fun onConfirmClicked(view: View) {
        if (DriverSessionState.pendingRide == null) {
            refreshHomeFragment()
            DriverSessionState.enabled = true
            positionManager.updateState(0)
            positionManager.currentRideOffer = null
            navController.navigate(PaymentReceiptFragmentDirections.actionToHomeFragment())
        } else {
            DriverSessionState.currentRide = DriverSessionState.pendingRide
            DriverSessionState.pendingRide = null
            // Unlike the other branch, this one puts the ride in the bundle under RideEntity's
            // class name as key, and it runs neither refreshHomeFragment nor the PositionManager
            // reset.
            navController.navigate(R.id.action_paymentReceiptFragment_to_homeFragment,
                bundleOf(RideEntity::class.java.name to DriverSessionState.currentRide))
        }
    }

    override fun onDestroyView() {
        backPressedCallback?.remove()
        super.onDestroyView()
    }

    override fun setupListeners() {
        binding?.doneButton?.setOnClickListener { onConfirmClicked(it) }
    }

    override fun observeViewModel() {
        // Nothing to observe in this fragment
    }

    override fun initViews() {
        populateReceipt()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Arguments are read before super.onViewCreated, so the fields are already set for any
        // setup the base class starts from there.
        finalTripValues = args.finalTripValues
        isOrderFlag = args.isOrder
        AnalyticsTracker.getInstance()?.cleverTapAction010()

        super.onViewCreated(view, savedInstanceState)

        // It starts enabled, so back acts like tapping done.
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back goes through the same click listener as the done button; with no binding
                // the press is consumed and nothing happens.
                binding?.doneButton?.performClick()
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback!!)
    }
}
