/*
 * Wires the driver app's data layer into Dagger. Each repository function here builds one
 * implementation from network services, the header provider, preferences and local storage, and
 * binds it under an interface type. Use cases, managers and helpers are then built on top of those
 * bindings. Dagger matches parameters and results by type alone, so a consumer asking for
 * DriverStateService gets the HomeRepositoryImpl built here, whatever the function is called.
 * Every function carries @Singleton, so each binding is created once per singleton-scoped
 * component, on first request, and that one instance goes to every dependent. Declaration order is
 * irrelevant: Dagger derives construction order from the graph at compile time and rejects cycles
 * and duplicate bindings.
 */
package me.com.mitario.di

import android.content.Context
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import me.com.mitario.core.fcm.FcmPushHandler
import me.com.mitario.core.provider.HeaderProvider
import me.com.mitario.data.datasource.local.DBManager
import me.com.mitario.data.datasource.local.datastore.DataStoreManager
import me.com.mitario.data.datasource.remote.deewan.DeewanApiService
import me.com.mitario.data.datasource.remote.deewan.DeewanApiServiceV2
import me.com.mitario.data.datasource.remote.documentservice.DocumentApiService
import me.com.mitario.data.datasource.remote.drmService.DrmApiService
import me.com.mitario.data.datasource.remote.dynamicservice.DynamicApiService
import me.com.mitario.data.datasource.remote.emapservice.EMapApiService
import me.com.mitario.data.datasource.remote.rateapiservice.RatingApiService
import me.com.mitario.data.datasource.remote.s3service.S3Service
import me.com.mitario.data.datasource.remote.service.ApiService
import me.com.mitario.data.repositoy.ComplainRepositoryImpl
import me.com.mitario.data.repositoy.DashboardRepositoryImpl
import me.com.mitario.data.repositoy.DeewanRepositoryImpl
import me.com.mitario.data.repositoy.DeleteAccountRepositoryImpl
import me.com.mitario.data.repositoy.EWalletRepositoryImpl
import me.com.mitario.data.repositoy.FacialRecognitionRepositoryImpl
import me.com.mitario.data.repositoy.ForgetPasswordRepositoryImpl
import me.com.mitario.data.repositoy.HelpCenterRepositoryImpl
import me.com.mitario.data.repositoy.HomeRepositoryImpl
import me.com.mitario.data.repositoy.HyperPayRepositoryImpl
import me.com.mitario.data.repositoy.InRideRepositoryImpl
import me.com.mitario.data.repositoy.JeenyConnectOTPRepositoryImpl
import me.com.mitario.data.repositoy.LoginRepositoryImpl
import me.com.mitario.data.repositoy.MainRepositoryImpl
import me.com.mitario.data.repositoy.MessagesRepositoryImpl
import me.com.mitario.data.repositoy.PaymentRepositoryImpl
import me.com.mitario.data.repositoy.ProfileRepositoryImpl
import me.com.mitario.data.repositoy.PromotionRepositoryImpl
import me.com.mitario.data.repositoy.RatePassengerRepositoryImpl
import me.com.mitario.data.repositoy.RatingTicketRepositoryImpl
import me.com.mitario.data.repositoy.RideAssignedRepositoryImpl
import me.com.mitario.data.repositoy.RideBoardingRepositoryImpl
import me.com.mitario.data.repositoy.RideHistoryRepositoryImpl
import me.com.mitario.data.repositoy.RideOfferBottomSheetRepositoryImpl
import me.com.mitario.data.repositoy.STCRepositoryImpl
import me.com.mitario.data.repositoy.SplashRepositoryImpl
import me.com.mitario.data.repositoy.SupportInboxRepositoryImpl
import me.com.mitario.data.repositoy.SystemTimeProvider
import me.com.mitario.data.repositoy.TimeProviderRepositoryImpl
import me.com.mitario.data.repositoy.WalletRepositoryImpl
import me.com.mitario.data.repositoy.WalletTopUpRepositoryImpl
import me.com.mitario.domain.manager.DriverManager
import me.com.mitario.domain.manager.DriverOfferTracker
import me.com.mitario.domain.manager.FacialRecognitionManager
import me.com.mitario.domain.manager.MessageManager
import me.com.mitario.domain.manager.PositionManager
import me.com.mitario.pubnub.RideOfferSubscriber
import me.com.mitario.utils.CountDownHelper
import me.com.mitario.utils.DeviceUtil
import me.com.mitario.utils.LogoutUtil
import me.com.mitario.utils.ParserUtil
import me.com.mitario.utils.PreferenceStore
import me.com.mitario.utils.RideOfferAlert
import me.com.mitario.utils.SettingsPrefs
import me.com.mitario.utils.TranslationHelper
import ol.ContactUsService
import ol.DeewanService
import ol.DeleteAccountService
import ol.DocumentService
import ol.DriverDataService
import ol.LorneVelService
import ol.DriverRideService
import ol.DriverSessionService
import ol.DriverStateService
import ol.BillingPaymentService
import ol.FacialRecognitionService
import ol.FileUploadService
import ol.FormSubmitService
import ol.HelpCenterService
import ol.LastSyncStore
import ol.MessageCache
import ol.OtpSessionService
import ol.PaymentService
import ol.PromotionService
import ol.PushTokenService
import ol.RatingTicketService
import ol.RideBoardService
import ol.RideHistoryService
import ol.RideOfferService
import ol.RideRouteService
import ol.SupportInboxService
import ol.TimeProvider
import ol.TransferMoneyService
import ol.WalletHistoryService
import ol.WalletTopUpService
import ol.WalletTypeService
import messages.Mapper
import session.CacheDriverDataUseCase
import session.CacheDriverSessionUseCase
import session.CreateSessionUseCase
import session.JeenyConnectOTPUseCase
import profile.CreateDocumentUseCase
import profile.GetAreaDocumentUseCase
import profile.GetBankDetailsUseCase
import profile.GetCarBrandsUseCase
import profile.GetCarColorsUseCase
import profile.GetCarModelsUseCase
import profile.GetDriverDocumentsUseCase
import profile.UpdateBankDetailsUseCase
import profile.UpdateCarDataUseCase
import profile.UpdateDocumentUseCase
import rating.Interactor
import rideassigned.RideAssignedStatusUseCase
import rideassigned.RideAssignedUseCase
import rideoffer.AcceptRideUseCase
import rideoffer.ManagerImpl
import payment.PaymentHistoryUseCase
import payment.PaymentRequestUseCase
import payment.PaymentStatusUseCase
import payment.PaymentUseCase
import splash.AppVersionUpdateUseCase
import splash.ValidateSessionUseCase
import otp.OtpUseCase
import usecase.DriverUseCase
import usecase.SplashDataUseCase
import usecase.TimeProviderUseCase
import dashboard.DashboardStatsUseCase
import dashboard.DashboardUseCase
import ewallet.EWalletBalanceUseCase
import ewallet.EWalletTransactionsUseCase
import support.GetHelpCenterCacheUseCase
import support.GetHelpCenterUseCase
import support.GetSupportInboxForBlockedUserUseCase
import support.GetSupportInboxUseCase
import support.GetUnreadSupportInboxUseCase
import support.HelpCenterForBlockedUserUseCase
import support.InsertSupportInboxToDBUseCase
import support.MarkAsReadInboxItemUseCase
import support.PostBlockedRateTicketUseCase
import support.PostComplainUseCase
import support.PostContactUsUseCase
import support.PostRateTicketUseCase
import home.GetDriverPropertiesUseCase
import home.GetEasyLocusDirectionUseCase
import home.HomeDetailsUseCase
import home.HomeSettingsUseCase
import home.HomeStatusUseCase
import home.HomeUpdateUseCase
import home.PublishTaxiPositionUseCase
import inride.InRideUseCase
import app.login.DeewanAuthUseCase
import app.login.CreateOtpSessionUseCase
import app.login.DriverSessionUseCase
import app.login.GetDriverSessionUseCase
import app.login.LogoutUseCase
import app.login.SessionSaveUseCase
import app.promotion.GetPromotionUseCase
import app.promotion.SubscribePromotionUseCase

