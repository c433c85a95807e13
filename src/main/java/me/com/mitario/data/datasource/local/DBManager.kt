/*
 * Stores driver-session, area, top-up, ride, taximeter, promotion and message data in the database
 * through its DAOs, and keeps DriverSessionState, an in-memory copy shared with the rest of the
 * app, in step with those rows. Write paths often set DriverSessionState themselves before or
 * beside the DAO call. observerDBChanges then keeps several cached fields updated from database
 * flows. The session and top-up config merge paths read those cached values, so the merge only
 * applies once a cached value exists. Top-up, card and message writes are launched as separate
 * coroutines, so their callers return before the rows are written.
 */
package me.com.mitario.data.datasource.local

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.com.mitario.data.datasource.local.entity.driver_session.AllStepsEntity
import me.com.mitario.data.datasource.local.entity.driver_session.DriverKPIsSettingsEntity
import me.com.mitario.data.datasource.local.entity.driver_session.DriverSessionResponseEntity
import me.com.mitario.data.datasource.local.entity.driver_session.GeoHashEntity
import me.com.mitario.data.datasource.local.entity.driver_session.JobHistoryLabelEntity
import me.com.mitario.data.datasource.local.entity.driver_session.OfferTierEntity
import me.com.mitario.data.datasource.local.entity.driver_session.PaymentMethodsValuesEntity
import me.com.mitario.data.datasource.local.entity.driver_session.WalletTypeEntity
import me.com.mitario.data.datasource.local.entity.helpcenter.SupportInboxEntity
import me.com.mitario.data.datasource.local.entity.messages.MessagesEntity
import me.com.mitario.data.datasource.local.entity.promotions.ActivePromotionEntity
import me.com.mitario.data.datasource.local.entity.ride.DropOffOrderEntity
import me.com.mitario.data.datasource.local.entity.ride.RideEntity
import me.com.mitario.data.datasource.local.entity.ride.enums.RideStatus
import me.com.mitario.data.datasource.local.entity.taximeter.TaximeterCalculatedParams
import me.com.mitario.data.datasource.local.entity.taximeter.TaximeterRideLocationPointsEntity
import me.com.mitario.data.datasource.local.entity.wallettopup.AllowedCardEntity
import me.com.mitario.data.datasource.local.entity.wallettopup.CreditCardTopUpConfigEntity
import me.com.mitario.data.datasource.local.entity.wallettopup.HyperPayCardModelEntity
import me.com.mitario.data.datasource.local.entity.wallettopup.MadaCardBinsEntity
import me.com.mitario.data.datasource.local.entity.wallettopup.QuickOptionsEntity
import me.com.mitario.data.datasource.remote.model.response.DriverSessionResponse
import me.com.mitario.data.datasource.remote.model.response.promotion.ActivePromotionResponse
import me.com.mitario.data.datasource.remote.model.response.taxiposition.RideData
import me.com.mitario.data.datasource.remote.model.response.walletTopUp.CreditCardTopUpConfigResponse
import me.com.mitario.data.datasource.remote.model.response.walletTopUp.HyperPayCardModel
import me.com.mitario.domain.model.dataclass.AreaData
import me.com.mitario.domain.model.dataclass.ETARanges
import me.com.mitario.domain.model.dataclass.JobHistoryLabelData
import me.com.mitario.domain.model.dataclass.KpiSettings
import me.com.mitario.domain.model.dataclass.OfferTier
import me.com.mitario.domain.model.dataclass.PaymentMethodsValuesData
import me.com.mitario.utils.LogUtils
import me.com.mitario.utils.toAllowedCardEntity
import me.com.mitario.utils.toAreaEntity
import me.com.mitario.utils.toBillingDataEntity
import me.com.mitario.utils.toCreditCardTopUpConfigEntity
import me.com.mitario.utils.toDriverSessionResponseEntity
import me.com.mitario.utils.toETARangesEntity
import me.com.mitario.utils.toHyperPayCardModelEntity
import me.com.mitario.utils.toMadaCardBinsEntity
import me.com.mitario.utils.toManeuverEntity
import me.com.mitario.utils.toPaymentMethodEntity
import me.com.mitario.utils.toPromotionEntity
import me.com.mitario.utils.toQuickOptionsEntity
import me.com.mitario.utils.toRideEntity

/**
 * DBManager manages database operations and state caching for the driver session.
 * It handles inserting, updating, and caching data from the driver session response,
 * as well as managing ride, taximeter, and promotion data.
 */
