/*
 * Turns the stream of GPS fixes for the active ride into accumulated distance, driving duration
 * and waiting time, then evaluates a fare formula over them. `initialize` must run first: it
 * stores the `DBManager`, then on an IO coroutine loads the ride's parameters and stored totals
 * and turns recording on. After that, each `onLocationUpdate` call filters the fix, updates the
 * counters and saves both the point and the totals asynchronously. The getters expose the totals,
 * the price, the formula JSON, GPS precision and route points, while `loadAllPoints` refills the
 * in-memory point lists that the last two read. `validateRideId` and `reset` stop recording and
 * clear the state when the active ride no longer matches, so all of this module-level state is
 * shared between the caller's thread and the IO scope.
 */
package me.com.mitario.core.manager

import app.analytics2.EmbraceTracker
import android.location.Location
import android.os.SystemClock
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import app.country.LocationSnapshot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.com.mitario.data.datasource.local.DBManager
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.entity.ride.TaximeterLogs
import me.com.mitario.data.datasource.local.entity.ride.TaximeterParamsEntity
import me.com.mitario.data.datasource.local.entity.taximeter.TaximeterCalculatedParams
import me.com.mitario.service.LocationTrackingService
import me.com.mitario.utils.DateHelper
import me.com.mitario.utils.FareFormulas
import me.com.mitario.utils.GeoUtils
import me.com.mitario.utils.string.isEqualTo as isSameText
import me.com.mitario.utils.toLocation
import me.com.mitario.utils.toRideLocationPointsEntity
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit

object TaximeterManager {
    /**
     * Gates `onLocationUpdate` and `validateRideId`. It only becomes true at the end of
     * `initialize`'s coroutine, and `stopRecording` sets it back to false.
     */
    private var recording = false
    private var listener: TaximeterListener? = null
    private var params: TaximeterParamsEntity? = null
    private var calculatedParams: TaximeterCalculatedParams? = null
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Newest fix accepted by `onLocationUpdate`. By contrast, `lastLocation` is the anchor the
     * next distance leg is measured from, and it only moves when `updateDistance` runs.
     */
    var currentLocation: Location? = null
        private set
    var lastLocation: Location? = null
        private set
    private lateinit var dbManager: DBManager
    /**
     * Point a possible stop is measured from. `isStopped` sets it on its first call, and
     * `updateWaitingTime` clears it once movement resumes.
     */
    private var referenceLocation: Location? = null
    /**
     * -1 means no waiting interval is open; `updateWaitingTime` opens one on the next tick.
     */
    private var waitingStartTime = 0L
    /**
     * Elapsed-realtime mark up to which duration has already been added to the totals.
     */
    private var durationStartTime = 0L
    /**
     * Elapsed-realtime of the last `updateDistance`. While it is 0, the speed check in
     * `isValidMovement` is skipped.
     */
    private var lastUpdateTime = 0L
    /**
     * Counts accuracy retries requested from the listener. `retryPending` blocks a new request
     * until `resetAccuracyRetry` clears it.
     */
    private var retryCount = 0
    var retryPending = false
    private var taximeterRideId: String? = null
    /**
     * Filled only by `loadAllPoints`. Both lists are guarded by the lock on `rawPoints`.
     */
    private val rawPoints: MutableList<Location> = ArrayList()
    private val accuratePoints: MutableList<Location> = ArrayList()
    private var isManualMode = false

    interface TaximeterListener {
        fun onRetryRequested(shouldRetry: Boolean)
    }

    enum class ResetReason {
        NO_RIDE, ID_NOT_MATCHED, NO_ID
    }

