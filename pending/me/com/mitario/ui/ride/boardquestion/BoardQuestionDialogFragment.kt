/*
 * Turns the position, ride-cancel, chat and board-event flows into changes on the board-question
 * screen. Each suspend observe function collects one flow into a nested collector class that holds
 * the fragment and reads and writes its state through getters and setters, mainly the
 * passenger-shown flag and a status counter. The position collector shows or hides the confirm
 * button and, once per cycle of that flag, starts either a countdown or an overtime clock. The
 * board-event collector clears the flag on an empty event, so the next position result can set the
 * timers up again. The cancel and passenger-shown collectors update the shared session ride, and
 * the passenger-shown collector also redraws home and opens the in-ride screen.
 */
package me.com.mitario.ui.ride.boardquestion

import android.text.format.DateUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.navigation.fragment.NavHostFragment
import app.analytics.AnalyticsTracker
import me.com.mitario.core.base.BaseFragment
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.entity.ride.enums.RideStatus
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.RideBoardResponse
import me.com.mitario.data.datasource.remote.model.response.pubnub.Message
import me.com.mitario.data.datasource.remote.model.response.taxiposition.RideData
import me.com.mitario.domain.manager.MessageManager
import me.com.mitario.domain.manager.TaxiPositionResult
import me.com.mitario.pubnub.PubNubService
import me.com.mitario.ui.home.HomeFragment
import me.com.mitario.utils.view.setHiddenOrInvisible
import me.com.mitario.utils.view.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

class BoardQuestionDialogFragment : BaseFragment() {

    /**
     * Suspends for as long as the position flow keeps emitting, and hands each emission to
     * TaxiPositionCollector.
     */
    private suspend fun observeTaxiPositions() {
        getPositionManager().taxiPositionFlow().collect(TaxiPositionCollector(this))
    }

    private class TaxiPositionCollector(private val fragment: BoardQuestionDialogFragment) : FlowCollector<TaxiPositionResult> {
        override suspend fun emit(taxiPositionResult: TaxiPositionResult) {
            // Results other than Success are ignored, so the button and any running timer keep
            // their last state.
            if (taxiPositionResult is TaxiPositionResult.Success) {
                val binding = fragment.getBinding()
                if (taxiPositionResult.taxiPositionData.enableNoShow) {
                    binding?.questionDialog?.confirmButton?.show()
                    // The status code works as a once-only guard. On the first enabled emission it
                    // is 0, so the analytics event fires, and the increment to 1 stops later
                    // emissions from firing it again. The counter goes up even when there is no
                    // ride entity, so in that case the event is skipped for good.
                    if (fragment.getStatusCode() == 0) {
                        val rideEntity = fragment.getRideEntity()
                        if (rideEntity != null) {
                            if (rideEntity.isOrder) {
                                val analyticsTracker = AnalyticsTracker.getInstance()
                                if (analyticsTracker != null) {
                                    analyticsTracker.cleverTapAction054()
                                }
                            } else {
                                val analyticsTracker2 = AnalyticsTracker.getInstance()
                                if (analyticsTracker2 != null) {
                                    analyticsTracker2.cleverTapAction223()
                                }
                            }
                        }
                        fragment.setStatusCode(fragment.getStatusCode() + 1)
                    }
                } else {
                    binding?.questionDialog?.confirmButton?.setHiddenOrInvisible(true)
                }
                // The passenger-shown flag allows the timer setup to run only once until an
                // EmptyEvent clears it. Later results only toggle the confirm button.
                if (!fragment.isPassengerShowed()) {
                    fragment.setPassengerShowed(true)
                    val secondsToEnableNoShow = taxiPositionResult.taxiPositionData.secondsToEnableNoShow
                    if (taxiPositionResult.taxiPositionData.enableNoShowCountdown) {
                        val textView: RelativeLayout? = binding?.questionDialog?.waitingTimeLayout
                        textView?.visibility = View.VISIBLE
                        // A positive value is the time still left before a no-show is allowed. The
                        // view model counts it down, the overtime label stays hidden, and the
                        // early return ends this emission.
                        if (secondsToEnableNoShow > 0) {
                            binding?.questionDialog?.overtimeLabel?.visibility = View.GONE
                            fragment.getViewModelOf().startCountdown(secondsToEnableNoShow)
                            return
                        }
                        // A non-positive value is the time already waited beyond the limit
                        val abs = Math.abs(secondsToEnableNoShow)
                        // For example, -75 gives abs 75, which shows as 01:15, and overtime then
                        // counts up from 75 seconds. A value of 0 also takes this path and starts
                        // from 00:00.
                        binding?.questionDialog?.option1Text?.text = DateUtils.formatElapsedTime(abs)
                        fragment.styleWaitingTimeViewsOf()
                        fragment.startOvertimeOf(abs)
                    }
                }
            }
        }
    }