class DBManager(private val database: JeenyDatabase) {
    
    /**
     * Runs on Dispatchers.Default with a SupervisorJob, so one failing child coroutine does not
     * cancel the observers or other writes launched here. The property is a var, so launches made
     * after it is replaced use the new scope.
     */
    var scope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    
    /**
     * Save the credit card top up configuration to the database
     */
    private fun insertCreditCardTipUpConfigs(creditCardTopUpConfigEntity: CreditCardTopUpConfigEntity) {
        // Runs in its own CoroutineScope rather than `scope`, so the caller returns at once and
        // cancelling `scope` does not stop this write.
        CoroutineScope(Dispatchers.Default).launch {
            // When a config is already cached, each field of the new entity that is null keeps the
            // cached value and any non-null field replaces it; for example a null buttonText
            // leaves the cached text in place. The cached object is changed in place and then
            // updated, while with no cached config the new entity is inserted unchanged.
            DriverSessionState.creditCardTopUpConfig?.let { cachedConfig ->
                cachedConfig.apply {
                    isCardEnabled = creditCardTopUpConfigEntity.isCardEnabled
                        ?: isCardEnabled
                    topUpConfig = creditCardTopUpConfigEntity.topUpConfig
                        ?: topUpConfig
                    buttonText =
                        creditCardTopUpConfigEntity.buttonText
                            ?: buttonText
                    activeCard =
                        creditCardTopUpConfigEntity.activeCard
                            ?: activeCard
                    checkoutPublicKey = creditCardTopUpConfigEntity.checkoutPublicKey
                        ?: checkoutPublicKey
                    checkoutPublicMadaKey =
                        creditCardTopUpConfigEntity.checkoutPublicMadaKey
                            ?: checkoutPublicMadaKey
                }.also {
                    // Only the DAO's return value is logged, and the merged object is not passed
                    // back to the caller.
                    LogUtils.logTrace(database.topUpDao.updateCreditCardTopUpConfig(it).toString())
                }
            } ?: LogUtils.logTrace(
                database.topUpDao.insertCreditCardTopUpConfig(creditCardTopUpConfigEntity).toString()
            )
        }
    }
    
    /**
     * Save the mada card bins to the database
     */
    private fun insertMadaCardBins(items: List<String>?) {
        // Each bin is converted with its list index, so stored rows keep the list's order; a null
        // list writes nothing.
        CoroutineScope(Dispatchers.Default).launch {
            items?.forEachIndexed { index, it ->
                database.topUpDao.insertMadaCardBin(it.toMadaCardBinsEntity(index))
            }
        }
    }

    /**
     * Save or update the driver session data
     */
    private suspend fun insertOrUpdateDriverSession(driverSession: DriverSessionResponse) {
        // Uses withContext rather than launch, so the caller suspends until the session row is
        // written.
        withContext(Dispatchers.Default) {
            // The cached session object is merged in place: fields written with ?: keep the cached
            // value when the response has null, while the others take the response value directly.
            // With no cached session, the whole response is converted, placed in
            // DriverSessionState first and then inserted.
            DriverSessionState.driverSessionResponse?.let {
                it.apply {
                    sessionToken = driverSession.sessionToken ?: sessionToken
                    rideId = driverSession.rideId ?: rideId
                    orderId = driverSession.orderId ?: orderId
                    sessionToken = driverSession.sessionToken ?: sessionToken
                    phoneValidationRequired = driverSession.phoneValidationRequired
                    driverId = driverSession.driverId ?: driverId
                    driverName = driverSession.driverName ?: driverName
                    billing = driverSession.billing?.toBillingDataEntity() ?: billing
                    isFakeGpsAllowed = driverSession.isFakeGpsAllowed
                    corporateMinValue = driverSession.corporateMinValue
                    corporateMaxValue = driverSession.corporateMaxValue
                    ratingAverage = driverSession.ratingAverage
                    minimumAllowedRating = driverSession.minimumAllowedRating
                    isProfileEnabled = driverSession.isProfileEnabled
                    preSignUpNextStep = driverSession.preSignUpNextStep ?: preSignUpNextStep
                    status = driverSession.status ?: status
                    service = driverSession.service ?: service
                    isEditProfile = driverSession.isEditProfile
                    isEditBankDetails = driverSession.isEditBankDetails
                    skipImeiVerification = driverSession.skipImeiVerification
                    easyLocusToken = driverSession.easyLocusToken ?: easyLocusToken
                    // callVerificationConfig is not in the response, so it keeps its cached value.
                    isIncentivesEnabled = driverSession.isIncentivesEnabled
                    // Availability is taken from DriverSessionState rather than from the response.
                    driverAvailability = DriverSessionState.enabled
                    // The token comes from DriverSessionState, which cacheSessionValue and the
                    // fcmToken observer set, and it falls back to the stored token when that is
                    // null.
                    fcmToken = DriverSessionState.fcmToken ?: fcmToken
                    deActivationGracePeriod = driverSession.deActivationGracePeriod
                    driverReferralCode = driverSession.driverReferralCode
                    isFirstLogin = driverSession.isFirstLogin
                }.also {
                    // DriverSessionState already points at this mutated object, so the in-memory
                    // session changes even if the update does not.
                    LogUtils.logTrace(database.driverSessionSettingsDao.updateSession(it).toString())
                }
            } ?: driverSession.toDriverSessionResponseEntity().also { DriverSessionState.driverSessionResponse = it }
                .let { LogUtils.logTrace(database.driverSessionSettingsDao.insertSessions(it).toString()) }
        }
    }