/**
 * As a Kotlin object, this module has its functions called on the single object instance, so the
 * component builder needs no module instance. Parameter types such as ApiService, HeaderProvider,
 * PreferenceStore, DBManager, DeviceUtil, DataStoreManager, DriverManager, Context and Gson are
 * not produced in this object. Dagger has to find a binding for each of them elsewhere in the same
 * component graph, or the component does not compile.
 */
@Module
object DependencyProvider {

    // region other APIs

    @Provides
    @Singleton
    fun provideJeenyConnectOTPRepository(
        apiService: DeewanApiService,
        apiServiceV2: DeewanApiServiceV2,
        deviceUtil: DeviceUtil,
        mApiHeaderProvider: HeaderProvider,
        mSharedPrefs: PreferenceStore,
        translationManager: TranslationHelper,
    ): OtpSessionService {
        // Binds OtpSessionService to JeenyConnectOTPRepositoryImpl. It is the one implementation
        // here that receives both Deewan API versions and the TranslationHelper. Arguments are
        // passed by position, so any reordering of the implementation's constructor has to be
        // mirrored in this call.
        return JeenyConnectOTPRepositoryImpl(apiService, apiServiceV2, deviceUtil, mApiHeaderProvider, mSharedPrefs, translationManager)
    }

    /**
     * DeewanService is a binding separate from OtpSessionService, although both sit on
     * DeewanApiService. The two repositories are therefore distinct objects, each holding whatever
     * DeewanApiService, HeaderProvider and PreferenceStore instances the graph supplies.
     */
    @Provides
    @Singleton
    fun provideDeewanRepository(
        apiService: DeewanApiService,
        apiHeaderProvider: HeaderProvider,
        sharedPrefs: PreferenceStore
    ): DeewanService {
        return DeewanRepositoryImpl(apiService, apiHeaderProvider, sharedPrefs)
    }

    /**
     * DeewanAuthUseCase depends only on the DeewanService contract. Replacing the implementation
     * in provideDeewanRepository changes what this use case calls without any edit here.
     */
    @Provides
    @Singleton
    fun provideDeewanUseCase(
        deewanRepository: DeewanService
    ): DeewanAuthUseCase {
        return DeewanAuthUseCase(deewanRepository)
    }

    /**
     * The result type is ValidateSessionUseCase and the argument is DriverSessionService, which
     * provideSplashRepository fills with SplashRepositoryImpl. Dagger links the two through that
     * type, not through the splash wording in the function names.
     */
    @Provides
    @Singleton
    fun provideSplashUseCase(
        splashRepository: DriverSessionService
    ): ValidateSessionUseCase {
        return ValidateSessionUseCase(splashRepository)
    }

    /**
     * OtpUseCase and JeenyConnectOTPUseCase both wrap OtpSessionService. Because that repository
     * is scoped once per component, the two use cases share one JeenyConnectOTPRepositoryImpl, and
     * any state it keeps is seen by both.
     */
    @Provides
    @Singleton
    fun provideOtpUseCase(
        jeenyConnectOTPRepository: OtpSessionService
    ): OtpUseCase {
        return OtpUseCase(jeenyConnectOTPRepository)
    }

    /**
     * Each distinct result type is its own singleton. This is therefore a second object beside
     * OtpUseCase, not an alias of it, even though both receive the same repository.
     */
    @Provides
    @Singleton
    fun provideJeenyConnectOTPUseCase(
        jeenyConnectOTPRepository: OtpSessionService
    ): JeenyConnectOTPUseCase {
        return JeenyConnectOTPUseCase(jeenyConnectOTPRepository)
    }

    /**
     * PromotionRepositoryImpl is the one repository in this module that receives DrmApiService. It
     * also gets DBManager and preferences, and is bound as PromotionService.
     */
    @Provides
    @Singleton
    fun providePromotionRepository(
        apiService: ApiService,
        apiHeaderProvider: HeaderProvider,
        dbManager: DBManager,
        sharedPrefs: PreferenceStore,
        drmApiService: DrmApiService
    ): PromotionService {
        return PromotionRepositoryImpl(apiHeaderProvider, dbManager, sharedPrefs, drmApiService)
    }

    /**
     * The subscribe and get promotion use cases both receive the single PromotionService instance,
     * so they work against the same repository object.
     */
    @Provides
    @Singleton
    fun provideSubscribePromotionUseCase(
        promotionRepository: PromotionService
    ): SubscribePromotionUseCase {
        return SubscribePromotionUseCase(promotionRepository)
    }

    @Provides
    @Singleton
    fun provideGetPromotionUseCase(
        promotionRepository: PromotionService
    ): GetPromotionUseCase {
        return GetPromotionUseCase(promotionRepository)
    }

    // endregion

    // region Home API

