/*
 * Holds the state for the driver home screen: messages, the cached ELM-shown flag, the active
 * promotion, the negative-balance alert and heatmap surge drawing. Screen-bound work runs in
 * viewModelScope and publishes through LiveData or StateFlow. The wallet, availability and heatmap
 * requests instead become StateFlows in a private IO scope that onCleared cancels. Promotions are
 * read cache-first from DBManager and fetched again only when the cache is missing, or when no
 * ride is active and the cache has expired. Surge data is turned into polygon and text UiState
 * events that the observer draws on the map.
 */
package me.com.mitario.ui.home

import geo.LatLng2
import mapmodel.PolygonOptions
import android.content.Context
import android.graphics.Color
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.hsr.geohash.GeoHash
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import me.com.mitario.data.datasource.local.DBManager
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.entity.messages.MessagesEntity
import me.com.mitario.data.datasource.local.entity.promotions.ActivePromotionEntity
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.models.Availability
import me.com.mitario.data.datasource.remote.model.response.DriverStateResponse
import me.com.mitario.data.datasource.remote.model.response.HeatMapResponse
import me.com.mitario.data.datasource.remote.model.response.Surge
import me.com.mitario.data.datasource.remote.model.response.WalletHistoryResponse
import me.com.mitario.di.IoDispatcher
import me.com.mitario.domain.mapper.PromotionMapper
import me.com.mitario.domain.model.promotion.PromotionModel
import me.com.mitario.remoteconfig.RemoteConfigProvider
import me.com.mitario.utils.isValid
import me.com.mitario.utils.HeatmapColors
import me.com.mitario.utils.PreferenceStore
import maps.MapApi
import usecase.GetActivePromotionUseCase as ActivePromotionUseCase
import usecase.CachedElmShownUseCase
import usecase.GetCachedElmShownUseCase
import usecase.GetHeatMapUseCase
import home.PublishTaxiPositionUseCase
import usecase.SetDriverAvailabilityUseCase
import messages.GetAllMessagesUseCase
import usecase.GetDailyTransactionUseCase
import usecase.TimeProviderUseCase

