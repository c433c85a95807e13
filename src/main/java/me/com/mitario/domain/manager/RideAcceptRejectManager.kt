/*
 * Handles the driver's answer to a ride offer: it posts an ongoing notification with reject and
 * accept actions, and turns an accept or refuse into a recorded choice, a network call and later
 * state changes. acceptRide and refuseRide both read positionManager.currentRideOffer and stop
 * when there is no rideRequestId. Otherwise they record the choice through markRideAccepted or
 * markRideRefused before the request, then collect the use case's result flow on the main thread.
 * Success updates PositionManager's offer event and, for an accept, starts the assigned ride.
 * Failures go to handleAcceptFailure or handleRefuseFailure, which map HTTP codes to dialogs,
 * toasts or a ride block; notification id 112 ties notify to every cancel.
 */
package me.com.mitario.domain.manager

import app.analytics.AnalyticsTracker
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.com.mitario.R
import me.com.mitario.data.datasource.local.entity.ride.PickupAddressEntity
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.taxiposition.RideBlock
import me.com.mitario.data.datasource.remote.model.response.taxiposition.RideData
import me.com.mitario.data.datasource.remote.model.response.taxiposition.RideOfferData
import me.com.mitario.domain.rules.AddressRules
import me.com.mitario.remoteconfig.RemoteConfigProvider
import me.com.mitario.service.LocationTrackingService
import me.com.mitario.ui.MainActivity
import me.com.mitario.ui.home.HomeFragment
import me.com.mitario.utils.NotificationHelper
import me.com.mitario.utils.PendingIntentFactory
import me.com.mitario.utils.RideUtils
import me.com.mitario.utils.ToastUtils
import me.com.mitario.utils.TranslationHelper
import me.com.mitario.utils.toRideEntity
import app.analytics2.EmbraceTracker
import rideoffer.AcceptRideUseCase
import rideoffer.ManagerImpl
import java.net.HttpURLConnection