    @Provides
    @Singleton
    fun provideHomeRepository(
        apiService: ApiService, eMapApiService: EMapApiService,
        apiHeaderProvider: HeaderProvider, sharedPrefs: PreferenceStore,
        dbManager: DBManager, parserUtil: ParserUtil,
        dataStoreManager: DataStoreManager, rideOfferEventsManager: DriverOfferTracker
    ): DriverStateService {
        // HomeRepositoryImpl is the one implementation built with EMapApiService and
        // DriverOfferTracker. Taking DriverOfferTracker pulls in provideRideOfferEventsManager,
        // and through it TimeProviderUseCase, LastSyncStore and TimeProvider. The first request
        // for any Home use case therefore constructs that whole time chain before the repository.
        return HomeRepositoryImpl(
            apiService, eMapApiService,
            apiHeaderProvider, sharedPrefs, dbManager,
            parserUtil, dataStoreManager, rideOfferEventsManager
        )
    }

    /**
     * Six use cases in this region receive the one DriverStateService instance: details, status,
     * publish position, update, settings and EasyLocus direction. A change in HomeRepositoryImpl
     * reaches all six at once.
     */
    @Provides
    @Singleton
    fun provideHomeDetailsUseCase(
        homeRepository: DriverStateService
    ): HomeDetailsUseCase {
        return HomeDetailsUseCase(homeRepository)
    }

    /**
     * Status is read through the same repository object that the update and publish-position use
     * cases drive. This holds because provideHomeRepository is scoped.
     */
    @Provides
    @Singleton
    fun provideHomeStatusUseCase(
        homeRepository: DriverStateService
    ): HomeStatusUseCase {
        return HomeStatusUseCase(homeRepository)
    }

    /**
     * PublishTaxiPositionUseCase is also a parameter of providePositionManager. That makes
     * PositionManager, and everything that takes PositionManager, depend on the Home repository
     * graph.
     */
    @Provides
    @Singleton
    fun providePublishTaxiPositionUseCase(
        homeRepository: DriverStateService
    ): PublishTaxiPositionUseCase {
        return PublishTaxiPositionUseCase(homeRepository)
    }

    /**
     * HomeUpdateUseCase receives the shared DriverStateService, like its five siblings.
     */
    @Provides
    @Singleton
    fun provideHomeUpdateUseCase(
        homeRepository: DriverStateService
    ): HomeUpdateUseCase {
        return HomeUpdateUseCase(homeRepository)
    }

    /**
     * HomeSettingsUseCase receives the shared DriverStateService as well, so its settings come
     * from the same HomeRepositoryImpl.
     */
    @Provides
    @Singleton
    fun provideHomeSettingsUseCase(
        homeRepository: DriverStateService
    ): HomeSettingsUseCase {
        return HomeSettingsUseCase(homeRepository)
    }

    /**
     * This is the second Home-backed dependency of PositionManager. It reaches that function
     * through a parameter named provideGetEasyLocusDirectionUseCase.
     */
    @Provides
    @Singleton
    fun provideGetEasyLocusDirectionUseCase(
        homeRepository: DriverStateService
    ): GetEasyLocusDirectionUseCase {
        return GetEasyLocusDirectionUseCase(homeRepository)
    }

    // endregion

    // region Login API

    @Provides
    @Singleton
    fun provideLoginRepository(
        apiService: ApiService, deviceUtil: DeviceUtil,
        apiHeaderProvider: HeaderProvider,
        sharedPrefs: PreferenceStore, dbManager: DBManager,
        driverManager: DriverManager
    ): DriverRideService {
        // Binds DriverRideService to LoginRepositoryImpl, one of the two repositories here that
        // receive DriverManager; ProfileRepositoryImpl is the other. Eight session-related use
        // cases below share this one instance.
        return LoginRepositoryImpl(
            apiService, deviceUtil, apiHeaderProvider, sharedPrefs,
            dbManager, driverManager
        )
    }

    /**
     * Session creation goes through DriverRideService, the LoginRepositoryImpl binding, rather
     * than through the Deewan-backed OtpSessionService used in the first region.
     */
    @Provides
    @Singleton
    fun provideCreateSessionUseCase(
        loginRepository: DriverRideService
    ): CreateSessionUseCase {
        return CreateSessionUseCase(loginRepository)
    }

    /**
     * DriverSessionUseCase and GetDriverSessionUseCase are separate singletons. Both resolve to
     * the same repository object.
     */
    @Provides
    @Singleton
    fun provideDriverSessionUseCase(
        loginRepository: DriverRideService
    ): DriverSessionUseCase {
        return DriverSessionUseCase(loginRepository)
    }

    /**
     * Although its name mentions OTP, CreateOtpSessionUseCase takes DriverRideService. Its calls
     * therefore land in LoginRepositoryImpl, not in JeenyConnectOTPRepositoryImpl.
     */
    @Provides
    @Singleton
    fun provideCreateOtpSessionUseCase(
        loginRepository: DriverRideService
    ): CreateOtpSessionUseCase {
        return CreateOtpSessionUseCase(loginRepository)
    }

    /**
     * SessionSaveUseCase writes through the shared LoginRepositoryImpl instance.
     */
    @Provides
    @Singleton
    fun provideSessionSaveUseCase(
        loginRepository: DriverRideService
    ): SessionSaveUseCase {
        return SessionSaveUseCase(loginRepository)
    }

    /**
     * GetDriverSessionUseCase reads through that same LoginRepositoryImpl instance.
     */
    @Provides
    @Singleton
    fun provideGetDriverSessionUseCase(
        loginRepository: DriverRideService
    ): GetDriverSessionUseCase {
        return GetDriverSessionUseCase(loginRepository)
    }

    /**
     * LogoutUseCase reaches only DriverRideService. LogoutUtil, in the Manager region, is a
     * separate binding built from the ride subscriber, managers and both storage types.
     */
    @Provides
    @Singleton
    fun provideLogoutUseCase(
        loginRepository: DriverRideService
    ): LogoutUseCase {
        return LogoutUseCase(loginRepository)
    }

    /**
     * CacheDriverDataUseCase and CacheDriverSessionUseCase are distinct singletons, but both are
     * handed the one repository instance from provideLoginRepository.
     */
    @Provides
    @Singleton
    fun provideCacheDriverDataUseCase(
        loginRepository: DriverRideService
    ): CacheDriverDataUseCase {
        return CacheDriverDataUseCase(loginRepository)
    }

