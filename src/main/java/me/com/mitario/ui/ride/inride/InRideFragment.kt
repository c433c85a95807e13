/*
 * Shows the active ride to the driver and carries the charge flow from the taximeter to payment.
 * On attach the shared TaximeterManager object is cleared and bound to this fragment as listener,
 * PubNub is started for the pending or current ride, and the last tracked location is cached;
 * onViewCreated reads the ride from the navigation arguments before calling super.
 * observeViewModel starts five lifecycle-scoped collectors for ride state, ride events, taxi
 * positions, PubNub messages and passenger cancels. The charge button passes a GPS quality check,
 * then a confirm dialog builds a BillingPaymentRequest from the best taximeter location and the
 * computed fare, and results go up to the HomeFragment hosting the NavHostFragment.
 */
package me.com.mitario.ui.ride.inride

import app.analytics.AnalyticsTracker
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.Row
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentInRideBinding
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.norvevik.XmsUtils.toCoordinates
import me.com.mitario.DriverApplication
import me.com.mitario.R
import me.com.mitario.core.manager.TaximeterManager
import me.com.mitario.data.datasource.local.DBManager
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.entity.ride.RideEntity
import me.com.mitario.models.Availability
import me.com.mitario.data.datasource.remote.model.request.payment.BillingPaymentRequest
import me.com.mitario.data.datasource.remote.model.response.payment.FinalPaymentValues
import me.com.mitario.data.datasource.remote.model.response.pubnub.Message
import me.com.mitario.data.datasource.remote.model.response.taxiposition.RideOfferData
import me.com.mitario.domain.manager.MessageManager
import me.com.mitario.domain.manager.PositionManager
import me.com.mitario.pubnub.PubNubService
import me.com.mitario.service.LocationTrackingService
import me.com.mitario.ui.home.HomeFragment
import me.com.mitario.ui.ride.ContactSection
import me.com.mitario.utils.AlarmSoundPlayer
import me.com.mitario.utils.NavigationLauncher
import me.com.mitario.utils.PhoneDialer
import me.com.mitario.utils.ToastUtils
import me.com.mitario.utils.TranslationHelper
import me.com.mitario.utils.dialog.AlertDialogHelper
import me.com.mitario.utils.dialog.WeakGpsDialog
import me.com.mitario.utils.view.setHiddenOrInvisible
import me.com.mitario.utils.view.setClickHandler
import me.com.mitario.utils.view.show