    /**
     * Same pattern as the card bins: each option is stored with its list index, in its own
     * coroutine, and a null list writes nothing.
     */
    private fun insertQuickOptionsList(items: List<String>?) {
        CoroutineScope(Dispatchers.Default).launch {
            items?.forEachIndexed { index, it ->
                database.topUpDao.insertQuickOption(it.toQuickOptionsEntity(index))
            }
        }
    }

    /**
     * Cache all sign up steps
     */
    private suspend fun cacheAllStepsEntity(items: ArrayList<String>?) {
        // Inserts one row per step in list order; a null list inserts none.
        items?.forEach {
            database.driverSessionInfoDao.insert(AllStepsEntity(it))
        }
    }
    
    /**
     * Cache area data entity
     */
    private suspend fun cacheAreaDataEntity(areaData: AreaData) {
        // The area is set in DriverSessionState before the insert, and reportIssueTypes is kept
        // only in memory, not written to the database.
        DriverSessionState.area = areaData.toAreaEntity()
        DriverSessionState.reportIssueTypes = areaData.reportIssueTypes
        DriverSessionState.area?.let { database.areaDao.insert(it) }
    }
    
    /**
     * Cache driver KPIs settings entity
     */
    private suspend fun cacheDriverKPIsSettingsEntity(kpiSettings: KpiSettings?) {
        // A null settings object writes nothing, and the flags are passed by position, so their
        // order must match the entity's constructor.
        kpiSettings?.let {
            database.driverSessionStatusDao.insert(
                DriverKPIsSettingsEntity(
                    it.showAcceptanceRate,
                    it.showCompletedRides,
                    it.showEarnings,
                    it.showLoyalty,
                    it.showMyDashboard,
                    it.showOnlineHours,
                    it.showPartner,
                    it.showPerformance,
                    it.showPromotions,
                    it.showRating,
                    it.promotionLimit
                )
            )
        }
    }
    
    /**
     * Cache driver offer tiers entity
     */
    private suspend fun cacheDriverOfferTiersEntity(
        driverOfferTiers: List<OfferTier>?
    ) {
        // Each tier is inserted in its own DAO call with only its tier and radius.
        driverOfferTiers?.forEach {
            database.driverSessionTripDao.insert(OfferTierEntity(it.tier, it.radius))
        }
    }
    
    /**
     * Cache ETA ranges entity
     */
    private suspend fun cacheETARangesEntity(etaRanges: List<ETARanges>?) {
        // One insert per ETA range, in list order; the caller has already dropped null entries.
        etaRanges?.forEach {
            database.driverSessionTokenDao.insert(it.toETARangesEntity())
        }
    }
    
    /**
     * Cache geo hashes entity
     */
    private suspend fun cacheGeoHashesEntity(geoHashes: List<String>?) {
        // Each geohash string becomes its own row.
        geoHashes?.forEach {
            database.driverSessionLocationDao.insert(GeoHashEntity(it))
        }
    }
    
    /**
     * Cache job history label entity
     */
    private suspend fun cacheJobHistoryLabelEntity(jobHistoryLabels: List<JobHistoryLabelData>?) {
        // Each label is stored as its param and txt pair.
        jobHistoryLabels?.forEach {
            database.driverSessionOfferDao.insert(JobHistoryLabelEntity(it.param, it.txt))
        }
    }
    