    /**
     * Returns before the ride data is loaded, because the loading runs asynchronously. If there is
     * no current ride, recording stays off and `params` keeps its previous value.
     */
    fun initialize(dbManager: DBManager, listener: TaximeterListener? = null) {
        this.dbManager = dbManager
        this.listener = listener
        scope.launch {
            val activeRide = DriverSessionState.currentRide ?: return@launch
            waitingStartTime = -1
            durationStartTime = SystemClock.elapsedRealtime()
            activeRide.taximeterParams?.let { params = it }

            params?.setFormula(true)

            // The ride id checked by `validateRideId` comes from the stored totals, not from the
            // active ride. If nothing is stored, the next validation resets the taximeter.
            calculatedParams = dbManager.getTaximeterCalculatedParams(activeRide.rideId)
            taximeterRideId = calculatedParams?.rideId

            calculatedParams?.let {
                val taximeterInitialLogs = "rideID: ${it.rideId}" +
                        "distanceInMeters: ${it.distanceInMeters}"
                EmbraceTracker.logBreadcrumbWithTag(
                    "TaximeterInitialLogs",
                    taximeterInitialLogs
                )
            }

            // Set before seeding the pickup point; otherwise `onLocationUpdate` would return early
            // and drop it.
            recording = true
            // A fresh taximeter starts measuring from the pickup point
            if (calculatedParams?.distanceInMeters == 0F && calculatedParams?.durationTimeInMillis == 0L && calculatedParams?.waitingTimeMillis == 0L) {
                // When `calculatedParams` is null the comparisons above are false, so no seed is
                // taken. The seeded point counts as the first update, which makes it the anchor
                // for the first real distance leg.
                activeRide.pickup?.let { pickup ->
                    val location = Location("").apply {
                        latitude = pickup.latitude
                        longitude = pickup.longitude
                    }
                    onLocationUpdate(location)
                }
            }
        }
    }
    /**
     * Accepts prices within ±5% of the computed fare, bounds included; for a price of 100, that
     * means 95 to 105. Without stored totals it returns false.
     */
    fun isPriceWithinTolerance(driverPrice: Double): Boolean {
        val priceLogic = calculatedParams ?: return false
        val minAcceptablePrice: Double = priceLogic.price * 0.95
        val maxAcceptablePrice: Double = priceLogic.price * 1.05

        return driverPrice in minAcceptablePrice..maxAcceptablePrice
    }

    /**
     * Null params or a null type count as editable. `isTrackingType` likewise defaults to true.
     */
    val isEditable: Boolean
        get() = params?.taximeterType?.let { !isSameText("uneditable", it) } ?: true

    val isTrackingType: Boolean
        get() = params?.taximeterType?.let { isSameText("tracking", it) } ?: true
    val isRecording: Boolean
        get() = recording

    /**
     * Stops recording before clearing, so later fixes return early instead of counting against the
     * cleared totals.
     */
    fun reset(string: String) {
        stopRecording()
        clearData()
        EmbraceTracker.logBreadcrumbWithTag("Reset Taximeter", string)
    }

    /**
     * With false, only the pending flag is cleared, which lets a new request through without
     * restoring the full quota.
     */
    fun resetAccuracyRetry(reset: Boolean) {
        if (reset) retryCount = 0
        retryPending = false
    }

    fun setDriverPrice(price: Double) {
        calculatedParams?.driverPrice = price
    }

    /**
     * Accepted fixes go through the stop and movement checks, then possibly a distance update,
     * point storage, the accuracy check, the duration update and persistence, in that order.
     */
    fun onLocationUpdate(location: Location?) {
        if (!recording || location == null) return

        // The first fix after a clear bypasses the timestamp and accuracy filters and always
        // counts for distance.
        val isFirstUpdate = currentLocation == null
        val oldLocation = currentLocation ?: location

        if (!isFirstUpdate && oldLocation.time == location.time) return
        // Fixes reporting accuracy of 1 m or less, including 0, are dropped.
        if (!isFirstUpdate && location.accuracy <= 1f) return

        currentLocation = location
        // The stop check always runs, since it also tracks the waiting time
        val shouldCalculateDistance =
            (!isStopped(oldLocation, location) && isValidMovement()) || isFirstUpdate
        if (shouldCalculateDistance) updateDistance()
        // Every accepted fix is stored, flagged with whether it counted toward distance.
        insertPointToDb(location, shouldCalculateDistance)


        checkAccuracy(location)
        updateDuration()
        updateCalculatedParamsInDb()


    }

    /**
     * Leaves `recording`, `params`, the retry state and the point lists untouched.
     */
    fun clearData() {
        calculatedParams = null
        currentLocation = null
        lastLocation = null
        referenceLocation = null
        durationStartTime = 0L
        waitingStartTime = 0L
        lastUpdateTime = 0L
        taximeterRideId = null
        EmbraceTracker.logBreadcrumb("Taximeter Logs Cleared")
    }

