/*
 * Reacts to passenger cancels, new ride offers and PubNub messages for the ride in progress, and
 * shows the matching dialogs. Each of the three collectors is launched on the view lifecycle and
 * runs only while the view is at least STARTED. A cancel first clears the shared
 * DriverSessionState and resets the taximeter, then handles the UI, then frees the driver and
 * sounds the horn. Dialogs are built with the alert builder, and the new-message dialog is kept in
 * alertDialog until its reply button dismisses it.
 */
package me.com.mitario.ui.ride.inride

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.com.mitario.core.manager.TaximeterManager
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.entity.ride.RideEntity
import me.com.mitario.domain.manager.RideOfferEvent2
import me.com.mitario.pubnub.PubNubService
import me.com.mitario.utils.LogUtils
import me.com.mitario.utils.dialog.AlertDialogHelper
import me.com.mitario.utils.dialog.alert

@AndroidEntryPoint
class InRideFragment : Fragment() {

    private val args by navArgs<InRideFragmentArgs>()
    /**
     * Scoped to this fragment by viewModels(), so the same instance lives across view recreations
     * within this fragment.
     */
    val viewModels by viewModels<InRideViewModel>()

    @Inject
    lateinit var cancelHorn: me.com.mitario.utils.audio.CancelHorn

    private var cachedRide: RideEntity? = null
    private var alertDialog: AlertDialogHelper? = null

    private fun setupViews() {
        setupContactButtons(::callButtonAction, ::messageButtonClicked, ::whatsappButtonClicked)
    }

    /**
     * The session state is cleared only when the current ride has a rideId. setDriverFree and the horn
     * still run on every cancel event.
     */
    private fun onRideCanceled() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Below STARTED the collect is cancelled, and a fresh collect starts each time the
            // view returns to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModels.rideCanceledEvents.collect {
                    // Close the ride that was in progress and reset the taximeter
                    DriverSessionState.getCurrentRide()?.rideId?.let { rideId ->
                        rideManager.closeRide(rideId)
                        // The current ride is cleared before rideCleared is set and the taximeter
                        // reset, so later readers of the session see no ride once the flag is
                        // true.
                        DriverSessionState.setCurrentRide(null)
                        DriverSessionState.setRideCleared(true)
                        TaximeterManager.reset(TaximeterManager.ResetReason.NO_RIDE.name)
                    }
                    // The cancellation handling and the passenger dialog run only when z1()
                    // returns true; the driver is still freed and the horn still runs either way.
                    if (z1()) {
                        handleRideCancellation()
                        showPassengerCancelDialog()
                    }
                    setDriverFree()
                    cancelHorn.onPassengerArrived()
                }
            }
        }
    }

    private fun subscribeEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModels.rideOfferEvents.collect { event ->
                    when (event) {
                        RideOfferEvent2.Idle -> {}
                        is RideOfferEvent2.NewOffer -> {
                            // When canShowRideOffer is false the offer event is consumed here and
                            // not shown later.
                            if (canShowRideOffer) {
                                showRideOffer(event.offer)
                            }
                        }
                        is RideOfferEvent2.Rejected -> LogUtils.log("HomeFragment REJECTED")
                        else -> {}
                    }
                }
            }
        }
    }

    private fun observePubnubEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                PubNubService.messageEvents().collect { event ->
                    handleMessageEvent(event)
                }
            }
        }
    }

    /**
     * Only the positive button runs onConfirm; the negative button and a cancel both close the
     * dialog without action.
     */
    private fun showConfirmDialog(onConfirm: () -> Unit) {
        alert {
            positiveButton { onConfirm() }
            negativeButton {}
            onCancel {}
        }
    }

    private fun showPassengerCancelDialog() {
        alert {
            positiveButton {}
            negativeButton {}
        }
    }

    private fun showPassengerNewMessageDialog() {
        // The dialog is kept so the positive button can dismiss it and clear the reference
        // afterwards.
        alertDialog = alert {
            positiveButton {
                // Messages open only when a current ride with a rideId exists; otherwise the
                // button just dismisses.
                DriverSessionState.getCurrentRide()?.rideId?.let { rideId ->
                    openMessages(rideId)
                }
                dismiss { alertDialog = null }
            }
            negativeButton {}
        }
    }
}