    /**
     * Cache payment methods values entity
     */
    private suspend fun cachePaymentMethodsValuesEntity(paymentMethods: List<PaymentMethodsValuesData>?) {
        // Each payment method value is stored as its param and txt pair.
        paymentMethods?.forEach {
            database.driverSessionPreferenceDao.insert(PaymentMethodsValuesEntity(it.param, it.txt))
        }
    }
    
    /**
     * Cache wallet types entity
     */
    private suspend fun cacheWalletTypesEntity(walletTypes: List<String>?) {
        // Each wallet type string becomes one row, which the walletTypes flow later exposes.
        walletTypes?.forEach {
            database.driverSessionHistoryDao.insert(WalletTypeEntity(it))
        }
    }
    
    /**
     * Delete forward ride from the database
     */
    suspend fun deleteForwardRideFromDB(rideId: String) {
        // pendingRide is cleared once the DAO call returns, whether or not a row matched; if the
        // delete throws, the state is left as it was.
        database.rideDao.deleteById(rideId).also {
            DriverSessionState.pendingRide = null
        }
    }
    
    /**
     * Delete message from the database
     */
    fun deleteMessageFromDB(type: String) {
        // Launched on `scope`, so the call returns before the rows are removed.
        scope.launch {
            database.messagesDao.deleteByType(type)
        }
    }
    
    /**
     * Delete a specific ride from the database
     */
    suspend fun deleteRideFromDB(rideId: String) {
        // Clears only currentRide; a pending ride stays cached.
        database.rideDao.deleteById(rideId).also {
            DriverSessionState.currentRide = null
        }
    }
    
    /**
     * Delete all rides from the database
     */
    suspend fun deleteRideFromDB() {
        // Removes every ride row and clears both cached rides.
        database.rideDao.deleteAll().also {
            DriverSessionState.currentRide = null
            DriverSessionState.pendingRide = null
        }
    }
    
    /**
     * Count taximeter data in the database
     */
    suspend fun countTaximeterData(): Int {
        // Counts location points across all rides, not one ride.
        return database.taximeterDao.getRideLocationPointsCount()
    }
    
    /**
     * Add drop off order to the database
     */
    suspend fun dropOffOrderToDB(orderId: String, routeList: List<String>) {
        // Each route entry becomes one drop-off row with the same order id, inserted in list
        // order, so a list of three stops gives three rows.
        val orderIDCopy = orderId
        routeList.forEach {
            database.rideDao.insertDropOffOrder(
                DropOffOrderEntity(
                    orderIDCopy,
                    it
                )
            )
        }
    }

    /**
     * Get an active promotion
     */
    suspend fun getActivePromotion(): ActivePromotionEntity? = database.promotionsDao.getActivePromotion()
    
    /**
     * Get payment methods values
     */
    suspend fun getPaymentMethodsValues(): List<PaymentMethodsValuesEntity> {
        // Reads the rows written by cachePaymentMethodsValuesEntity during session caching.
        return database.driverSessionPreferenceDao.getAll()
    }
    
    /**
     * Get allowed cards
     */
    val allowedCards: Flow<List<AllowedCardEntity>>
        get() = database.topUpDao.getAllowedCards().distinctUntilChanged()
    
    /**
     * Get quick options
     */
    val quickOptions: Flow<List<QuickOptionsEntity>>
        get() = database.topUpDao.getQuickOptions()
    
    /**
     * Get HyperPay cards
     */
    val hyperPayCards: Flow<List<HyperPayCardModelEntity>>
        get() = database.topUpDao.getHyperPayCards().distinctUntilChanged()

    /**
     * Returns the labels stored by cacheJobHistoryLabelEntity; the list is empty until a session
     * with area labels has been cached.
     */
    suspend fun getJobHistoryLabels(): List<JobHistoryLabelEntity> {
        return database.driverSessionOfferDao.getAll()

    }
    
    /**
     * Get mada card bins
     */
    val madaCardBins: Flow<List<MadaCardBinsEntity>>
        get() = database.topUpDao.getMadaCardBins().distinctUntilChanged()
    
    /**
     * Get messages
     */
    val messages: Flow<List<MessagesEntity>>
        get() = database.messagesDao.observeAll()
    
