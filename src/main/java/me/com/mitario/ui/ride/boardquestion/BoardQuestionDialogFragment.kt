/*
 * Shows the board question for a ride or an order. The driver either confirms that the passenger
 * boarded or cancels as a no-show, and can also call, message or open the chat from the same
 * screen. The ride comes from the navigation args, with the arguments bundle as a fallback, and
 * almost every text and action reads it. Both answers go through passengerShowed, which stores the
 * answer in passengerShowedFlag before sending the board request. The view model's state then
 * drives handleDialogState, which reads that flag to either reset home or go on to the in-ride
 * screen, and showRideCancelDialog reads it to choose its texts. Separate collectors bound to the
 * view lifecycle handle waiting time, chat messages and cancel notices.
 */
package me.com.mitario.ui.ride.boardquestion

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Alignment
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.analytics.AnalyticsTracker
import app.databinding.FragmentBoardQuestionBinding
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import me.com.mitario.R
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.entity.ride.enums.RideStatus
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.models.Availability
import me.com.mitario.data.datasource.remote.model.request.rideboard.RideBoardRequest
import me.com.mitario.data.datasource.remote.model.response.pubnub.Message
import me.com.mitario.domain.manager.MessageManager
import me.com.mitario.domain.manager.PositionManager
import me.com.mitario.ui.helpcenter.bottomsheet.BottomSheet
import me.com.mitario.ui.home.HomeFragment
import me.com.mitario.ui.ride.ContactSection
import me.com.mitario.utils.AlarmSoundPlayer
import me.com.mitario.utils.PhoneDialer
import me.com.mitario.utils.TranslationHelper
import me.com.mitario.utils.dialog.AlertDialogHelper
import me.com.mitario.utils.string.StringUtils
import me.com.mitario.utils.view.setClickHandler
import me.com.mitario.data.datasource.local.entity.ride.RideEntity