    private suspend fun observeRideCanceled() {
        getPositionManager().rideCanceledFlow().collect(RideCancelCollector(this))
    }

    private class RideCancelCollector(private val fragment: BoardQuestionDialogFragment) : FlowCollector<Int> {
        /**
         * The emitted Int is never read, so every emission is handled as a cancel.
         */
        override suspend fun emit(integer: Int) {
            val rideEntity = fragment.getRideEntity()
            val rideId = rideEntity?.rideId
            // Without a ride id, no sound plays and the session is not changed, but the dialog
            // step below can still run.
            if (rideId != null) {
                fragment.getCancelHorn().play()
                // The alarm plays first and the view model then handles the cancel by ride id.
                // After that, the shared session drops its current ride and is enabled again.
                fragment.getViewModelOf().handleRideCanceled(rideId)
                DriverSessionState.currentRide = null
                DriverSessionState.setEnabled(true)
            }
            if (fragment.z1()) {
                fragment.refreshHomeOf()
                fragment.showRideCancelDialogOf()
            }
        }
    }

    private suspend fun observePubnubEvents() {
        PubNubService.eventFlow().collect(PubnubEventCollector(this))
    }

    private class PubnubEventCollector(private val fragment: BoardQuestionDialogFragment) : FlowCollector<MessageManager.PubnubEvent> {
        override suspend fun emit(pubnubEvent: MessageManager.PubnubEvent) {
            if (pubnubEvent is MessageManager.PubnubEvent.PubnubChatEvent) {
                val chat = pubnubEvent.chat
                // An empty chat text refers to a message already stored under its id
                val message = if (chat?.text?.isEmpty() == true) fragment.getMessageManager().getMessages()?.get(pubnubEvent.chat?.idMessage) else Message().apply { this.text = pubnubEvent.chat?.text }
                if (!message?.text.isNullOrEmpty()) {
                    // handleChat runs in a new IO scope, so the dialog below is shown without
                    // waiting for it to finish.
                    CoroutineScope(Dispatchers.IO).launch {
                        val messageManager = fragment.getMessageManager()
                        val rideEntity = fragment.getRideEntity()
                        messageManager.handleChat(pubnubEvent.chat, rideEntity?.rideId.toString())
                    }
                    fragment.showPassengerNewMessageDialogOf(message)
                }
            }
        }
    }

    private class BoardQuestionEventCollector(private val fragment: BoardQuestionDialogFragment) : FlowCollector<BoardQuestionEvent> {
        override suspend fun emit(boardQuestionEvent: BoardQuestionEvent) {
            // A tick carries countdown text that is already formatted. An EmptyEvent clears the
            // passenger-shown flag, so the next position success starts timing again.
            if (boardQuestionEvent is BoardQuestionEvent.TickEvent) {
                val binding = fragment.getBinding()
                binding?.questionDialog?.option1Text?.text = boardQuestionEvent.time
            } else if (boardQuestionEvent is BoardQuestionEvent.EmptyEvent) {
                fragment.setPassengerShowed(false)
            }
        }
    }

    private class PassengerShowedCollector(
        private val fragment: BoardQuestionDialogFragment,
        private val ride: String,
        private val dropOffResult: Result<RideBoardResponse>
    ) : FlowCollector<Result<List<RideData>>> {
        override suspend fun emit(result: Result<List<RideData>>) {
            // On failure, only the progress dialog is dismissed and the screen stays as it is.
            if (result is Result.Failure) {
                fragment.dismissSafely(fragment.getProgressDialog())
            } else if (result !is Result.Loading && result is Result.Success) {
                AnalyticsTracker.getInstance()?.sendRideBoarded(ride)
                fragment.dismissSafely(fragment.getProgressDialog())
                // dropOffResult is read as a success here. The move to the in-ride screen happens
                // only when its drop-off order list has at least one entry.
                val rideBoardResponse = (dropOffResult as Result.Success<RideBoardResponse>).data
                if (rideBoardResponse?.dropOffOrder != null && rideBoardResponse.dropOffOrder!!.isNotEmpty()) {
                    // The shared current ride is marked IN_RIDE before navigating, and that same
                    // object is passed as the navigation argument.
                    DriverSessionState.currentRide?.status = RideStatus.IN_RIDE
                    val host = fragment.L0() as NavHostFragment?
                    val homeFragment = host?.L0() as? HomeFragment
                    // The map reset, route and driver location steps run only when a HomeFragment
                    // is found; navigation happens either way.
                    homeFragment?.resetMapOverlays(true)
                    homeFragment?.drawRideRoute()
                    homeFragment?.updateDriverLocationOnMap()
                    fragment.navigateSafely(BoardQuestionFragmentDirections.actionToInRide(DriverSessionState.currentRide))
                }
            }
        }
    }
}
