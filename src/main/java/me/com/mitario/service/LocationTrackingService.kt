/*
 * Runs a foreground service that keeps receiving location fixes and drives the ride-offer flow for
 * a driver. Fixes enter through locationCallback and are stored in the companion fields. From
 * there they go to PositionManager, the optional listener and the taximeter. Ride offers arrive
 * through the subscriber's Handler and are added to PositionManager. RideOfferEvent2 values from
 * PositionManager are collected on the main dispatcher and turned into a countdown, the alert,
 * overlay or in-app notification, and accept, reject or expire handling. The companion's instance,
 * set in onCreate and cleared in onDestroy, lets startIfNeeded either start the service or restart
 * tracking on the running one.
 */
package me.com.mitario.service

import app.analytics.AnalyticsTracker
import android.Manifest
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import dagger.hilt.android.AndroidEntryPoint
import com.google.android.gms.maps.model.LatLng
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import app.location.LocationCallback
import app.location.LocationUpdater
import me.com.mitario.DriverApplication
import me.com.mitario.R
import me.com.mitario.core.manager.TaximeterManager
import me.com.mitario.data.datasource.local.DBManager
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.remote.model.response.taxiposition.RideOfferData
import me.com.mitario.domain.manager.DriverAvailability
import me.com.mitario.domain.manager.PositionManager
import me.com.mitario.domain.manager.RideAcceptRejectManager
import me.com.mitario.domain.manager.RideOfferEvent2
import me.com.mitario.domain.manager.RideOfferEventsManager
import me.com.mitario.domain.manager.RideOfferState
import me.com.mitario.domain.manager.TaxiPositionResult
import me.com.mitario.pubnub.RideOfferSubscriber
import me.com.mitario.remoteconfig.RemoteConfigProvider
import me.com.mitario.ui.MainActivity
import me.com.mitario.ui.ride.backgroundRideOffer.BackgroundRideOfferDialog
import me.com.mitario.utils.CountDownHelper
import me.com.mitario.utils.DriverEventFlow
import me.com.mitario.utils.GpsNotificationController
import me.com.mitario.utils.LogoutUtil
import me.com.mitario.utils.NotificationHelper
import me.com.mitario.utils.RideOfferAlert
import me.com.mitario.utils.ToastUtils
import java.util.concurrent.TimeUnit

/**
 * Injected fields are only usable after super.onCreate() runs, so onCreate calls it first. The
 * service also acts as the overlay dialog's RideFlowListener, receiving onConfirm, onDecline and
 * onAccept.
 */