class BoardQuestionDialogFragment :
    BaseBoardQuestionFragment<FragmentBoardQuestionBinding>(
        R.layout.fragment_board_question
    ) {

    companion object {
        fun create() = BoardQuestionDialogFragment()
    }

    @Inject
    lateinit var messageManager: MessageManager

    @Inject
    lateinit var positionManager: PositionManager

    @Inject
    lateinit var cancelHorn: AlarmSoundPlayer

    @Inject
    lateinit var translationManager: TranslationHelper

    private val viewModel: BoardQuestionDialogViewModel by viewModels()

    /**
     * Only the newest chat dialog is kept. A new message dismisses the one that is open before
     * showing its own.
     */
    private var alertDialog: AlertDialog? = null
    private var isPassengerShowed = false
    /**
     * Worked out from the overtime start time on each tick rather than by adding one each time, so
     * a late delay does not make the shown time drift.
     */
    private var elapsedSeconds = 0L
    /**
     * Keeps a second overtime loop from starting. Clearing it ends a running loop at its next
     * tick.
     */
    private var overtimeActive = false
    private var rideEntity: RideEntity? = null
    private var statusCode: Int = 0
    /**
     * Holds the last answer sent: true for boarded and false for no-show. It starts as true, and
     * it decides both the Success branch in handleDialogState and which cancel texts
     * showRideCancelDialog uses.
     */
    private var passengerShowedFlag: Boolean = true

    private val navArgs: BoardQuestionDialogFragmentArgs by navArgs()

    override fun setupListeners() {
        setListeners()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentBoardQuestionBinding {
        return FragmentBoardQuestionBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        setDataToUI()
    }

    override fun onResume() {
        super.onResume()
        isPassengerShowed = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The safe-args value is used when present. Only when it is null is the bundle read, under
        // the class's full name. rideEntity is assigned before super.onViewCreated runs, and
        // everything set up from then on reads it.
        rideEntity = navArgs.rideEntity ?: arguments?.getParcelable(
            RideEntity::class.java.name,
        )
        // Sends the order or ride shown event once for each view creation, and only when a ride
        // entity exists.
        rideEntity?.let { ride ->
            if (ride.isOrder) {
                AnalyticsTracker.instance
                    ?.trackBoardQuestionOrderShown()
            } else {
                AnalyticsTracker.instance
                    ?.trackBoardQuestionRideShown()
            }
        }
        super.onViewCreated(view, savedInstanceState)
        attachObservers()
    }

    /**
     * Starts the chat collector and the ride-cancel collector. Each one launches its own coroutine
     * in the view lifecycle scope.
     */
    override fun observeViewModel() {
        observePubnubEvents()
        onRideCanceled()
    }

    private fun setDataToUI() {
        binding?.questionDialog?.apply {
            composeView.setContent {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The arguments are passed by position: dialing the passenger, tracking and
                    // then opening the chat, and opening WhatsApp, followed by the passenger phone
                    // and the translator.
                    ContactSection(
                        { callPassengerNumber() },
                        { trackAndNavigate() },
                        { openPassengerCallOptions() },
                        rideEntity?.passenger?.phone,
                        translationManager,
                    )
                }
            }
            questionText.setText(
                translationManager.translate("sos_emergency_call"),
            )
            option3Text.setText(
                translationManager.translate("emergency_call_description"),
            )
            // Orders get delivery wording and a cancel-order button. Rides put the passenger name
            // in front of a fixed suffix and use the ride cancel text.
            if (rideEntity?.isOrder == true) {
                option5Text.setText(
                    translationManager.translate("boarded_question_delivery"),
                )
                confirmButton.setText(
                    translationManager.translate("cancel_order"),
                )
            } else {
                option5Text.setText(
                    (rideEntity?.passenger?.passengerName + " " + getString(R.string.boarded_question_suffix)),
                )
                confirmButton.setText(
                    translationManager.translate("button_cancel_ride"),
                )
            }
        }
    }

    /**
     * Switches the timer block to its waiting-time look: purple time and title, a clock icon on
     * the left of the title, and the second option text made visible. It runs just before overtime
     * starts.
     */
    private fun styleWaitingTimeViews(
    ) {
        binding?.questionDialog?.apply {
            option1Text.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.defaultPurpleColor,
                ),
            )
            titleText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.defaultPurpleColor,
                ),
            )
            option2Text.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.defaultTextViewColor2,
                ),
            )
            titleText.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_clock_purple,
                0,
                0,
                0,
            )
            option2Text.visibility = View.VISIBLE
            titleText.text = getString(R.string.waiting_time)
        }
    }

    private fun setListeners() {
        binding?.questionDialog?.apply {
            // Opens the boarding confirmation sheet. Confirming in the sheet sends the boarded
            // answer through passengerShowed(true).
            cancelButton.setClickHandler {
                val confirmBottomSheet =
                    ConfirmBoardBottomSheet(requireContext()).apply {
                        setup(
                            getReadyButtonText(),
                            getBoardedMessage(),
                            getBoardedButtonText(),
                        ) {
                            passengerShowed(true)
                        }
                    }
                BottomSheet.show(
                    this@BoardQuestionDialogFragment,
                    confirmBottomSheet,
                )
            }
            // This button starts the no-show cancel. It logs an order click or a ride click, then
            // asks for confirmation; nothing is sent until the driver confirms.
            confirmButton.setClickHandler {
                rideEntity?.let { ride ->
                    if (ride.isOrder) {
                        AnalyticsTracker.instance
                            ?.trackCancelOrderClicked()
                    } else {
                        AnalyticsTracker.instance
                            ?.trackCancelRideClicked()
                    }
                }
                showConfirmDialog()
            }

            // Both emergency texts dial the same emergency number.
            questionText.setClickHandler {
                PhoneDialer.dialEmergencyNumber(requireContext())
            }
            option3Text.setClickHandler {
                PhoneDialer.dialEmergencyNumber(requireContext())
            }
        }
    }

    /**
     * Only the positive button does anything: it sends the no-show answer through
     * passengerShowed(false). The back button and the close listener do nothing, and the dialog is
     * built as not cancelable.
     */
    private fun showConfirmDialog() {
        AnalyticsTracker.instance?.trackCancelConfirmationShown()
        AlertDialogHelper(
            requireContext(),
            translationManager.translate("are_you_sure"),
            getCancelTitle(),
            true,
            false,
        ).apply {
            setCancelable(false)
            setPositiveButton(
                getString(R.string.yes),
            ) {
                passengerShowed(false)
            }
            setNegativeButton(translationManager.translate("button_back")) {}
            setCloseListener {}
        }.build().show()
    }

    /**
     * The title is passed through StringUtils.formatText before it is shown.
     */
    private fun getCancelTitle() =
        if (rideEntity?.isOrder == true) {
            StringUtils.formatText(translationManager.translate("title_cancel_order"))
        } else {
            StringUtils.formatText(translationManager.translate("title_cancel_ride"))
        }

    /**
     * Replaces any visible chat dialog with one that shows the message text. Reply opens the chat
     * for the ride. The close listener drops the stored reference, so a later message finds
     * nothing to dismiss.
     */
    private fun showPassengerNewMessageDialog(message: Message?) {
        alertDialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
        AlertDialogHelper(
            requireContext(),
            getString(R.string.client_sent),
            message?.text,
            false,
            false,
        ).apply {
            setCancelable(false)
            setPositiveButton(
                getString(R.string.button_reply),
            ) {
                rideEntity?.rideId?.let { rideId ->
                    navigateToRide(rideId)
                }
                setCloseListener {
                    alertDialog = null
                }
            }
            setNegativeButton(
                getString(R.string.button_cancel),
            ) {}
            setCloseListener {
                alertDialog = null
            }
            // The built dialog is stored before it is shown, so the next message can find it and
            // dismiss it.
            alertDialog = build()
        }.apply {
            alertDialog?.show()
        }
    }

    /**
     * The call is made and tracked only when there is a ride entity; the phone itself may still be
     * null.
     */
    private fun callPassengerNumber() {
        rideEntity?.let { ride ->
            AnalyticsTracker.instance
                ?.trackPassengerCallClicked()
            PhoneDialer.dialNumber(
                requireActivity(),
                ride.passenger?.phone,
            )
        }
    }

    /**
     * Picks the texts by the last answer. After a boarded answer, or with no answer yet because
     * the flag starts as true, the passenger-cancel texts are used. After a no-show, the
     * driver-cancel texts are used.
     */
    private fun showRideCancelDialog() {
        var title: String?
        var description: String?
        if (passengerShowedFlag) {
            description = getPassengerCancelTexts()["cancel_description"]
            title = getPassengerCancelTexts()["cancel_title"]
        } else {
            title = getDriverCancelTexts()["cancel_title"]
            description = getDriverCancelTexts()["cancel_description"]
        }
        AlertDialogHelper(
            requireContext(),
            title,
            description,
            false,
            false,
        ).apply {
            setCancelable(false)
            setNeutralButton(
                getString(R.string.ok),
            ) {}
            setCloseListener {}
        }.build().show()
    }

    /**
     * Moves the start time back by the seconds already waited. For example, 90 seconds puts the
     * start 90,000 ms in the past, and after the first one-second delay the label shows 01:31. The
     * loop stops when overtimeActive is cleared or the view's lifecycle scope ends.
     */
    private fun startOvertime(seconds: Long) {
        overtimeActive = true
        val startTime = System.currentTimeMillis() - (seconds * 1_000L)
        // Refreshes the elapsed waiting time once per second while overtime is active
        viewLifecycleOwner.lifecycleScope.launch {
            while (overtimeActive) {
                delay(1_000)
                elapsedSeconds = (System.currentTimeMillis() - startTime) / 1_000
                binding?.questionDialog?.apply {
                    option1Text.setText(DateUtils.formatElapsedTime(elapsedSeconds))
                }
            }
        }
    }

    /**
     * overtimeActive is cleared first, so a new waiting-time value can start overtime on a fresh
     * view. Waiting time is collected inside repeatOnLifecycle at CREATED, while dialog state is
     * collected directly in the view scope.
     */
    private fun attachObservers() {
        overtimeActive = false
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                collectWaitingTime()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state ->
                handleDialogState(state)
            }
        }
    }

    /**
     * Each value restyles the views and starts overtime only when no overtime loop is running.
     * While one runs, repeated values are ignored.
     */
    private suspend fun collectWaitingTime() {
        viewModel.waitingTime.collect { seconds ->
            if (!overtimeActive) {
                styleWaitingTimeViews()
                startOvertime(seconds)
            }
        }
    }

    private suspend fun handleDialogState(state: DialogState) {
        when (state) {
            DialogState.Loading -> {
                showLoading()
            }

            is DialogState.Error -> {
                hideLoading()
                showError(
                    title = state.title,
                    message = state.message,
                )
            }

            DialogState.Success -> {
                // A no-show leaves the question and resets home to online (free) before the
                // loader is hidden; a boarded passenger goes on in ride.
                if (!passengerShowedFlag) refreshHome()
                hideLoading()
                if (passengerShowedFlag) showInRide()
            }

            // Idle leaves the screen unchanged.
            DialogState.Idle -> Unit
        }
    }

    /**
     * The passenger boarded: the ride is refreshed and set in ride, home's map redrawn, and the
     * in-ride screen opened. A failed refresh leaves the question on screen.
     */
    private suspend fun showInRide() {
        // first skips Loading results, so the check sees the first finished result. Any result
        // that is not a success ends the method here.
        if (viewModel.updateRide().first { it !is Result.Loading } !is Result.Success) return
        DriverSessionState.currentRide?.status = RideStatus.IN_RIDE
        ((parentFragment as NavHostFragment?)?.parentFragment as? HomeFragment)?.apply {
            resetMapOverlays(true)
            drawRideRoute()
            updateDriverLocationOnMap()
        }
        // Navigation errors are caught by runCatching, and this screen stays shown.
        runCatching {
            findNavController().navigate(BoardQuestionFragmentDirections.toInRideAction(DriverSessionState.currentRide))
        }
    }

    /**
     * Sets home's availability to FREE, using the same parent lookup through the NavHostFragment.
     */
    private fun updateHomeAvailability() {
        (parentFragment as NavHostFragment?)
            ?.parentFragment
            ?.let {
                if (it is HomeFragment) {
                    it.driverAvailability(
                        Availability.FREE,
                    )
                }
            }
    }

    private fun openPassengerCallOptions() {
        // The service-state event is sent only when both the session service and the ride status
        // are known. WhatsApp opens whenever the passenger has a phone, whether or not the
        // analytics step ran.
        rideEntity?.let { ride ->
            DriverSessionState.driverSessionResponse?.service?.let { service ->
                ride.status?.let { status ->
                    AnalyticsTracker.instance
                        ?.trackDriverServiceState(
                            ride.isOrder,
                            service,
                            status.name,
                        )
                }
            }
            ride.passenger?.phone?.let { phone ->
                PhoneDialer.openWhatsApp(
                    requireContext(),
                    phone,
                )
            }
        }
    }

    /**
     * Resets home to its online state. handleDialogState calls it after a successful no-show,
     * before the loader is hidden.
     */
    private fun refreshHome() {
        (parentFragment as NavHostFragment?)?.parentFragment?.let {
            if (it is HomeFragment) {
                it.resetToOnlineState()
            }
        }
    }

    /**
     * Both keys are always set in either branch, so the lookups in showRideCancelDialog always
     * find an entry.
     */
    private fun getDriverCancelTexts(): Map<String, String> {
        val result = mutableMapOf<String, String>()
        if (rideEntity?.isOrder == true) {
            result["cancel_description"] = translationManager.translate("message_passenger_didnt_showed_up_order")
            result["cancel_title"] = translationManager.translate("title_canceled_by_driver_order")
        } else {
            result["cancel_description"] = translationManager.translate("message_passenger_didnt_showed_up")
            result["cancel_title"] = translationManager.translate("title_canceled_by_driver")
        }
        return result
    }

    /**
     * The descriptions go through StringUtils.formatText and the titles do not. This matches the
     * cancel-confirmation title in getCancelTitle.
     */
    private fun getPassengerCancelTexts(): Map<String, String> {
        val result = mutableMapOf<String, String>()
        if (rideEntity?.isOrder == true) {
            result["cancel_description"] =
                StringUtils.formatText(translationManager.translate("message_canceled_by_passenger_order"))
            result["cancel_title"] =
                translationManager.translate("title_canceled_by_passenger_order")
        } else {
            result["cancel_description"] =
                StringUtils.formatText(translationManager.translate("message_canceled_by_passenger"))
            result["cancel_title"] =
                translationManager.translate("title_canceled_by_passenger")
        }
        return result
    }

    private fun trackAndNavigate() {
        AnalyticsTracker.instance
            ?.trackNavigateToRide()
        rideEntity?.rideId?.let { rideId ->
            navigateToRide(rideId)
        }
    }

    /**
     * Opens the chat screen for rideId. Navigation failures are caught and ignored, and the screen
     * stays as it is.
     */
    private fun navigateToRide(rideId: String) {
        runCatching {
            val navController =
                findNavController()
            val directions =
                BoardQuestionFragmentDirections.toChatAction(rideId)
            navController.navigate(directions)
        }
    }

    /**
     * Each message from the message manager opens the new-message dialog, for as long as the view
     * lifecycle is at least CREATED.
     */
    private fun observePubnubEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                collectPubnubEvents()
            }
        }
    }

    private suspend fun collectPubnubEvents() {
        messageManager.messages.collect { message ->
            showPassengerNewMessageDialog(message)
        }
    }

    private fun onRideCanceled() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                collectRideCanceled()
            }
        }
    }

    private suspend fun collectRideCanceled() {
        // Each cancel notice shows the cancel dialog. The emitted value is not read.
        viewModel.rideCanceled.collect {
            showRideCancelDialog()
        }
    }

    private fun getReadyButtonText() =
        if (rideEntity?.isOrder == true) {
            translationManager.translate("ready_to_deliver")
        } else {
            translationManager.translate("ready_to_go")
        }

    private fun getBoardedButtonText() =
        if (rideEntity?.isOrder == true) {
            translationManager.translate("yes_picked_up")
        } else {
            translationManager.translate("yes_boarded")
        }

    /**
     * For rides, the passenger name fills the placeholder in the translated template through
     * String.format. For orders, the translated text is used as is.
     */
    private fun getBoardedMessage() =
        if (rideEntity?.isOrder == true) {
            translationManager.translate("pickup_confirmation_msg")
        } else {
            translationManager.translate("confirm_passenger_boarded")
                .format(
                    rideEntity?.passenger?.passengerName,
                )
        }

    /**
     * Stores the answer first, so handleDialogState and showRideCancelDialog can read it. Then it
     * sends one request for the passenger, with "0" for boarded and "1" for no-show. Without a
     * ride id nothing is sent, but the flag still changes.
     */
    private fun passengerShowed(showed: Boolean) {
        passengerShowedFlag = showed
        val list = listOf(
            RideBoardRequest(
                rideEntity?.passenger?.passengerid,
                if (showed) "0" else "1",
            ),
        )
        rideEntity?.rideId?.let { id ->
            viewLifecycleOwner.lifecycleScope.launch {
                // The request runs inside the view lifecycle and is cancelled if the view is
                // destroyed before it finishes.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    sendPassengerShowedRequest(
                        rideId = id,
                        list = list,
                        showed = showed,
                    )
                }
            }
        }
    }

    private suspend fun sendPassengerShowedRequest(
        rideId: String,
        list: List<RideBoardRequest>,
        showed: Boolean,
    ) {
        // Forwards the ride id, the one-item list and the answer to the view model.
        viewModel.sendBoardRequest(rideId, list, showed)
    }
}