    /**
     * CacheDriverSessionUseCase uses the same LoginRepositoryImpl instance as the other session
     * use cases.
     */
    @Provides
    @Singleton
    fun provideCacheDriverSessionUseCase(
        loginRepository: DriverRideService
    ): CacheDriverSessionUseCase {
        return CacheDriverSessionUseCase(loginRepository)
    }

    // endregion

    // region App API

    @Provides
    @Singleton
    fun provideSplashRepository(
        apiService: ApiService, deviceUtil: DeviceUtil,
        apiHeaderProvider: HeaderProvider,
        sharedPrefs: PreferenceStore, dbManager: DBManager
    ): DriverSessionService {
        // SplashRepositoryImpl is bound as DriverSessionService. It is consumed both by
        // ValidateSessionUseCase in the first region and by SplashDataUseCase below, so the two
        // share one instance.
        return SplashRepositoryImpl(
            apiService, deviceUtil, apiHeaderProvider,
            sharedPrefs, dbManager
        )
    }

    /**
     * SplashDataUseCase resolves DriverSessionService to the SplashRepositoryImpl above.
     */
    @Provides
    @Singleton
    fun provideSplashDataUseCase(
        splashRepository: DriverSessionService
    ): SplashDataUseCase {
        return SplashDataUseCase(splashRepository)
    }

    /**
     * MainRepositoryImpl is the one implementation here that receives S3Service and
     * DynamicApiService.
     */
    @Provides
    @Singleton
    fun provideMainRepository(
        apiService: ApiService, s3Service: S3Service,
        dynamicApiService: DynamicApiService,
        deviceUtil: DeviceUtil, apiHeaderProvider: HeaderProvider,
        sharedPrefs: PreferenceStore, dbManager: DBManager
    ): DriverDataService {
        // Bound as DriverDataService, which feeds the driver, driver-properties and app-version
        // use cases that follow.
        return MainRepositoryImpl(
            apiService, s3Service, dynamicApiService, deviceUtil,
            apiHeaderProvider, sharedPrefs
        )
    }

    /**
     * DriverUseCase reaches MainRepositoryImpl only through DriverDataService.
     */
    @Provides
    @Singleton
    fun provideDriverUseCase(
        mainRepository: DriverDataService
    ): DriverUseCase {
        return DriverUseCase(mainRepository)
    }

    /**
     * GetDriverPropertiesUseCase sits in the home package, yet it is backed by DriverDataService
     * rather than by the Home region's DriverStateService.
     */
    @Provides
    @Singleton
    fun provideGetDriverPropertiesUseCase(
        mainRepository: DriverDataService
    ): GetDriverPropertiesUseCase {
        return GetDriverPropertiesUseCase(mainRepository)
    }

    /**
     * AppVersionUpdateUseCase sits in the splash package but is backed by DriverDataService, not
     * by the splash repository's DriverSessionService.
     */
    @Provides
    @Singleton
    fun provideAppVersionUpdateUseCase(
        mainRepository: DriverDataService
    ): AppVersionUpdateUseCase {
        return AppVersionUpdateUseCase(mainRepository)
    }

    // endregion

    // region Manager

    @Provides
    @Singleton
    fun provideMessageManager(
        dataStoreManager: DataStoreManager
    ): MessageManager {
        // MessageManager is built from DataStoreManager alone, so constructing it triggers none of
        // the network repositories.
        return MessageManager(dataStoreManager)
    }

    /**
     * Bound under its concrete type, so injection sites must request RideOfferSubscriber.
     * LogoutUtil receives this same singleton instance.
     */
    @Provides
    @Singleton
    fun providePubnubRideManager(
        driverManager: DriverManager
    ): RideOfferSubscriber {
        return RideOfferSubscriber(driverManager)
    }

    /**
     * DriverOfferTracker is built from TimeProviderUseCase. The single instance goes to both
     * HomeRepositoryImpl and PositionManager, so offer events recorded through one are held by the
     * tracker the other holds.
     */
    @Provides
    @Singleton
    fun provideRideOfferEventsManager(
        timeProviderUseCase: TimeProviderUseCase
    ): DriverOfferTracker {
        return DriverOfferTracker(timeProviderUseCase)
    }

    /**
     * LogoutUtil takes PositionManager, so requesting it builds the full position chain:
     * countdown, two Home use cases, offer tracker and facial-recognition manager.
     */
    @Singleton
    @Provides
    fun provideLogoutUtil(
        pubnubRideManager: RideOfferSubscriber,
        driverManager: DriverManager,
        positionManager: PositionManager,
        dbManager: DBManager,
        dataStoreManager: DataStoreManager
    ): LogoutUtil {
        // The call passes dataStoreManager before dbManager, the reverse of the parameter list.
        // Since arguments are positional, any change to LogoutUtil's constructor order must be
        // matched in this call, not in the parameters.
        return LogoutUtil(
            pubnubRideManager, driverManager,
            positionManager, dataStoreManager, dbManager
        )
    }

    /**
     * ParserUtil wraps whichever Gson the graph provides. HomeRepositoryImpl is a consumer of this
     * single instance.
     */
    @Singleton
    @Provides
    fun provideParserUtil(gson: Gson): ParserUtil {
        return ParserUtil(gson)
    }

    /**
     * CountDownHelper has a no-argument constructor. Being scoped, one instance goes to
     * PositionManager and to every other injection site in the component.
     */
    @Singleton
    @Provides
    fun provideCountDown(): CountDownHelper {
        return CountDownHelper()
    }

    /**
     * PositionManager is the widest node in this module. It has eight dependencies: the countdown,
     * two Home use cases, the offer tracker, facial recognition, preferences, an Android Context
     * and DriverManager. Both LogoutUtil and RideOfferAlert take it, so all three hold the same
     * instance.
     */
    @Singleton
    @Provides
    fun providePositionManager(
        countDown: CountDownHelper,
        publishTaxiPositionUseCase: PublishTaxiPositionUseCase,
        provideGetEasyLocusDirectionUseCase: GetEasyLocusDirectionUseCase,
        rideOfferEventsManager: DriverOfferTracker,
        facialRecognitionManager: FacialRecognitionManager,
        sharedPrefs: PreferenceStore,
        context: Context,
        driverManager: DriverManager
    ): PositionManager {
        // The arguments follow the parameter order one for one.
        return PositionManager(
            countDown, publishTaxiPositionUseCase, provideGetEasyLocusDirectionUseCase,
            rideOfferEventsManager, facialRecognitionManager, sharedPrefs, context, driverManager
        )
    }