    /**
     * Resets when there is no active ride, when the ride id differs, or when no id was stored. A
     * matching id does nothing.
     */
    fun validateRideId() {
        if (!recording) return

        val taximeterRideId = taximeterRideId
        if (taximeterRideId != null) {
            val activeRide = DriverSessionState.currentRide
            if (activeRide == null) {
                reset("T_ID= $taximeterRideId, - ${ResetReason.NO_RIDE.name}")
            } else {
                if (activeRide.rideId != taximeterRideId) {
                    val taximeterEndLogs =
                        "A_ID= ${activeRide.rideId} , T_ID= $taximeterRideId"
                    reset("$taximeterEndLogs, - ${ResetReason.ID_NOT_MATCHED.name}")
                }
            }
        } else {
            val activeRide = DriverSessionState.currentRide
            val taximeterEndLogs = "A_ID= ${activeRide?.rideId}, -"
            reset(taximeterEndLogs + ResetReason.NO_ID.name)
        }
    }

    fun clearListener() {
        listener = null
    }

    /**
     * Uses the current ride's id at launch time, not `taximeterRideId`. If no entity is produced,
     * the point is skipped.
     */
    private fun insertPointToDb(location: Location, isAccurate: Boolean) {
        scope.launch {
            DriverSessionState.currentRide?.let { ride ->
                location.toRideLocationPointsEntity(
                    ride.rideId,
                    isAccurate
                )?.let { entity ->
                    dbManager.insertTaximeterRideLocationPoint(entity)
                }
            }
        }
    }

    /**
     * Rejects fixes that are less accurate than `minimumAccuracy`, or that moved less than their
     * own accuracy radius; for example, 10 m of travel with 15 m accuracy is rejected.
     */
    private fun isValidMovement(): Boolean {
        val current = currentLocation
        if (current != null) {
            val params = params
            if (params != null && current.accuracy > params.minimumAccuracy) return false
            val last = lastLocation
            if (last != null && last.distanceTo(current) < current.accuracy) return false
        }

        // Reject jumps that would mean a speed above 200 km/h
        if (lastUpdateTime > 0) {
            val last = lastLocation
            if (last != null) {
                val distance = last.distanceTo(currentLocation!!) / 1000.0
                // Time is measured from the last accepted distance update in hours. For example, 1
                // km in 10 s gives 1 / 0.00278 ≈ 360 km/h, so the fix is rejected.
                val time = (SystemClock.elapsedRealtime() - lastUpdateTime) / 3.6E6
                if (distance / time > 200) return false
            }
        }
        return true
    }


    fun stopRecording() {
        this.recording = false
    }


    /**
     * Adds the straight-line leg from the anchor; for example, 1000 m plus a 42 m leg gives 1042
     * m. On the first call there is no anchor, so it only sets one.
     */
    private fun updateDistance() {
        val last = lastLocation
        val current = currentLocation
        if (last != null && current != null) {
            calculatedParams?.let {
                val previousDistance = it.distanceInMeters
                it.distanceInMeters += last.distanceTo(current)
                DriverSessionState.currentRide?.let { activeRide ->
                    val json = Gson().toJson(
                        TaximeterLogs(
                            activeRide.rideId,
                            "{lat:${last.latitude}, lng:${last.longitude} }",
                            "{lat:${current.latitude}, lng:${current.longitude} }",
                            previousDistance,
                            it.distanceInMeters,
                            TimeUnit.MILLISECONDS.toSeconds(SystemClock.elapsedRealtime() - lastUpdateTime)
                        )
                    )
                    EmbraceTracker.logBreadcrumbWithTag("TaximeterLogs", json)
                }
            }
        }
        // Runs even without totals, so the anchor and timer still advance.
        lastLocation = currentLocation
        lastUpdateTime = SystemClock.elapsedRealtime()
    }

    /**
     * Adds the time since the previous accepted fix, so duration includes stopped periods.
     */
    private fun updateDuration() {
        val now = SystemClock.elapsedRealtime()
        calculatedParams?.apply {
            durationTimeInMillis += (now - durationStartTime)
            durationStartTime = now
        }
    }