@AndroidEntryPoint
class LocationTrackingService : LocationHiltService(),
    BackgroundRideOfferDialog.OverlayPermissions.RideFlowListener {

    private val binder = LocationBinder()

    @Inject
    lateinit var positionManager: PositionManager
    @Inject
    lateinit var horn: RideOfferAlert
    @Inject
    lateinit var countDownManager: CountDownHelper
    @Inject
    lateinit var dbManager: DBManager
    @Inject
    lateinit var connectEvent: DriverEventFlow
    @Inject
    lateinit var mRideAcceptRejectManager: RideAcceptRejectManager
    @Inject
    lateinit var logoutUtil: LogoutUtil
    @Inject
    lateinit var rideOfferEventsManager: RideOfferEventsManager

    @Inject
    lateinit var backgroundRideOffer: BackgroundRideOfferDialog

    @Inject
    lateinit var pubnubRideManager: RideOfferSubscriber

    private val channelId = "driver_service"

    /**
     * Holds the countdown for the current offer; created by startRideOfferTimer and set back to
     * null in cancelRideOffer.
     */
    private var countDownTimer: CountDownTimer? = null
    private var locationUpdater: LocationUpdater? = null
    private var notificationChannel: NotificationChannel? = null
    private var notification: Notification? = null

    private var notificationHelper: GpsNotificationController? = null
    /**
     * True from the first timer tick of an offer until the timer finishes or cancelRideOffer runs.
     * While it is true, startOfferCountdown ignores further offers, so a second Started event
     * restarts neither the countdown nor the horn.
     */
    var rideOfferActive = false

    /**
     * Only onAccept changes this. An accept without ride data (the RideOfferAccepted event path)
     * sets it false, and sendRideOfferToDriver then drops every offer until onAccept is called
     * with data.
     */
    private var rideOfferAllowed = true

    /**
     * A no-op by default; replaced through setOnLocationListener and called with each fix that
     * passes the mock-location check.
     */
    var locationListener: (Location) -> Unit = {}

    /**
     * Collectors launched here run on the main thread, so they can touch timers and UI directly;
     * the scope is cancelled in onDestroy.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)


    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // A service started with startForegroundService must call startForeground promptly.
        // buildNotification creates the channel itself, so this can run before notificationHelper
        // is set up.
        startForegroundNotification(DriverSessionState.enabled)
        notificationHelper = GpsNotificationController(this, createNotificationChannel())
        // Offer messages arrive on the main looper through the handler defined below.
        pubnubRideManager.subscribe("driver-service", handler)

        startObserving()
    }

    fun setOnLocationListener(callback: (Location) -> Unit) {
        locationListener = callback
    }

    private fun startObserving() {
        observeRideOffers()
        observeGpsConnectivity()
        observeDriverAvailability()
        registerScreenReceiver()
    }

    private fun createNotificationBuilder(): NotificationCompat.Builder {
        // On Android O and newer the channel must exist before a notification is posted on it.
        // Below O the returned id is empty and the channel-less builder is used.
        val channelId = createNotificationChannel()
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            NotificationCompat.Builder(this, channelId)
        else NotificationCompat.Builder(this)
    }

    private fun getNotificationText(isAvailable: Boolean): String {
        // An ongoing ride takes precedence: its text is shown whatever isAvailable is.
        return when {
            DriverSessionState.currentRide != null ->
                getString(R.string.current_ride)

            isAvailable ->
                getString(R.string.load_check_ride_exist)

            else ->
                getString(R.string.button_busy)
        }
    }

    private fun toNotificationType(isAvailable: Boolean): NotificationType {
        return if (isAvailable) NotificationType.NORMAL else NotificationType.ERROR
    }

    private fun startRideOfferTimer(rideOffer: RideOfferData) {
        // Example: a 30-second timeout gives 30000 ms, ticking once per second.
        val duration = rideOffer.rideOfferTimeoutInSeconds * 1000L
        countDownTimer = object : CountDownTimer(duration, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // The horn starts on the first tick of a new offer
                if (!rideOfferActive) {
                    horn.run()
                    rideOfferActive = true
                }
                // Forwards the remaining milliseconds on every tick, including the first.
                positionManager.updateRideOfferEventTimer(millisUntilFinished)
            }

            override fun onFinish() {
                // Only an offer that reached its first tick and was not cancelled is marked
                // expired.
                if (rideOfferActive) {
                    rideOfferActive = false
                    positionManager.updateRideOfferEventToExpired()
                }
            }
        }

    }

    private fun startTrackingNow() {
        startLocationTracking()
    }

    private fun hasRecentLocation(): Boolean {
        // Null until a fix has been accepted by locationCallback.
        val location = lastLocation ?: return false
        // A fix at exactly 0.0 latitude or longitude is treated as unusable.
        return location.latitude != 0.0
                && location.longitude != 0.0
                && isRecentLocation(location)
    }

    private fun isRecentLocation(location: Location): Boolean {
        // Compares the fix's wall-clock time with the current wall clock. A fix 90 s old (90000
        // ms) counts as recent; one 150 s old does not.
        return System.currentTimeMillis() - location.time < 120_000
    }

    private fun markRideOfferDecision(
        rideId: String,
        isForeground: Boolean,
    ) {
        // The first argument is the background flag, the inverse of isForeground. The offer is
        // looked up by id and is null if the map has no entry for it.
        rideOfferEventsManager.markPresented(
            !isForeground,
            DriverSessionState.driverSessionResponse?.driverId ?: "",
            positionManager.rideOffersById[rideId]
        )

        // Analytics for a presented offer are sent only when the app was in the foreground.
        if (isForeground) {
            positionManager.rideOffersById[rideId]?.let { AnalyticsTracker.instance?.trackRideOfferPresented(it, false) }
        }
    }

    private fun reportRideOfferState(isBackground: Boolean) {
        val driverId = DriverSessionState.driverSessionResponse?.driverId
        val requestId = positionManager.currentRideOffer?.rideRequestId

        // A timeout is recorded only when both ids are non-empty and the events manager's current
        // ride id differs from the offer's request id. The rejection analytics below are sent in
        // every case, even with a null offer.
        if (!driverId.isNullOrEmpty() && !requestId.isNullOrEmpty()) {
            if (RideOfferEventsManager.currentRideId != positionManager.currentRideOffer?.rideRequestId) {
                // Here the first argument is the foreground flag, the inverse of isBackground.
                rideOfferEventsManager.markTimedOut(
                    !isBackground,
                    DriverSessionState.driverSessionResponse?.driverId ?: "",
                    positionManager.currentRideOffer?.rideRequestId ?: ""
                )
            }
        }
        AnalyticsTracker.instance?.trackRideOfferRejected(
            positionManager.currentRideOffer,
            isBackground
        )
    }

    override fun onDestroy() {
        // Notifications are cleared first; the updater is then stopped so no further fixes reach
        // locationCallback.
        NotificationHelper.clearNotifications(this)
        super.onDestroy()
        locationUpdater?.stop()
        coroutineScope.ensureActive()
        // Cancelling stops every flow collector launched from startObserving.
        coroutineScope.cancel()
        // Clearing instance makes startIfNeeded start a fresh service next time.
        instance = null
        // Pairs with registerScreenReceiver, which startObserving calls during onCreate.
        unregisterReceiver(screenReceiver)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val action = intent?.action

        // Intents with an action are commands from notifications and do not restart tracking. A
        // null intent, or one without an action, starts tracking instead.
        if (!action.isNullOrEmpty()) {
            when (action) {
                ACTION_REFUSE -> {
                    onDecline()
                }

                ACTION_ACCEPT -> {
                    onConfirm()
                }

                ACTION_NOTIFICATION, ACTION_NOTIFICATION_ALT -> {
                    // Forwards the incoming extras bundle to MainActivity under EXTRA_RIDE.
                    openMainActivity(EXTRA_RIDE, intent?.extras)
                }

                "go_to_settings" -> {
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    // Starting an activity from a service context requires FLAG_ACTIVITY_NEW_TASK.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            }

            // Returned for unknown actions too. If the process is killed, the system restarts the
            // service and redelivers the last intent.
            return START_REDELIVER_INTENT
        }

        startTrackingNow()
        return super.onStartCommand(intent, flags, startId)
    }

    fun showGpsPrompt() {
        // Without a controller the prompt is skipped silently.
        val creator = notificationHelper ?: return
        val title = getString(R.string.gps_turn_on_location)
        val body = getString(R.string.please_allow_jeeny_to_access_your_location)
        creator.updateText(title, body)
    }

    fun sendRideOfferToDriver(rideOfferData: RideOfferData) {
        // Blocked after an accept without ride data; see rideOfferAllowed.
        if (!rideOfferAllowed) return
        positionManager.startRideOffer(rideOfferData)
    }

    private fun processRideOffer(rideOffer: RideOfferData) {
        // The countdown starts whether or not the app is in the foreground, so expiry is tracked
        // for background offers too.
        startOfferCountdown(rideOffer)

        val isForeground = DriverApplication.isActive()

        if (isForeground) {
            showRideOffer(rideOffer)
        }

        // Offers without a request id are timed and shown but not marked presented.
        rideOffer.rideRequestId?.let { markRideOfferDecision(it, isForeground) }
    }

    private fun showRideOffer(rideOffer: RideOfferData) {
        // The overlay path needs both the remote flag and the overlay permission.
        if (RemoteConfigProvider.getBoolean("enable_ride_offer_overlay")
            && BackgroundRideOfferDialog.canDrawOverlays(this)
        ) {
            // With a locked screen the in-app notification is posted as well as the overlay, so
            // the offer is shown both ways.
            if (BackgroundRideOfferDialog.isScreenLocked(this)) {
                showRideOfferInApp(rideOffer)
            }
            backgroundRideOffer.show(rideOffer, this)
        } else {
            showRideOfferInApp(rideOffer)
        }
    }

    private fun startOfferCountdown(rideOffer: RideOfferData) {
        if (rideOfferActive) return

        // A finished timer left from an earlier expired offer is simply replaced here.
        startRideOfferTimer(rideOffer)
        countDownTimer?.start()
    }

    private fun observeDriverAvailability() {
        coroutineScope.launch {
            positionManager.availabilityEvents.collect { availability ->
                when (availability) {
                    is DriverAvailability.DriverAvailabilityUpdate -> {
                        // Rebuilds and reposts the ongoing notification with the matching icon and
                        // text.
                        startForegroundNotification(availability.isAvailable)
                    }
                }
            }
        }
    }

    private fun observeGpsConnectivity() {
        coroutineScope.launch {
            connectEvent.events.collect { event ->
                when (event) {
                    is RideOfferState.Active -> {
                        // Active shows the GPS prompt on the controller's notification and Idle
                        // dismisses it; other states are ignored.
                        showGpsPrompt()
                    }

                    is RideOfferState.Idle -> {
                        dismissGpsNotification()
                    }

                    else -> {}
                }
            }
        }
    }

    private fun observeRideOffers() {

        coroutineScope.launch {
            positionManager.rideOfferEvents.collect { event ->
                if (event == RideOfferEvent2.RideOfferIdle) {
                    return@collect
                }

                when (event) {
                    is RideOfferEvent2.RideOfferStarted -> processRideOffer(event.rideOffer)
                    is RideOfferEvent2.RideOfferRunningTime -> backgroundRideOffer.updateProgress(
                        event
                    )

                    is RideOfferEvent2.RideOfferAccepted -> {
                        // onAccept(null) already runs cancelRideOffer and turns rideOfferAllowed
                        // off. The second cancelRideOffer call finds the timer null and only
                        // resets the state again.
                        onAccept(null)
                        cancelRideOffer()
                    }

                    is RideOfferEvent2.RideOfferExpired -> {
                        // An expired event is acted on while an offer is current; home's reset
                        // may already have set the state to 0, so the state is not asked.
                        if (positionManager.currentRideOffer != null) {
                            positionManager.currentRideOffer?.let {
                                positionManager.ignoreRideOffer(it)
                            }
                            cancelRideOffer()
                        }
                    }

                    is RideOfferEvent2.RideOfferRejected -> {
                        // Background is judged at rejection time, not at presentation time.
                        reportRideOfferState(isBackground = !DriverApplication.isActive())
                        positionManager.currentRideOffer?.let {
                            // The current offer is passed on before cancelRideOffer clears
                            // currentRideOffer; reversing the order would pass nothing.
                            positionManager.handleIncomingRideOffer(it)
                        }
                        cancelRideOffer()
                    }

                    else -> {

                    }
                }
            }
        }

        coroutineScope.launch {
            // A taxi-position success starts the taximeter for a ride already in progress, but
            // only once a fix has been received.
            positionManager.taxiPositionEvents.collect {
                if (it is TaxiPositionResult.TaxiPositionSuccess) {
                    if (lastLocation != null) {
                        checkTaximeter()
                    }
                }
            }
        }
    }

    private fun checkRideTimeout() {
        // Runs after each offer the handler adds.
        if (positionManager.hasUnhandledRideOffer()) {
            positionManager.processUnhandledRideOffer()
        }
    }

    private fun registerScreenReceiver() {
        @SuppressLint("UnspecifiedRegisterReceiverFlag")
        val filter = IntentFilter().apply {
            addAction(ACTION_SCREEN_ON)
        }
        // Unregistered in onDestroy.
        registerReceiver(screenReceiver, filter)
    }

    override fun onDecline() {
        // Reached from ACTION_REFUSE intents and from the overlay listener.
        mRideAcceptRejectManager.refuseRide()
    }

    override fun onConfirm() {
        mRideAcceptRejectManager.acceptRide(this)
    }

    private fun clearRideState() {
        // Resets the state and drops the current offer, then hides both the in-app notification
        // and the overlay.
        positionManager.updateState(0)
        positionManager.currentRideOffer = null
        dismissOfferUi()
    }

    private val screenReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Turning the screen on removes the in-app offer notification; the overlay is left as
            // it is.
            if (intent.action == ACTION_SCREEN_ON) {
                mRideAcceptRejectManager.cancelNotification()
            }
        }
    }

    @SuppressLint("ForegroundServiceType")
    private fun startForegroundNotification(isAvailable: Boolean) {
        notification = buildNotification(
            type = toNotificationType(isAvailable),
            text = getNotificationText(isAvailable)
        )

        // Every call uses the same id, so each availability change replaces the foreground
        // notification instead of adding one.
        startForeground(4818, notification)
    }

    fun dismissOfferUi() {
        mRideAcceptRejectManager.cancelNotification()
        backgroundRideOffer.dismiss()
    }

    fun dismissGpsNotification() {
        notificationHelper?.dismiss()
    }

    private fun cancelRideOffer() {
        horn.stopAlert()
        // Cleared first so that onFinish below does not mark the offer as expired
        rideOfferActive = false
        countDownTimer?.onFinish()
        countDownTimer?.cancel()
        countDownTimer = null
        clearRideState()
    }

    private fun showRideOfferInApp(rideOfferData: RideOfferData) {
        mRideAcceptRejectManager.showRideOfferNotification(rideOfferData)
    }

    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Other message codes are ignored. A matching message must carry RideOfferData in obj,
            // or the cast throws.
            if (msg.what == pubnubRideManager.baseWhat) {
                val data = msg.obj as RideOfferData
                positionManager.addRideOffer(data)
                checkRideTimeout()
            }
        }
    }

    private fun buildNotification(type: NotificationType, text: String): Notification {
        val notificationIntent = Intent(this, MainActivity::class.java)

        // The text is stored both as an extra and as the action. Because the action takes part in
        // PendingIntent matching, each distinct text gets its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes the extras of a matching one.
        notificationIntent.putExtra("NotificationType", text)
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        notificationIntent.action = text

        val icon: Int =
            when (type) {
                // A busy driver gets the busy icon; any other type uses the normal icon.
                NotificationType.ERROR -> R.drawable.app_notification_busy
                else -> R.drawable.app_notification
            }

        // The same PendingIntent opens MainActivity both on tap and on dismissal of the
        // notification.
        val intent = PendingIntent.getActivity(
            this,
            0,
            notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) PendingIntent.FLAG_MUTABLE else 0
        )

        return createNotificationBuilder()
            .setContentTitle(resources.getString(R.string.app_name))
            .setContentText(text)
            .setSmallIcon(icon)
            .setDeleteIntent(intent)
            .setOngoing(true)
            .setContentIntent(intent)
            .build()
    }

    private fun checkLocationPermission() {
        // Either fine or coarse permission is enough to continue.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            ||
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {

            // A fresh stored fix is replayed at once through locationCallback, so listeners get a
            // position without waiting. Otherwise the updater is paused and resumed.
            if (hasRecentLocation()) {
                lastLocation?.let { loc ->
                    locationCallback.onLocation(loc)
                }
            } else {
                locationUpdater?.pause()
                locationUpdater?.resume()
            }

        } else {
            // Without any location permission the driver is logged out.
            logoutUtil.logout(true, this)
        }
    }

    var locationCallback: LocationCallback = object : LocationCallback {
        override fun onLocation(location: Location) {
            // A mocked location logs the driver out unless a logout is already running
            if (logoutUtil.isMockLocation(location) && !logoutUtil.isLoggingOut()) {
                logoutUtil.logout(false, this@LocationTrackingService)
                ToastUtils.showShortToast(
                    this@LocationTrackingService,
                    resources.getString(R.string.turn_off_fake_gps)
                )
            } else {
                // Each accepted fix is written to the session state and the companion, then passed
                // to the listener, PositionManager and, while it is recording, the taximeter.
                // lastFixTime uses the monotonic clock that getElapsedSeconds reads.
                DriverSessionState.lastLocation = location
                lastLocation = location
                locationListener(location)
                lastFixTime = SystemClock.elapsedRealtime()
                positionManager.startLocationEvent(location)
                if (TaximeterManager.isRecording) {
                    TaximeterManager.onLocationUpdate(location)
                }
            }
        }

        override fun onError(exception: Exception) {

        }
    }

    private fun createNotificationChannel(): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // The channel is created once and cached; later calls only return the id.
            if (notificationChannel == null) {
                val appName = getString(R.string.app_name)
                val channel = NotificationChannel(
                    channelId,
                    appName,
                    NotificationManager.IMPORTANCE_HIGH
                )
                channel.lightColor = Color.BLUE
                notificationChannel = channel
                // Lock-screen visibility is set after caching but before the channel is
                // registered, so it still takes effect.
                channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

                val service =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                service.createNotificationChannel(channel)
            }
            return channelId
        } else return ""
    }

    private fun startLocationTracking() {
        // Stopping the old updater first leaves a single updater delivering to locationCallback.
        locationUpdater?.stop()
        locationUpdater =
            LocationUpdater.create(this, 3000L, 5 * 1000L, 100, locationCallback)
        locationUpdater?.start()
        // Runs after the updater exists, because the no-recent-fix branch pauses and resumes it.
        checkLocationPermission()
    }

    private fun openMainActivity(key: String, extra: Bundle?) {
        val intent = Intent(applicationContext, MainActivity::class.java)
        // The whole extras bundle is nested under key; it is null when the intent had no extras.
        intent.putExtra(key, extra)
        intent.flags = 67108864 or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    private fun checkTaximeter() {
        // Initializes only when the database reports a ride in progress and the taximeter is not
        // yet recording, so repeated position events do not initialize it again.
        if (dbManager.isRideInProgress) {
            if (!TaximeterManager.isRecording) {
                TaximeterManager.initialize(dbManager)
            }
        }
    }

    inner class LocationBinder : Binder() {
        /**
         * Bound clients reach the running service through this property, for example to set a
         * location listener.
         */
        val service get() = this@LocationTrackingService
    }

    override fun onAccept(rideData: RideOfferData?) {
        // Cancelling first stops the alert and timer and clears the offer before analytics and
        // navigation.
        cancelRideOffer()

        rideData?.let {
            rideOfferAllowed = true
            AnalyticsTracker.instance?.trackRideOfferAccepted(it)
        } ?: run {
            rideOfferAllowed = false
        }

        DriverApplication.openMainIfInactive(this)
    }

    companion object Companion {
        const val REQUEST_CODE_1 = 112123
        const val REQUEST_CODE_2 = 784970
        const val REQUEST_CODE_3 = 1121244
        const val REQUEST_CODE_4 = 105

        const val REQUEST_CODE_5 = 5426

        const val REQUEST_CODE_6 = 2926

        /**
         * Set in onCreate and cleared in onDestroy; non-null means a service is running in this
         * process.
         */
        var instance: LocationTrackingService? = null

        /**
         * Written only by locationCallback and shared through the companion, so callers without a
         * binding can read the latest fix.
         */
        var lastLocation: Location? = null

        /**
         * elapsedRealtime of the last accepted fix; 0 until the first one.
         */
        var lastFixTime: Long = 0

        const val ACTION_ACCEPT = "me.com.mitario.action.ACCEPT"
        const val ACTION_REFUSE = "me.com.mitario.action.REFUSE"
        const val ACTION_NOTIFICATION = "me.com.mitario.action.Notification"
        const val ACTION_NOTIFICATION_ALT = "me.com.mitario.action.Notification"
        const val EXTRA_RIDE = "me.com.mitario.action.Ride_Extra"

        const val ACTION_SCREEN_ON = "android.intent.action.SCREEN_ON"

        val currentLocation: Location?
            get() = lastLocation

        fun getLatLng(): LatLng? {
            val location = lastLocation ?: return null
            return LatLng(
                location.latitude,
                location.longitude
            )
        }

        fun getElapsedSeconds(): Long {
            // Example: a fix at 100000 ms and a current time of 107500 ms give 7 s, since
            // toSeconds truncates. Before any fix the count runs from boot.
            return TimeUnit.MILLISECONDS.toSeconds(
                SystemClock.elapsedRealtime() - lastFixTime
            )
        }

        fun startIfNeeded(context: Context) {
            val service = instance

            if (service == null) {
                // A new service goes through onStartCommand with no action, which starts tracking.
                ContextCompat.startForegroundService(
                    context, Intent(context, LocationTrackingService::class.java)
                )
            } else {
                // A running service just restarts tracking, replacing its updater.
                service.startLocationTracking()
            }
        }
    }
}