    /**
     * The function is named as a settings manager but bound as RideOfferAlert. Consumers request
     * RideOfferAlert and get an instance built from SettingsPrefs, the shared PositionManager and
     * Context.
     */
    @Singleton
    @Provides
    fun provideSettingsManager(
        settingsUtils: SettingsPrefs,
        positionManager: PositionManager,
        context: Context
    ): RideOfferAlert {
        return RideOfferAlert(settingsUtils, positionManager, context)
    }

    // endregion

    // region FIREBASE

    @Singleton
    @Provides
    fun provideFcmPushHandler(
        dbManager: DBManager,
        sharedPrefs: PreferenceStore
    ) = FcmPushHandler(dbManager, sharedPrefs)

    // endregion

    // region Profile

    @Provides
    @Singleton
    fun provideProfileRepository(
        apiService: ApiService, documentApiService: DocumentApiService,
        apiHeaderProvider: HeaderProvider, sharedPrefs: PreferenceStore,
        dbManager: DBManager, driverManager: DriverManager
    ): DocumentService {
        // ProfileRepositoryImpl is the one implementation here that receives DocumentApiService.
        // It is bound as DocumentService, and ten document, car and bank use cases below share it.
        return ProfileRepositoryImpl(
            apiService, documentApiService, apiHeaderProvider,
            sharedPrefs, dbManager, driverManager
        )
    }

    /**
     * Document creation and update both go through the single DocumentService instance.
     */
    @Provides
    @Singleton
    fun provideCreateDocumentUseCase(
        profileRepository: DocumentService
    ): CreateDocumentUseCase {
        return CreateDocumentUseCase(profileRepository)
    }

    /**
     * UpdateDocumentUseCase is wired to the same DocumentService as CreateDocumentUseCase.
     */
    @Provides
    @Singleton
    fun provideUpdateDocumentUseCase(
        profileRepository: DocumentService
    ): UpdateDocumentUseCase {
        return UpdateDocumentUseCase(profileRepository)
    }

    /**
     * Driver documents and area documents are separate use cases over the same repository.
     */
    @Provides
    @Singleton
    fun provideGetDriverDocumentsUseCase(
        profileRepository: DocumentService
    ): GetDriverDocumentsUseCase {
        return GetDriverDocumentsUseCase(profileRepository)
    }

    /**
     * GetAreaDocumentUseCase shares the Profile repository instance.
     */
    @Provides
    @Singleton
    fun provideGetAreaDocumentUseCase(
        profileRepository: DocumentService
    ): GetAreaDocumentUseCase {
        return GetAreaDocumentUseCase(profileRepository)
    }

    /**
     * The car brand, model and colour lookups are three singletons sharing the one Profile
     * repository.
     */
    @Provides
    @Singleton
    fun provideGetCarBrandsUseCase(
        profileRepository: DocumentService
    ): GetCarBrandsUseCase {
        return GetCarBrandsUseCase(profileRepository)
    }

    /**
     * GetCarModelsUseCase reads through the same DocumentService as the brand lookup.
     */
    @Provides
    @Singleton
    fun provideGetCarModelsUseCase(
        profileRepository: DocumentService
    ): GetCarModelsUseCase {
        return GetCarModelsUseCase(profileRepository)
    }

    /**
     * GetCarColorsUseCase is wired like the brand and model lookups.
     */
    @Provides
    @Singleton
    fun provideGetCarColorsUseCase(
        profileRepository: DocumentService
    ): GetCarColorsUseCase {
        return GetCarColorsUseCase(profileRepository)
    }

    /**
     * UpdateCarDataUseCase writes through the same DocumentService that the car lookups read from.
     */
    @Provides
    @Singleton
    fun provideUpdateCarDataUseCase(
        profileRepository: DocumentService
    ): UpdateCarDataUseCase {
        return UpdateCarDataUseCase(profileRepository)
    }

    /**
     * Bank details reads and updates both resolve to the Profile repository, not to any wallet or
     * payment binding.
     */
    @Provides
    @Singleton
    fun provideGetBankDetailsUseCase(
        profileRepository: DocumentService
    ): GetBankDetailsUseCase {
        return GetBankDetailsUseCase(profileRepository)
    }

    /**
     * UpdateBankDetailsUseCase uses the same DocumentService as GetBankDetailsUseCase.
     */
    @Provides
    @Singleton
    fun provideUpdateBankDetailsUseCase(
        profileRepository: DocumentService
    ): UpdateBankDetailsUseCase {
        return UpdateBankDetailsUseCase(profileRepository)
    }

    // endregion

    // region Ride Assigned API

    @Provides
    @Singleton
    fun provideRideAssignedRepository(
        apiService: ApiService, apiHeaderProvider: HeaderProvider,
        sharedPrefs: PreferenceStore, dbManager: DBManager
    ): PushTokenService {
        // RideAssignedRepositoryImpl is bound as PushTokenService. RideAssignedUseCase and
        // RideAssignedStatusUseCase reach it only through that interface.
        return RideAssignedRepositoryImpl(
            apiService, apiHeaderProvider, sharedPrefs,
            dbManager
        )
    }

    /**
     * RideAssignedUseCase gets the shared PushTokenService instance.
     */
    @Provides
    @Singleton
    fun provideRideAssignedUseCase(
        rideAssignedRepository: PushTokenService
    ): RideAssignedUseCase {
        return RideAssignedUseCase(rideAssignedRepository)
    }

    /**
     * RideAssignedStatusUseCase shares the repository with RideAssignedUseCase.
     */
    @Provides
    @Singleton
    fun provideRideAssignedStatusUseCase(
        rideAssignedRepository: PushTokenService
    ): RideAssignedStatusUseCase {
        return RideAssignedStatusUseCase(rideAssignedRepository)
    }

    // endregion

    // region InRide API

    @Provides
    @Singleton
    fun provideInRideRepository(
        apiService: ApiService, apiHeaderProvider: HeaderProvider,
        sharedPrefs: PreferenceStore, dbManager: DBManager
    ): BillingPaymentService {
        // InRideRepositoryImpl is bound as BillingPaymentService. In this module InRideUseCase is
        // its one consumer.
        return InRideRepositoryImpl(
            apiService, apiHeaderProvider, sharedPrefs,
            dbManager
        )
    }

    /**
     * InRideUseCase depends only on the BillingPaymentService contract.
     */
    @Provides
    @Singleton
    fun provideInRideUseCase(
        inRideRepository: BillingPaymentService
    ): InRideUseCase {
        return InRideUseCase(inRideRepository)
    }

    // endregion

    // region RideBoard API