    /**
     * If there are no totals in memory, reloads them from the database instead of saving, which
     * lets later fixes accumulate again.
     */
    private fun updateCalculatedParamsInDb() {
        scope.launch {
            val current = calculatedParams
            if (current != null) dbManager.insertTaximeterCalculatedParams(current)
            else DriverSessionState.currentRide?.let { ride ->
                calculatedParams = dbManager.getTaximeterCalculatedParams(ride.rideId)

            }
        }
    }

    /**
     * Straight-line estimate from the tracking service's last location to the pickup point, used
     * when there are no totals. It is 0 if either location is missing.
     */
    private val distanceToPickup: Float
        get() {
            val ride = DriverSessionState.currentRide
            val pickup = ride?.pickup ?: return 0f
            val loc = LocationTrackingService.lastLocation ?: return 0f
            val dest = Location("").apply {
                latitude = pickup.latitude
                longitude = pickup.longitude
            }
            return loc.distanceTo(dest)
        }

    /**
     * Example: stopped ticks at 0, 5000 and 8000 ms add 0, then 5000, then 3000, giving 8 s of
     * waiting. A moving tick closes the interval, so the next stop is measured from its new spot.
     */
    private fun updateWaitingTime(isStopped: Boolean) {
        val currentTime = SystemClock.elapsedRealtime()
        if (waitingStartTime == -1L) waitingStartTime = currentTime
        if (isStopped) {
            calculatedParams?.let { it.waitingTimeMillis += (currentTime - waitingStartTime) }
            waitingStartTime = currentTime
        } else {
            waitingStartTime = -1
            referenceLocation = null
        }
    }

    /**
     * Counts as stopped if the fix is near the reference point or the speed lies in 0 to the
     * threshold. With a `minimumSpeed` of 10 km/h, the threshold is about 2.78 m/s; without
     * params, only speed 0 matches.
     */
    private fun isStopped(location: Location, current: Location): Boolean {
        if (referenceLocation == null) referenceLocation = location
        var stopped = referenceLocation?.let { GeoUtils.isWithinProximity(it, current) } ?: false
        // Minimum speed is given in km/h, the computed speed in m/s
        val speedThreshold = params?.let { it.minimumSpeed / 3.6f } ?: 0f
        val currentSpeed: Float = GeoUtils.computeSpeed(current, location)
        if (currentSpeed in 0.0f..speedThreshold) stopped = true
        updateWaitingTime(stopped)
        return stopped
    }

    /**
     * The threshold defaults to 20 m. One request is outstanding at a time, and new requests stop
     * once `retryCount` reaches 3.
     */
    private fun checkAccuracy(location: Location) {
        val accurateThreshold = params?.minimumAccuracy ?: 20f
        if (location.hasAccuracy() && location.accuracy > accurateThreshold) {

            if (retryCount < 3 && !retryPending) {
                listener?.onRetryRequested(true)
                retryCount++
                retryPending = true
            } else if (retryCount > 3) {
                resetAccuracyRetry(false)

            }
        }
    }

    /**
     * Whole seconds, truncated. Without totals, falls back to the time since the ride's
     * `updatedAt`.
     */
    val durationInSeconds: Float
        get() = calculatedParams?.let {
            TimeUnit.MILLISECONDS.toSeconds(it.durationTimeInMillis).toFloat()
        } ?: DriverSessionState.currentRide
            ?.updatedAt
            ?.let { DateHelper.convertToUtc(it) }
            ?.let { utcDate ->
                val elapsedMillis = Date().time - utcDate.time
                TimeUnit.MILLISECONDS.toSeconds(elapsedMillis).toFloat()
            } ?: 0F

    /**
     * Truncated to whole minutes, so 119 s gives 1.0; this is the value the fare formula receives.
     */
    val durationInMinutes: Double
        get() = calculatedParams?.let {
            TimeUnit.MILLISECONDS.toMinutes(it.durationTimeInMillis).toDouble()
        } ?: DriverSessionState.currentRide
            ?.updatedAt
            ?.let { DateHelper.convertToUtc(it) }
            ?.let { utcStartDate ->
                val elapsedMillis = Date().time - utcStartDate.time
                TimeUnit.MILLISECONDS.toMinutes(elapsedMillis).toDouble()
            } ?: 0.0

