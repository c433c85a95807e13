/*
 * Runs a repeating loop that publishes the driver's position and turns each server reply into
 * ride-offer, ride, cancellation, block and logout events. startPublishPosition launches one loop
 * on coroutineScope. The loop calls callPublishPositionResult, waits pollIntervalMillis and
 * repeats until cancelPublishPositionJob stops it. Successful replies go to
 * handleTaxiPositionSuccess, which rebuilds rideOffersById and passes the first offer not in
 * handledRideRequestIds to processPendingRideOffer; that may fetch a route to the pickup before
 * emitting RideOfferStarted and moving state from 0 to 1. The offer maps, currentRideOffer, state
 * and the block flags are mutable fields shared by the loop, the route coroutine and outside
 * callers, while most events go out through SharedFlows emitted on fresh Main-dispatcher
 * coroutines.
 */
package me.com.mitario.domain.manager

import android.content.Context
import android.content.Intent
import android.location.Location
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import me.com.mitario.R
import me.com.mitario.core.manager.TaximeterManager
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.entity.ride.RideEntity
import me.com.mitario.data.datasource.local.entity.ride.Route
import me.com.mitario.data.datasource.local.entity.ride.enums.RideStatus
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.taxiposition.RideBlock
import me.com.mitario.data.datasource.remote.model.response.taxiposition.RideOfferData
import me.com.mitario.data.datasource.remote.model.response.taxiposition.TaxiPositionData
import me.com.mitario.remoteconfig.RemoteConfigProvider
import me.com.mitario.ui.MainActivity
import me.com.mitario.utils.CountDownHelper
import me.com.mitario.utils.GeoUtils
import me.com.mitario.utils.NetworkUtils
import me.com.mitario.utils.NotificationHelper
import me.com.mitario.utils.PreferenceStore
import me.com.mitario.utils.RideUtils
import app.analytics.AnalyticsTracker
import geo.LatLng2
import com.norvevik.XmsUtils.toLatLng
import app.analytics2.EmbraceTracker
import home.GetEasyLocusDirectionUseCase
import home.PublishTaxiPositionUseCase