class HomeViewModel(
    private val setDriverAvailabilityUseCase: SetDriverAvailabilityUseCase,
    private val publishTaxiPositionUseCase: PublishTaxiPositionUseCase,
    private val cachedElmShownUseCase: CachedElmShownUseCase,
    private val getCachedElmShownUseCase: GetCachedElmShownUseCase,
    private val getAllMessages: GetAllMessagesUseCase,
    private val getHeatMapUseCase: GetHeatMapUseCase,
    private val activePromotionUseCase: ActivePromotionUseCase,
    private val promotionMapper: PromotionMapper,
    private val dbManager: DBManager,
    private val getDailyTransactionUseCase: GetDailyTransactionUseCase,
    private val sharedPrefs: PreferenceStore,
    private val timeProviderUseCase: TimeProviderUseCase,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val context: Context
) : ViewModel() {

    /**
     * In-memory flag set only through setElmShown. It is separate from elmShownState, which
     * mirrors the value cached by the use cases.
     */
    private var elmShown: Boolean = false

    /**
     * The SupervisorJob keeps one failed stateIn upstream from cancelling the others. This scope
     * is not tied to viewModelScope, so onCleared must cancel it.
     */
    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher)

    // LiveData states
    private val _welcomeText = MutableLiveData<String>().apply {
        value = "This is home Fragment"
    }
    val welcomeText: LiveData<String> = _welcomeText

    private val _elmShownLiveData = MutableLiveData<Boolean>()
    val elmShownState: LiveData<Boolean> get() = _elmShownLiveData

    private val _messagesLiveData = MutableLiveData<List<MessagesEntity>>()

    val messages: LiveData<List<MessagesEntity>> = _messagesLiveData

    // UI state model
    private val _uiState = MutableLiveData<UiState>()
    val uiState: LiveData<UiState> get() = _uiState

    // Promotion Flow
    private val _promotionFlow = MutableStateFlow(
        PromotionModel()
    )
    /**
     * Starts as an empty PromotionModel(), and the same empty model is emitted again to mean that
     * no promotion is shown.
     */
    val promotionFlow: StateFlow<PromotionModel> = _promotionFlow.asStateFlow()

    private val _alertLimitFlow = MutableStateFlow(false)
    val alertLimitState: Flow<Boolean> = _alertLimitFlow.asStateFlow()

    /**
     * Starts three independent coroutines; they run concurrently, so their results can arrive in
     * any order.
     */
    init {
        getCachedElmShown()
        getMessages()
        getServerTime()
    }

    private fun getCachedElmShown() {
        viewModelScope.launch {
            val shown = getCachedElmShownUseCase()
            _elmShownLiveData.value = shown
        }
    }

    private fun getMessages() {
        viewModelScope.launch {
            // Collects for as long as viewModelScope lives, pushing each new message list to
            // observers.
            getAllMessages.execute().collect { messages ->
                _messagesLiveData.value = messages
            }
        }
    }

    private fun getServerTime() {
        viewModelScope.launch {
            // Runs only when a session token exists. The use case's result is not used here.
            DriverSessionState.driverSessionResponse?.sessionToken?.let {
                timeProviderUseCase.execute(it)
            }

        }
    }

    /**
     * Each call builds a new StateFlow with its own upstream. WhileSubscribed(5000) keeps that
     * upstream alive for 5 seconds after the last collector leaves, and Loading is the first value
     * collectors see.
     */
    suspend fun getDailyTransaction(): StateFlow<Result<WalletHistoryResponse>> {
        return getDailyTransactionUseCase.execute().stateIn(
            scope,
            SharingStarted.WhileSubscribed(5000),
            Result.Loading("Loading...")
        )
    }

    suspend fun setDriverAvailability(availability: Availability): StateFlow<Result<DriverStateResponse>> {
        return setDriverAvailabilityUseCase.execute(availability).stateIn(
            scope,
            SharingStarted.WhileSubscribed(5000),
            Result.Loading("Loading...")
        )
    }


    suspend fun getHeatMap(location: Location): StateFlow<Result<HeatMapResponse>> {
        return getHeatMapUseCase.execute(location).stateIn(
            scope,
            SharingStarted.WhileSubscribed(5000),
            Result.Loading("Loading...")
        )
    }

    /**
     * Updates the LiveData only after the cache write has finished.
     */
    fun cacheElmShown(isElmShown: Boolean) {
        viewModelScope.launch {
            cachedElmShownUseCase.execute(isElmShown)
            _elmShownLiveData.value = isElmShown
        }
    }

    /**
     * Calling it with no argument resets the flag to false.
     */
    fun setElmShown(shown: Boolean = false) {
        elmShown = shown
    }

    fun isElmShown(): Boolean = elmShown

    /**
     * Only Success results change state, so errors and loading keep the current promotion. Success
     * with null inner data clears the flow and deletes the cached row.
     */
    private fun getActivePromotionFromAPI() {
        viewModelScope.launch(ioDispatcher) {
            activePromotionUseCase.execute().collect { result ->
                if (result is Result.Success) {
                    result.data?.data?.let { data ->
                        _promotionFlow.value = promotionMapper.toPromotionModel(data)
                    }
                    if (result.data?.data == null) {
                        _promotionFlow.value = PromotionModel()
                        dbManager.deleteActivePromotion()
                    }
                }
            }
        }
    }

    /**
     * Expiry is the cached timestamp in seconds plus the drm_api_delay config in minutes times 60.
     * For example, timestamp 1000 with delay "30" gives 1000 + 1800 = 2800, so the promotion is
     * expired from second 2800 on. A null entity gives 0 and counts as expired. A non-numeric
     * config value throws NumberFormatException and is treated as not expired.
     */
    private fun isPromotionExpired(cachedEntity: ActivePromotionEntity?): Boolean {
        return try {
             val confirmationHoursInSeconds = if (cachedEntity == null) {
                0L
            } else {
                 (cachedEntity.timestamp + (RemoteConfigProvider.getString("drm_api_delay").toInt() * 60))
            }
            val currentTimeInSeconds =
                TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
            currentTimeInSeconds >= confirmationHoursInSeconds
        } catch (e: NumberFormatException) {
            false
        }
    }

    /**
     * During an active ride this is always false, so the cache is kept.
     */
    private fun shouldRefetchPromotion(cachedEntity: ActivePromotionEntity?): Boolean =
        DriverSessionState.currentRide == null && isPromotionExpired(cachedEntity)

    /**
     * If a cached row exists and no refetch is needed, the cached row is shown. With no cached
     * row, the API is called even during a ride.
     */
    fun getActivePromotion() {
        viewModelScope.launch(ioDispatcher) {
            val cachedEntity = dbManager.getActivePromotion()
            if (cachedEntity != null) {
                if (shouldRefetchPromotion(cachedEntity)) {
                    getActivePromotionFromAPI()
                } else {
                    _promotionFlow.value =
                        promotionMapper.toPromotionModelFromEntity(cachedEntity.data)
                }
            } else {
                getActivePromotionFromAPI()
            }
        }
    }

    fun clearPromotion() {
        _promotionFlow.value = PromotionModel()
    }

    /**
     * Does nothing while a ride is active, and also does nothing when no promotion is cached.
     */
    fun showActivePromotion() {
        if (DriverSessionState.currentRide == null) {
            viewModelScope.launch(ioDispatcher) {
                dbManager.getActivePromotion()?.let {
                    _promotionFlow.value =
                        promotionMapper.toPromotionModelFromEntity(it.data)
                }
            }
        }
    }

    fun handleSurge(
        surges: List<Surge>,
        drawMultiplier: Boolean,
        mMap: MapApi
    ) {
        viewModelScope.launch(ioDispatcher) {
            // Surges are handled one after another. Each one first emits its polygons, then
            // possibly a text label at the center of its cells.
            surges.forEach { surge ->
                val polygonCoordinates = createSurgePolygons(surge, mMap)
                val polygonCenter = buildPolygonCenter(polygonCoordinates, mMap)
                // Only multipliers strictly above 1.0 get a label; a surge of exactly 1.0 draws
                // neither text nor polygon.
                if (drawMultiplier && surge.surge > 1.0) {
                    // Switches back to viewModelScope's main dispatcher, because LiveData.value
                    // may only be set on the main thread.
                    viewModelScope.launch {
                        _uiState.value = UiState.drawText(polygonCenter, surge)
                    }
                }
            }
        }
    }

    /**
     * Draws one polygon per valid geohash cell and returns the center of each such cell. Invalid
     * strings are skipped, so the list can be empty.
     */
    private fun createSurgePolygons(
        surge: Surge,
        mMap: MapApi,
    ): ArrayList<LatLng2> {
        val polygonCoordinates = ArrayList<LatLng2>()

        surge.geohashes.takeIf { it.isNotEmpty() }?.forEach { geohashString ->
            if (!isValid(geohashString)) return@forEach

            val geohash = GeoHash.fromGeohashString(geohashString)
            drawPolyLine(surge, geohash, mMap)

            polygonCoordinates.add(
                LatLng2(
                    geohash.boundingBoxCenter.latitude,
                    geohash.boundingBoxCenter.longitude
                )
            )
        }

        return polygonCoordinates
    }

    /**
     * Builds a geodesic polygon from the cell's bounding box in the order south-east, north-east,
     * north-west, south-west, with no stroke.
     */
    private fun drawPolyLine(
        surge: Surge,
        geohash: GeoHash,
        mMap: MapApi
    ) {
        val polygonOptions = mMap.getLocationSource().geodesic(true).apply {
            add(
                LatLng2(
                    geohash.boundingBox.southLatitude,
                    geohash.boundingBox.eastLongitude
                )
            )
            add(
                LatLng2(
                    geohash.boundingBox.northLatitude,
                    geohash.boundingBox.eastLongitude
                )
            )
            add(
                LatLng2(
                    geohash.boundingBox.northLatitude,
                    geohash.boundingBox.westLongitude
                )
            )
            add(
                LatLng2(
                    geohash.boundingBox.southLatitude,
                    geohash.boundingBox.westLongitude
                )
            )
            strokeWidth(0f)
            // A non-empty surge.color takes precedence over the color derived from the surge
            // value. A string that Color.parseColor cannot parse falls back to the derived color.
            fillColor(
                when {
                    surge.color.isNotEmpty() -> try {
                        Color.parseColor(HeatmapColors.normalizeColor(surge.color))
                    } catch (e: IllegalArgumentException) {
                        HeatmapColors.getHeatmapColor(surge.surge, context)
                    }

                    else -> HeatmapColors.getHeatmapColor(surge.surge, context)
                }
            )
        }

        // The options are built for every cell, but they are only emitted for surges above 1.0.
        if (surge.surge > 1.0) {
            viewModelScope.launch { _uiState.value = UiState.drawPollygon(polygonOptions) }
        }
    }

    /**
     * Feeds every cell center into the builder returned by getCameraState, then returns what
     * createCameraUpdate gives for that builder as the label point.
     */
    private fun buildPolygonCenter(
        polygonCoordinates: ArrayList<LatLng2>,
        mMap: MapApi
    ): LatLng2 {
        val builder = mMap.getCameraState().apply {
            polygonCoordinates.forEach { include(it) }
        }
        return mMap.createCameraUpdate(builder)
    }

    /**
     * The observer tells the two kinds of map events apart by subclass: a polygon to draw or a
     * surge text to draw at a point.
     */
    sealed class UiState {
        data class drawPollygon(val heatMapPolygonOptions: PolygonOptions) : UiState()
        data class drawText(val latLng: LatLng2, val surge: Surge) : UiState()
    }

    /**
     * Turns the alert limit in hours into milliseconds; toLong drops the fraction, so 1.5 becomes
     * 1 hour, or 3,600,000 ms. With limit 24 and a last dialog 25 hours ago, the flow becomes
     * true.
     */
    fun checkNegativeBalanceAlert() {
        val alertLimit =
            sharedPrefs.getValue(
                "negative_balance_alert_limit_frequency",
                0.0
            ) as Double

        // The timestamp may be stored as Int or Long. Any other type counts as 0, which makes the
        // elapsed time the full current epoch time.
        val lastDialogTimestamp = when (val storedTimeStamp =
            sharedPrefs.getValue("last_dialog_timestamp", 0L)) {
            is Int -> storedTimeStamp.toLong()
            is Long -> storedTimeStamp
            else -> 0L
        }
        val isDriverBelowLimit =
            sharedPrefs.getValue("is_driver_below_alert_limit", true) as Boolean?
        val currentTimestamp = System.currentTimeMillis()
        val diffLimit = TimeUnit.HOURS.toMillis(alertLimit.toLong())
        // Updates only when the driver is not below the limit and a limit is set. Otherwise the
        // flow keeps its previous value.
        if (isDriverBelowLimit == false && alertLimit != 0.0) {
            _alertLimitFlow.value = (currentTimestamp - lastDialogTimestamp) >= diffLimit
        }

    }

    /**
     * Resets the alert, so it stays false until checkNegativeBalanceAlert sets it again.
     */
    fun clearAlertLimit() {
        _alertLimitFlow.value = false
    }

    /**
     * Cancels the private scope, which stops every upstream started by the stateIn calls.
     */
    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }

}