    /**
     * Count support inbox entries for the given value
     */
    suspend fun countSupportInbox(value: String): Int {
        // Returns the DAO's count for rows matching the given ticket id.
        return database.helpCenterDao.countByTicketId(value)
    }

    /**
     * Get ride by ID
     */
    suspend fun getRideById(id: String): RideEntity? {
        // Returns null when no ride row has this id.
        return database.rideDao.getRideById(id)
    }

    /**
     * Get taximeter calculated params
     */
    suspend fun getTaximeterCalculatedParams(rideId: String): TaximeterCalculatedParams? {
        // Returns null when no params were stored for the ride.
        return database.taximeterDao.getCalculatedParams(rideId)
    }
    
    /**
     * Get taximeter ride location points
     */
    suspend fun getTaximeterRideLocationPoints(rideId: String): List<TaximeterRideLocationPointsEntity> {
        // Returns the stored points for one ride, unlike countTaximeterData.
        return database.taximeterDao.getRideLocationPoints(rideId)
    }

    /**
     * Get wallet types
     */
    val walletTypes: Flow<List<WalletTypeEntity>>
        get() = database.driverSessionHistoryDao.observeAll()

    /**
     * Check if a ride is in progress
     */
    val isRideInProgress: Boolean
        get() = DriverSessionState.currentRide?.status == RideStatus.IN_RIDE

    /**
     * Insert allowed cards
     */
    fun insertAllowedCards(items: List<String>?) {
        // Fire-and-forget on a separate scope; each card is converted with its list index.
        CoroutineScope(Dispatchers.Default).launch {
            items?.forEachIndexed { index, it ->
                database.topUpDao.insertAllowedCard(it.toAllowedCardEntity(index))
            }
        }
    }
    
    /**
     * Insert forward ride to the database
     */
    suspend fun insertForwardRideToDB(ride: RideData) {
        // The pending ride is cached in memory before the insert, so readers see it even if the
        // write fails.
        DriverSessionState.pendingRide = ride.toRideEntity()
        DriverSessionState.pendingRide?.let {
            database.rideDao.insertRide(it)
        }
    }

    /**
     * Insert hyperPay cards
     */
    fun insertHyperPayCards(items: List<HyperPayCardModel>?) {
        CoroutineScope(Dispatchers.Default).launch {
            // One insert per card in list order; a null list writes nothing.
            items?.forEach {
                database.topUpDao.insertHyperPayCard(it.toHyperPayCardModelEntity())
            }
        }
    }

    /**
     * Insert support inbox
     */
    suspend fun insertSupportInbox(entity: SupportInboxEntity) {
        // Suspends until the inbox row is inserted.
        database.helpCenterDao.insert(entity)

    }
    
    /**
     * Insert maneuvers
     */
    suspend fun insertManeuvers(orderId: String, maneuvers: ArrayList<RideData.Maneuver>?) {
        // One DAO call per maneuver, each passed as a single-element array tagged with the order
        // id.
        maneuvers?.forEach {
            database.rideDao.insertManeuvers(arrayOf(it.toManeuverEntity(orderId)))
        }
    }

    /**
     * Insert ride to the database
     */
    suspend fun insertRideToDB(ride: RideEntity?) {
        // Sets currentRide even when ride is null, which clears the cached ride without deleting
        // any row.
        DriverSessionState.currentRide = ride
        ride?.let {
            database.rideDao.insertRide(it)

        }
    }
    
    /**
     * Insert ride to the database
     */
    suspend fun insertRideToDB(rideData: RideData) {
        // Converts the response, caches it as currentRide, then inserts it.
        DriverSessionState.currentRide = rideData.toRideEntity()
        DriverSessionState.currentRide?.let {
            database.rideDao.insertRide(it)
        }
    }
    
    /**
     * Insert taximeter ride location point
     */
    suspend fun insertTaximeterRideLocationPoint(taximeterRideLocationPointsEntity: TaximeterRideLocationPointsEntity) {
        // Wraps the single point in an array for the DAO's array parameter.
        database.taximeterDao.insertRideLocationPoints(arrayOf(taximeterRideLocationPointsEntity))
    }


    /**
     * Returns the DAO's unread count for the given type.
     */
    suspend fun getSupportInboxCountByType(type: String): Int {
        return database.helpCenterDao.countUnread(type)
    }

    /**
     * Returns the DAO's Int result for marking that entry read.
     */
    suspend fun markSupportInboxRead(id: String): Int = database.helpCenterDao.markAsRead(id)
    