class PositionManager(
    private val countDown: CountDownHelper,
    private val publishTaxiPositionUseCase: PublishTaxiPositionUseCase,
    private val getEasyLocusDirectionUseCase: GetEasyLocusDirectionUseCase,
    private val rideOfferEventsManager: RideOfferEventsManager,
    private val facialRecognitionManager: FacialRecognitionManager,
    private val sharedPrefs: PreferenceStore,
    private val context: Context,
    private val driverManager: DriverManager
) {

    /**
     * Called by updateState only when state actually changes, and it receives the new value.
     */
    var stateChangeListener: (Int) -> Unit = { }
    /**
     * Holds offers keyed by rideRequestId, so offers without an id are never stored.
     * replaceRideOffers rebuilds it on each poll that passes the offer checks in
     * handleTaxiPositionSuccess, and handleIncomingRideOffer and startRideOffer add to it
     * directly.
     */
    var rideOffersById : HashMap<String, RideOfferData> = hashMapOf()
    var otherRideOffers : HashMap<String, RideOfferData> = hashMapOf()
    /**
     * Holds request ids that must not be shown again: findUnhandledRideOffer skips them and
     * processPendingRideOffer rejects them. In this class, ids are only ever added, by
     * addHandledRideRequest and ignoreRideOffer.
     */
    var handledRideRequestIds : MutableSet<String> = mutableSetOf()
    /**
     * Holds the offer being presented. While it is non-null, processPendingRideOffer starts no
     * other offer, and a route result is attached to it before it is started. Within this class it
     * is cleared only when processPendingRideOffer finds state not 0.
     */
    var currentRideOffer : RideOfferData? = null
    private var offerShowTime : Int = 0

    /**
     * None of these flows has replay or a buffer. emit suspends until every current collector has
     * taken the value, and a value emitted with no collector is dropped, so a screen that
     * subscribes late misses earlier events.
     */
    private val mutableRideOfferEvents = MutableSharedFlow<RideOfferEvent2>()
    val rideOfferEvents: SharedFlow<RideOfferEvent2> = mutableRideOfferEvents

    private val mutableRideEvents = MutableSharedFlow<RideEvent>()
    val rideEvents: SharedFlow<RideEvent> = mutableRideEvents

    private val mutableTaxiPositionEvents = MutableSharedFlow<TaxiPositionResult>()
    val taxiPositionEvents: SharedFlow<TaxiPositionResult> = mutableTaxiPositionEvents

    private val mutableProgressEvents = MutableSharedFlow<Int>()
    val progressEvents: SharedFlow<Int> = mutableProgressEvents

    private val mutableLogoutEvents = MutableSharedFlow<ManagerEvent>()
    val logoutEvents: SharedFlow<ManagerEvent> = mutableLogoutEvents

    private val mutableLocationEvents = MutableSharedFlow<LocationEvent>()
    val locationEvents: SharedFlow<LocationEvent> = mutableLocationEvents

    private val mutableRouteEvents = MutableSharedFlow<RouteEvent>()
    val routeEvents: SharedFlow<RouteEvent> = mutableRouteEvents

    private val mutableAvailabilityEvents = MutableSharedFlow<DriverAvailability>()
    val availabilityEvents: SharedFlow<DriverAvailability> = mutableAvailabilityEvents

    private val mutableBlockEvents = MutableSharedFlow<RideBlockEvent>()
    val blockEvents: SharedFlow<RideBlockEvent> = mutableBlockEvents

    /**
     * isBlocked makes setRideBlock send the availability change and broadcast only on entering a
     * block. unblockSent makes setUnblockRide do its one-shot work once per block. autoOnline
     * decides whether unblocking turns availability back on.
     */
    private var isBlocked = false
    private var unblockSent = false
    private var autoOnline = false

    /**
     * SupervisorJob keeps a failure in one launched coroutine, such as a route request, from
     * cancelling the scope's other children.
     */
    var coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private var publishPositionJob: Job? = null
    /**
     * This pause starts only after a poll finishes, so polls begin every 5000 ms plus the time the
     * request flow took to complete.
     */
    private var pollIntervalMillis = 5000L



    companion object {
        const val MAX_OFFER_COUNT = 8
    }

    /**
     * Runs one poll: it snapshots the offers currently shown, publishes the last known location
     * and dispatches on the reply. With no location it returns at once, and the loop just waits
     * for the next tick.
     */
    private suspend fun callPublishPositionResult() {
        val location = DriverSessionState.lastLocation ?: return
        // The snapshot is taken before the request, so on success only these offers are removed
        // from rideOfferEventsManager.
        val lastShownOffers = rideOfferEventsManager.copyOffers()
        val showNegativeBalanceAlert = driverManager.shouldShowNegativeBalanceAlert()

        publishTaxiPositionUseCase(location, showNegativeBalanceAlert).collect { result ->
            when (result) {
                is Result.Loading, is Result.Empty -> {}
                is Result.Success -> {
                    lastShownOffers?.let { rideOfferEventsManager.removeOffers(it) }
                    facialRecognitionManager.onTaxiPositionResult(result)
                    // canceled and isCancelSecondRide are checked separately, so one reply can
                    // trigger both paths. Each emits the matching ProgressRides ordinal. A
                    // notification and the cancellation screen, with the matching flag, appear
                    // only while the app is in the background.
                    result.data?.let { taxiPositionData ->
                        if (taxiPositionData.canceled) {
                            logRideCancellation()
                            mutableProgressEvents.emit(ProgressRides.FIRST_RIDE.ordinal)

                            if (!NetworkUtils.isAppInForeground(context)) {
                                NotificationHelper.showNotification(
                                    true,
                                    1003,
                                    context.getString(R.string.app_name),
                                    context.resources.getString(R.string.message_canceled_by_passenger_notification),
                                    context
                                )
                                showRideCancelledScreen(true)
                            }
                        }

                        if (taxiPositionData.isCancelSecondRide) {

                            logRideCancellation()
                            mutableProgressEvents.emit(ProgressRides.SECOND_RIDE.ordinal)

                            if (!NetworkUtils.isAppInForeground(context)) {
                                NotificationHelper.showNotification(
                                    false,
                                    1003,
                                    context.getString(R.string.app_name),
                                    context.resources.getString(R.string.message_canceled_by_passenger_notification),
                                    context
                                )
                                showRideCancelledScreen(false)
                            }
                        }
                    }

                    // This runs even when data is null; then an existing current ride is treated
                    // as ended.
                    handleTaxiPositionSuccess(result)

                    // With the remote flag on, every successful reply counts as unblocked.
                    // RideBlockCleared is emitted on each poll, while the availability change is
                    // sent at most once per block.
                    if (RemoteConfigProvider.getBoolean("driver_online_ride_blocking")) {
                        setUnblockRide()
                    }

                    result.data?.balance?.let { balance ->
                        sharedPrefs.putValue(
                            "is_driver_below_alert_limit",
                            balance.isRideBalanceVerified
                        )
                    }

                }

                is Result.Failure -> when (result.errorCode) {
                    // A 403 asks collectors of logoutEvents to log out. A 401 counts as a ride
                    // block only when the flag is on and the body parses as RideBlock. Any other
                    // error code is ignored.
                    403 -> startLogoutEvent()
                    401 -> {
                        if (RemoteConfigProvider.getBoolean("driver_online_ride_blocking")) {
                            val responseBody =
                                RideUtils.readResponseBody(result.errorBody)
                            // A malformed body yields null instead of throwing, so the polling
                            // loop keeps running.
                            val blockUserData: RideBlock? = runCatching {
                                Gson().fromJson(
                                    responseBody,
                                    RideBlock::class.java
                                )
                            }.getOrNull()
                            if (blockUserData != null)
                                setRideBlock(blockUserData)
                        }
                    }
                }
            }

        }
    }

    /**
     * For order offers, the request id is recorded in analytics before the event is emitted.
     */
    private fun startRideOfferEvent(rideOffer: RideOfferData) {
        CoroutineScope(Dispatchers.Main).launch {
            if (rideOffer.isOrder) {
                val offerId = rideOffer.rideRequestId
                if (offerId != null) {
                    AnalyticsTracker.instance?.trackOfferId(offerId)
                }
            }
            mutableRideOfferEvents.emit(RideOfferEvent2.RideOfferStarted(rideOffer))
        }
    }

    private fun startRouteEvent(route: Route) {
        CoroutineScope(Dispatchers.Main).launch {
            mutableRouteEvents.emit(RouteEvent.RouteUpdate(route))
        }
    }

    private fun cancelCountDown() {
        countDown.cancel()
    }

    /**
     * rideOffersById is a HashMap, so which unhandled offer is found first does not follow arrival
     * order. Example: with ids A and B present and A handled, this returns B's offer; with both
     * handled, it returns null.
     */
    private fun findUnhandledRideOffer(): RideOfferData? {
        return rideOffersById.entries
            .find { it.key !in handledRideRequestIds }
            ?.value
    }

    /**
     * Emits the success event on every call, rebuilds offers only when the checks below pass, and
     * then reconciles the current ride with the reply.
     */
    private fun handleTaxiPositionSuccess(result: Result.Success<TaxiPositionData>) {

        var handled = false

        result.data?.let { data ->

            // Offers present, ELM not shown yet, and no ride or a ride in progress
            if (data.rideOffers.orEmpty().isNotEmpty() && !sharedPrefs.sharedPreferences.getBoolean("ELM_SHOWN", false) &&
                (DriverSessionState.currentRide == null || (DriverSessionState.currentRide != null && DriverSessionState.currentRide!!.status == RideStatus.IN_RIDE))) {
                // Offers are refreshed only under the condition above; otherwise rideOffersById
                // keeps its previous contents, though otherRideOffers is still cleared when the
                // reply has no offers.
                replaceRideOffers(data.rideOffers.orEmpty())
                processUnhandledRideOffer()
                offerShowTime = data.offerShowTime

            }

            startTaxiPositionSuccessEvent(data)
            if (data.rideOffers.isNullOrEmpty())
                otherRideOffers.clear()

            // handled becomes true whenever data is non-null and a current ride exists. An IN_RIDE
            // ride whose reply disallows boarding is marked finished, its taximeter is reset and
            // the completed screen opens.
            handled = DriverSessionState.currentRide?.let {
                if (it.status == RideStatus.IN_RIDE && !data.allowBoarding) {
                    it.status = RideStatus.FINISHED
                    TaximeterManager.reset(TaximeterManager.ResetReason.NO_RIDE.name)
                    openRideCompletedScreen()
                }
                true
            } ?: run { false }

        }

        // This branch runs with a current ride only when the reply had no data. The ride is
        // finished and reset on IO while the cancellation notice runs on Main, so these two steps
        // have no fixed order between them.
        if (!handled) {
            DriverSessionState.currentRide?.let { currentRide ->

                CoroutineScope(Dispatchers.IO).launch {
                    currentRide.status = RideStatus.FINISHED
                    TaximeterManager.reset(TaximeterManager.ResetReason.NO_RIDE.name)
                    mutableProgressEvents.emit(ProgressRides.FIRST_RIDE.ordinal)
                }

                CoroutineScope(Dispatchers.Main).launch {

                    if (!NetworkUtils.isAppInForeground(context)) {
                        NotificationHelper.showNotification(
                            true,
                            1003,
                            context.getString(R.string.app_name),
                            context.resources.getString(R.string.message_canceled_by_passenger_notification),
                            context
                        )
                        showRideCancelledScreen(true)
                    }
                }

            }
        }

    }

    /**
     * NEW_TASK lets the activity start from a context that need not be an Activity, and CLEAR_TOP
     * brings an existing MainActivity to the top.
     */
    private fun openRideCompletedScreen() {
        val activity = Intent(context, MainActivity::class.java)
        activity.action = "me.com.mitario.extra.RIDE_COMPLETED"
        activity.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(activity)
    }

    /**
     * Emits RideOfferStarted and sets state to 1, after which processPendingRideOffer shows
     * nothing new until state returns to 0. Does nothing when no offer is current.
     */
    private fun startCurrentRideOffer() {
        currentRideOffer?.let { total ->
            startRideOfferEvent(total)
            updateState(1)
        }
    }

    private fun storeRideOffer(rideOffer: RideOfferData) {
        val driverId = DriverSessionState.driverSessionResponse?.driverId.orEmpty()
        rideOfferEventsManager.markReceived(
            driverId,
            listOf(rideOffer)
        )
        AnalyticsTracker.instance?.trackRideOffer001(rideOffer)
    }

    /**
     * The checks run in order. A null offer, an already handled id, a disabled session or an offer
     * already on screen leaves everything unchanged; only after those does a non-zero state clear
     * currentRideOffer. Example: with state 1, no current offer and an unhandled offer X,
     * currentRideOffer stays null and X is not shown.
     */
    private fun processPendingRideOffer(currentRideOffer: RideOfferData?) {
        if (currentRideOffer == null) return
        if (currentRideOffer.rideRequestId in handledRideRequestIds) return
        if (!DriverSessionState.enabled || this.currentRideOffer != null) return

        if (state != 0) {
            this.currentRideOffer = null
            return
        }

        this.currentRideOffer = currentRideOffer
        // When estimates are requested, makeCalculateRouteRequest starts the offer later, after
        // the route to the pickup is attached or the request fails. With no last location, the
        // offer starts at once without a route.
        if (currentRideOffer.useGoogleEstimates) {
            val lat = DriverSessionState.lastLocation?.latitude ?: return startCurrentRideOffer()
            val long = DriverSessionState.lastLocation?.longitude ?: return startCurrentRideOffer()

            val currentLocLatLng = LatLng2(lat, long)
            val pickUpLocLatLng =
                GeoUtils.parseGeoHashOrZero(currentRideOffer.pickup?.geohash)
            makeCalculateRouteRequest(
                currentLocation = currentLocLatLng,
                destinationLocation = pickUpLocLatLng,
                notifyRoute = false,
                isOrder = currentRideOffer.isOrder
            )

        } else {
            startCurrentRideOffer()
        }
    }

    fun processUnhandledRideOffer() {
        processPendingRideOffer(findUnhandledRideOffer())
    }

    fun hasUnhandledRideOffer(): Boolean = findUnhandledRideOffer() != null

    /**
     * Unlike the completed screen, this passes the flag as a boolean extra instead of an action.
     */
    private fun showRideCancelledScreen(shouldCheckCompletion: Boolean) {
        val activity = Intent(context, MainActivity::class.java)
        activity.putExtra("me.com.mitario.extra.RIDE_CANCELLED", shouldCheckCompletion)
        activity.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(activity)
    }

    /**
     * A loop starts only when none is active, so a call while the loop runs, including through
     * onConnectivityIdle, does nothing.
     */
    private fun startPublishPositionJob() {
        if (publishPositionJob?.isActive != true) {

            publishPositionJob = coroutineScope.launch {
                while (isActive) {
                    callPublishPositionResult()
                    delay(pollIntervalMillis)
                }
            }

        }
    }

    /**
     * The breadcrumb depends only on whether a current ride exists and is IN_RIDE. It is written
     * before this reply changes any ride state.
     */
    private fun logRideCancellation() {
        DriverSessionState.currentRide?.let {
            val status = if (it.status == RideStatus.IN_RIDE)
                "Taximeter Ride Cancel from BackOffice"
            else
                "Taximeter Ride Cancelled by Passenger"
            EmbraceTracker.logBreadcrumb("RIDE_ID: " + it.rideId + ", " + status)
        } ?: run {
            EmbraceTracker.logBreadcrumb("Taximeter Ride Cancelled by Driver")
        }
    }

    /**
     * Clears the block and emits RideBlockCleared on every call. The availability change and the
     * BLOCK=false broadcast happen only once until setRideBlock resets unblockSent, and only when
     * isAutoOnline is true.
     */
    private fun setUnblockRide() {
        isBlocked = false
        if (!unblockSent) {
            unblockSent = true
            val wasAutoOnline = this.isAutoOnline
            if (wasAutoOnline) {
                setAvailability(true)
                context.sendBroadcast(Intent("ACTION_BLOCK_STATE").putExtra("BLOCK", false))
            }
        }
        CoroutineScope(Dispatchers.Main).launch {
            mutableBlockEvents.emit(RideBlockEvent.RideBlockCleared)
        }
    }

    private fun startLogoutEvent() {
        CoroutineScope(Dispatchers.Main).launch {
            mutableLogoutEvents.emit(ManagerEvent.EmptyEvent)
        }
    }

    /**
     * Ids already present are kept without being reported again, and new ones go through
     * addRideOffer so they are marked received and tracked. Offers without an id are dropped.
     * Example: previous {A, B} and reply [B, C] give {B, C}, and only C is reported.
     */
    private fun replaceRideOffers(rideOffers: List<RideOfferData>) {
        val previousIds = rideOffersById.keys.toSet()
        rideOffersById.clear()
        rideOffers.forEach { offer ->
            val id = offer.rideRequestId
            if (id != null && id in previousIds) rideOffersById[id] = offer else addRideOffer(offer)
        }
    }

    fun startLocationEvent(location: Location) {
        CoroutineScope(Dispatchers.Main).launch {
            mutableLocationEvents.emit(LocationEvent.LocationUpdate(location))
        }
    }

    fun updateRideOfferEventToAccepted() {
        CoroutineScope(Dispatchers.Main).launch { mutableRideOfferEvents.emit(RideOfferEvent2.RideOfferAccepted) }
    }

    /**
     * With re-offers enabled in the area, the offer is stored for a later findUnhandledRideOffer
     * pass without being reported as received. Otherwise its id is marked handled, so it is never
     * picked.
     */
    fun handleIncomingRideOffer(ride: RideOfferData) {
        if (DriverSessionState.area?.reOfferEnabled == true) {
            ride.rideRequestId?.let { rideOffersById[it] = ride }
        } else {
            ignoreRideOffer(ride)
        }
    }

    fun updateRideOfferEventTimer(millisUntilFinished: Long) {
        CoroutineScope(Dispatchers.Main).launch { mutableRideOfferEvents.emit(RideOfferEvent2.RideOfferRunningTime(millisUntilFinished)) }
    }

    fun updateRideOfferEventToRejected() {
        CoroutineScope(Dispatchers.Main).launch { mutableRideOfferEvents.emit(RideOfferEvent2.RideOfferRejected) }
    }

    fun updateRideOfferEventToExpired() {
        CoroutineScope(Dispatchers.Main).launch { mutableRideOfferEvents.emit(RideOfferEvent2.RideOfferExpired) }
    }

    fun startTaxiPositionSuccessEvent(taxiPositionData: TaxiPositionData) {
        CoroutineScope(Dispatchers.Main).launch { mutableTaxiPositionEvents.emit(TaxiPositionResult.TaxiPositionSuccess(taxiPositionData)) }
    }

    fun startRideAssignedEvent(rideEntity: RideEntity) {
        CoroutineScope(Dispatchers.Main).launch {
            mutableRideEvents.emit(RideEvent.RideAssigned(rideEntity))
        }
    }

    fun updateRideStartedEvent(rideEntity: RideEntity) {
        CoroutineScope(Dispatchers.Main).launch {
            mutableRideEvents.emit(RideEvent.RideStarted(rideEntity))
        }
    }

    /**
     * Stops the loop, and cancels the countdown, only when the loop is active. A request in flight
     * is cancelled at its next suspension point.
     */
    fun cancelPublishPositionJob() {
        if (publishPositionJob?.isActive == true) {
            publishPositionJob?.cancelChildren()
            publishPositionJob?.cancel()
            cancelCountDown()
        }
    }

    val isAutoOnline: Boolean
        get() = autoOnline

    // The names the home and ride screens use for the flows and state above.
    val locationFlow: SharedFlow<LocationEvent> get() = locationEvents
    val taxiPositionFlow: SharedFlow<TaxiPositionResult> get() = taxiPositionEvents
    fun cancelFlow(): SharedFlow<Int> = progressEvents
    fun bottomSheetState(): Int = state
    fun getDrawnRoute(): Route? = DriverSessionState.route
    fun activeRide(): RideEntity? = DriverSessionState.currentRide

    /** GPS is back on: resume publishing the position (no-op while the poll loop runs). */
    fun onConnectivityIdle() = startPublishPosition()

    fun startRideAssignedEventFromPendingIntent(rideEntity: RideEntity) {
        CoroutineScope(Dispatchers.Main).launch {
            mutableRideEvents.emit(RideEvent.RideAssignedFromPendingIntent(rideEntity))
        }
    }

    fun addHandledRideRequest(ride: RideOfferData) {
        ride.rideRequestId?.let { handledRideRequestIds.add(it) }
    }

    fun addRideOffer(ride: RideOfferData) {
        ride.rideRequestId?.let { rideRequestId ->
            this.storeRideOffer(ride)
            rideOffersById[rideRequestId] = ride
        }
    }

    fun setAvailability(isAvailable: Boolean) {
        CoroutineScope(Dispatchers.Main).launch { mutableAvailabilityEvents.emit(DriverAvailability.DriverAvailabilityUpdate(isAvailable)) }
    }

    /**
     * Also enables the session, which processPendingRideOffer requires before it shows offers.
     * Calling with no argument turns auto online off.
     */
    fun setAutoOnline(auto: Boolean = false) {
        autoOnline = auto
        DriverSessionState.enabled = true
    }

    fun ignoreRideOffer(ride: RideOfferData) {
        ride.rideRequestId?.let { handledRideRequestIds.add(it) }
    }

    /**
     * Every block reply re-emits RideBlockUpdate and keeps the session disabled. Availability
     * false and the BLOCK=true broadcast go out only on the first block since creation or since
     * the last unblock. autoOnline changes only when the reply carries blockedUserData.
     */
    fun setRideBlock(blockUserData: RideBlock) {
        unblockSent = false
        DriverSessionState.enabled = false
        blockUserData.blockedUserData?.let { blockedUserData -> autoOnline = blockedUserData.autoOnline }
        CoroutineScope(Dispatchers.Main).launch { mutableBlockEvents.emit(RideBlockEvent.RideBlockUpdate(blockUserData)) }
        if (!isBlocked) {
            isBlocked = true
            setAvailability(false)
            context.sendBroadcast(Intent("ACTION_BLOCK_STATE").putExtra("BLOCK", true))
        }
    }

    // Updates the ride offer state and notifies the listener on change
    fun updateState(newState: Int) {
        if (state == newState) return;
        state = newState
        stateChangeListener.invoke(newState)
    }

    /**
     * Shows an offer directly, bypassing the handled, enabled and state checks of
     * processPendingRideOffer and any route lookup.
     */
    fun startRideOffer(ride: RideOfferData) {
        currentRideOffer = ride
        ride.rideRequestId?.let { rideOffersById[it] = ride }
        startCurrentRideOffer()
    }

    fun startPublishPosition() {
        startPublishPositionJob()
    }

    /**
     * At 0, processPendingRideOffer may show an offer; startCurrentRideOffer sets it to 1. Change
     * it through updateState so the listener is told.
     */
    var state = 0

    /**
     * Serves both offer estimates (notifyRoute false) and route display (notifyRoute true). For
     * estimates, the route is attached to whatever offer is current when the reply arrives, and
     * then that offer starts; a failure starts it without a route. For display, success emits
     * RouteUpdate and failure emits nothing.
     */
    fun makeCalculateRouteRequest(
        currentLocation: LatLng2,
        destinationLocation: LatLng2,
        notifyRoute: Boolean,
        isOrder: Boolean
    ) {
        coroutineScope.launch {
            getEasyLocusDirectionUseCase(
                currentLocation.toLatLng(),
                destinationLocation.toLatLng()
            ).collect { result ->
                when (result) {
                    is Result.Failure -> {
                        if (!notifyRoute) startCurrentRideOffer()
                    }

                    is Result.Loading, is Result.Empty -> {}
                    is Result.Success -> {
                        result.data?.let {
                            if (notifyRoute) {
                                startRouteEvent(it)
                            } else {
                                currentRideOffer?.googleDirectionsRoute = it
                                startCurrentRideOffer()
                            }
                        }
                    }
                }
            }
        }
    }
}