    /**
     * Seconds are truncated, then divided exactly, so 90000 ms gives 1.5 minutes.
     */
    val waitingTimeInMinutes: Double
        get() {
            val params = calculatedParams ?: return 0.0
            val waitingSeconds = TimeUnit.MILLISECONDS.toSeconds(params.waitingTimeMillis)
            return (waitingSeconds / 60f).toDouble()
        }
    val driverPrice: Double
        get() = calculatedParams?.driverPrice ?: 0.0
    val price: Float
        get() = calculatedParams?.price ?: 0F
    /**
     * This getter writes 1 over zero prices so the division cannot hit zero. For example, a driver
     * price of 120 against 100 gives about 16.67.
     */
    val discountPercentage: Double
        get() {
            if (calculatedParams?.driverPrice == 0.0) calculatedParams?.driverPrice = 1.0
            if (calculatedParams?.price == 0.toFloat()) calculatedParams?.price = 1.0F
            val params = calculatedParams ?: return 0.0

            return (params.driverPrice - params.price) / params.driverPrice * 100
        }


    val distanceInKm: Float
        get() {
            // Without totals, the pickup estimate is used instead.
            val distanceInMeter = calculatedParams?.distanceInMeters ?: distanceToPickup
            return distanceInMeter / 1000F
        }

    /**
     * Returns the same value as `distanceInKm` in meters, but also logs which source it used.
     */
    val distanceInMetersLogged: Float
        get() {
            calculatedParams?.let {
                val taximeterEndLogs =
                    "rideID: ${it.rideId}distanceInMeters: ${it.distanceInMeters}"
                EmbraceTracker.logBreadcrumbWithTag("TaximeterEndLogs", taximeterEndLogs)
            } ?: run {
                DriverSessionState.currentRide?.let {
                    val taximeterEndLogs =
                        "rideID: ${it.rideId}distanceInMeters: Est-${distanceToPickup}"
                    EmbraceTracker.logBreadcrumbWithTag("TaximeterEndLogs", taximeterEndLogs)
                }

            }
            return calculatedParams?.distanceInMeters ?: distanceToPickup
        }

    /**
     * The long-distance formula applies only when its properties are valid, the distance reaches
     * the threshold and the expression parses; for example, 25 km against a 20 km threshold
     * selects it. Without params it returns an empty string.
     */
    private fun getFormulaToUse(distanceInKm: Float): String {
        val params = params ?: return ""

        return if (params.isLongDistancePropertiesValid()
            && distanceInKm >= params.longDistanceThresholdInKm
            && FareFormulas.isValidExpression(params.formulaForLongDistance)) {
                params.formulaForLongDistance.toString()
            } else {
                params.formula.toString()
            }
    }

    val formulaJson: String
        get() {
            try {
                val jsonObject = JSONObject()
                jsonObject.put("equation", getFormulaToUse(distanceInKm))
                val taximeterParamsEntity = params
                // A null identifier leaves the key out, since org.json's `put` with null removes
                // it.
                jsonObject.put("identifier", taximeterParamsEntity?.formulaIdentifier)
                return jsonObject.toString()
            } catch (e: JSONException) {
                throw IllegalStateException("Problem while creating JSONObject")
            }
        }

    /**
     * Stores the result in the totals, so `price` and `discountPercentage` reflect the last call.
     * It is persisted only by the next accepted fix.
     */
    fun calculatePrice(): Float {
        val distanceInKm = distanceInKm
        val expression = getFormulaToUse(distanceInKm)
        if (expression.isEmpty()) return 0f
        params?.let {
            calculatedParams?.let { calculated ->
                calculated.price = FareFormulas.createExpression(expression)
                    .setVariable("boardingFee", it.boardingFee.toDouble())
                    .setVariable("distanceInKm", distanceInKm.toDouble())
                    .setVariable("durationInMinute", durationInMinutes)
                    .setVariable("waitingTimeInMinute", waitingTimeInMinutes)
                    .evaluate().toFloat()
            }
        }
        return calculatedParams?.price ?: 0f
    }

