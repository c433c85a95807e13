/*
 * Runs the driver's screen once a ride or order is assigned: it shows the pickup address and
 * passenger contact actions, lets the driver mark arrival at pickup or cancel, and shows dialogs
 * for cancellations and passenger messages. onAttach first makes sure PubNubService follows the
 * pending or current ride. onViewCreated then loads the ride from the navigation arguments into
 * ride, which the view setup, click handlers and dialogs all read. Work that collects ongoing
 * updates runs on the view lifecycle through repeatOnLifecycle. Dialogs held in fields are
 * dismissed when the view is destroyed.
 */
package me.com.mitario.ui.ride.rideassigned

import app.analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.Row
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.RideAssignedBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.analytics2.EmbraceTracker
import me.com.mitario.R
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.datastore.DataStoreManager
import me.com.mitario.data.datasource.local.entity.ride.RideEntity
import me.com.mitario.data.datasource.local.entity.ride.enums.RideStatus
import me.com.mitario.models.Availability
import me.com.mitario.data.datasource.remote.model.response.pubnub.Message
import me.com.mitario.data.datasource.remote.model.response.taxiposition.TaxiPositionData
import me.com.mitario.domain.manager.MessageManager
import me.com.mitario.domain.manager.PositionManager
import me.com.mitario.domain.rules.AddressRules
import me.com.mitario.pubnub.PubNubService
import me.com.mitario.ui.home.HomeFragment
import me.com.mitario.ui.ride.ContactSection
import me.com.mitario.utils.AlarmSoundPlayer
import me.com.mitario.utils.NavigationLauncher
import me.com.mitario.utils.PhoneDialer
import me.com.mitario.utils.TranslationHelper
import me.com.mitario.utils.dialog.AlertDialogHelper
import me.com.mitario.utils.string.StringUtils
import me.com.mitario.utils.view.setClickHandler

/**
 * Hilt injects the lateinit fields, so they must not be read before injection has run in the
 * fragment's attach step.
 */