    @Provides
    @Singleton
    fun provideRideBoardingRepository(
        apiService: ApiService, apiHeaderProvider: HeaderProvider,
        sharedPrefs: PreferenceStore, parserUtil: ParserUtil,
        dbManager: DBManager
    ): RideBoardService {
        // RideBoardingRepositoryImpl is bound as RideBoardService, and no use case in this module
        // wraps it.
        return RideBoardingRepositoryImpl(
            apiService, apiHeaderProvider, sharedPrefs,
            dbManager
        )
    }

    // endregion

    // region RateDialog API

    @Provides
    @Singleton
    fun provideRatePassengerRepository(
        ratingApiService: RatingApiService,
        apiHeaderProvider: HeaderProvider, sharedPrefs: PreferenceStore
    ): FileUploadService {
        // Passenger rating goes through RatingApiService rather than ApiService. The repository is
        // bound as FileUploadService.
        return RatePassengerRepositoryImpl(
            ratingApiService, apiHeaderProvider, sharedPrefs
        )
    }

    /**
     * The result type is Interactor, so the dependency resolves by that class name. The function
     * name provideRatePassengerUseCase plays no part.
     */
    @Provides
    @Singleton
    fun provideRatePassengerUseCase(
        ratePassengerRepository: FileUploadService
    ): Interactor {
        return Interactor(ratePassengerRepository)
    }

    // endregion

    // region Ride Offer Bottom Sheet API

    @Provides
    @Singleton
    fun provideRideOfferBottomSheetRepository(
        apiService: ApiService, deviceUtil: DeviceUtil,
        apiHeaderProvider: HeaderProvider,
        sharedPrefs: PreferenceStore, dbManager: DBManager
    ): RideOfferService {
        // RideOfferBottomSheetRepositoryImpl is bound as RideOfferService. AcceptRideUseCase and
        // ManagerImpl both receive this one repository instance.
        return RideOfferBottomSheetRepositoryImpl(
            apiService, deviceUtil, apiHeaderProvider,
            sharedPrefs, dbManager
        )
    }

    /**
     * Accepting a ride goes through the same repository that backs ManagerImpl.
     */
    @Provides
    @Singleton
    fun provideAcceptRideUseCase(
        rideOfferBottomSheetRepository: RideOfferService,
    ): AcceptRideUseCase {
        return AcceptRideUseCase(rideOfferBottomSheetRepository)
    }

    /**
     * Returned as the concrete ManagerImpl, so injection sites must ask for ManagerImpl. No
     * interface type is bound by this function.
     */
    @Provides
    @Singleton
    fun provideRideOfferManager(
        rideOfferBottomSheetRepository: RideOfferService,
    ): ManagerImpl {
        return ManagerImpl(rideOfferBottomSheetRepository)
    }

    // endregion

    // region Facial Recognition API

    @Provides
    @Singleton
    fun provideFacialRecognitionRepository(
        apiService: ApiService, apiHeaderProvider: HeaderProvider,
        sharedPrefs: PreferenceStore
    ): FacialRecognitionService {
        // Bound as FacialRecognitionService and built from ApiService, the header provider and
        // preferences. No use case in this module wraps it.
        return FacialRecognitionRepositoryImpl(
            apiService, apiHeaderProvider, sharedPrefs
        )
    }

    // endregion

    // region Ride HistoryService API

    @Provides
    @Singleton
    fun provideRideHistoryRepository(
        apiService: ApiService, apiHeaderProvider: HeaderProvider,
        sharedPrefs: PreferenceStore, dbManager: DBManager
    ): RideHistoryService {
        // RideHistoryRepositoryImpl is bound as RideHistoryService, with DBManager alongside the
        // network dependencies.
        return RideHistoryRepositoryImpl(
            apiService, apiHeaderProvider, sharedPrefs,
            dbManager
        )
    }

    // endregion

    // region Payment API

    @Provides
    @Singleton
    fun providePaymentRepository(
        apiService: ApiService, apiHeaderProvider: HeaderProvider,
        sharedPrefs: PreferenceStore, dbManager: DBManager
    ): PaymentService {
        // PaymentRepositoryImpl is bound as PaymentService and backs four use cases: payment,
        // history, request and status.
        return PaymentRepositoryImpl(
            apiService, apiHeaderProvider, sharedPrefs,
            dbManager
        )
    }

    /**
     * PaymentUseCase shares the single PaymentService instance.
     */
    @Provides
    @Singleton
    fun providePaymentUseCase(
        paymentRepository: PaymentService
    ): PaymentUseCase {
        return PaymentUseCase(paymentRepository)
    }

    /**
     * PaymentHistoryUseCase reads through that same PaymentService instance.
     */
    @Provides
    @Singleton
    fun providePaymentHistoryUseCase(
        paymentRepository: PaymentService
    ): PaymentHistoryUseCase {
        return PaymentHistoryUseCase(paymentRepository)
    }

    /**
     * PaymentRequestUseCase uses the same PaymentService as the payment and history use cases.
     */
    @Provides
    @Singleton
    fun providePaymentRequestUseCase(
        paymentRepository: PaymentService
    ): PaymentRequestUseCase {
        return PaymentRequestUseCase(paymentRepository)
    }

    /**
     * PaymentStatusUseCase shares the PaymentService instance.
     */
    @Provides
    @Singleton
    fun providePaymentStatusUseCase(
        paymentRepository: PaymentService
    ): PaymentStatusUseCase {
        // All four payment use cases hold one repository object.
        return PaymentStatusUseCase(paymentRepository)
    }

    // endregion

    // region Complain API

    @Provides
    @Singleton
    fun provideComplainRepository(
        apiService: ApiService, deviceUtil: DeviceUtil,
        apiHeaderProvider: HeaderProvider,
        sharedPrefs: PreferenceStore, dbManager: DBManager
    ): ContactUsService {
        // ComplainRepositoryImpl is bound as ContactUsService. Complaints and contact-us posts
        // both go through it.
        return ComplainRepositoryImpl(
            apiService, deviceUtil, apiHeaderProvider,
            sharedPrefs, dbManager
        )
    }

    /**
     * PostComplainUseCase uses the shared ContactUsService.
     */
    @Provides
    @Singleton
    fun providePostComplainUseCase(
        complainRepository: ContactUsService
    ): PostComplainUseCase {
        return PostComplainUseCase(complainRepository)
    }