    val gpsPrecisionJson: String
        get() {
            var requiredAccuracy = 0f
            var badAccuracy = 0f
            var countOfRequiredAccuracy: Long = 0
            var countOfBadAccuracy: Long = 0
            // Example: accuracies 5, 15 and 40 with a minimum of 20 give an accuracy entry with
            // count 2 and average 10, and an inaccuracy entry with count 1 and average 40. Without
            // params, every point is skipped and both counts stay 0.
            for (r in synchronized(rawPoints) { rawPoints.toList() }) {
                if
                        (r.accuracy <=
                    (params
                        ?: continue)
                        .minimumAccuracy
                ) {
                    requiredAccuracy += r.accuracy
                    countOfRequiredAccuracy++
                } else {
                    badAccuracy += r.accuracy
                    countOfBadAccuracy++
                }
            }
            requiredAccuracy =
                if (countOfRequiredAccuracy > 0) requiredAccuracy / countOfRequiredAccuracy else 0f
            badAccuracy =
                if (countOfBadAccuracy > 0) badAccuracy / countOfBadAccuracy else 0f
            val jsonArray = JSONArray()
            try {
                val jsonObject = JSONObject()
                jsonObject.put("quantity", countOfRequiredAccuracy)
                jsonObject.put("average", requiredAccuracy.toDouble())
                jsonObject.put("type", "accuracy")
                val jsonObject1 = JSONObject()
                jsonObject1.put("quantity", countOfBadAccuracy)
                jsonObject1.put("average", badAccuracy.toDouble())
                jsonObject1.put("type", "inaccuracy")
                jsonArray.put(jsonObject)
                jsonArray.put(jsonObject1)
            } catch (e: JSONException) {
                throw IllegalStateException("Problem while creating JSONObject")
            }
            return jsonArray.toString()
        }

    /**
     * Readers running between the clear and the refill see empty lists. `dbM` is used only if no
     * manager is set yet. Accurate points are those stored with the counted-for-distance flag.
     */
    fun loadAllPoints(dbM: DBManager) {
        CoroutineScope(Dispatchers.IO).launch {
            synchronized(rawPoints) {
                rawPoints.clear()
                accuratePoints.clear()
            }
            val activeRide = DriverSessionState.currentRide ?: return@launch
            if (!this@TaximeterManager::dbManager.isInitialized) dbManager = dbM
            val loaded = dbManager.getTaximeterRideLocationPoints(activeRide.rideId)
            synchronized(rawPoints) {
                loaded.forEach {
                    rawPoints.add(it.toLocation())
                    if (it.pointUsedToCalculateDistance) accuratePoints.add(it.toLocation())
                }
            }
        }

    }

    val pointsJson: String
        get() {
            // One snapshot of both lists, so a load in between can't pair old raw points with new
            // accurate ones.
            val (rawCopy, accurateCopy) = synchronized(rawPoints) { rawPoints.toList() to accuratePoints.toList() }
            val rawList = toRoutePoints(rawCopy)
            val accurateList = toRoutePoints(accurateCopy)
            val jsonObject = JsonObject()
            // Lets NaN or infinite values serialize instead of throwing.
            val gson = GsonBuilder().serializeSpecialFloatingPointValues().create()
            jsonObject.add("accurate", gson.toJsonTree(accurateList))
            jsonObject.add("raw", gson.toJsonTree(rawList))
            return jsonObject.toString()
        }


    /**
     * True once `initialize` or `loadAllPoints` has set the manager.
     */
    fun isInitialized(): Boolean = ::dbManager.isInitialized

    fun isManualMode(): Boolean {
        return isManualMode
    }

    fun setManualMode(manualMode: Boolean) {
        isManualMode = manualMode
    }

    private fun randomInRange(min: Double, max: Double): Int {
        return (Math.random() * (max - min) + min).toInt()
    }

    /**
     * The first point gets distance 0 and each later one the leg from its predecessor; for
     * example, legs of 30 m and 50 m give 0, 30, 50. An empty input gives an empty list.
     */
    private fun toRoutePoints(points: List<Location>): List<LocationSnapshot> {
        val routePoints: MutableList<LocationSnapshot> = ArrayList()
        var previous = if (points.isNotEmpty()) points[0] else null
        if (previous != null) {
            var p = LocationSnapshot(previous)
            p.distance = 0f
            routePoints.add(p)
            for (current in points.drop(1)) {
                p = LocationSnapshot(current)
                p.distance = previous?.distanceTo(current) ?: 0F
                routePoints.add(p)
                previous = current
            }
        }
        return routePoints
    }
}