@AndroidEntryPoint
class RideAssignedFragment :
    HiltBaseFragment<RideAssignedBinding>(R.layout.fragment_ride_assigned) {

    @Inject
    lateinit var dataStoreManager: DataStoreManager

    @Inject
    lateinit var positionManager: PositionManager

    /**
     * Stays null until onViewCreated runs; every reader goes through a safe call or let, so a
     * missing ride disables actions rather than crashing.
     */
    internal var ride: RideEntity? = null

    @Inject
    lateinit var messageManager: MessageManager

    @Inject
    lateinit var navigationUtils: NavigationLauncher

    @Inject
    lateinit var cancelHorn: AlarmSoundPlayer

    @Inject
    lateinit var translationManager: TranslationHelper

    /**
     * Holds the passenger-message dialog so a newer message can replace it and onDestroyView can
     * dismiss it.
     */
    internal var alertDialog: AlertDialog? = null
    /**
     * Kept only so onDestroyView can dismiss the cancel confirmation if the view goes away while
     * it is open.
     */
    private var confirmCancelDialog: AlertDialog? = null

    /**
     * Set to true by onPassengerCanceledRide when the driver confirms cancelling;
     * showRideCanceledDialog reads it to choose between driver and passenger texts.
     */
    internal var isCanceledByDriver = false
    internal var isPassengerNotified: Boolean = false

    /**
     * setDataToUI reads this when it runs; if it is still null, the cancel button stays hidden and
     * the arrival button stays disabled.
     */
    internal var taxiPositionData: TaxiPositionData? = null

    private val navArgs: RideAssignedFragmentArgs by navArgs()
    internal val viewModel: RideAssignedViewModel by viewModels()

    /**
     * Returns a map with the keys "cancel_title" and "cancel_description", using the order wording
     * when ride.isOrder is true and the ride wording otherwise, including when ride is null.
     */
    private fun buildDriverCancelTexts(): Map<String, String> = buildMap {
        if (ride?.isOrder == true) {
            put(
                "cancel_description",
                translationManager.translate("message_passenger_didnt_showed_up_order")
            )
            put(
                "cancel_title",
                translationManager.translate("title_canceled_by_driver_order")
            )
        } else {
            put(
                "cancel_description",
                translationManager.translate("message_passenger_didnt_showed_up")
            )
            put(
                "cancel_title",
                translationManager.translate("title_canceled_by_driver")
            )
        }
    }

    /**
     * Uses the same two keys as the driver version, but the description goes through
     * StringUtils.formatText before it is stored.
     */
    private fun buildPassengerCancelTexts(): Map<String, String> = buildMap {
        if (ride?.isOrder == true) {
            put(
                "cancel_description",
                StringUtils.formatText(translationManager.translate("message_canceled_by_passenger_order"))
            )
            put(
                "cancel_title",
                translationManager.translate("title_canceled_by_passenger_order")
            )
        } else {
            put(
                "cancel_description",
                StringUtils.formatText(translationManager.translate("message_canceled_by_passenger"))
            )
            put(
                "cancel_title",
                translationManager.translate("title_canceled_by_passenger")
            )
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        RideAssignedBinding.inflate(inflater, container, false)

    /**
     * Dismisses and clears both stored dialogs before the base class tears down the view, so
     * neither one outlives the view it belongs to.
     */
    override fun onDestroyView() {
        alertDialog?.dismiss()
        alertDialog = null
        confirmCancelDialog?.dismiss()
        confirmCancelDialog = null
        super.onDestroyView()
    }

    override fun setupListeners() {
        attachListeners()

    }

    private fun collectSuggestionMessages() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The block starts once the view lifecycle reaches CREATED and is cancelled with the
            // view; each new view starts a fresh collector.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                suggestionMessagesCoroutine()
            }
        }
    }

    /**
     * Opens the in-app chat for the ride rather than dialing. Analytics are logged even when there
     * is no ride id, and navigation happens only when one is present.
     */
    private fun callPassengerForRide() {
        AnalyticsTracker.instance?.trackChatOpened()
        ride?.let { rideEntity ->
            rideEntity.rideId?.let { navigateSafely(RideAssignedFragmentDirections.actionToChatFragment(it)) }
        }
    }

    /**
     * runCatching swallows any exception that navigate throws, for example when the current
     * destination has no chat action, so a tap on Reply never crashes.
     */
    private fun navigateToChat(rideId: String) {
        runCatching {
            findNavController().navigate(
                RideAssignedFragmentDirections.actionToChatFragment(rideId)
            )
        }
    }

    /**
     * Starts four independent collectors, each bound to the view lifecycle in the same way as
     * collectSuggestionMessages.
     */
    override fun observeViewModel() {
        observeCancelRide()
        observePubnubEvents()
        attachObservers()
        observeRideCanceled()
    }

    override fun initViews() {
        setDataToUI()
        collectSuggestionMessages()
    }

    private fun observePubnubEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                pubnubEventsCoroutine()
            }
        }
    }


    private fun observeRideCanceled() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                rideCanceledCoroutine()
            }
        }
    }

    /** The screen is still up when the cancel arrives. */
    internal fun isRideActive() = isAdded

   /**
    * The cast requires the parent to be a NavHostFragment or null; any other parent type makes it
    * throw. The reset only happens when that host sits inside a HomeFragment.
    */
   internal fun navigateHomeIfNeeded() {
        val navHost = parentFragment as NavHostFragment?
        val homeFragment = navHost?.parentFragment
        if(homeFragment is HomeFragment) {
            homeFragment.resetToOnlineState()
        }
    }

    /**
     * Stops the running service and starts it again with the given ride id; rideId may be null and
     * is passed through as is.
     */
    private fun restartPubNubService(rideId: String?) {
        requireContext().stopService(Intent(requireContext(), PubNubService::class.java))
        PubNubService.start(requireContext(),true, rideId)
    }

    private fun setDataToUI() {
        binding?.contentBinding?.apply {
            composeView?.setContent {
                Row {
                    ContactSection(
                        whatsappClicked = { contactPassenger() },
                        callClicked = { callPassengerDirectly() },
                        messageClicked = { callPassengerForRide() },
                        phoneNumber = ride?.passenger?.phone,
                        translationManager = translationManager
                    )
                }
            }

            // The label follows isOrder; a null ride falls through to the ride wording.
            thirdButton?.text = if (ride?.isOrder == true) {
                translationManager.translate("cancel_order")
            } else {
                translationManager.translate("button_cancel_ride")
            }

            // Visible only when enableCancelRide is explicitly true; a null taxiPositionData hides
            // the button.
            thirdButton?.visibility =
                if (taxiPositionData?.enableCancelRide == true) View.VISIBLE else View.GONE

            // Arrival can be confirmed only when allowBoarding is true; null data keeps the button
            // disabled.
            secondButton?.isEnabled = taxiPositionData?.allowBoarding == true

            footerText.text = ride?.passenger?.passengerName
            // The description is set only when a pickup exists; otherwise the label keeps its
            // layout text.
            ride?.pickup?.let {
                descriptionText.text = AddressRules.LONG.format(it, requireContext())
            }

            secondButton.text = translationManager.translate("arrived_at_pickup")
        }
    }

    private fun attachListeners() {
        binding?.contentBinding?.let { rideAssignedBinding ->
            rideAssignedBinding.firstButton.setClickHandler {
                AnalyticsTracker.instance?.trackNavigationOpened()
                navigationUtils.openNavigationApp(requireContext(), ride?.pickup?.latLng)
            }
            // Analytics fire only when a ride is loaded, but the shared session status update and
            // the navigation happen even when ride is null.
            rideAssignedBinding.secondButton.setClickHandler {
                ride?.let { rideEntity ->
                    if (rideEntity.isOrder) {
                        AnalyticsTracker.instance?.trackOrderPickupArrived()
                    } else {
                        AnalyticsTracker.instance?.trackRidePickupArrived()
                    }
                }
                // Updates the shared session ride before navigating, so whatever reads
                // DriverSessionState next already sees PICKUP_PASSENGER.
                DriverSessionState.currentRide?.status = RideStatus.PICKUP_PASSENGER
                navigateSafely(RideAssignedFragmentDirections.actionToBoardQuestionDialogFragment(ride))
            }
            rideAssignedBinding.thirdButton.setClickHandler {
                showConfirmCancelDialog()
            }

            // Both the title and the subtitle dial the same emergency number.
            rideAssignedBinding.titleText.setClickHandler {
                PhoneDialer.dialEmergencyNumber(requireContext())
            }
            rideAssignedBinding.subtitleText.setClickHandler {
                PhoneDialer.dialEmergencyNumber(requireContext())
            }
        }
    }

    private fun showConfirmCancelDialog() {
        val title = if (ride?.isOrder == true) {
            StringUtils.formatText(translationManager.translate("title_cancel_order"))
        } else {
            StringUtils.formatText(translationManager.translate("title_cancel_ride"))
        }
        // The dialog can't be dismissed by tapping outside. Only Yes with a loaded ride leads to a
        // cancel request; No and close just dismiss it.
        AlertDialogHelper(requireContext(), null, title, false, false).apply {
            setCancelable(false)
            setPositiveButton(getString(R.string.yes)) {
                ride?.let {
                    AnalyticsTracker.instance?.trackCancelRideConfirmed()
                    onPassengerCanceledRide(it.rideId)
                }
            }
            setNegativeButton(getString(R.string.no)) {}
            setCloseListener {}
        }.build().also { confirmCancelDialog = it }.show()
        // Logged right after show(), once per time the dialog is opened.
        AnalyticsTracker.instance?.trackCancelRideDialogShown()
    }


    internal fun showPassengerNewMessageDialog(message: Message?) {
        // Dismisses the previous message dialog first, so alertDialog always refers to the latest
        // message and only one such dialog is open at a time.
        if (alertDialog?.isShowing == true) {
            alertDialog?.dismiss()
        }
        AlertDialogHelper(
            requireContext(),
            getString(R.string.client_sent),
            message?.text,
            false,
            false
        ).apply {
            setCancelable(false)
            setPositiveButton(getString(R.string.button_reply)) {
                ride?.rideId?.let {
                    navigateToChat(it)
                }
                setCloseListener {
                    alertDialog = null
                }
            }
            setNegativeButton(getString(R.string.button_cancel)) {}
            // Clearing the reference when the dialog closes lets the isShowing check above treat
            // the next message as a fresh dialog.
            setCloseListener {
                alertDialog = null
            }
        }.build().also {
            alertDialog = it
            it.show()
        }

    }

    /**
     * Each build call creates a fresh map, so the title and description come from two separate
     * lookups. Both are looked up under the same keys.
     */
    internal fun showRideCanceledDialog() {
        val description: String?
        val title: String?
        if (isCanceledByDriver) {
            title = buildDriverCancelTexts()["cancel_title"]
            description = buildDriverCancelTexts()["cancel_description"]
        } else {
            title = buildPassengerCancelTexts()["cancel_title"]
            description = buildPassengerCancelTexts()["cancel_description"]
        }
        AnalyticsTracker.instance?.trackRideCanceledDialogShown()
        AlertDialogHelper(requireContext(), title, description, false, false).apply {
            setCancelable(false)
            // Both the OK button and closing the dialog stop the cancel alarm, so the sound ends
            // however the dialog is dismissed.
            setNeutralButton(getString(R.string.ok)) { cancelHorn.stopAlarm() }
            setCloseListener { cancelHorn.stopAlarm() }
        }.build().show()
    }

    /**
     * Only acts when this screen is hosted inside a HomeFragment: it stops PubNubService and then
     * reports FREE availability. In any other host nothing happens and the service keeps running.
     */
    internal fun navigateHomeAsFree() {
        val navHost = parentFragment as NavHostFragment?
        (navHost?.parentFragment as? HomeFragment)?.let {
            requireContext().stopService(Intent(requireContext(), PubNubService::class.java))
            it.driverAvailability(Availability.FREE)
        }
    }

    /**
     * Analytics are sent only when both the session service and the ride status are known;
     * WhatsApp still opens whenever the passenger has a phone number.
     */
    private fun contactPassenger() {
        ride?.apply {
            DriverSessionState.driverSessionResponse?.service?.let { service ->
                status?.name?.let { status ->
                    AnalyticsTracker.instance?.trackDriverServiceState(this.isOrder, service, status)
                }
            }
            passenger?.phone?.let { PhoneDialer.openWhatsApp(requireContext(), it) }
        }
    }

    private fun attachObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                attachObserversCoroutine()
            }
        }
    }

    private fun callPassengerDirectly() {
        ride?.let {
            AnalyticsTracker.instance?.trackPassengerCalled()
            // Uses the activity as context and passes the phone number through even when it is
            // null.
            PhoneDialer.dialNumber(requireActivity(), it.passenger?.phone)
        }
    }

    /**
     * Marks the cancellation as driver-made before the request is sent, so the cancelled dialog
     * shows the driver texts; a null rideId sends nothing but still sets the flag.
     */
    private fun onPassengerCanceledRide(rideId: String?) {
        isCanceledByDriver = true
        rideId?.let { viewModel.cancelRide(it) }
    }

    private fun observeCancelRide() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                cancelRideObserverCoroutine()
            }
        }
    }

    /**
     * A null rideId is written as the text "null" by the string template.
     */
    internal fun logRideCancelledByDriver(rideId: String?) {
        EmbraceTracker.logBreadcrumb("RIDE_ID: $rideId, Taximeter Ride Cancelled by Driver")
    }

    /**
     * Prefers the pending ride over the current one. The service restarts only when that ride's id
     * differs from PubNubService.rideId; for example, pending "A" with the service on "B" restarts
     * it with "A". With no ride at all, nothing happens.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (DriverSessionState.pendingRide ?: DriverSessionState.currentRide)?.let { rideEntity ->
            if (rideEntity.rideId != PubNubService.rideId)
                restartPubNubService(rideEntity.rideId)
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Position publishing starts and the shared enabled flag is cleared before any view setup
        // in the base class runs.
        positionManager.startPublishPosition()
        DriverSessionState.enabled = false
        // Uses the navigation argument first and falls back to a parcelable stored under
        // RideEntity's class name. It is assigned before super.onViewCreated, so any setup the
        // base class triggers from there can already read ride.
        ride = navArgs.rideEntity ?: arguments?.getParcelable(RideEntity::class.java.name)
        super.onViewCreated(view, savedInstanceState)
    }
}