class RideAcceptRejectManager
    (
    val context: Context,
    private val positionManager: PositionManager,
    private val rejectRideUseCase: ManagerImpl,
    private val acceptRideUseCase: AcceptRideUseCase,
    private val messageManager: MessageManager,
    private val rideOfferEventsManager: RideOfferEventsManager,
    private val translationManager: TranslationHelper,

    ) {
    // Assigned in the init block at the bottom, which runs during construction, so it is set
    // before any method can use it.
    var notificationManager: NotificationManagerCompat
    // Posts the notification under id 112 and returns a second build of the same builder. When
    // alert is true it adds vibration and PRIORITY_MAX; otherwise the channel's defaults apply.
    private fun buildNotification(alert: Boolean, rideOfferRequest: RideOfferData): Notification {
        val contextTitle = context.getString(R.string.app_name)
        // A missing pickup gives an empty content text through orEmpty; otherwise street, number
        // and reference are formatted with the SHORT address rule.
        val content = rideOfferRequest.pickup
            ?.let { AddressRules.SHORT.format(PickupAddressEntity(street = it.street, number = it.number, reference = it.reference), context) }
            .orEmpty()


        val rejectTitle = context.getString(R.string.reject)
        val acceptTitle = context.getString(R.string.accept)

        // Reject goes to LocationTrackingService, while accept and a tap on the body both open
        // MainActivity. setOngoing stops the user from swiping it away, so it stays until one of
        // the cancel(112) calls.
        val builder = NotificationCompat.Builder(
            context,
            NotificationHelper.getChannelId(context)
        )
            .setSmallIcon(R.drawable.app_notification)
            .setContentTitle(contextTitle)
            .setContentText(content)
            .setStyle(NotificationCompat.BigTextStyle().bigText(content))
            .addAction(R.drawable.ic_close_white, rejectTitle, createRefuseIntent())
            .addAction(R.drawable.ic_check_white, acceptTitle, createContentIntent(rideOfferRequest, true))
            .setContentIntent(createContentIntent(rideOfferRequest, false))
            .setOngoing(true)

        if (alert) {
            builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                .setPriority(NotificationCompat.PRIORITY_MAX)
        }

        // Posting again with id 112 replaces any offer notification already shown instead of
        // adding a second one.
        notificationManager.notify(112, builder.build())

        return builder.build()
    }

    private fun createAcceptIntent(): PendingIntent {
        return Intent(context, LocationTrackingService::class.java)
            .apply { action = "me.com.mitario.action.ACCEPT" }
            .let { PendingIntentFactory.getServicePendingIntent(context, 1121244, it, PendingIntent.FLAG_UPDATE_CURRENT) }
    }

    // The service gets the REFUSE action string. With a fixed request code and
    // FLAG_UPDATE_CURRENT, later calls reuse the same PendingIntent and refresh its intent.
    private fun createRefuseIntent(): PendingIntent {
        return Intent(context, LocationTrackingService::class.java)
            .apply { action = "me.com.mitario.action.REFUSE" }
            .let { PendingIntentFactory.getServicePendingIntent(context, 112123, it, PendingIntent.FLAG_UPDATE_CURRENT) }

    }

    // The accept and content intents share MAIN_ACTIVITY_REQUEST_CODE. They stay separate
    // PendingIntents only because the accept one has an action and the content one has none, since
    // extras are not compared when PendingIntents are matched.
    private fun createContentIntent(rideOfferRequest: RideOfferData?, isAcceptAction: Boolean): PendingIntent {
        val intent = Intent(context, MainActivity::class.java)

        if (isAcceptAction) {
            intent.action = "me.com.mitario.action.ACCEPT"
        } else {
            // Only the tap-to-open path carries the whole offer as an extra; the accept path
            // carries just the action string.
            intent.putExtra("me.com.mitario.action.Ride_Extra", rideOfferRequest)
        }

        // Needed because the PendingIntent can start the activity from outside any existing
        // activity task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        return PendingIntentFactory.getActivityPendingIntent(context, MAIN_ACTIVITY_REQUEST_CODE, intent)
    }

    // Falls back to the generic server error string when the message is empty, so a toast always
    // appears.
    private fun showError(context: Context, errorMessageString: String) {
        if (errorMessageString.isNotEmpty()) {
            ToastUtils.showLongToast(context, errorMessageString)
        } else {
            val errorMessage = context.resources.getString(R.string.generic_server_error)
            ToastUtils.showLongToast(context, errorMessage)
        }
    }

    fun showRideOfferNotification(rideOfferData: RideOfferData) {
        buildNotification(true, rideOfferData)
    }

    // Cancels the notification first, whatever the outcome. With no current offer or a null
    // rideRequestId nothing more happens, not even analytics. The acceptance is recorded before
    // the request, so it stays recorded even if the call fails.
    fun acceptRide(applicationContext: Context) {
        notificationManager.cancel(112)
        positionManager.currentRideOffer
            ?.let { rideOffer ->
                val rideOfferId = rideOffer.rideRequestId
                if (rideOfferId != null) {
                    markRideAccepted(rideOffer, rideOfferId, false)
                    // A new scope per call, tied to no lifecycle. Collecting on Dispatchers.Main
                    // keeps the toasts, dialogs and manager updates on the main thread.
                    CoroutineScope(Dispatchers.Main).launch {
                        acceptRideUseCase.execute(rideOffer, rideOfferId)
                            .collect { result ->
                                when (result) {
                                    is Result.Loading, is Result.Empty -> {
                                    }

                                    is Result.Success -> {
                                        // A Success with null data is ignored, so the offer is
                                        // neither marked handled nor moved to accepted.
                                        val rideResponse = result.data
                                        if (rideResponse != null) {
                                            positionManager.addHandledRideRequest(rideOffer)
                                            positionManager.updateRideOfferEventToAccepted()
                                            AnalyticsTracker.getInstance()?.trackRideOfferIdFlag(
                                                rideOfferId,
                                                false
                                            )
                                            // toRideEntity can return null; then no assigned-ride
                                            // event starts, but messageManager still gets the raw
                                            // response.
                                            rideResponse
                                                .toRideEntity()
                                                ?.let { positionManager.startRideAssignedEvent(it) }

                                            messageManager.handleRideData(rideResponse)
                                        }
                                    }

                                    is Result.Failure -> {
                                        // homeFragment is null here, so on a 402 only the
                                        // NotificationHelper dialog shows.
                                        handleAcceptFailure(result, applicationContext, null)
                                    }

                                }
                            }
                    }
                }
            }


    }

    // Unlike acceptRide, the notification stays shown until the request succeeds or fails; Loading
    // and Empty leave it up.
    fun refuseRide() {
        positionManager.currentRideOffer
            ?.let { rideOffer ->
                val rideOfferId = rideOffer.rideRequestId

                if (rideOfferId != null) {
                    markRideRefused(rideOfferId, false)
                    CoroutineScope(Dispatchers.Main).launch {
                        rejectRideUseCase.execute(rideOfferId)
                            .collect { result ->
                                when (result) {
                                    is Result.Loading, is Result.Empty -> {

                                    }

                                    is Result.Success -> {
                                        EmbraceTracker.logBreadcrumb("Ride ID: $rideOfferId, Taximeter Ride Rejected")
                                        notificationManager.cancel(112)
                                        // Reads currentRideOffer again when the result arrives
                                        // instead of using the captured rideOffer. Orders are
                                        // tracked as rejected orders, and other offers move their
                                        // event to rejected.
                                        if (positionManager.currentRideOffer?.isOrder == true) {
                                            AnalyticsTracker.getInstance()?.trackOrderRejected()
                                        } else {
                                            positionManager.updateRideOfferEventToRejected()
                                        }
                                    }

                                    is Result.Failure -> {
                                        handleRefuseFailure(context, result)
                                        notificationManager.cancel(112)
                                    }
                                }
                            }
                    }
                }
            }
    }

    // Tracks every failure, then does nothing more when errorCode is null. A 4xx either shows one
    // dialog or sets a ride block, then marks the offer event expired; other codes only toast. For
    // example, 402 shows the insufficient-credits dialog, then expires. A 401 with
    // driver_online_ride_blocking off shows the accepted-by-other-driver dialog, then expires. A
    // 503 toasts result.message, or the generic error if that is empty.
    fun handleAcceptFailure(
        result: Result.Failure<RideData>,
        context: Context,
        homeFragment: HomeFragment?
    ) {
        AnalyticsTracker.getInstance()?.trackAcceptRideFailure()

        result.errorCode
            ?.let { errorCode ->
                when (errorCode) {
                    in 400..499 -> {
                        when {
                            errorCode == HttpURLConnection.HTTP_PAYMENT_REQUIRED -> {
                                // Null when called from acceptRide, so only the dialog below
                                // appears on that path.
                                homeFragment?.showNoCreditsDialog()

                                val title: String =
                                    context.getString(R.string.credits_insufficient)
                                val message: String =
                                    context.getString(R.string.credits_insufficient_detailed)
                                val confirmationCaption: String =
                                    context.getString(R.string.add_credit_now)

                                NotificationHelper.showDialog(
                                    title,
                                    message,
                                    confirmationCaption,
                                    context
                                )
                            }

                            // A 401 counts as a ride block only while the remote config flag is
                            // on. The error body is parsed as RideBlock JSON, and a null parse
                            // result leaves the block unset.
                            result.errorCode == HttpURLConnection.HTTP_UNAUTHORIZED && RemoteConfigProvider.getBoolean(
                                "driver_online_ride_blocking"
                            ) -> {
                                // Handle ride block scenario
                                val gson = Gson()
                                gson.fromJson(
                                    RideUtils.readResponseBody(result.errorBody),
                                    RideBlock::class.java
                                )
                                    ?.let { rideBlock ->
                                        positionManager.setRideBlock(rideBlock)
                                    }
                            }

                            else -> {
                                // Every other 4xx, such as 404 or 409, is reported as the offer
                                // going to another driver. It uses translated keys instead of
                                // string resources, and the confirmation caption is empty.
                                NotificationHelper.showDialog(
                                    translationManager.translate("accepted_by_other_driver_title"),
                                    translationManager.translate("accepted_by_other_driver_content"),
                                    "",
                                    context
                                )
                            }
                        }


                        // Runs after whichever 4xx branch was taken, including the ride-block one,
                        // so every client error leaves the offer event expired.
                        positionManager.updateRideOfferEventToExpired()
                    }

                    else -> {
                        // Same fallback as showError: an empty server message becomes the generic
                        // server error string.
                        if (result.message.isNotEmpty()) {
                            ToastUtils.showLongToast(context, result.message)
                        } else {
                            val errorMessage =
                                context.getString(R.string.generic_server_error)
                            ToastUtils.showLongToast(context, errorMessage)
                        }                    }
                }
            }

    }

    // A null errorCode, or a 401 with the flag off, goes to showError. Unlike the accept path,
    // there is no expiry update and no analytics call here.
    fun handleRefuseFailure(context: Context, result: Result.Failure<Void?>) {
        val errorCode = result.errorCode
        when {
            errorCode == HttpURLConnection.HTTP_UNAUTHORIZED && RemoteConfigProvider.getBoolean(
                "driver_online_ride_blocking"
            ) -> {
                // Handle ride block scenario
                val gson = Gson()
                gson.fromJson(
                    RideUtils.readResponseBody(result.errorBody),
                    RideBlock::class.java
                )
                    ?.let { rideBlock ->
                        positionManager.setRideBlock(rideBlock)
                    }
            }

            else -> {
                showError(context, result.message)
            }
        }
    }

    // The s flag goes unchanged to both the events manager and analytics; every caller in this
    // class passes false.
    fun markRideAccepted(rideOffer: RideOfferData, rideOfferID: String, s: Boolean) {
        rideOfferEventsManager.acceptOffer(rideOfferID, s)
        AnalyticsTracker.getInstance()?.trackRideOfferPresented(
            rideOffer,
            s
        )
    }

    // Passes s unchanged to rejectOffer and trackRideRefused, as markRideAccepted does; refuseRide
    // passes false.
    fun markRideRefused(rideID: String, s: Boolean) {
        rideOfferEventsManager.rejectOffer(rideID, s)
        AnalyticsTracker.getInstance()?.trackRideRefused(
            rideID,
            s
        )
    }

    // Clears the offer notification with the same id 112 that buildNotification posts under.
    fun cancelNotification(){
        notificationManager.cancel(112)
    }

    companion object {
        /**
         * Shared by the accept and content intents built in createContentIntent.
         */
        const val MAIN_ACTIVITY_REQUEST_CODE = 101
    }

    // Runs after the constructor properties are set, so context is available for
    // NotificationManagerCompat.from.
    init {
        notificationManager = NotificationManagerCompat.from(context)
    }
}