    /**
     * Start observing database changes for driver session and related entities
     */
    fun observerDBChanges() {
        // Each launch collects a database flow on `scope` for as long as the scope lives; calling
        // this again adds a second collector for each flow.
        scope.launch {
            // filterNotNull skips emissions with no row, so removing the row leaves the last
            // cached config in place; insertCreditCardTipUpConfigs then merges into that value.
            database.topUpDao.getCreditCardTopUpConfig().distinctUntilChanged().filterNotNull().collect { entity ->
                entity.let { creditCardTopUpConfig ->
                    DriverSessionState.creditCardTopUpConfig = creditCardTopUpConfig
                }
            }
        }
        scope.launch {
            // Keeps the cached session in step with the stored row, so the merge in
            // insertOrUpdateDriverSession starts from the latest row.
            database.driverSessionSettingsDao.observeSession().distinctUntilChanged().filterNotNull().collect { driverSessionResponseEntities ->
                driverSessionResponseEntities.run {
                    DriverSessionState.driverSessionResponse = this@run
                }
            }
        }
        
        scope.launch {
            // Only the first area row is cached, and an empty list leaves the previous area in
            // DriverSessionState.
            database.areaDao.observeAll().distinctUntilChanged().filterNotNull().collect { areaEntities ->
                areaEntities?.takeUnless { it.isEmpty() }?.run {
                    DriverSessionState.area = this@run.first()
                }
            }
        }
        scope.launch {
            // This flow has no distinctUntilChanged, so each emission rebuilds the list of wallet
            // type strings.
            walletTypes.collect { types -> DriverSessionState.walletTypes = types.map { it.walletType } }
        }
        
        scope.launch {
            // Repeated equal rows are dropped, so loaded is set on the first non-null row and
            // stays true.
            database.driverSessionSettingsDao.observeDriverSessionMinimal().distinctUntilChanged().filterNotNull().collect { minimalEntities ->
                minimalEntities.run {
                    val entity = this@run
                    DriverSessionState.apply {
                        driverSessionMinimal = entity
                        // The flag turns true only once a minimal row has been read.
                        loaded = true
                    }
                }
            }
        }
        
        scope.launch {
            // Observes the same minimal row but maps to the token before distinctUntilChanged, so
            // only token changes reach the state; a null token keeps the previous one.
            database.driverSessionSettingsDao.observeDriverSessionMinimal().map { it?.fcmToken }.distinctUntilChanged().filterNotNull().collect { fcmToken ->
                fcmToken.run {
                    DriverSessionState.fcmToken = this
                }
            }
        }
        
        scope.launch {
            try {
                // The first ride in the list becomes currentRide, and an empty list leaves it
                // unchanged; if the flow throws, the trace is printed and this collector stops for
                // good.
                database.rideDao.getAllRides().distinctUntilChanged().filterNotNull().collect { rides ->
                    rides?.takeUnless { it.isEmpty() }?.run {
                        DriverSessionState.currentRide = this@run.first()
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
    
    /**
     * Cache a session value
     */
    fun cacheSessionValue(s: String) {
        // Sets only the in-memory token; it is written to the session row on the next
        // insertOrUpdateDriverSession.
        DriverSessionState.fcmToken = s
    }
    
    /**
     * Add allowed payment to the database
     */
    suspend fun addAllowedPaymentToDB(
        orderId: String,
        allowedPayment: List<RideData.PaymentMethod?>?
    ) {
        // Each method is inserted in its own call; a null entry yields an empty array through
        // listOfNotNull, and a null list inserts nothing.
        val copy_Id = orderId
        allowedPayment?.forEach {
            database.rideDao.insertPaymentMethods(
                listOfNotNull(it?.toPaymentMethodEntity(
                    copy_Id
                )).toTypedArray()
            )
        }
    }
    
    /**
     * Save the last surge map data time
     */
    suspend fun saveLastSurgeTime(time: Long) {
        // With no cached session, nothing is set or written; otherwise the cached object is
        // changed and the whole row is updated.
        DriverSessionState.driverSessionResponse?.lastHeatMapUpdateTime = time
        DriverSessionState.driverSessionResponse?.let {
            database.driverSessionSettingsDao.updateSession(it)
        }
    }
    
    /**
     * Add messages to the database
     */
    fun addMessagesToDB(messagesEntity: MessagesEntity) {
        // Launched on `scope`, so the call returns before the insert.
        scope.launch {
            database.messagesDao.insert(messagesEntity)
        }

    }
    
    /**
     * Cache driver session response data
     */
    suspend fun cacheDriverSessionResponse(response: DriverSessionResponse) {
        // The session row is written, and DriverSessionState holds the session, before the area
        // rows below, so a request made after this call carries the session token.
        insertOrUpdateDriverSession(response)
        // The older screens and services read the signed-in driver from their own DriverManager.
        DriverSessionState.driverSessionResponse?.let { me.com.mitario.managers.DriverManager.getInstance().onSessionCached(it) }

        // Only the first area is used and any others are ignored; a null or empty list skips all
        // area caching but still caches the sign-up steps.
        response.areas?.let { areas ->
            areas.getOrNull(0)?.let { areaData ->
                // Insert area data
                cacheAreaDataEntity(areaData)

                // Insert ETA ranges
                cacheETARangesEntity(areaData.etaRangesList?.filterNotNull())

                // Insert geo hashes
                cacheGeoHashesEntity(areaData.geohashes)

                // Insert job history labels
                cacheJobHistoryLabelEntity(areaData.jobHistoryLabels?.filterNotNull())

                // Insert driver offer tiers
                cacheDriverOfferTiersEntity(areaData.driverOfferTiers?.filterNotNull())

                // Insert payment methods
                cachePaymentMethodsValuesEntity(areaData.paymentMethods?.values)

                // Insert e wallet config
                cacheWalletTypesEntity(areaData.eWalletConfig?.walletTypesList)

                // Insert driver kpis settings
                cacheDriverKPIsSettingsEntity(areaData.driverKPIsSettings)
            }
        }

        // Runs even when the response has no areas.
        cacheAllStepsEntity(response.allSignUpSteps)
    }

    /**
     * Cache top up configuration data
     */
    fun cacheTopUpConfig(res: CreditCardTopUpConfigResponse) {
        // The five writes each start their own coroutine with no order between them, so this
        // returns before any of them finishes.
        insertCreditCardTipUpConfigs(res.toCreditCardTopUpConfigEntity())
        insertAllowedCards(res.allowedCards)
        insertHyperPayCards(res.hyperPayActiveCards)
        insertMadaCardBins(res.madaCardBins)
        insertQuickOptionsList(res.topUpConfig?.quickOptions)

    }

    /**
     * Update driver session data
     */
    suspend fun updateDriverSession(driverSessionEntity: DriverSessionResponseEntity) {
        // Writes the row directly without touching DriverSessionState; the session observer picks
        // up the change.
        database.driverSessionSettingsDao.updateSession(driverSessionEntity)
    }

    /**
     * Delete active promotion
     */
    suspend fun deleteActivePromotion() {
        // Removes every promotion row; DriverSessionState.activePromotion is not cleared here.
        database.promotionsDao.deleteAll()

    }

    /**
     * Insert taximeter calculated params
     */
    suspend fun insertTaximeterCalculatedParams(taximeterCalculatedParams: TaximeterCalculatedParams) {
        // Suspends until the params row is inserted.
        database.taximeterDao.insertCalculatedParams(taximeterCalculatedParams)

    }
    
    /**
     * Update ride in the database
     */
    suspend fun updateRideDB(ride: RideData) {
        // The converted ride replaces currentRide before the update runs.
        DriverSessionState.currentRide = ride.toRideEntity()
        DriverSessionState.currentRide?.let {
            database.rideDao.updateRide(it)
        }
    }

    /**
     * Cache active promotion
     */
    suspend fun cacheActivePromotion(promotion: ActivePromotionResponse?, time: Long) {
        // A null promotion does nothing; otherwise the state is set at once while the insert is
        // launched on `scope`, so the state can be ahead of the database.
        promotion?.run {
            ActivePromotionEntity(
                data?.toPromotionEntity(),
                code,
                status,
                time
            ).also { item ->
                scope.launch {
                    database.promotionsDao.insert(item)
                }
                DriverSessionState.activePromotion = item
            }
        }

    }

    /**
     * Clear all data from the database
     */
    fun clearDB() {
        // Clears every table in the background and returns at once; DriverSessionState is not
        // reset here, so the observers only update the fields whose flows emit again.
        CoroutineScope(Dispatchers.Default).launch {
            database.clearAllTables()
        }
    }
}