@AndroidEntryPoint
class InRideFragment :
    BaseInRideFragment<FragmentInRideBinding>(R.layout.fragment_in_ride),
    TaximeterManager.TaximeterListener {

    internal val viewModel: InRideViewModel by viewModels()

    private var dialog: AlertDialog? = null

    @Inject
    lateinit var dbManager: DBManager

    @Inject
    lateinit var messageManager: MessageManager

    @Inject
    lateinit var positionManager: PositionManager

    @Inject
    lateinit var navigationUtils: NavigationLauncher

    /**
     * Set in onViewCreated from the navigation argument, or from the bundle under RideEntity's
     * class name; null when neither is present, and most handlers then do nothing.
     */
    internal var ride: RideEntity? = null

    @Inject
    lateinit var cancelHorn: AlarmSoundPlayer

    private val navArgs by navArgs<InRideFragmentArgs>()
    /**
     * Assigned only in onAttach, and only when LocationTrackingService has a last location;
     * reading it before that throws, so callers check isInitialized first.
     */
    internal lateinit var currentLocation: Location

    @Inject
    lateinit var translationManager: TranslationHelper

    /**
     * Created in every onAttach, so onDetach can always hide it.
     */
    internal lateinit var weakGpsBottomSheetDialog: WeakGpsDialog
    internal var lastPrice: Double? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentInRideBinding =
        FragmentInRideBinding.inflate(
            inflater,
            container,
            false,
        )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // TaximeterManager is an object that outlives this fragment. Its data is cleared and it is
        // initialized on every attach, so each ride's meter starts from that ride's own start.
        TaximeterManager.apply {
            clearData()
            initialize(dbManager, this@InRideFragment)
        }
        // A pending ride takes precedence, so PubNub starts with the pending ride's id when both
        // exist; with neither, PubNub is not started here.
        val activeRide = DriverSessionState.pendingRide ?: DriverSessionState.currentRide
        activeRide?.let { PubNubService.start(requireContext(), true, it.rideId) }
        LocationTrackingService.lastLocation?.let {
            currentLocation = it
        }

        weakGpsBottomSheetDialog = WeakGpsDialog(requireActivity(), translationManager)
    }

    override fun onStart() {
        super.onStart()
        // Reset on every start, including returns from the background.
        TaximeterManager.retryPending = false
    }

    override fun onDetach() {
        super.onDetach()
        weakGpsBottomSheetDialog.hideSheet()
        // Pairs with initialize(dbManager, this) in onAttach, which registered this fragment as
        // the listener.
        TaximeterManager.clearListener()
    }

    private fun attachObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // CREATED keeps these collectors running while the fragment is stopped, until the view
            // is destroyed, unlike the STARTED collectors in subscribeEvents.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                RideStateObserver(this@InRideFragment)
            }
        }
    }

    private suspend fun RideStateObserver(inRideFragment: InRideFragment) {
        inRideFragment.observeRideState()
    }

    private fun attachTaxiPositionObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                TaxiPositionObserver(this@InRideFragment)
            }
        }
    }

    private suspend fun TaxiPositionObserver(inRideFragment: InRideFragment) {
        inRideFragment.observeTaxiPositions()
    }

    /**
     * Lets other code avoid reading currentLocation before onAttach has assigned it.
     */
    internal fun hasCurrentLocation() = ::currentLocation.isInitialized

    internal fun startLocationService() {
        LocationTrackingService.startIfNeeded(this.requireContext())
    }

    private fun dialPassenger() {
        PhoneDialer.dialNumber(requireActivity(), ride?.passenger?.phone)
    }

    /**
     * Toggles manual mode and relabels cancelButton to offer the opposite action, with a toast
     * saying which state is now active.
     */
    private fun onAccuracyTestClick(view: View) {
        if (TaximeterManager.isManualMode()) {
            TaximeterManager.setManualMode(false)
            binding?.cancelButton?.text = getString(R.string.enable_accuracy_test)
            ToastUtils.showLongToast(
                requireContext(),
                getString(R.string.accuracy_test_is_disable),
            )
        } else {
            TaximeterManager.setManualMode(true)
            binding?.cancelButton?.text = getString(R.string.disable_accuracy_test)
            ToastUtils.showLongToast(
                requireContext(),
                getString(R.string.accuracy_test_is_enable),
            )
        }
    }

    private fun onLocationTimeout() {
        AnalyticsTracker.instance?.logCharge()
        showConfirmDialog()
    }

    private fun handleLocationUpdate(location: Location) {
        // A weak fix shows the GPS sheet only while retries remain; for example, with
        // locationMaxTries 3 a retryCount of 3 shows the sheet, and 4 goes straight to the charge
        // confirmation. The right side reads the ride config with !!, and because &&
        // short-circuits it is read only for a weak location.
        if (isWeakLocation(location) &&
            weakGpsBottomSheetDialog.retryCount <= DriverSessionState.currentRide?.taxiMeterConfigs?.locationMaxTries!!
        ) {
            showWeakGpsDialog()
            return
        }
        onLocationTimeout()
    }

    override fun setupListeners() {
        binding?.statusIncluded?.run {
            // Analytics logs a charge order or a charge ride by the ride type, before any location
            // check; with no cached location the driver only gets a weak-GPS toast.
            buttonAction.setClickHandler { button ->
                ride?.let {
                    if (it.isOrder) AnalyticsTracker.instance?.logChargeOrder()
                    else AnalyticsTracker.instance?.logCharge()
                }
                if (::currentLocation.isInitialized) {
                    handleLocationUpdate(currentLocation)
                } else {
                    ToastUtils.showLongToast(
                        requireContext(),
                        translationManager.translate("weak_gps_connection"),
                    )
                }
            }
        }
        binding?.primaryButton?.setClickHandler { button ->
            AnalyticsTracker.instance?.logNavigateToLocation()
            navigationUtils.navigateTo(requireContext(), ride?.destination?.latLng?.toCoordinates())
        }
        binding?.fab?.setClickHandler { button ->
            val phone = if (ride != null && ride!!.isOrder) {
                DriverSessionState.area?.deliveryHelpCenterNumber
            } else {
                DriverSessionState.area?.driverHelpCenterNumber
            }
            PhoneDialer.dialNumber(
                requireActivity(),
                phone,
            )
            AnalyticsTracker.instance?.logSupport()
        }

        binding?.backButton?.setClickHandler {
            // Only hides the status text; it does not navigate.
            binding?.rideStatusText?.visibility = View.GONE
        }

        binding?.statusIncluded?.textInfo?.setClickHandler {
            PhoneDialer.dialEmergencyNumber(requireContext())
        }
        binding?.statusIncluded?.textFooter?.setClickHandler {
            PhoneDialer.dialEmergencyNumber(requireContext())
        }
    }

    override fun initViews() {
        ride?.let {
            if (it.isOrder) AnalyticsTracker.instance?.logOrderView() else AnalyticsTracker.instance?.logRideView()
        }
        // The support group is shown only when callSupportEnabled is exactly true; a missing area
        // hides it.
        if (DriverSessionState.area?.callSupportEnabled == true) {
            binding?.rideGroup?.show()
        } else {
            binding?.rideGroup?.setHiddenOrInvisible(true)
        }
        binding?.statusIncluded?.composeContent?.setContent {
            Row {
                ContactSection(
                    callClicked = { },
                    messageClicked = { },
                    whatsappClicked = { },
                    phoneNumber = ride?.passenger?.phone,
                    translationManager = translationManager,
                )
            }
        }
        binding?.primaryButton?.text = translationManager.translate("get_directions")
        binding?.rideStatusText?.text = getString(R.string.having_problem)
        binding?.statusIncluded?.run {
            if (ride != null && ride!!.isOrder) {
                buttonAction.text =
                    translationManager.translate("charge_order")
            } else {
                buttonAction.text =
                    translationManager.translate("charge_ride")
            }
        }
        // The next-passenger panel is filled from the pending ride only when one exists at the
        // moment the views are set up.
        if (DriverSessionState.pendingRide != null) {
            binding?.statusIncluded?.run {
                layoutContainer.show()
                spaceBottom.setHiddenOrInvisible(true)
                textTitle.text =
                    DriverSessionState.pendingRide?.pickup?.neighborhood +
                    " " +
                    DriverSessionState.pendingRide?.pickup?.street
                textValue.text =
                    DriverSessionState.pendingRide?.pickup?.city +
                    " " +
                    DriverSessionState.pendingRide?.pickup?.state
                textSubtitle.setClickHandler {
                    navigationUtils.navigateTo(
                        requireContext(),
                        DriverSessionState.pendingRide?.pickup?.latLng,
                    )
                }
                textLabel.text = getString(R.string.call_next_passenger)
                textLabel.setClickHandler {
                    DriverSessionState.pendingRide?.passenger?.phone?.let {
                        PhoneDialer.dialNumber(
                            requireActivity(),
                            DriverSessionState.pendingRide?.passenger?.phone,
                        )
                    }
                }
                textHint.setClickHandler {
                    // Opens the chat for the pending ride's id.
                    DriverSessionState.pendingRide?.rideId?.let { navigateToRide(it) }
                }
                layoutContainer.setOnTouchListener(
                    NewRideViewCallback(
                        this,
                        this@InRideFragment,
                        requireContext(),
                    ),
                )
            }
        }
    }

    override fun observeViewModel() {
        // Each call launches its own coroutine, so the order only sets launch order, not
        // completion order.
        attachObservers()
        subscribeEvents()
        attachTaxiPositionObservers()
        observePubnubEvents()
        onRideCanceled()
    }

    override fun onRetryRequested(retry: Boolean) {
        // Called through TaximeterListener; false is ignored.
        if (retry) {
            showWeakGpsDialog()
        }
    }

    private fun onRideCanceled() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                RideCanceledObserver(this@InRideFragment)
            }
        }
    }

    /** A cancel by the passenger closes the ride, tells the driver and takes home back to its idle state. */
    private suspend fun RideCanceledObserver(inRideFragment: InRideFragment) {
        positionManager.cancelFlow().collect {
            // Ride state is cleared only when this fragment's ride has an id; the horn below plays
            // on every cancel event.
            ride?.rideId?.let { rideId ->
                viewModel.cancelRideFromPassenger(rideId)
                DriverSessionState.currentRide = null
                TaximeterManager.reset(TaximeterManager.ResetReason.NO_RIDE.name)
            }
            // The dialog needs an attached context, so it and the home reset are skipped when the
            // fragment is not added.
            if (inRideFragment.isAdded) {
                showPassengerCancelDialog()
                ((parentFragment as NavHostFragment?)?.parentFragment as? HomeFragment)?.resetToOnlineState()
            }
            cancelHorn.play()
        }
    }

    private suspend fun getActiveRideFromDB() {
        DriverSessionState.currentRide?.let {
            withContext(
                Dispatchers.IO,
            ) { dbManager.getRideById(it.rideId) }
        }
    }

    private fun navigateToActiveRide() {
        val rideId = ride?.rideId
        if (rideId != null) {
            navigateToRide(rideId)
        }
    }

    private fun getBestLocation(): Location? {
        // Prefers the taximeter's lastLocation, falls back to its currentLocation, and returns
        // null when both are missing.
        val taximeterManager = TaximeterManager
        return when {
            taximeterManager.lastLocation != null -> taximeterManager.lastLocation
            taximeterManager.currentLocation != null -> taximeterManager.currentLocation
            else -> null
        }
    }

    private fun getPaymentByLocation(
        billingPaymentRequest: BillingPaymentRequest,
        taximeterPrice: Float,
    ) {
        // The owner is looked up from the view. If the view is gone, nothing is launched and the
        // request is silently dropped. The request is sent once.
        view?.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            observePaymentByLocation(
                this@InRideFragment,
                billingPaymentRequest,
                taximeterPrice,
            )
        }
    }

    private suspend fun PaymentByLocationObserver(
        inRideFragment: InRideFragment,
        billingPaymentRequest: BillingPaymentRequest,
        taximeterPrice: Float,
    ) {
    }

    private fun calculateRideFare(activeRide: RideEntity): Float {
        val taximeter = TaximeterManager
        val price = taximeter.calculatePrice()
        // Surge applies only when the multiplier is neither 0 nor 1; for example a meter price of
        // 10 with surge 1.5 gives 15 before calculateFare, while 0 or 1 leave 10.
        val finalAmount = if (activeRide.surgeMultiplier != 0.0 && activeRide.surgeMultiplier != 1.0) {
            price * activeRide.surgeMultiplier.toFloat()
        } else {
            price
        }
        var amount: Float = activeRide.calculateFare(finalAmount)

        // For the tracking type the fare is forced to 0, whatever the meter and surge gave.
        if (taximeter.isTrackingType) {
            amount = 0f
        }

        return amount
    }

    /**
     * Also true when the nav controller has no current destination.
     */
    private fun isNotOnRideOffer() = findNavController().currentDestination?.id != R.id
        .rideOfferBottomSheetFragment

    // True when the location is missing, or fresh but less accurate than the ride's configured minimum.
    private fun isWeakLocation(location: Location?): Boolean {
        if (location != null) {
            // The age is truncated to whole seconds, so 4999 ms counts as 4; a fix older than
            // olderLocationTime, or one without accuracy, is not reported as weak. With a non-null
            // location the ride and its config must be present, or !! throws.
            val ageSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - location.time)
            if (ageSeconds > DriverSessionState.currentRide?.taxiMeterConfigs?.olderLocationTime!! ||
                !location.hasAccuracy()
            ) {
                return false
            }
            if (!(location.accuracy > DriverSessionState.currentRide?.taxiMeterConfigs?.locationMinAccuracy!!)) {
                return false
            }
        }
        return true
    }

    private fun navigateToRide(rideId: String) {
        runCatching {
            // Opens the chat screen for the ride; any navigation failure is swallowed by
            // runCatching.
            findNavController().navigate(InRideFragmentDirections.actionInRideFragmentToChatFragment(rideId))
        }
    }

    internal fun updateHomeWithPayment(paymentDetails: FinalPaymentValues, print: Boolean) {
        val homeFragment = (parentFragment as NavHostFragment?)?.parentFragment
        if (homeFragment is HomeFragment) {
            // With print true the home shows the final payment; otherwise it opens the payment
            // screen with false as its second argument.
            if (print) homeFragment.navigateToFinalPayment(paymentDetails) else
                homeFragment.navigateToPayment(
                    paymentDetails,
                    false,
                )
        }
    }

    private fun navigateToRideOffer(rideOfferData: RideOfferData?) {
        // Navigation errors, such as a destination without this action, are printed instead of
        // crashing.
        try {
            findNavController().navigate(
                InRideFragmentDirections.actionInRideFragmentToRideOfferBottomSheetFragment(rideOfferData),
            )
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    private fun notifyRideStateChanged() {
        val homeFragment = (parentFragment as NavHostFragment?)?.parentFragment
        if (homeFragment is HomeFragment) {
            homeFragment.onRideStateChanged()
        }
    }

    internal fun updateTripInfo(distance: Float, waitingMinutes: Int, tripMinutes: Int) {
        binding?.distanceText?.text = "Distance: $distance km"
        // The seconds come from the taximeter's total waiting time minus the whole minutes passed
        // in; for example 3 and 2 give 60.
        val waitingSeconds = ((TaximeterManager.waitingTimeInMinutes - waitingMinutes) * 60).toInt()
        binding?.etaText?.text = "Waiting time: $waitingMinutes' $waitingSeconds\""
        binding?.timeText?.text = "Trip time: $tripMinutes minutes"
    }

    private fun observePubnubEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                PubnubObserver(this@InRideFragment)
            }
        }
    }

    private suspend fun PubnubObserver(inRideFragment: InRideFragment) {
        // Every PubNub message event goes to a PubnubEventCollector bound to this fragment.
        PubNubService.messageEvents().collect(PubnubEventCollector(inRideFragment))
    }

    private fun showConfirmDialog() {
        AnalyticsTracker.instance?.logChargeConfirmation()
        val title: String
        val subtitle: String
        // Orders and rides get different title and message keys.
        if (ride != null && ride!!.isOrder) {
            title =
                (translationManager.translate("charge_order_question"))
            subtitle =
                translationManager.translate(
                    "are_you_sure_delivery_msg",
                )
        } else {
            title = translationManager.translate("charge_ride")
            subtitle =
                translationManager.translate(
                    "charge_passenger_confirmation_message",
                )
        }
        AlertDialogHelper(
            requireContext(),
            title,
            subtitle,
            true,
            false,
        )
            .apply {
                // Not cancelable, so the driver must choose yes or no.
                setCancelable(false)
                setPositiveButton(getString(R.string.yes)) {
                    // Nothing happens without a ride; without a taximeter location a toast is
                    // shown and no payment is requested.
                    ride?.let { activeRide ->
                        val location = getBestLocation()
                        location?.let {
                            val amount = calculateRideFare(activeRide)
                            val taximeter = TaximeterManager
                            getPaymentByLocation(
                                BillingPaymentRequest(
                                    lat = it.latitude,
                                    lng = it.longitude,
                                    rideValue = amount,
                                    rideID = activeRide.rideId,
                                    rideTime = taximeter.durationInSeconds,
                                    rideDistance = taximeter.distanceInMetersLogged,
                                ),
                                amount,
                            )
                        } ?: context?.let { ToastUtils.showLongToast(it, "No destination Location found!") }
                    }
                }
                setNegativeButton(getString(R.string.no)) {}
                setCloseListener {}
            }.build().show()
    }

    private fun setDriverFree() {
        val homeFragment = (parentFragment as NavHostFragment?)?.parentFragment
        if (homeFragment is HomeFragment) {
            homeFragment.driverAvailability(availability = Availability.FREE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Position publishing and the enabled flag are set on every view creation.
        positionManager.startPublishPosition()
        DriverSessionState.enabled = true
        // The ride is assigned before super.onViewCreated, so any setup the base class runs from
        // there already sees it.
        ride =
            navArgs.rideEntity ?: arguments?.getParcelable<RideEntity>(RideEntity::class.java.name)
        super.onViewCreated(view, savedInstanceState)
    }

    internal fun showPassengerCancelDialog() {
        AnalyticsTracker.instance?.logPassengerCancel()
        val title = getString(R.string.title_canceled_by_passenger)
        val message = getString(R.string.message_canceled_by_passenger)
        AlertDialogHelper(
            requireContext(),
            title,
            message,
            false,
            false,
        )
            .apply {
                setCancelable(false)
                // The only button stops the alarm that the cancel observer started with play.
                setNeutralButton(getString(R.string.ok)) { cancelHorn.stopAlarm() }
                setCloseListener {}
            }.build().show()
    }

    internal fun showPassengerNewMessageDialog(message: Message?) {
        // Keeps at most one new-message dialog on screen by dismissing the one still showing.
        dialog?.takeIf { it.isShowing }?.let {
            it.dismiss()
        }

        val title = getString(R.string.client_sent)
        val subtitle = message?.text
        AlertDialogHelper(
            requireContext(),
            title,
            subtitle,
            false,
            false,
        ).apply {
            setCancelable(false)
            setPositiveButton(getString(R.string.button_reply)) {
                navigateToActiveRide()
            }
            setNegativeButton(getString(R.string.button_cancel)) {}
            // Clearing the reference on close keeps it from pointing at a dismissed dialog.
            setCloseListener {
                dialog = null
            }
        }.build().also { dialog = it }.show()
    }

    private fun handleRideOffer(rideOfferData: RideOfferData?) {
        // Offers are opened only while DriverApplication reports the app as active.
        if (DriverApplication.isActive()) {
            navigateToRideOffer(rideOfferData)
        }
    }

    private fun showWeakGpsDialog() {
        // A null context means the fragment is detached, so the sheet is not shown.
        if (context != null) {
            weakGpsBottomSheetDialog.showSheet()
        }
    }

    private fun subscribeEvents() {
        // Uses the view tree's lifecycle owner and does nothing when the view is gone.
        view?.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            view?.findViewTreeLifecycleOwner()?.repeatOnLifecycle(Lifecycle.State.STARTED) {
                RideEventsObserver(this@InRideFragment)
            }
        }
    }

    private suspend fun RideEventsObserver(inRideFragment: InRideFragment) {
    }

    private fun callPassenger() {
        ride?.let {
            val driverSession = DriverSessionState.driverSessionResponse
            // Analytics are sent only when the session has a service and the ride has a status;
            // the call below is independent of that.
            driverSession?.service?.let { service ->
                it.status?.name?.let { status ->
                    AnalyticsTracker.instance?.trackDriverServiceState(
                        it.isOrder,
                        service,
                        status,
                    )
                }
            }
            it.passenger?.phone?.let { phone ->
                PhoneDialer.callNumber(
                    requireActivity(),
                    phone,
                )
            }
        }
    }

    companion object {
        fun newInstance(): InRideFragment = InRideFragment()
    }
}