    /**
     * PostContactUsUseCase is a separate singleton on the same ContactUsService.
     */
    @Provides
    @Singleton
    fun providePostContactUsUseCase(
        complainRepository: ContactUsService
    ): PostContactUsUseCase {
        return PostContactUsUseCase(complainRepository)
    }

    // endregion

    // region Wallet API

    @Provides
    @Singleton
    fun provideWalletRepository(
        apiService: ApiService, apiHeaderProvider: HeaderProvider,
        sharedPrefs: PreferenceStore
    ): WalletHistoryService {
        // WalletRepositoryImpl is bound as WalletHistoryService.
        return WalletRepositoryImpl(
            apiService, apiHeaderProvider,
            sharedPrefs
        )
    }

    // endregion

    // region WalletTopUp API

    @Provides
    @Singleton
    fun provideWalletTopUpRepository(
        apiService: ApiService, apiHeaderProvider: HeaderProvider,
        sharedPrefs: PreferenceStore
    ): WalletTopUpService {
        // WalletTopUpRepositoryImpl is a singleton separate from the wallet history repository,
        // because it is bound to a distinct interface, WalletTopUpService.
        return WalletTopUpRepositoryImpl(
            apiService, apiHeaderProvider,
            sharedPrefs
        )
    }

    // endregion

    // region Dashboard API

    @Provides
    @Singleton
    fun provideDashboardRepository(
        apiService: ApiService, apiHeaderProvider: HeaderProvider,
        sharedPrefs: PreferenceStore, dataStoreManager: DataStoreManager
    ): LorneVelService {
        // DashboardRepositoryImpl is bound as LorneVelService and takes DataStoreManager rather
        // than DBManager.
        return DashboardRepositoryImpl(
            apiService, apiHeaderProvider, sharedPrefs,
            dataStoreManager
        )
    }

    /**
     * DashboardUseCase and DashboardStatsUseCase share the single LorneVelService instance.
     */
    @Provides
    @Singleton
    fun provideDashboardUseCase(
        dashboardRepository: LorneVelService
    ): DashboardUseCase {
        return DashboardUseCase(dashboardRepository)
    }

    /**
     * DashboardStatsUseCase reads through the same LorneVelService as DashboardUseCase.
     */
    @Provides
    @Singleton
    fun provideDashboardStatsUseCase(
        dashboardRepository: LorneVelService
    ): DashboardStatsUseCase {
        return DashboardStatsUseCase(dashboardRepository)
    }

    /**
     * TimeProvider resolves to SystemTimeProvider for the whole component. It passes to
     * TimeProviderRepositoryImpl, then TimeProviderUseCase, then DriverOfferTracker, and on to
     * HomeRepositoryImpl and PositionManager. Binding a different TimeProvider here changes the
     * clock seen along that entire chain.
     */
    @Provides
    @Singleton
    fun provideTimeProvider(): TimeProvider = SystemTimeProvider()

    // endregion

    // region RateTicketRepositoryImpl

    @Provides
    @Singleton
    fun provideRatingTicketRepository(
        apiService: ApiService, deviceUtil: DeviceUtil,
        apiHeaderProvider: HeaderProvider,
        sharedPrefs: PreferenceStore, dbManager: DBManager
    ): RatingTicketService {
        // RatingTicketRepositoryImpl is bound as RatingTicketService and backs both ticket-posting
        // use cases.
        return RatingTicketRepositoryImpl(
            apiService, deviceUtil, apiHeaderProvider,
            sharedPrefs, dbManager
        )
    }

    /**
     * The result type is PostRateTicketUseCase, even though the function is named
     * provideRatingTicketUseCase.
     */
    @Provides
    @Singleton
    fun provideRatingTicketUseCase(
        ratingTicketRepository: RatingTicketService
    ): PostRateTicketUseCase {
        return PostRateTicketUseCase(ratingTicketRepository)
    }

    /**
     * PostBlockedRateTicketUseCase shares the one RatingTicketService instance with
     * PostRateTicketUseCase.
     */
    @Provides
    @Singleton
    fun providePostBlockedRateTicketUseCase(
        ratingTicketRepository: RatingTicketService
    ): PostBlockedRateTicketUseCase {
        return PostBlockedRateTicketUseCase(ratingTicketRepository)
    }

    // endregion

    // region MessagesRepositoryImpl API

    @Provides
    @Singleton
    fun provideMessagesRepository(
        apiService: ApiService, apiHeaderProvider: HeaderProvider,
        sharedPrefs: PreferenceStore, dbManager: DBManager
    ): MessageCache {
        // MessagesRepositoryImpl is bound as MessageCache.
        return MessagesRepositoryImpl(
            apiService, apiHeaderProvider,
            sharedPrefs, dbManager
        )
    }

    /**
     * Mapper is returned under its own class name. Injection sites ask for Mapper, not for a
     * messages use case type.
     */
    @Provides
    @Singleton
    fun provideMessagesUseCase(
        messagesRepository: MessageCache
    ): Mapper {
        return Mapper(messagesRepository)
    }

    // endregion

    // region SupportInbox API

    @Provides
    @Singleton
    fun provideSupportInboxRepository(
        apiService: ApiService, deviceUtil: DeviceUtil,
        apiHeaderProvider: HeaderProvider,
        sharedPrefs: PreferenceStore, dbManager: DBManager
    ): SupportInboxService {
        // SupportInboxRepositoryImpl is bound as SupportInboxService and shared by five inbox use
        // cases: unread, insert to database, fetch, mark as read, and fetch for blocked users.
        return SupportInboxRepositoryImpl(
            apiService, deviceUtil, apiHeaderProvider,
            sharedPrefs, dbManager
        )
    }

    /**
     * GetUnreadSupportInboxUseCase reads through the shared SupportInboxService.
     */
    @Provides
    @Singleton
    fun provideGetUnreadSupportInboxUseCase(
        supportInboxRepository: SupportInboxService
    ): GetUnreadSupportInboxUseCase {
        return GetUnreadSupportInboxUseCase(supportInboxRepository)
    }

    /**
     * InsertSupportInboxToDBUseCase writes through the same repository that the unread and fetch
     * use cases read from.
     */
    @Provides
    @Singleton
    fun provideInsertSupportInboxToDBUseCase(
        supportInboxRepository: SupportInboxService
    ): InsertSupportInboxToDBUseCase {
        return InsertSupportInboxToDBUseCase(supportInboxRepository)
    }

    /**
     * GetSupportInboxUseCase shares the SupportInboxService instance.
     */
    @Provides
    @Singleton
    fun provideGetSupportInboxUseCase(
        supportInboxRepository: SupportInboxService
    ): GetSupportInboxUseCase {
        return GetSupportInboxUseCase(supportInboxRepository)
    }

    /**
     * Marking an item as read goes through the same SupportInboxService instance.
     */
    @Provides
    @Singleton
    fun provideMarkAsReadInboxItemUseCase(
        supportInboxRepository: SupportInboxService
    ): MarkAsReadInboxItemUseCase {
        return MarkAsReadInboxItemUseCase(supportInboxRepository)
    }

    /**
     * The blocked-user inbox variant uses the same repository as the regular inbox.
     */
    @Provides
    @Singleton
    fun provideGetSupportInboxForBlockedUserUseCase(
        supportInboxRepository: SupportInboxService
    ): GetSupportInboxForBlockedUserUseCase {
        return GetSupportInboxForBlockedUserUseCase(supportInboxRepository)
    }

    //endregion

    // region EWallet API

    @Provides
    @Singleton
    fun provideEWalletRepository(
        apiService: ApiService, apiHeaderProvider: HeaderProvider,
        sharedPrefs: PreferenceStore, dbManager: DBManager
    ): WalletTypeService {
        // EWalletRepositoryImpl is bound as WalletTypeService.
        return EWalletRepositoryImpl(
            apiService, apiHeaderProvider,
            sharedPrefs, dbManager
        )
    }

    /**
     * EWalletTransactionsUseCase and EWalletBalanceUseCase share one WalletTypeService instance.
     */
    @Provides
    @Singleton
    fun provideEWalletTransactionsUseCase(
        eWalletRepository: WalletTypeService
    ): EWalletTransactionsUseCase {
        return EWalletTransactionsUseCase(eWalletRepository)
    }

    /**
     * EWalletBalanceUseCase reads through the same WalletTypeService as the transactions use case.
     */
    @Provides
    @Singleton
    fun provideEWalletBalanceUseCase(
        eWalletRepository: WalletTypeService
    ): EWalletBalanceUseCase {
        return EWalletBalanceUseCase(eWalletRepository)
    }

    // endregion

    // region STC API

    @Provides
    @Singleton
    fun provideSTCRepository(
        apiService: ApiService, apiHeaderProvider: HeaderProvider,
        sharedPrefs: PreferenceStore
    ): TransferMoneyService {
        // STCRepositoryImpl is bound as TransferMoneyService.
        return STCRepositoryImpl(
            apiService, apiHeaderProvider,
            sharedPrefs
        )
    }

    // endregion

    // region Time Provider API

    @Provides
    @Singleton
    fun provideTimeProviderRepository(
        apiService: ApiService, apiHeaderProvider: HeaderProvider,
        sharedPrefs: PreferenceStore, timeProvider: TimeProvider
    ): LastSyncStore {
        // Receives the TimeProvider bound by provideTimeProvider, which is SystemTimeProvider, and
        // is bound as LastSyncStore.
        return TimeProviderRepositoryImpl(
            apiService, apiHeaderProvider, sharedPrefs, timeProvider
        )
    }

    /**
     * TimeProviderUseCase is the link provideRideOfferEventsManager depends on, so the offer
     * tracker reaches LastSyncStore only through this use case.
     */
    @Provides
    @Singleton
    fun provideTimeProviderUseCase(
        timeProviderRepository: LastSyncStore
    ): TimeProviderUseCase {
        return TimeProviderUseCase(timeProviderRepository)
    }

    // endregion

    // region DeleteAccount API

    @Provides
    @Singleton
    fun provideDeleteAccountRepository(
        apiService: ApiService, apiHeaderProvider: HeaderProvider,
        sharedPrefs: PreferenceStore
    ): DeleteAccountService {
        // DeleteAccountRepositoryImpl is bound as DeleteAccountService.
        return DeleteAccountRepositoryImpl(
            apiService, apiHeaderProvider,
            sharedPrefs
        )
    }

    // endregion

    // region ForgetPassword API

    @Provides
    @Singleton
    fun provideForgetPasswordRepository(
        apiService: ApiService, apiHeaderProvider: HeaderProvider,
        sharedPrefs: PreferenceStore, deviceUtil: DeviceUtil
    ): FormSubmitService {
        // ForgetPasswordRepositoryImpl is bound as FormSubmitService and takes DeviceUtil as its
        // last positional argument.
        return ForgetPasswordRepositoryImpl(
            apiService, apiHeaderProvider,
            sharedPrefs, deviceUtil
        )
    }

    // endregion

    // region HyperPay API

    @Provides
    @Singleton
    fun provideHyperPayRepository(
        apiService: ApiService, apiHeaderProvider: HeaderProvider,
        sharedPrefs: PreferenceStore
    ): RideRouteService {
        // HyperPayRepositoryImpl is bound as RideRouteService.
        return HyperPayRepositoryImpl(
            apiService, apiHeaderProvider,
            sharedPrefs
        )
    }

    // endregion

    // region HelpCenter API
    @Provides
    @Singleton
    fun provideHelpCenterRepository(
        apiService: ApiService, apiHeaderProvider: HeaderProvider,
        sharedPrefs: PreferenceStore, dataStoreManager: DataStoreManager
    ): HelpCenterService {
        // HelpCenterRepositoryImpl is bound as HelpCenterService. It takes DataStoreManager and
        // backs three help-center use cases.
        return HelpCenterRepositoryImpl(
            apiService, apiHeaderProvider,
            sharedPrefs, dataStoreManager
        )
    }

    /**
     * GetHelpCenterCacheUseCase shares the HelpCenterService instance.
     */
    @Provides
    @Singleton
    fun provideGetHelpCenterCacheUseCase(
        helpCenterRepository: HelpCenterService
    ): GetHelpCenterCacheUseCase {
        return GetHelpCenterCacheUseCase(helpCenterRepository)
    }

    /**
     * GetHelpCenterUseCase reads through the same HelpCenterService as the cache use case.
     */
    @Provides
    @Singleton
    fun provideGetHelpCenterUseCase(
        helpCenterRepository: HelpCenterService
    ): GetHelpCenterUseCase {
        return GetHelpCenterUseCase(helpCenterRepository)
    }

    /**
     * The blocked-user help-center variant shares that same repository instance.
     */
    @Provides
    @Singleton
    fun provideHelpCenterForBlockedUserUseCase(
        helpCenterRepository: HelpCenterService
    ): HelpCenterForBlockedUserUseCase {
        return HelpCenterForBlockedUserUseCase(helpCenterRepository)
    }

    // endregion
}
