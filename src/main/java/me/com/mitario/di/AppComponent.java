package me.com.mitario.di;

import com.norvevik.service.MyFcmListenerService;
import com.norvevik.service.MyFcmListenerServiceComponent;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import me.com.mitario.pubnub.PubNubService;
import me.com.mitario.pubnub.PubNubServiceComponent;
import me.com.mitario.pubnub.PubNubServiceMembersInjector;
import me.com.mitario.ui.helpcenter.supportinbox.SupportInboxFragment;
import me.com.mitario.ui.helpcenter.supportinbox.SupportInboxFragmentInjector;
import me.com.mitario.ui.helpcenter.supportinbox.SupportInboxFragmentMembersInjector;
import me.com.mitario.ui.settings.SettingsFragment;
import me.com.mitario.ui.settings.SettingsFragmentInjector;
import me.com.mitario.ui.settings.SettingsFragmentMembersInjectorFactory;

// region imports
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import com.google.gson.Gson;
import converter.DateConverter;
import converter.NameProvider;
import coroutines.AppCoroutineScope;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import kotlinx.coroutines.CoroutineDispatcher;
import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.data.datasource.local.JeenyDatabase;
import me.com.mitario.data.datasource.local.dao.driver_session.AcceptedCreditCardsDao;
import me.com.mitario.data.datasource.local.dao.driver_session.AllStepsDao;
import me.com.mitario.data.datasource.local.dao.driver_session.AreaDao;
import me.com.mitario.data.datasource.local.dao.driver_session.DriverKpisSettingsDao;
import me.com.mitario.data.datasource.local.dao.driver_session.DriverSessionDao;
import me.com.mitario.data.datasource.local.dao.driver_session.EtaRangesDao;
import me.com.mitario.data.datasource.local.dao.driver_session.GeoHashDao;
import me.com.mitario.data.datasource.local.dao.driver_session.JobHistoryLabelDao;
import me.com.mitario.data.datasource.local.dao.driver_session.OfferTierDao;
import me.com.mitario.data.datasource.local.dao.driver_session.PaymentMethodsValuesDao;
import me.com.mitario.data.datasource.local.dao.driver_session.WalletTypeDao;
import me.com.mitario.data.datasource.local.dao.helpcenter.SupportInboxDao;
import me.com.mitario.data.datasource.local.datastore.DataStoreManager;
import me.com.mitario.domain.manager.DriverManager;
import me.com.mitario.domain.manager.MessageManager;
import me.com.mitario.domain.manager.MessageManagerFactory;
import me.com.mitario.utils.AppUtils;
import me.com.mitario.utils.DeviceUtil;
import me.com.mitario.utils.DriverEventFlow;
import me.com.mitario.utils.EmptyFactory;
import me.com.mitario.utils.PreferenceStore;
import me.com.mitario.utils.SettingsPrefs;
import me.com.mitario.utils.SettingsPrefsFactory;
import me.com.mitario.utils.TelephonyServiceFactory;
import me.com.mitario.utils.TranslationHelper;
import app.driver.DriverSettingsCache;
import app.login.CreateOtpSessionUseCase;
import com.chuckerteam.chucker.api.ChuckerInterceptor;
import home.GetDriverPropertiesUseCase;
import home.GetEasyLocusDirectionUseCase;
import home.PublishTaxiPositionUseCase;
import me.com.mitario.DriverApplication;
import me.com.mitario.DriverApplicationMembersInjector;
import me.com.mitario.core.base.BaseActivityInjector;
import me.com.mitario.core.base.BaseInjectionHelper;
import me.com.mitario.data.datasource.remote.drmService.DrmApiService;
import me.com.mitario.data.datasource.remote.dynamicservice.DynamicApiService;
import me.com.mitario.data.datasource.remote.emapservice.EMapApiService;
import me.com.mitario.data.datasource.remote.s3service.S3Service;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.domain.manager.DriverOfferTracker;
import me.com.mitario.domain.manager.FacialRecognitionManager;
import me.com.mitario.domain.manager.PositionManager;
import me.com.mitario.domain.manager.RideAcceptRejectManager;
import me.com.mitario.domain.manager.RideAcceptRejectManagerFactory;
import me.com.mitario.domain.manager.TripManagerFactory;
import me.com.mitario.domain.mapper.MapperFactory;
import me.com.mitario.domain.mapper.PromotionMapper;
import me.com.mitario.domain.rules.ContextRulesFactory;
import me.com.mitario.domain.rules.MoneyFormatter;
import me.com.mitario.pubnub.RideOfferSubscriber;
import me.com.mitario.service.LocationServiceComponent;
import me.com.mitario.service.TimeChangeReceiver;
import me.com.mitario.service.TimeChangeReceiverComponent;
import me.com.mitario.service.TimeChangeReceiverMembersInjector;
import me.com.mitario.service.LocationTrackingService;
import me.com.mitario.ui.MainActivity;
import me.com.mitario.ui.MainActivityInjector;
import me.com.mitario.ui.SplashActivity;
import me.com.mitario.ui.SplashActivityInjector;
import me.com.mitario.core.base.BaseActivity;
import me.com.mitario.ui.home.HomeFragment;
import me.com.mitario.ui.home.HomeFragmentInjector;
import me.com.mitario.ui.ride.backgroundRideOffer.BackgroundRideOfferDialog;
import me.com.mitario.ui.ride.backgroundRideOffer.BackgroundRideOfferDialogFactory;
import me.com.mitario.ui.wallet.WalletFragment;
import me.com.mitario.ui.wallet.WalletFragmentInjector;
import me.com.mitario.utils.CountDownHelper;
import me.com.mitario.utils.LogoutUtil;
import me.com.mitario.utils.ParserUtil;
import me.com.mitario.utils.RideOfferAlert;
import messages.GetAllMessagesUseCase;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import ol.DriverDataService;
import ol.DriverRideService;
import ol.DriverSessionService;
import ol.DriverStateService;
import ol.FacialRecognitionService;
import ol.LastSyncStore;
import ol.MessageCache;
import ol.PromotionService;
import ol.RideOfferService;
import ol.TimeProvider;
import ol.WalletHistoryService;
import retrofit2.Retrofit;
import me.com.mitario.data.datasource.remote.rateapiservice.RatingApiService;
import ol.FileUploadService;
import rating.Interactor;
import me.com.mitario.ui.chat.ChatFragment;
import me.com.mitario.ui.chat.ChatFragmentInjector;
import me.com.mitario.ui.chat.ChatFragmentMembersInjector;
import me.com.mitario.ui.chat.ChatViewModelFactory;
import me.com.mitario.ui.chat.ChatViewModelKeyProvider;
import me.com.mitario.ui.ratepassenger.RatePassengerDialog;
import me.com.mitario.ui.ratepassenger.RatePassengerDialogComponent;
import me.com.mitario.ui.ratepassenger.RatePassengerDialogMembersInjector;
import me.com.mitario.ui.ratepassenger.RatePassengerViewModelFactory;
import me.com.mitario.ui.ratepassenger.RatePassengerViewModelKeyProvider;
import rideoffer.AcceptRideUseCase;
import rideoffer.ManagerImpl;
import me.com.mitario.ui.ride.rideofferbottomsheet.RideOfferBottomSheetFragment;
import me.com.mitario.ui.ride.rideofferbottomsheet.RideOfferBottomSheetFragmentComponent;
import me.com.mitario.ui.ride.rideofferbottomsheet.RideOfferBottomSheetFragmentMembersInjector;
import me.com.mitario.ui.ride.rideofferbottomsheet.RideOfferBottomSheetViewModelKey;
import me.com.mitario.ui.ride.rideofferbottomsheet.RideOfferBottomSheetViewModel_Factory;
import me.com.mitario.ui.ride.boardquestion.BoardQuestionDialogFragment;
import me.com.mitario.ui.ride.boardquestion.BoardQuestionDialogFragmentMembersInjector;
import me.com.mitario.ui.ride.boardquestion.BoardQuestionDialogViewModel;
import me.com.mitario.ui.ride.boardquestion.BoardQuestionFragmentInjector;
import me.com.mitario.ui.ride.boardquestion.BoardQuestionViewModelKeyProvider;
// inride
import me.com.mitario.ui.ride.inride.InRideFragment;
import me.com.mitario.ui.ride.inride.InRideFragmentInjector;
import me.com.mitario.ui.ride.inride.InRideFragmentMembersInjector;
import me.com.mitario.ui.ride.inride.InRideViewModel;
import me.com.mitario.ui.ride.inride.InRideViewModelKeyProvider;
import ol.BillingPaymentService;
import payment.PaymentByLocationUseCase;
import boarding.PutRideBoardingUseCase;
import ol.RideBoardService;
import ride.UpdateRideUseCase;
import me.com.mitario.ui.ride.paymentreceipt.PaymentReceiptFragment;
import me.com.mitario.ui.ride.paymentreceipt.PaymentReceiptFragmentInjector;
import me.com.mitario.ui.ride.paymentreceipt.PaymentReceiptFragmentMembersInjector;
import me.com.mitario.ui.ride.ridecharge.ChargeAmountDialogFragment;
import me.com.mitario.ui.ride.ridecharge.ChargeAmountDialogFragmentComponent;
import me.com.mitario.ui.ride.ridecharge.ChargeAmountDialogFragmentMembersInjector;
import me.com.mitario.ui.ride.ridecharge.PaymentChargeFragment;
import me.com.mitario.ui.ride.ridecharge.PaymentChargeFragmentComponent;
import me.com.mitario.ui.ride.ridecharge.PaymentChargeFragmentMembersInjector;
import me.com.mitario.ui.ride.ridecharge.PaymentChargeViewModel;
import me.com.mitario.ui.ride.ridecharge.PaymentChargeViewModelKey;
import usecase.ClearRideFromDbUseCase;
import usecase.PublishTaxiMeterUseCase;
import me.com.mitario.ui.ride.remaingamount.RemainingAmountViewModel;
import me.com.mitario.ui.ride.remaingamount.RemainingAmountViewModelClassNameProvider;
import me.com.mitario.ui.ride.remaingamount.RemainingAmountWaitingFragment;
import me.com.mitario.ui.ride.remaingamount.RemainingAmountWaitingFragmentInjector;
import me.com.mitario.ui.ride.remaingamount.RemainingAmountWaitingFragmentMembersInjector;
import ol.PaymentService;
import usecase.GetRemainingPaymentStatusUseCase;
import usecase.PostPaymentUseCase;
import me.com.mitario.ui.ride.rideassigned.RideAssignedFragment;
import me.com.mitario.ui.ride.rideassigned.RideAssignedFragmentInjector;
import me.com.mitario.ui.ride.rideassigned.RideAssignedFragmentMembersInjector;
import me.com.mitario.ui.ride.rideassigned.RideAssignedViewModelClassNameProvider;
import me.com.mitario.ui.ride.rideassigned.RideAssignedViewModel_Factory;
import me.com.mitario.utils.AlarmSoundPlayer;
import me.com.mitario.utils.NavigationLauncher;
import me.com.mitario.utils.NavigationLauncherFactory;
import me.com.mitario.utils.PositionHelperFactory;
import ol.PushTokenService;
import usecase.CancelRideFromDBUseCase;
import usecase.CancelRideUseCase;
import session.CacheDriverDataUseCase;
import session.CacheDriverSessionUseCase;
import session.CreateSessionUseCase;
import splash.AppVersionUpdateUseCase;
import splash.ValidateSessionUseCase;
import usecase.CachedElmShownUseCase;
import usecase.GetActivePromotionUseCase;
import usecase.GetCachedElmShownUseCase;
import usecase.GetDailyTransactionUseCase;
import usecase.GetHeatMapUseCase;
import usecase.GetMonthlyTransactionUseCase;
import usecase.SetDriverAvailabilityUseCase;
import usecase.SkipVerificationUseCase;
import usecase.TimeProviderUseCase;
import me.com.mitario.DriverApplicationInjector;
import me.com.mitario.ui.SplashActivityMembersInjector;
import me.com.mitario.ui.MainActivityMembersInjector;
import me.com.mitario.ui.SplashViewModelFactory;
import me.com.mitario.ui.SplashViewModelNameProvider;
import me.com.mitario.ui.MainViewModelFactory;
import me.com.mitario.ui.MainViewModelNameProvider;
import me.com.mitario.ui.home.HomeFragmentMembersInjector;
import me.com.mitario.ui.home.HomeViewModelFactory;
import me.com.mitario.ui.home.HomeViewModelKeyProvider;
import me.com.mitario.ui.wallet.WalletFragmentMembersInjector;
import me.com.mitario.ui.wallet.WalletViewModelFactory;
import me.com.mitario.ui.wallet.WalletViewModelKeyProvider;
import me.com.mitario.service.LocationTrackingMembersInjector;
// login
import app.login.CreditCardTopUpConfigUseCase;
import app.login.DriverSessionUseCase;
import ride.GetActiveRideUseCase;
import me.com.mitario.ui.login.LoginBaseMembersInjector;
import me.com.mitario.ui.login.LoginFragment;
import me.com.mitario.ui.login.LoginFragmentComponent;
import me.com.mitario.ui.login.LoginFragmentMembersInjector;
import me.com.mitario.ui.login.LoginViewModelClassNameProvider;
import me.com.mitario.ui.login.LoginViewModelProvider;
import me.com.mitario.ui.login.OnboardFragment;
import me.com.mitario.ui.login.OnboardFragmentComponent;
import me.com.mitario.ui.login.OnboardFragmentMembersInjector;
import forgetpassword.ForgetPasswordUseCase;
import me.com.mitario.domain.rules.CountryPhoneRules;
import me.com.mitario.domain.rules.TelephonyRulesFactory;
import me.com.mitario.ui.forgetpassword.ForgetPasswordFragment;
import me.com.mitario.ui.forgetpassword.ForgetPasswordFragmentInjector;
import me.com.mitario.ui.forgetpassword.ForgetPasswordFragment_MembersInjector;
import me.com.mitario.ui.forgetpassword.ForgetPasswordViewModelKeyProvider;
import me.com.mitario.ui.forgetpassword.ForgetPasswordViewModel_Factory;
import app.login.DeewanAuthUseCase;
import device.UpdateDeviceUseCase;
import me.com.mitario.data.datasource.remote.deewan.DeewanApiService;
import ol.DeewanService;
import me.com.mitario.ui.otp.OtpFragment;
import me.com.mitario.ui.otp.OtpFragmentInjector;
import me.com.mitario.ui.otp.OtpFragment_MembersInjector;
import me.com.mitario.ui.otp.OtpViewModelFactory;
import me.com.mitario.ui.otp.OtpViewModelKeyProvider;
import me.com.mitario.data.datasource.remote.deewan.DeewanApiServiceV2;
import ol.OtpSessionService;
import session.VerifyOTPV2UseCase;
import stcpay.CreateOTPSessionUseCase;
import stcpay.SendOTPTokenUseCase;
import stcpay.VerifyOTPUseCase;
import me.com.mitario.ui.login.AwaitingVerificationFragment;
import me.com.mitario.ui.login.AwaitingVerificationFragmentComponent;
import me.com.mitario.ui.login.AwaitingVerificationFragmentMembersInjector;
import me.com.mitario.ui.stcpay.otp.JeenyConnectOTPFragment;
import me.com.mitario.ui.stcpay.otp.JeenyConnectOTPFragmentInjector;
import me.com.mitario.ui.stcpay.otp.JeenyConnectOTPFragmentMembersInjector;
import me.com.mitario.ui.stcpay.otp.STCPayOTViewModelFactory;
import me.com.mitario.ui.stcpay.otp.STCPayOTViewModelKeyProvider;
import me.com.mitario.ui.login.LoginByPhoneFragment;
import me.com.mitario.ui.login.LoginByPhoneFragmentComponent;
import me.com.mitario.ui.login.LoginByPhoneFragmentMembersInjector;
import me.com.mitario.ui.login.LoginByPhoneViewModelFactory;
import me.com.mitario.ui.login.LoginByPhoneViewModelKeyProvider;
import me.com.mitario.ui.login.LoginFragmentV2;
import me.com.mitario.ui.login.LoginFragmentV2Component;
import me.com.mitario.ui.login.LoginFragmentV2MembersInjector;
import ol.FormSubmitService;
// wallet
import me.com.mitario.ui.ewallet.EWalletFragmentInjector;
import me.com.mitario.ui.ewallet.EWalletInfoFragment;
import me.com.mitario.ui.ewallet.EWalletViewModelFactory;
import me.com.mitario.ui.ewallet.EWalletViewModelKeyProvider;
import me.com.mitario.ui.stcpay.receipt.ReceiptFragmentInjector;
import me.com.mitario.ui.stcpay.receipt.ReceiptFragmentMembersInjector;
import me.com.mitario.ui.stcpay.receipt.STCPayReceiptFragment;
import me.com.mitario.ui.wallettopup.WalletTopUpFragment;
import me.com.mitario.ui.wallettopup.WalletTopUpFragmentInjector;
import me.com.mitario.ui.wallettopup.WalletTopUpFragmentMembersInjector;
import me.com.mitario.ui.wallettopup.WalletTopUpViewModelFactory;
import me.com.mitario.ui.wallettopup.WalletTopUpViewModelKeyProvider;
import me.com.mitario.ui.wallettopup.selecttopup.SelectTopUpAmountFragment;
import me.com.mitario.ui.wallettopup.selecttopup.SelectTopUpAmountFragment_MembersInjector;
import me.com.mitario.ui.wallettopup.selecttopup.SelectTopUpAmountInjector;
import usecase.DriverUseCase;
import walletusecase.GetWalletTypesUseCase;
import walletusecase.UpdateEWalletInfoDriverUseCase;
import ol.WalletTopUpService;
import ol.WalletTypeService;
import ol.RideRouteService;
import ol.TransferMoneyService;
import stcpay.TransferMoneyUseCase;
import me.com.mitario.ui.pos.PointOfSaleFragment;
import me.com.mitario.ui.pos.PointOfSaleFragmentInjector;
import me.com.mitario.ui.pos.PointOfSaleFragmentMembersInjector;
import me.com.mitario.ui.stcpay.confirmation.STCPayConfirmationFragment;
import me.com.mitario.ui.stcpay.confirmation.STCPayConfirmationFragmentInjector;
import me.com.mitario.ui.stcpay.confirmation.STCPayConfirmationFragmentMembersInjectorFactory;
import me.com.mitario.ui.stcpay.confirmation.STCPayConfirmationViewModelFactory;
import me.com.mitario.ui.stcpay.confirmation.STCPayConfirmationViewModelKeyProvider;
import me.com.mitario.ui.stcpay.entermobile.STCPayEnterMobileFragment;
import me.com.mitario.ui.stcpay.entermobile.STCPayEnterMobileFragmentInjector;
import me.com.mitario.ui.stcpay.entermobile.STCPayEnterMobileFragmentMembersInjector;
import me.com.mitario.ui.stcpay.entermobile.STCPayEnterMobileViewModelFactory;
import me.com.mitario.ui.stcpay.entermobile.STCPayEnterMobileViewModelKeyProvider;
import me.com.mitario.ui.wallettopup.creditcard.AddCreditCardClassNameProvider;
import me.com.mitario.ui.wallettopup.creditcard.AddCreditCardFragment;
import me.com.mitario.ui.wallettopup.creditcard.AddCreditCardFragment_MembersInjector;
import me.com.mitario.ui.wallettopup.creditcard.AddCreditCardInjector;
import me.com.mitario.ui.wallettopup.creditcard.AddCreditCardViewModel_Factory;
// profile
import me.com.mitario.ui.helpcenter.supportinbox.SupportInboxViewModelFactory;
import me.com.mitario.ui.helpcenter.supportinbox.SupportInboxViewModelKeyProvider;
import ol.SupportInboxService;
import ol.DeleteAccountService;
import usecase.DeleteAccountUseCase;
import me.com.mitario.ui.deleteAccount.DeleteAccountFragment;
import me.com.mitario.ui.deleteAccount.DeleteAccountFragmentInjector;
import me.com.mitario.ui.deleteAccount.DeleteAccountFragmentMembersInjector;
import me.com.mitario.ui.deleteAccount.DeleteAccountViewModelFactory;
import me.com.mitario.ui.deleteAccount.DeleteAccountViewModelKeyProvider;
import me.com.mitario.ui.facialrecognition.FacialRecognitionFragment;
import me.com.mitario.ui.facialrecognition.FacialRecognitionFragmentInjector;
import me.com.mitario.ui.facialrecognition.FacialRecognitionFragmentMembersInjector;
import me.com.mitario.ui.facialrecognition.FacialRecognitionViewModelFactory;
import me.com.mitario.ui.facialrecognition.FacialRecognitionViewModelKeyProvider;
import providers.ServiceFacialRecognitionUseCase;
import providers.SkipVerificationFromAppServiceUseCase;
import providers.SkipVerificationServiceUseCase;
import support.GetSupportInboxForBlockedUserUseCase;
import support.GetSupportInboxUseCase;
import support.GetUnreadSupportInboxUseCase;
import support.InsertSupportInboxToDBUseCase;
import support.MarkAsReadInboxItemUseCase;
// screens
import messages.Mapper;
import me.com.mitario.ui.messages.MessagesFragment;
import me.com.mitario.ui.messages.MessagesFragmentInjector;
import me.com.mitario.ui.messages.MessagesFragment_MembersInjector;
import me.com.mitario.ui.messages.MessageViewModelFactory;
import me.com.mitario.ui.messages.MessageViewModelKeyProvider;
import me.com.mitario.ui.helpcenter.HelpCenterFragment;
import me.com.mitario.ui.helpcenter.HelpCenterFragmentInjector;
import me.com.mitario.ui.helpcenter.HelpCenterFragment_MembersInjector;
import me.com.mitario.ui.helpcenter.HelpCenterViewModelKeyProvider;
import me.com.mitario.ui.helpcenter.HelpCenterViewModel_Factory;
import me.com.mitario.ui.helpcenter.descriptive.DescriptiveFragment;
import me.com.mitario.ui.helpcenter.descriptive.DescriptiveFragmentInjector;
import me.com.mitario.ui.helpcenter.descriptive.DescriptiveFragment_MembersInjector;
import me.com.mitario.ui.helpcenter.descriptive.DescriptiveViewModelKeyProvider;
import me.com.mitario.ui.helpcenter.descriptive.DescriptiveViewModel_Factory;
import me.com.mitario.ui.helpcenter.ratingissue.RatingIssueFragment;
import me.com.mitario.ui.helpcenter.ratingissue.RatingIssueFragmentInjector;
import me.com.mitario.ui.helpcenter.ratingissue.RatingIssueFragmentMembersInjector;
import me.com.mitario.ui.helpcenter.ratingissue.RatingIssueViewModelFactory;
import me.com.mitario.ui.helpcenter.ratingissue.RatingIssueViewModelKeyProvider;
import me.com.mitario.ui.blockeduser.BlockUserFragment;
import me.com.mitario.ui.blockeduser.BlockUserFragmentInjector;
import me.com.mitario.ui.blockeduser.BlockUserFragmentMembersInjector;
import ol.ContactUsService;
import ol.HelpCenterService;
import ol.RatingTicketService;
import support.GetHelpCenterCacheUseCase;
import support.GetHelpCenterUseCase;
import support.HelpCenterForBlockedUserUseCase;
import support.PostBlockedRateTicketUseCase;
import support.PostComplainUseCase;
import support.PostRateTicketUseCase;
import usecase.PostComplainBlockUserUseCase;
import ol.RideHistoryService;
import usecase.GetClosedWeekHistoryUseCase;
import usecase.GetJobHistoryLabelsUseCase;
import usecase.GetLastWeekHistoryUseCase;
import usecase.GetMonthlyHistoryUseCase;
import usecase.GetPaymentMethodsUseCase;
import me.com.mitario.ui.ridehistory.RideHistoryFragment;
import me.com.mitario.ui.ridehistory.RideHistoryFragmentInjector;
import me.com.mitario.ui.ridehistory.RideHistoryFragmentMembersInjectorFactory;
import me.com.mitario.ui.ridehistory.RideHistoryViewModelFactory;
import me.com.mitario.ui.ridehistory.RideHistoryViewModelKeyProvider;
import ol.LorneVelService;
import usecase.GetDashboardUseCase;
import usecase.GetDashboardCacheUseCase;
import me.com.mitario.ui.dashboard.DashboardFragment;
import me.com.mitario.ui.dashboard.DashboardFragmentInjector;
import me.com.mitario.ui.dashboard.DashboardFragmentMembersInjector;
import me.com.mitario.ui.dashboard.DashboardViewModelFactory;
import me.com.mitario.ui.dashboard.DashboardViewModelKeyProvider;
import me.com.mitario.ui.dashboard.DriverKPIsLoyaltyFragment;
import me.com.mitario.ui.dashboard.DriverKPIsPerformanceFragment;
import me.com.mitario.ui.dashboard.DriverKPIsPerformanceFragmentMembersInjector;
import me.com.mitario.ui.dashboard.LoyaltyFragmentInjector;
import me.com.mitario.ui.dashboard.PerformanceFragmentInjector;
import me.com.mitario.ui.dashboard.DriverKPIsPerformanceDetailsFragment;
import me.com.mitario.ui.dashboard.DriverKPIsPerformanceDetailsFragmentContd;
import me.com.mitario.ui.dashboard.PerformanceDetailsFragmentInjector;
import me.com.mitario.ui.dashboard.PerformanceDetailsContdInjector;
import me.com.mitario.data.datasource.remote.documentservice.DocumentApiService;
import me.com.mitario.ui.profile.ProfileViewModelFactory;
import me.com.mitario.ui.profile.ProfileViewModelKeyProvider;
import me.com.mitario.ui.profile.UpdateProfileFragment;
import me.com.mitario.ui.profile.UpdateProfileFragmentInjector;
import me.com.mitario.ui.profile.UpdateProfileFragmentMembersInjector;
import me.com.mitario.ui.profile.BankDetailFragment;
import me.com.mitario.ui.profile.BankDetailFragmentInjector;
import me.com.mitario.ui.profile.BankDetailFragmentMembersInjector;
import me.com.mitario.ui.profile.CarDataFragment;
import me.com.mitario.ui.profile.CarDataFragmentInjector;
import me.com.mitario.ui.profile.CarDataFragmentMembersInjector;
import me.com.mitario.ui.profile.DocumentFragment;
import me.com.mitario.ui.profile.DocumentFragmentInjector;
import me.com.mitario.ui.profile.DocumentFragmentMembersInjector;
import me.com.mitario.ui.profile.ProfileFragment;
import me.com.mitario.ui.profile.ProfileFragmentInjector;
import me.com.mitario.ui.profile.ProfileFragmentMembersInjector;
import me.com.mitario.ui.profile.SearchDataFragment;
import me.com.mitario.ui.profile.SearchDataFragmentInjector;
import me.com.mitario.utils.DomainManagerFactory;
import ol.DocumentService;
import profile.CreateDocumentUseCase;
import profile.GetAreaDocumentUseCase;
import profile.GetBankDetailsUseCase;
import profile.GetCarBrandsUseCase;
import profile.GetCarColorsUseCase;
import profile.GetCarModelsUseCase;
import profile.GetDriverDocumentsUseCase;
import profile.UpdateBankDetailsUseCase;
import profile.UpdateCarDataUseCase;
import profile.UpdateDocumentUseCase;
// promotions
import me.com.mitario.ui.promotions.PromotionFragment;
import me.com.mitario.ui.promotions.PromotionFragmentComponent;
import me.com.mitario.ui.promotions.PromotionViewModelFactory;
import me.com.mitario.ui.promotions.PromotionViewModelKeyProvider;
// endregion imports

/**
 * The application's singleton component, written by hand in the shape of the generated one. It
 * builds the singletons through the tree's module factories and serves the activity, fragment,
 * service and view-model scopes that the Hilt bases ask for: each scope is a nested component
 * that implements the *Injector interfaces its bases cast the component to.
 */
public final class AppComponent implements SingletonComponent, GeneratedComponent, DriverApplicationInjector,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint, TimeChangeReceiverComponent {
  private final ApplicationContextModule applicationContextModule;

  private final AppComponent singletonC = this;

  private AppComponent(ApplicationContextModule applicationContextModule) {
    this.applicationContextModule = applicationContextModule;
    initialize();
  }

  public static Builder builder() {
    return new Builder();
  }

  // lscreens: the face verification use cases, for the older face verification screen's presenter
  public ServiceFacialRecognitionUseCase serviceFacialRecognitionUseCase() {
    return serviceFacialRecognitionUseCaseProvider.get();
  }

  public SkipVerificationServiceUseCase skipVerificationServiceUseCase() {
    return skipVerificationServiceUseCaseProvider.get();
  }

  // the older services' ride-offer handlers, which AnalyticsTracker subscribes to the one subscriber
  public RideOfferSubscriber rideOfferSubscriber() {
    return rideOfferSubscriberProvider.get();
  }

  // the older screens' forced login, which signs the driver out as the drawer's Logout does
  public LogoutUtil logoutUtil() {
    return logoutUtilProvider.get();
  }

  // region singleton fields
  private Provider<Context> applicationContextProvider;
  private Provider<Application> applicationProvider;
  private Provider<Context> contextProvider;
  private Provider<SharedPreferences> sharedPreferencesProvider;
  private Provider<Gson> gsonProvider;
  private Provider<PreferenceStore> preferenceStoreProvider;
  private Provider<TranslationHelper> translationHelperProvider;
  private Provider<CoroutineDispatcher> ioDispatcherCoroutineDispatcherProvider;
  private Provider<CoroutineDispatcher> defaultDispatcherCoroutineDispatcherProvider;
  private Provider<AppUtils> appUtilsProvider;
  private Provider<DateConverter> dateConverterProvider;
  private Provider<NameProvider> nameProviderProvider;
  private Provider<JeenyDatabase> jeenyDatabaseProvider;
  private Provider<DBManager> dbManagerProvider;
  private Provider<DataStoreManager> dataStoreManagerProvider;
  private Provider<DriverSessionDao> driverSessionDaoProvider;
  private Provider<AcceptedCreditCardsDao> acceptedCreditCardsDaoProvider;
  private Provider<EtaRangesDao> etaRangesDaoProvider;
  private Provider<OfferTierDao> offerTierDaoProvider;
  private Provider<WalletTypeDao> walletTypeDaoProvider;
  private Provider<DriverKpisSettingsDao> driverKpisSettingsDaoProvider;
  private Provider<PaymentMethodsValuesDao> paymentMethodsValuesDaoProvider;
  private Provider<AreaDao> areaDaoProvider;
  private Provider<GeoHashDao> geoHashDaoProvider;
  private Provider<AllStepsDao> allStepsDaoProvider;
  private Provider<JobHistoryLabelDao> jobHistoryLabelDaoProvider;
  private Provider<SupportInboxDao> supportInboxDaoProvider;
  private Provider<AppCoroutineScope> appCoroutineScopeProvider;
  private Provider<CoroutineDispatcher> mainDispatcherCoroutineDispatcherProvider;
  private Provider<TelephonyManager> telephonyManagerProvider;
  private Provider<DeviceUtil> deviceUtilProvider;
  private Provider<HeaderProvider> headerProviderProvider;
  private Provider<DriverManager> driverManagerProvider;
  private Provider<SettingsPrefs> settingsPrefsProvider;
  private Provider<DriverEventFlow> driverEventFlowProvider;
  private Provider<MessageManager> messageManagerProvider;
  private Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;
  private Provider<ChuckerInterceptor> chuckerInterceptorProvider;
  private Provider<GzipRequestInterceptor> gzipRequestInterceptorProvider;
  private Provider<HostOverrideInterceptor> hostOverrideInterceptorProvider;
  private Provider<OkHttpClient> apiClientOkHttpClientProvider;
  private Provider<Retrofit> apiRetrofitRetrofitProvider;
  private Provider<ApiService> apiServiceProvider;
  private Provider<DriverSessionService> driverSessionServiceProvider;
  private Provider<ValidateSessionUseCase> validateSessionUseCaseProvider;
  private Provider<DriverRideService> driverRideServiceProvider;
  private Provider<CreateOtpSessionUseCase> createOtpSessionUseCaseProvider;
  private Provider<CreateSessionUseCase> createSessionUseCaseProvider;
  private Provider<CacheDriverSessionUseCase> cacheDriverSessionUseCaseProvider;
  private Provider<CacheDriverDataUseCase> cacheDriverDataUseCaseProvider;
  private Provider<OkHttpClient> s3ClientOkHttpClientProvider;
  private Provider<String> s3UrlStringProvider;
  private Provider<Retrofit> s3RetrofitRetrofitProvider;
  private Provider<S3Service> s3ServiceProvider;
  private Provider<OkHttpClient> dynamicClientOkHttpClientProvider;
  private Provider<String> dynamicUrlStringProvider;
  private Provider<Retrofit> dynamicRetrofitRetrofitProvider;
  private Provider<DynamicApiService> dynamicApiServiceProvider;
  private Provider<DriverDataService> driverDataServiceProvider;
  private Provider<GetDriverPropertiesUseCase> getDriverPropertiesUseCaseProvider;
  private Provider<AppVersionUpdateUseCase> appVersionUpdateUseCaseProvider;
  private Provider<RideOfferSubscriber> rideOfferSubscriberProvider;
  private Provider<CountDownHelper> countDownHelperProvider;
  private Provider<OkHttpClient> eMapClientOkHttpClientProvider;
  private Provider<String> eMapUrlStringProvider;
  private Provider<Retrofit> eMapRetrofitRetrofitProvider;
  private Provider<EMapApiService> eMapApiServiceProvider;
  private Provider<ParserUtil> parserUtilProvider;
  private Provider<TimeProvider> timeProviderProvider;
  private Provider<LastSyncStore> lastSyncStoreProvider;
  private Provider<TimeProviderUseCase> timeProviderUseCaseProvider;
  private Provider<DriverOfferTracker> driverOfferTrackerProvider;
  private Provider<DriverStateService> driverStateServiceProvider;
  private Provider<PublishTaxiPositionUseCase> publishTaxiPositionUseCaseProvider;
  private Provider<GetEasyLocusDirectionUseCase> getEasyLocusDirectionUseCaseProvider;
  private Provider<FacialRecognitionService> facialRecognitionServiceProvider;
  private Provider<SkipVerificationUseCase> skipVerificationUseCaseProvider;
  private Provider<FacialRecognitionManager> facialRecognitionManagerProvider;
  private Provider<PositionManager> positionManagerProvider;
  private Provider<LogoutUtil> logoutUtilProvider;
  private Provider<RideOfferService> rideOfferServiceProvider;
  private Provider<ManagerImpl> managerImplProvider;
  private Provider<AcceptRideUseCase> acceptRideUseCaseProvider;
  private Provider<RideAcceptRejectManager> rideAcceptRejectManagerProvider;
  private Provider<RideOfferAlert> rideOfferAlertProvider;
  private Provider<DriverSettingsCache> driverSettingsCacheProvider;
  private Provider<MoneyFormatter> moneyFormatterProvider;
  private Provider<BackgroundRideOfferDialog> backgroundRideOfferDialogProvider;
  private Provider<SetDriverAvailabilityUseCase> setDriverAvailabilityUseCaseProvider;
  private Provider<WalletHistoryService> walletHistoryServiceProvider;
  private Provider<GetDailyTransactionUseCase> getDailyTransactionUseCaseProvider;
  private Provider<GetHeatMapUseCase> getHeatMapUseCaseProvider;
  private Provider<OkHttpClient> drmClientOkHttpClientProvider;
  private Provider<String> drmUrlStringProvider;
  private Provider<Retrofit> drmRetrofitRetrofitProvider;
  private Provider<DrmApiService> drmApiServiceProvider;
  private Provider<PromotionService> promotionServiceProvider;
  private Provider<GetActivePromotionUseCase> getActivePromotionUseCaseProvider;
  private Provider<GetCachedElmShownUseCase> getCachedElmShownUseCaseProvider;
  private Provider<CachedElmShownUseCase> cachedElmShownUseCaseProvider;
  private Provider<PromotionMapper> promotionMapperProvider;
  private Provider<MessageCache> messageCacheProvider;
  private Provider<GetAllMessagesUseCase> getAllMessagesUseCaseProvider;
  private Provider<GetMonthlyTransactionUseCase> getMonthlyTransactionUseCaseProvider;
  // login
  private Provider<DriverSessionUseCase> driverSessionUseCaseProvider;
  private Provider<CreditCardTopUpConfigUseCase> creditCardTopUpConfigUseCaseProvider;
  private Provider<GetActiveRideUseCase> getActiveRideUseCaseProvider;
  private Provider<FormSubmitService> formSubmitServiceProvider;
  private Provider<ForgetPasswordUseCase> forgetPasswordUseCaseProvider;
  private Provider<UpdateDeviceUseCase> updateDeviceUseCaseProvider;
  private Provider<OkHttpClient> deewanClientOkHttpClientProvider;
  private Provider<String> deewanUrlStringProvider;
  private Provider<Retrofit> deewanRetrofitRetrofitProvider;
  private Provider<DeewanApiService> deewanApiServiceProvider;
  private Provider<DeewanService> deewanServiceProvider;
  private Provider<DeewanAuthUseCase> deewanAuthUseCaseProvider;
  private Provider<CountryPhoneRules> countryPhoneRulesProvider;
  private Provider<Retrofit> deewanV2RetrofitProvider;
  private Provider<DeewanApiServiceV2> deewanApiServiceV2Provider;
  private Provider<OtpSessionService> otpSessionServiceProvider;
  private Provider<CreateOTPSessionUseCase> createOTPSessionUseCaseProvider;
  private Provider<SendOTPTokenUseCase> sendOTPTokenUseCaseProvider;
  private Provider<VerifyOTPUseCase> verifyOTPUseCaseProvider;
  private Provider<VerifyOTPV2UseCase> verifyOTPV2UseCaseProvider;
  // wallet
  private Provider<WalletTopUpService> walletTopUpServiceProvider;
  private Provider<provider.AppModule> appModuleProvider;
  private Provider<WalletTypeService> walletTypeServiceProvider;
  private Provider<GetWalletTypesUseCase> getWalletTypesUseCaseProvider;
  private Provider<DriverUseCase> driverUseCaseProvider;
  private Provider<UpdateEWalletInfoDriverUseCase> updateEWalletInfoDriverUseCaseProvider;
  private Provider<RideRouteService> rideRouteServiceProvider;
  private Provider<hyperpay.AppModule> hyperPayAppModuleProvider;
  private Provider<TransferMoneyService> transferMoneyServiceProvider;
  private Provider<TransferMoneyUseCase> transferMoneyUseCaseProvider;
  // profile
  private Provider<SupportInboxService> supportInboxServiceProvider;
  private Provider<GetSupportInboxUseCase> getSupportInboxUseCaseProvider;
  private Provider<GetSupportInboxForBlockedUserUseCase> getSupportInboxForBlockedUserUseCaseProvider;
  private Provider<GetUnreadSupportInboxUseCase> getUnreadSupportInboxUseCaseProvider;
  private Provider<InsertSupportInboxToDBUseCase> insertSupportInboxToDBUseCaseProvider;
  private Provider<MarkAsReadInboxItemUseCase> markAsReadInboxItemUseCaseProvider;
  private Provider<ServiceFacialRecognitionUseCase> serviceFacialRecognitionUseCaseProvider;
  private Provider<SkipVerificationServiceUseCase> skipVerificationServiceUseCaseProvider;
  private Provider<SkipVerificationFromAppServiceUseCase> skipVerificationFromAppServiceUseCaseProvider;
  private Provider<DeleteAccountService> deleteAccountServiceProvider;
  private Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider;
  // screens
  private Provider<Mapper> messagesMapperProvider;
  private Provider<HelpCenterService> helpCenterServiceProvider;
  private Provider<GetHelpCenterUseCase> getHelpCenterUseCaseProvider;
  private Provider<GetHelpCenterCacheUseCase> getHelpCenterCacheUseCaseProvider;
  private Provider<HelpCenterForBlockedUserUseCase> helpCenterForBlockedUserUseCaseProvider;
  private Provider<ContactUsService> contactUsServiceProvider;
  private Provider<PostComplainUseCase> postComplainUseCaseProvider;
  private Provider<PostComplainBlockUserUseCase> postComplainBlockUserUseCaseProvider;
  private Provider<RatingTicketService> ratingTicketServiceProvider;
  private Provider<PostRateTicketUseCase> postRateTicketUseCaseProvider;
  private Provider<PostBlockedRateTicketUseCase> postBlockedRateTicketUseCaseProvider;
  private Provider<RideHistoryService> rideHistoryServiceProvider;
  private Provider<GetLastWeekHistoryUseCase> getLastWeekHistoryUseCaseProvider;
  private Provider<GetClosedWeekHistoryUseCase> getClosedWeekHistoryUseCaseProvider;
  private Provider<GetMonthlyHistoryUseCase> getMonthlyHistoryUseCaseProvider;
  private Provider<GetPaymentMethodsUseCase> getPaymentMethodsUseCaseProvider;
  private Provider<GetJobHistoryLabelsUseCase> getJobHistoryLabelsUseCaseProvider;
  private Provider<LorneVelService> lorneVelServiceProvider;
  private Provider<GetDashboardUseCase> getDashboardUseCaseProvider;
  private Provider<GetDashboardCacheUseCase> getDashboardCacheUseCaseProvider;
  private Provider<String> documentUrlStringProvider;
  private Provider<DocumentApiService> documentApiServiceProvider;
  private Provider<DocumentService> documentServiceProvider;
  // ride
  private Provider<OkHttpClient> ratingClientOkHttpClientProvider;
  private Provider<String> ratingUrlStringProvider;
  private Provider<Retrofit> ratingRetrofitRetrofitProvider;
  private Provider<RatingApiService> ratingApiServiceProvider;
  private Provider<FileUploadService> fileUploadServiceProvider;
  private Provider<Interactor> interactorProvider;
  private Provider<PushTokenService> rideAssignedRepositoryProvider;
  private Provider<CancelRideUseCase> cancelRideUseCaseProvider;
  private Provider<CancelRideFromDBUseCase> cancelRideFromDBUseCaseProvider;
  private Provider<NavigationLauncher> navigationLauncherProvider;
  private Provider<AlarmSoundPlayer> alarmSoundPlayerProvider;
  private Provider<RideBoardService> rideBoardServiceProvider;
  private Provider<PaymentService> paymentServiceProvider;
  // inride
  private Provider<BillingPaymentService> billingPaymentServiceProvider;
  // endregion singleton fields

  @SuppressWarnings("unchecked")
  private void initialize() {
    // region singleton initialize
    this.applicationContextProvider = ApplicationContextModule_ProvideContextFactory.create(applicationContextModule);
    this.applicationProvider = ApplicationContextModule_ProvideApplicationFactory.create(applicationContextModule);
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(applicationContextProvider));
    this.sharedPreferencesProvider = DoubleCheck.provider(AppModule_ProvideSharedPreferencesFactory.create(contextProvider));
    this.gsonProvider = DoubleCheck.provider(GsonFactory.create());
    this.preferenceStoreProvider = DoubleCheck.provider(StorageUtilsFactory.create(sharedPreferencesProvider, gsonProvider));
    this.translationHelperProvider = unscoped(TranslationHelperFactory.create(preferenceStoreProvider, contextProvider));
    this.ioDispatcherCoroutineDispatcherProvider = DefaultDispatcherFactory.create();
    this.defaultDispatcherCoroutineDispatcherProvider = IoDispatcherFactory.create();
    this.appUtilsProvider = unscoped(() -> AppModule.INSTANCE.provideAppUtils());
    this.dateConverterProvider = singleton(TaskDispatcherProvider.create());
    this.nameProviderProvider = singleton(AppModule_ProvideNameProviderFactory.create());
    this.jeenyDatabaseProvider = singleton(DatabaseFactory.create(applicationContextProvider, nameProviderProvider, dateConverterProvider));
    this.dbManagerProvider = DoubleCheck.provider(DBManagerFactory.create(jeenyDatabaseProvider));
    this.dataStoreManagerProvider = DataStoreManagerFactory.create(applicationContextProvider);
    this.driverSessionDaoProvider = DoubleCheck.provider(DriverSessionDaoFactory3.create(jeenyDatabaseProvider));
    this.acceptedCreditCardsDaoProvider = singleton(() -> AppModule.INSTANCE.provideAcceptedCreditCardsDao(jeenyDatabaseProvider.get()));
    this.etaRangesDaoProvider = singleton(DriverDaoFactory.create(jeenyDatabaseProvider));
    this.offerTierDaoProvider = DoubleCheck.provider(AppModule_ProvideOfferTierDaoFactory.create(jeenyDatabaseProvider));
    this.walletTypeDaoProvider = singleton(WalletTypeDaoFactory.create(jeenyDatabaseProvider));
    this.driverKpisSettingsDaoProvider = singleton(DriverSessionDaoProvider.create(jeenyDatabaseProvider));
    this.paymentMethodsValuesDaoProvider = DoubleCheck.provider(AppModule_ProvidePaymentMethodsValuesDaoFactory.create(jeenyDatabaseProvider));
    this.areaDaoProvider = singleton(() -> AppModule.INSTANCE.provideAreaDao(jeenyDatabaseProvider.get()));
    this.geoHashDaoProvider = singleton(DriverLocationDaoFactory.create(jeenyDatabaseProvider));
    this.allStepsDaoProvider = singleton(AllStepsDaoFactory.create(jeenyDatabaseProvider));
    this.jobHistoryLabelDaoProvider = singleton(DriverSessionDaoFactory4.create(jeenyDatabaseProvider));
    this.supportInboxDaoProvider = singleton(HelpCenterDaoFactory.create(jeenyDatabaseProvider));
    this.appCoroutineScopeProvider = singleton(() -> AppModule.INSTANCE.provideAppCoroutineScope());
    this.mainDispatcherCoroutineDispatcherProvider = unscoped(() -> AppModule.INSTANCE.provideMainDispatcher());
    this.telephonyManagerProvider = singleton(TelephonyManagerFactory.create(contextProvider));
    this.deviceUtilProvider = DoubleCheck.provider(TelephonyServiceFactory.create(applicationProvider, preferenceStoreProvider, telephonyManagerProvider));
    this.headerProviderProvider = unscoped(() -> new HeaderProvider());
    this.driverManagerProvider = singleton(() -> new DriverManager(preferenceStoreProvider.get()));
    this.settingsPrefsProvider = SettingsPrefsFactory.create(preferenceStoreProvider);
    this.driverEventFlowProvider = DoubleCheck.provider(EmptyFactory.create());
    this.messageManagerProvider = DoubleCheck.provider(MessageManagerFactory.create(dataStoreManagerProvider));
    this.httpLoggingInterceptorProvider = unscoped(LoggingInterceptorFactory.create());
    this.chuckerInterceptorProvider = unscoped(() -> NetworkModule.INSTANCE.provideChuckerInterceptor(contextProvider.get()));
    this.gzipRequestInterceptorProvider = unscoped(() -> NetworkModule.INSTANCE.provideGzipInterceptor());
    // One interceptor for the app: the splash sets the base URL on the one the API client holds.
    this.hostOverrideInterceptorProvider = singleton(() -> NetworkModule.INSTANCE.provideHostOverrideInterceptor());
    this.apiClientOkHttpClientProvider = singleton(OkHttpClientFactory.create(httpLoggingInterceptorProvider, chuckerInterceptorProvider, gzipRequestInterceptorProvider, hostOverrideInterceptorProvider));
    this.apiRetrofitRetrofitProvider = singleton(() -> NetworkModule.INSTANCE.provideApiRetrofit(apiClientOkHttpClientProvider.get(), gsonProvider.get()));
    this.apiServiceProvider = unscoped(() -> NetworkModule.INSTANCE.provideApiService(apiRetrofitRetrofitProvider.get()));
    this.driverSessionServiceProvider = singleton(() -> DependencyProvider.INSTANCE.provideSplashRepository(apiServiceProvider.get(), deviceUtilProvider.get(), headerProviderProvider.get(), preferenceStoreProvider.get(), dbManagerProvider.get()));
    this.validateSessionUseCaseProvider = singleton(() -> DependencyProvider.INSTANCE.provideSplashUseCase(driverSessionServiceProvider.get()));
    this.driverRideServiceProvider = singleton(() -> DependencyProvider.INSTANCE.provideLoginRepository(apiServiceProvider.get(), deviceUtilProvider.get(), headerProviderProvider.get(), preferenceStoreProvider.get(), dbManagerProvider.get(), driverManagerProvider.get()));
    this.createOtpSessionUseCaseProvider = singleton(() -> DependencyProvider.INSTANCE.provideCreateOtpSessionUseCase(driverRideServiceProvider.get()));
    this.createSessionUseCaseProvider = singleton(() -> DependencyProvider.INSTANCE.provideCreateSessionUseCase(driverRideServiceProvider.get()));
    this.cacheDriverSessionUseCaseProvider = singleton(() -> DependencyProvider.INSTANCE.provideCacheDriverSessionUseCase(driverRideServiceProvider.get()));
    this.cacheDriverDataUseCaseProvider = singleton(() -> DependencyProvider.INSTANCE.provideCacheDriverDataUseCase(driverRideServiceProvider.get()));
    this.s3ClientOkHttpClientProvider = singleton(() -> NetworkModule.INSTANCE.provideS3HttpClient());
    this.s3UrlStringProvider = singleton(() -> NetworkModule.INSTANCE.provideS3Url());
    this.s3RetrofitRetrofitProvider = singleton(() -> NetworkModule.INSTANCE.provideS3Retrofit(s3ClientOkHttpClientProvider.get(), s3UrlStringProvider.get(), gsonProvider.get()));
    this.s3ServiceProvider = unscoped(() -> NetworkModule.INSTANCE.provideS3Service(s3RetrofitRetrofitProvider.get()));
    this.dynamicClientOkHttpClientProvider = singleton(() -> NetworkModule.INSTANCE.provideDynamicOkHttpClient(httpLoggingInterceptorProvider.get(), chuckerInterceptorProvider.get()));
    this.dynamicUrlStringProvider = singleton(() -> NetworkModule.INSTANCE.provideDynamicUrl());
    this.dynamicRetrofitRetrofitProvider = singleton(() -> NetworkModule.INSTANCE.provideDynamicRetrofit(dynamicClientOkHttpClientProvider.get(), dynamicUrlStringProvider.get(), gsonProvider.get()));
    this.dynamicApiServiceProvider = singleton(() -> NetworkModule.INSTANCE.provideDynamicApiService(dynamicRetrofitRetrofitProvider.get()));
    this.driverDataServiceProvider = singleton(() -> DependencyProvider.INSTANCE.provideMainRepository(apiServiceProvider.get(), s3ServiceProvider.get(), dynamicApiServiceProvider.get(), deviceUtilProvider.get(), headerProviderProvider.get(), preferenceStoreProvider.get(), dbManagerProvider.get()));
    this.getDriverPropertiesUseCaseProvider = singleton(ReportFactory.create(driverDataServiceProvider));
    this.appVersionUpdateUseCaseProvider = singleton(ConfigFactory.create(driverDataServiceProvider));
    this.rideOfferSubscriberProvider = singleton(() -> DependencyProvider.INSTANCE.providePubnubRideManager(driverManagerProvider.get()));
    this.countDownHelperProvider = singleton(() -> DependencyProvider.INSTANCE.provideCountDown());
    this.eMapClientOkHttpClientProvider = singleton(() -> NetworkModule.INSTANCE.provideEMapOkHttpClient(httpLoggingInterceptorProvider.get(), chuckerInterceptorProvider.get()));
    this.eMapUrlStringProvider = singleton(() -> NetworkModule.INSTANCE.provideEMapBaseUrl());
    this.eMapRetrofitRetrofitProvider = singleton(() -> NetworkModule.INSTANCE.provideEMapRetrofit(eMapClientOkHttpClientProvider.get(), eMapUrlStringProvider.get(), gsonProvider.get()));
    this.eMapApiServiceProvider = unscoped(() -> NetworkModule.INSTANCE.provideEMapApiService(eMapRetrofitRetrofitProvider.get()));
    this.parserUtilProvider = singleton(() -> DependencyProvider.INSTANCE.provideParserUtil(gsonProvider.get()));
    this.timeProviderProvider = singleton(() -> DependencyProvider.INSTANCE.provideTimeProvider());
    this.lastSyncStoreProvider = singleton(() -> DependencyProvider.INSTANCE.provideTimeProviderRepository(apiServiceProvider.get(), headerProviderProvider.get(), preferenceStoreProvider.get(), timeProviderProvider.get()));
    this.timeProviderUseCaseProvider = singleton(() -> DependencyProvider.INSTANCE.provideTimeProviderUseCase(lastSyncStoreProvider.get()));
    this.driverOfferTrackerProvider = singleton(() -> DependencyProvider.INSTANCE.provideRideOfferEventsManager(timeProviderUseCaseProvider.get()));
    this.driverStateServiceProvider = singleton(() -> DependencyProvider.INSTANCE.provideHomeRepository(apiServiceProvider.get(), eMapApiServiceProvider.get(), headerProviderProvider.get(), preferenceStoreProvider.get(), dbManagerProvider.get(), parserUtilProvider.get(), dataStoreManagerProvider.get(), driverOfferTrackerProvider.get()));
    this.publishTaxiPositionUseCaseProvider = singleton(() -> DependencyProvider.INSTANCE.providePublishTaxiPositionUseCase(driverStateServiceProvider.get()));
    this.getEasyLocusDirectionUseCaseProvider = singleton(() -> DependencyProvider.INSTANCE.provideGetEasyLocusDirectionUseCase(driverStateServiceProvider.get()));
    this.facialRecognitionServiceProvider = singleton(() -> DependencyProvider.INSTANCE.provideFacialRecognitionRepository(apiServiceProvider.get(), headerProviderProvider.get(), preferenceStoreProvider.get()));
    this.skipVerificationUseCaseProvider = unscoped(() -> new SkipVerificationUseCase(facialRecognitionServiceProvider.get()));
    this.facialRecognitionManagerProvider = DoubleCheck.provider(TripManagerFactory.create(contextProvider, skipVerificationUseCaseProvider, preferenceStoreProvider, parserUtilProvider));
    this.positionManagerProvider = singleton(() -> DependencyProvider.INSTANCE.providePositionManager(countDownHelperProvider.get(), publishTaxiPositionUseCaseProvider.get(), getEasyLocusDirectionUseCaseProvider.get(), driverOfferTrackerProvider.get(), facialRecognitionManagerProvider.get(), preferenceStoreProvider.get(), contextProvider.get(), driverManagerProvider.get()));
    this.logoutUtilProvider = singleton(() -> DependencyProvider.INSTANCE.provideLogoutUtil(rideOfferSubscriberProvider.get(), driverManagerProvider.get(), positionManagerProvider.get(), dbManagerProvider.get(), dataStoreManagerProvider.get()));
    this.rideOfferServiceProvider = singleton(() -> DependencyProvider.INSTANCE.provideRideOfferBottomSheetRepository(apiServiceProvider.get(), deviceUtilProvider.get(), headerProviderProvider.get(), preferenceStoreProvider.get(), dbManagerProvider.get()));
    this.managerImplProvider = singleton(ManagerFactory.create(rideOfferServiceProvider));
    this.acceptRideUseCaseProvider = singleton(() -> DependencyProvider.INSTANCE.provideAcceptRideUseCase(rideOfferServiceProvider.get()));
    this.rideAcceptRejectManagerProvider = DoubleCheck.provider(RideAcceptRejectManagerFactory.create(contextProvider, positionManagerProvider, managerImplProvider, acceptRideUseCaseProvider, messageManagerProvider, driverOfferTrackerProvider, translationHelperProvider));
    this.rideOfferAlertProvider = singleton(() -> DependencyProvider.INSTANCE.provideSettingsManager(settingsPrefsProvider.get(), positionManagerProvider.get(), contextProvider.get()));
    this.driverSettingsCacheProvider = singleton(() -> new DriverSettingsCache(preferenceStoreProvider.get(), parserUtilProvider.get()));
    this.moneyFormatterProvider = ContextRulesFactory.create(driverSettingsCacheProvider, contextProvider);
    this.backgroundRideOfferDialogProvider = BackgroundRideOfferDialogFactory.create(contextProvider, translationHelperProvider, moneyFormatterProvider);
    this.setDriverAvailabilityUseCaseProvider = unscoped(() -> new SetDriverAvailabilityUseCase(driverStateServiceProvider.get()));
    this.walletHistoryServiceProvider = singleton(() -> DependencyProvider.INSTANCE.provideWalletRepository(apiServiceProvider.get(), headerProviderProvider.get(), preferenceStoreProvider.get()));
    this.getDailyTransactionUseCaseProvider = unscoped(() -> new GetDailyTransactionUseCase(walletHistoryServiceProvider.get()));
    this.getHeatMapUseCaseProvider = unscoped(() -> new GetHeatMapUseCase(driverStateServiceProvider.get()));
    this.drmClientOkHttpClientProvider = singleton(() -> NetworkModule.INSTANCE.provideDrmOkHttpClient(httpLoggingInterceptorProvider.get(), chuckerInterceptorProvider.get()));
    this.drmUrlStringProvider = singleton(() -> NetworkModule.INSTANCE.provideDrmBaseUrl(preferenceStoreProvider.get()));
    this.drmRetrofitRetrofitProvider = singleton(() -> NetworkModule.INSTANCE.provideDrmRetrofit(drmClientOkHttpClientProvider.get(), drmUrlStringProvider.get(), gsonProvider.get()));
    this.drmApiServiceProvider = unscoped(() -> NetworkModule.INSTANCE.provideDrmApiService(drmRetrofitRetrofitProvider.get()));
    this.promotionServiceProvider = singleton(() -> DependencyProvider.INSTANCE.providePromotionRepository(apiServiceProvider.get(), headerProviderProvider.get(), dbManagerProvider.get(), preferenceStoreProvider.get(), drmApiServiceProvider.get()));
    this.getActivePromotionUseCaseProvider = unscoped(() -> new GetActivePromotionUseCase(promotionServiceProvider.get()));
    this.getCachedElmShownUseCaseProvider = unscoped(() -> new GetCachedElmShownUseCase(dataStoreManagerProvider.get()));
    this.cachedElmShownUseCaseProvider = unscoped(() -> new CachedElmShownUseCase(dataStoreManagerProvider.get()));
    this.promotionMapperProvider = DoubleCheck.provider(MapperFactory.getInstance());
    this.messageCacheProvider = singleton(() -> DependencyProvider.INSTANCE.provideMessagesRepository(apiServiceProvider.get(), headerProviderProvider.get(), preferenceStoreProvider.get(), dbManagerProvider.get()));
    this.getAllMessagesUseCaseProvider = unscoped(() -> new GetAllMessagesUseCase(messageCacheProvider.get()));
    this.getMonthlyTransactionUseCaseProvider = unscoped(() -> new GetMonthlyTransactionUseCase(walletHistoryServiceProvider.get()));
    // login
    this.driverSessionUseCaseProvider = singleton(() -> DependencyProvider.INSTANCE.provideDriverSessionUseCase(driverRideServiceProvider.get()));
    this.creditCardTopUpConfigUseCaseProvider = unscoped(() -> new CreditCardTopUpConfigUseCase(driverRideServiceProvider.get()));
    this.getActiveRideUseCaseProvider = unscoped(() -> new GetActiveRideUseCase(driverRideServiceProvider.get()));
    this.formSubmitServiceProvider = singleton(ServiceFactory.create(apiServiceProvider, headerProviderProvider, preferenceStoreProvider, deviceUtilProvider));
    this.forgetPasswordUseCaseProvider = unscoped(() -> new ForgetPasswordUseCase(formSubmitServiceProvider.get()));
    this.updateDeviceUseCaseProvider = unscoped(() -> new UpdateDeviceUseCase(driverDataServiceProvider.get()));
    this.deewanClientOkHttpClientProvider = singleton(() -> NetworkModule.INSTANCE.provideDeewanOkHttpClient(httpLoggingInterceptorProvider.get(), chuckerInterceptorProvider.get()));
    this.deewanUrlStringProvider = singleton(() -> NetworkModule.INSTANCE.provideDeewanApiBaseUrl(preferenceStoreProvider.get()));
    this.deewanRetrofitRetrofitProvider = singleton(DeewanRetrofitFactory.create(deewanClientOkHttpClientProvider, deewanUrlStringProvider, gsonProvider));
    this.deewanApiServiceProvider = unscoped(() -> NetworkModule.INSTANCE.provideDeewanApiService(deewanRetrofitRetrofitProvider.get()));
    this.deewanServiceProvider = singleton(() -> DependencyProvider.INSTANCE.provideDeewanRepository(deewanApiServiceProvider.get(), headerProviderProvider.get(), preferenceStoreProvider.get()));
    this.deewanAuthUseCaseProvider = singleton(() -> DependencyProvider.INSTANCE.provideDeewanUseCase(deewanServiceProvider.get()));
    this.countryPhoneRulesProvider = TelephonyRulesFactory.create(contextProvider, telephonyManagerProvider, preferenceStoreProvider);
    this.deewanV2RetrofitProvider = singleton(() -> NetworkModule.INSTANCE.provideDeewanV2Retrofit(NetworkModule.INSTANCE.provideDeewanV2OkHttpClient(httpLoggingInterceptorProvider.get(), chuckerInterceptorProvider.get()), NetworkModule.INSTANCE.provideDeewanApiBaseUrlV2(preferenceStoreProvider.get()), gsonProvider.get()));
    this.deewanApiServiceV2Provider = unscoped(() -> NetworkModule.INSTANCE.provideDeewanApiServiceV2(deewanV2RetrofitProvider.get()));
    this.otpSessionServiceProvider = singleton(() -> DependencyProvider.INSTANCE.provideJeenyConnectOTPRepository(deewanApiServiceProvider.get(), deewanApiServiceV2Provider.get(), deviceUtilProvider.get(), headerProviderProvider.get(), preferenceStoreProvider.get(), translationHelperProvider.get()));
    this.createOTPSessionUseCaseProvider = unscoped(() -> new CreateOTPSessionUseCase(otpSessionServiceProvider.get()));
    this.sendOTPTokenUseCaseProvider = unscoped(() -> new SendOTPTokenUseCase(otpSessionServiceProvider.get()));
    this.verifyOTPUseCaseProvider = unscoped(() -> new VerifyOTPUseCase(otpSessionServiceProvider.get()));
    this.verifyOTPV2UseCaseProvider = unscoped(() -> new VerifyOTPV2UseCase(otpSessionServiceProvider.get()));
    // wallet
    this.walletTopUpServiceProvider = singleton(() -> DependencyProvider.INSTANCE.provideWalletTopUpRepository(apiServiceProvider.get(), headerProviderProvider.get(), preferenceStoreProvider.get()));
    this.appModuleProvider = unscoped(() -> new provider.AppModule(walletTopUpServiceProvider.get()));
    this.walletTypeServiceProvider = singleton(() -> DependencyProvider.INSTANCE.provideEWalletRepository(apiServiceProvider.get(), headerProviderProvider.get(), preferenceStoreProvider.get(), dbManagerProvider.get()));
    this.getWalletTypesUseCaseProvider = unscoped(() -> new GetWalletTypesUseCase(walletTypeServiceProvider.get()));
    this.driverUseCaseProvider = singleton(() -> DependencyProvider.INSTANCE.provideDriverUseCase(driverDataServiceProvider.get()));
    this.updateEWalletInfoDriverUseCaseProvider = unscoped(() -> new UpdateEWalletInfoDriverUseCase(walletTypeServiceProvider.get()));
    this.rideRouteServiceProvider = singleton(RepositoryFactory.create(apiServiceProvider, headerProviderProvider, preferenceStoreProvider));
    this.hyperPayAppModuleProvider = unscoped(() -> new hyperpay.AppModule(rideRouteServiceProvider.get()));
    this.transferMoneyServiceProvider = singleton(() -> DependencyProvider.INSTANCE.provideSTCRepository(apiServiceProvider.get(), headerProviderProvider.get(), preferenceStoreProvider.get()));
    this.transferMoneyUseCaseProvider = unscoped(() -> new TransferMoneyUseCase(transferMoneyServiceProvider.get()));
    // profile
    this.supportInboxServiceProvider = singleton(() -> DependencyProvider.INSTANCE.provideSupportInboxRepository(apiServiceProvider.get(), deviceUtilProvider.get(), headerProviderProvider.get(), preferenceStoreProvider.get(), dbManagerProvider.get()));
    this.getSupportInboxUseCaseProvider = singleton(() -> DependencyProvider.INSTANCE.provideGetSupportInboxUseCase(supportInboxServiceProvider.get()));
    this.getSupportInboxForBlockedUserUseCaseProvider = singleton(() -> DependencyProvider.INSTANCE.provideGetSupportInboxForBlockedUserUseCase(supportInboxServiceProvider.get()));
    this.getUnreadSupportInboxUseCaseProvider = singleton(ProfileProviderFactory.create(supportInboxServiceProvider));
    this.insertSupportInboxToDBUseCaseProvider = singleton(() -> DependencyProvider.INSTANCE.provideInsertSupportInboxToDBUseCase(supportInboxServiceProvider.get()));
    this.markAsReadInboxItemUseCaseProvider = singleton(VehicleProviderFactory2.create(supportInboxServiceProvider));
    this.serviceFacialRecognitionUseCaseProvider = unscoped(() -> new ServiceFacialRecognitionUseCase(facialRecognitionServiceProvider.get()));
    this.skipVerificationServiceUseCaseProvider = unscoped(() -> new SkipVerificationServiceUseCase(facialRecognitionServiceProvider.get()));
    this.skipVerificationFromAppServiceUseCaseProvider = unscoped(() -> new SkipVerificationFromAppServiceUseCase(facialRecognitionServiceProvider.get()));
    this.deleteAccountServiceProvider = singleton(() -> DependencyProvider.INSTANCE.provideDeleteAccountRepository(apiServiceProvider.get(), headerProviderProvider.get(), preferenceStoreProvider.get()));
    this.deleteAccountUseCaseProvider = unscoped(() -> new DeleteAccountUseCase(deleteAccountServiceProvider.get()));
    // screens
    this.messagesMapperProvider = unscoped(() -> new Mapper(messageCacheProvider.get()));
    this.helpCenterServiceProvider = singleton(() -> DependencyProvider.INSTANCE.provideHelpCenterRepository(apiServiceProvider.get(), headerProviderProvider.get(), preferenceStoreProvider.get(), dataStoreManagerProvider.get()));
    this.getHelpCenterUseCaseProvider = singleton(() -> DependencyProvider.INSTANCE.provideGetHelpCenterUseCase(helpCenterServiceProvider.get()));
    this.getHelpCenterCacheUseCaseProvider = singleton(() -> DependencyProvider.INSTANCE.provideGetHelpCenterCacheUseCase(helpCenterServiceProvider.get()));
    this.helpCenterForBlockedUserUseCaseProvider = singleton(() -> DependencyProvider.INSTANCE.provideHelpCenterForBlockedUserUseCase(helpCenterServiceProvider.get()));
    this.contactUsServiceProvider = singleton(() -> DependencyProvider.INSTANCE.provideComplainRepository(apiServiceProvider.get(), deviceUtilProvider.get(), headerProviderProvider.get(), preferenceStoreProvider.get(), dbManagerProvider.get()));
    this.postComplainUseCaseProvider = singleton(() -> DependencyProvider.INSTANCE.providePostComplainUseCase(contactUsServiceProvider.get()));
    this.postComplainBlockUserUseCaseProvider = unscoped(() -> new PostComplainBlockUserUseCase(contactUsServiceProvider.get()));
    this.ratingTicketServiceProvider = singleton(() -> DependencyProvider.INSTANCE.provideRatingTicketRepository(apiServiceProvider.get(), deviceUtilProvider.get(), headerProviderProvider.get(), preferenceStoreProvider.get(), dbManagerProvider.get()));
    this.postRateTicketUseCaseProvider = singleton(() -> DependencyProvider.INSTANCE.provideRatingTicketUseCase(ratingTicketServiceProvider.get()));
    this.postBlockedRateTicketUseCaseProvider = singleton(() -> DependencyProvider.INSTANCE.providePostBlockedRateTicketUseCase(ratingTicketServiceProvider.get()));
    this.rideHistoryServiceProvider = singleton(() -> DependencyProvider.INSTANCE.provideRideHistoryRepository(apiServiceProvider.get(), headerProviderProvider.get(), preferenceStoreProvider.get(), dbManagerProvider.get()));
    this.getLastWeekHistoryUseCaseProvider = unscoped(() -> new GetLastWeekHistoryUseCase(rideHistoryServiceProvider.get()));
    this.getClosedWeekHistoryUseCaseProvider = unscoped(() -> new GetClosedWeekHistoryUseCase(rideHistoryServiceProvider.get()));
    this.getMonthlyHistoryUseCaseProvider = unscoped(() -> new GetMonthlyHistoryUseCase(rideHistoryServiceProvider.get()));
    this.getPaymentMethodsUseCaseProvider = unscoped(() -> new GetPaymentMethodsUseCase(rideHistoryServiceProvider.get()));
    this.getJobHistoryLabelsUseCaseProvider = unscoped(() -> new GetJobHistoryLabelsUseCase(rideHistoryServiceProvider.get()));
    this.lorneVelServiceProvider = singleton(() -> DependencyProvider.INSTANCE.provideDashboardRepository(apiServiceProvider.get(), headerProviderProvider.get(), preferenceStoreProvider.get(), dataStoreManagerProvider.get()));
    this.getDashboardUseCaseProvider = unscoped(() -> new GetDashboardUseCase(lorneVelServiceProvider.get()));
    this.getDashboardCacheUseCaseProvider = unscoped(() -> new GetDashboardCacheUseCase(lorneVelServiceProvider.get()));
    this.documentUrlStringProvider = singleton(() -> NetworkModule.INSTANCE.provideDocumentUploaderUrl(preferenceStoreProvider.get()));
    this.documentApiServiceProvider = singleton(() -> NetworkModule.INSTANCE.provideDocumentApiService(NetworkModule.INSTANCE.provideDocumentRetrofit(NetworkModule.INSTANCE.provideDocumentOkHttpClient(httpLoggingInterceptorProvider.get(), chuckerInterceptorProvider.get()), documentUrlStringProvider.get(), gsonProvider.get())));
    this.documentServiceProvider = singleton(() -> DependencyProvider.INSTANCE.provideProfileRepository(apiServiceProvider.get(), documentApiServiceProvider.get(), headerProviderProvider.get(), preferenceStoreProvider.get(), dbManagerProvider.get(), driverManagerProvider.get()));
    // ride
    this.ratingClientOkHttpClientProvider = singleton(() -> NetworkModule.INSTANCE.provideRatingOkHttpClient(httpLoggingInterceptorProvider.get(), chuckerInterceptorProvider.get()));
    this.ratingUrlStringProvider = singleton(() -> NetworkModule.INSTANCE.provideFeedbackUrl());
    this.ratingRetrofitRetrofitProvider = singleton(() -> NetworkModule.INSTANCE.provideRatingRetrofit(ratingClientOkHttpClientProvider.get(), ratingUrlStringProvider.get(), gsonProvider.get()));
    this.ratingApiServiceProvider = unscoped(() -> NetworkModule.INSTANCE.provideRatingApiService(ratingRetrofitRetrofitProvider.get()));
    this.fileUploadServiceProvider = singleton(() -> DependencyProvider.INSTANCE.provideRatePassengerRepository(ratingApiServiceProvider.get(), headerProviderProvider.get(), preferenceStoreProvider.get()));
    this.interactorProvider = singleton(InteractorFactory.create(fileUploadServiceProvider));
    this.rideAssignedRepositoryProvider = singleton(() -> DependencyProvider.INSTANCE.provideRideAssignedRepository(apiServiceProvider.get(), headerProviderProvider.get(), preferenceStoreProvider.get(), dbManagerProvider.get()));
    this.cancelRideUseCaseProvider = unscoped(() -> new CancelRideUseCase(rideAssignedRepositoryProvider.get()));
    this.cancelRideFromDBUseCaseProvider = unscoped(() -> new CancelRideFromDBUseCase(rideAssignedRepositoryProvider.get()));
    this.navigationLauncherProvider = NavigationLauncherFactory.create(settingsPrefsProvider);
    this.alarmSoundPlayerProvider = PositionHelperFactory.create(settingsPrefsProvider, positionManagerProvider, contextProvider);
    this.paymentServiceProvider = singleton(() -> DependencyProvider.INSTANCE.providePaymentRepository(apiServiceProvider.get(), headerProviderProvider.get(), preferenceStoreProvider.get(), dbManagerProvider.get()));
    this.rideBoardServiceProvider = singleton(() -> DependencyProvider.INSTANCE.provideRideBoardingRepository(apiServiceProvider.get(), headerProviderProvider.get(), preferenceStoreProvider.get(), parserUtilProvider.get(), dbManagerProvider.get()));
    // inride
    this.billingPaymentServiceProvider = singleton(() -> DependencyProvider.INSTANCE.provideInRideRepository(apiServiceProvider.get(), headerProviderProvider.get(), preferenceStoreProvider.get(), dbManagerProvider.get()));
    // endregion singleton initialize
  }

  /**
   * A binding the modules mark @Singleton: built once, on first use.
   */
  private static <T> Provider<T> singleton(Provider<T> provider) {
    return DoubleCheck.provider(provider);
  }

  /**
   * An unscoped binding: built anew for every injection.
   */
  private static <T> Provider<T> unscoped(Provider<T> provider) {
    return provider;
  }

  @Override
  public void injectDriverApplication(DriverApplication driverApplication) {
    DriverApplicationMembersInjector.injectDbManager(driverApplication, dbManagerProvider.get());
    DriverApplicationMembersInjector.injectEvent(driverApplication, driverEventFlowProvider.get());
    DriverApplicationMembersInjector.injectDeviceUtil(driverApplication, deviceUtilProvider.get());
    DriverApplicationMembersInjector.injectTelephonyManager(driverApplication, telephonyManagerProvider.get());
    DriverApplicationMembersInjector.injectSharedPref(driverApplication, preferenceStoreProvider.get());
    DriverApplicationMembersInjector.injectTranslationManager(driverApplication, translationHelperProvider.get());
  }

  // shelljobs: the clock-change receiver, injected from the application's component
  @Override
  public void inject(TimeChangeReceiver timeChangeReceiver) {
    TimeChangeReceiverMembersInjector.injectTimeProviderUseCase(timeChangeReceiver, timeProviderUseCaseProvider.get());
  }

  // legacy: the older push service hands its pushes to the app's push handler
  public me.com.mitario.core.fcm.FcmPushHandler fcmPushHandler() {
    return FcmPushHandlerFactory.provideFcmPushHandler(dbManagerProvider.get(), preferenceStoreProvider.get());
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(singletonC);
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder(singletonC);
  }

  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public AppComponent build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new AppComponent(applicationContextModule);
    }
  }

  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final AppComponent singletonC;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(AppComponent singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public ActivityRetainedComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonC, savedStateHandleHolder);
    }
  }

  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final AppComponent singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(AppComponent singletonC, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonC, activityRetainedCImpl, activity);
    }
  }

  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final AppComponent singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(AppComponent singletonC, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  private static final class ServiceCBuilder implements ServiceComponentBuilder {
    private final AppComponent singletonC;

    private Service service;

    private ServiceCBuilder(AppComponent singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponent build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC, service);
    }
  }

  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final AppComponent singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(AppComponent singletonC, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  private static final class ActivityRetainedCImpl implements ActivityRetainedComponent,
      GeneratedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    private final AppComponent singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private final Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(AppComponent singletonC,
        SavedStateHandleHolder savedStateHandleHolder) {
      this.singletonC = singletonC;
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(
          new Provider<ActivityRetainedLifecycle>() {
            @Override
            public ActivityRetainedLifecycle get() {
              return new RetainedLifecycleImpl();
            }
          });
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }
  }

  private static final class ActivityCImpl implements ActivityComponent, GeneratedComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint, BaseActivityInjector,
      SplashActivityInjector, MainActivityInjector {
    private final AppComponent singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private final Activity activity;

    private ActivityCImpl(AppComponent singletonC, ActivityRetainedCImpl activityRetainedCImpl,
        Activity activity) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activity = activity;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
          ViewModelKeys.keySet(), new ViewModelCBuilder(singletonC, activityRetainedCImpl));
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public void injectBaseActivity(BaseActivity baseActivity) {
      BaseInjectionHelper.injectDeviceUtil(baseActivity, singletonC.deviceUtilProvider.get());
      BaseInjectionHelper.injectPreferenceStore(baseActivity, singletonC.preferenceStoreProvider.get());
      BaseInjectionHelper.injectTranslationHelper(baseActivity, singletonC.translationHelperProvider.get());
    }

    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
      injectBaseActivity(splashActivity);
      SplashActivityMembersInjector.injectLogoutUtil(splashActivity, singletonC.logoutUtilProvider.get());
      SplashActivityMembersInjector.injectDataStoreManager(splashActivity, singletonC.dataStoreManagerProvider.get());
      SplashActivityMembersInjector.injectSharedPref(splashActivity, singletonC.preferenceStoreProvider.get());
      SplashActivityMembersInjector.injectHostSelectionInterceptor(splashActivity, singletonC.hostOverrideInterceptorProvider.get());
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectBaseActivity(mainActivity);
      MainActivityMembersInjector.injectMessageManager(mainActivity, singletonC.messageManagerProvider.get());
      MainActivityMembersInjector.injectLogoutUtil(mainActivity, singletonC.logoutUtilProvider.get());
      MainActivityMembersInjector.injectDataStoreManager(mainActivity, singletonC.dataStoreManagerProvider.get());
      MainActivityMembersInjector.injectRideAcceptRejectManager(mainActivity, singletonC.rideAcceptRejectManagerProvider.get());
      MainActivityMembersInjector.injectDBManager(mainActivity, singletonC.dbManagerProvider.get());
      MainActivityMembersInjector.injectDomainManager(mainActivity, singletonC.driverManagerProvider.get());
      MainActivityMembersInjector.injectPositionManager(mainActivity, singletonC.positionManagerProvider.get());
    }
  }

  private static final class FragmentCImpl implements FragmentComponent, GeneratedComponent,
      DefaultViewModelFactories.FragmentEntryPoint, SettingsFragmentInjector,
      SupportInboxFragmentInjector, HomeFragmentInjector, WalletFragmentInjector,
      // login
      LoginFragmentComponent, OnboardFragmentComponent, ForgetPasswordFragmentInjector, OtpFragmentInjector,
      JeenyConnectOTPFragmentInjector, AwaitingVerificationFragmentComponent,
      LoginByPhoneFragmentComponent, LoginFragmentV2Component,
      // ride
      RideOfferBottomSheetFragmentComponent, ChatFragmentInjector, RatePassengerDialogComponent, RideAssignedFragmentInjector, BoardQuestionFragmentInjector,
      RemainingAmountWaitingFragmentInjector, PaymentReceiptFragmentInjector,
      PaymentChargeFragmentComponent, ChargeAmountDialogFragmentComponent,
      // wallet
      WalletTopUpFragmentInjector, SelectTopUpAmountInjector, EWalletFragmentInjector, ReceiptFragmentInjector,
      STCPayEnterMobileFragmentInjector, PointOfSaleFragmentInjector, AddCreditCardInjector, STCPayConfirmationFragmentInjector,
      // profile
      FacialRecognitionFragmentInjector, DeleteAccountFragmentInjector, HelpCenterFragmentInjector,
      DescriptiveFragmentInjector, RatingIssueFragmentInjector, BlockUserFragmentInjector,
      // screens
      MessagesFragmentInjector, RideHistoryFragmentInjector, DashboardFragmentInjector, PerformanceFragmentInjector,
      LoyaltyFragmentInjector, PerformanceDetailsFragmentInjector, PerformanceDetailsContdInjector,
      // profile
      UpdateProfileFragmentInjector, ProfileFragmentInjector, CarDataFragmentInjector, BankDetailFragmentInjector,
      DocumentFragmentInjector, SearchDataFragmentInjector,
      // inride
      InRideFragmentInjector,
      // promotions
      PromotionFragmentComponent {
    private final AppComponent singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final Fragment fragment;

    private FragmentCImpl(AppComponent singletonC, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragment) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragment = fragment;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void inject(SettingsFragment fragment) {
      SettingsFragmentMembersInjectorFactory.injectUtils(fragment, singletonC.preferenceStoreProvider.get());
    }

    @Override
    public void inject(SupportInboxFragment fragment) {
      SupportInboxFragmentMembersInjector.injectDataStoreManager(fragment, singletonC.dataStoreManagerProvider.get());
    }

    @Override
    public void inject(HomeFragment fragment) {
      HomeFragmentMembersInjector.injectPreferences(fragment, singletonC.preferenceStoreProvider.get());
      HomeFragmentMembersInjector.injectTripState(fragment, singletonC.parserUtilProvider.get());
      HomeFragmentMembersInjector.injectPositionManager(fragment, singletonC.positionManagerProvider.get());
      HomeFragmentMembersInjector.injectConnectivityEvent(fragment, singletonC.driverEventFlowProvider.get());
      HomeFragmentMembersInjector.injectDeviceUtil(fragment, singletonC.deviceUtilProvider.get());
      HomeFragmentMembersInjector.injectDbManager(fragment, singletonC.dbManagerProvider.get());
      HomeFragmentMembersInjector.injectCurrencyRules(fragment, singletonC.moneyFormatterProvider.get());
      HomeFragmentMembersInjector.injectLogoutUtil(fragment, singletonC.logoutUtilProvider.get());
      HomeFragmentMembersInjector.injectTranslationManager(fragment, singletonC.translationHelperProvider.get());
      HomeFragmentMembersInjector.injectDataStoreManager(fragment, singletonC.dataStoreManagerProvider.get());
      fragment.facialRecognitionManager = singletonC.facialRecognitionManagerProvider.get();
    }

    // ride
    @Override
    public void injectChatFragment(ChatFragment fragment) {
      ChatFragmentMembersInjector.injectMessageManager(fragment, singletonC.messageManagerProvider.get());
      ChatFragmentMembersInjector.injectDataStoreManager(fragment, singletonC.dataStoreManagerProvider.get());
    }

    @Override
    public void injectDialog(RatePassengerDialog dialog) {
      RatePassengerDialogMembersInjector.injectPreferences(dialog, singletonC.translationHelperProvider.get());
    }

    @Override
    public void inject(RideOfferBottomSheetFragment fragment) {
      RideOfferBottomSheetFragmentMembersInjector.injectPositionManager(fragment, singletonC.positionManagerProvider.get());
      RideOfferBottomSheetFragmentMembersInjector.injectTranslationManager(fragment, singletonC.translationHelperProvider.get());
      RideOfferBottomSheetFragmentMembersInjector.injectRideAcceptRejectManager(fragment, singletonC.rideAcceptRejectManagerProvider.get());
      RideOfferBottomSheetFragmentMembersInjector.injectRideOfferEventsManager(fragment, singletonC.driverOfferTrackerProvider.get());
      RideOfferBottomSheetFragmentMembersInjector.injectCurrencyRules(fragment, singletonC.moneyFormatterProvider.get());
      RideOfferBottomSheetFragmentMembersInjector.injectMessageManager(fragment, singletonC.messageManagerProvider.get());
    }

    @Override
    public void inject(RideAssignedFragment fragment) {
      RideAssignedFragmentMembersInjector.create(singletonC.dataStoreManagerProvider, singletonC.positionManagerProvider, singletonC.messageManagerProvider,
          singletonC.navigationLauncherProvider, singletonC.alarmSoundPlayerProvider, singletonC.translationHelperProvider).injectMembers(fragment);
    }

    @Override
    public void inject(BoardQuestionDialogFragment fragment) {
      BoardQuestionDialogFragmentMembersInjector.create(singletonC.messageManagerProvider, singletonC.positionManagerProvider,
          singletonC.alarmSoundPlayerProvider, singletonC.translationHelperProvider).injectMembers(fragment);
    }

    // inride
    @Override
    public void inject(InRideFragment fragment) {
      InRideFragmentMembersInjector.create(singletonC.dbManagerProvider, singletonC.messageManagerProvider, singletonC.positionManagerProvider,
          singletonC.navigationLauncherProvider, singletonC.alarmSoundPlayerProvider, singletonC.translationHelperProvider).injectMembers(fragment);
    }

    @Override
    public void inject(RemainingAmountWaitingFragment fragment) {
      RemainingAmountWaitingFragmentMembersInjector.injectRules(fragment, singletonC.moneyFormatterProvider.get());
    }

    @Override
    public void inject(PaymentReceiptFragment fragment) {
      PaymentReceiptFragmentMembersInjector.create(singletonC.moneyFormatterProvider, singletonC.positionManagerProvider, singletonC.translationHelperProvider).injectMembers(fragment);
    }

    @Override
    public void inject(PaymentChargeFragment fragment) {
      PaymentChargeFragmentMembersInjector.create(singletonC.moneyFormatterProvider, singletonC.positionManagerProvider, singletonC.dbManagerProvider, singletonC.translationHelperProvider).injectMembers(fragment);
    }

    @Override
    public void inject(ChargeAmountDialogFragment fragment) {
      ChargeAmountDialogFragmentMembersInjector.injectCurrencyRules(fragment, singletonC.moneyFormatterProvider.get());
    }

    @Override
    public void inject(FacialRecognitionFragment fragment) {
      FacialRecognitionFragmentMembersInjector.injectUtilityOne(fragment, singletonC.parserUtilProvider.get());
      FacialRecognitionFragmentMembersInjector.injectUtilityTwo(fragment, singletonC.preferenceStoreProvider.get());
      FacialRecognitionFragmentMembersInjector.injectUtilityThree(fragment, singletonC.deviceUtilProvider.get());
      FacialRecognitionFragmentMembersInjector.injectDomainManager(fragment, singletonC.facialRecognitionManagerProvider.get());
    }

    @Override
    public void inject(DeleteAccountFragment fragment) {
      DeleteAccountFragmentMembersInjector.injectLogoutUtil(fragment, singletonC.logoutUtilProvider.get());
    }

    // screens
    @Override
    public void inject(MessagesFragment fragment) {
      MessagesFragment_MembersInjector.injectPreferences(fragment, singletonC.translationHelperProvider.get());
    }

    @Override
    public void injectHelpCenterFragment(HelpCenterFragment fragment) {
      HelpCenterFragment_MembersInjector.injectView(fragment, singletonC.parserUtilProvider.get());
      HelpCenterFragment_MembersInjector.injectRules(fragment, singletonC.moneyFormatterProvider.get());
      HelpCenterFragment_MembersInjector.injectUtils(fragment, singletonC.translationHelperProvider.get());
    }

    @Override
    public void injectDescriptiveFragment(DescriptiveFragment fragment) {
      DescriptiveFragment_MembersInjector.injectDataStore(fragment, singletonC.dataStoreManagerProvider.get());
    }

    @Override
    public void inject(RatingIssueFragment fragment) {
      RatingIssueFragmentMembersInjector.injectDataStoreManager(fragment, singletonC.dataStoreManagerProvider.get());
    }

    @Override
    public void injectBlockUserFragment(BlockUserFragment fragment) {
      BlockUserFragmentMembersInjector.injectLogoutUtil(fragment, singletonC.logoutUtilProvider.get());
      BlockUserFragmentMembersInjector.injectDataStoreManager(fragment, singletonC.dataStoreManagerProvider.get());
      BlockUserFragmentMembersInjector.injectDBManager(fragment, singletonC.dbManagerProvider.get());
      BlockUserFragmentMembersInjector.injectTranslationHelper(fragment, singletonC.translationHelperProvider.get());
    }

    @Override
    public void injectDashboardFragment(DashboardFragment fragment) {
      DashboardFragmentMembersInjector.injectUserPreferences(fragment, singletonC.parserUtilProvider.get());
    }

    @Override
    public void injectPerformanceFragment(DriverKPIsPerformanceFragment fragment) {
      DriverKPIsPerformanceFragmentMembersInjector.injectUserPreferences(fragment, singletonC.parserUtilProvider.get());
    }

    @Override
    public void injectLoyaltyFragment(DriverKPIsLoyaltyFragment fragment) {
    }

    @Override
    public void injectPerformanceDetailsFragment(DriverKPIsPerformanceDetailsFragment fragment) {
    }

    @Override
    public void injectPerformanceDetailsContd(DriverKPIsPerformanceDetailsFragmentContd fragment) {
    }

    @Override
    public void inject(RideHistoryFragment fragment) {
      RideHistoryFragmentMembersInjectorFactory.injectRules(fragment, singletonC.moneyFormatterProvider.get());
      RideHistoryFragmentMembersInjectorFactory.injectUtils(fragment, singletonC.translationHelperProvider.get());
    }

    @Override
    public void injectUpdateProfileFragment(UpdateProfileFragment fragment) {
      UpdateProfileFragmentMembersInjector.injectDbManager(fragment, singletonC.dbManagerProvider.get());
      UpdateProfileFragmentMembersInjector.injectSharedPrefs(fragment, singletonC.preferenceStoreProvider.get());
      UpdateProfileFragmentMembersInjector.injectDomainManager(fragment, singletonC.driverManagerProvider.get());
      UpdateProfileFragmentMembersInjector.injectTranslationManager(fragment, singletonC.translationHelperProvider.get());
      UpdateProfileFragmentMembersInjector.injectParserUtil(fragment, singletonC.parserUtilProvider.get());
      UpdateProfileFragmentMembersInjector.injectDataStoreManager(fragment, singletonC.dataStoreManagerProvider.get());
    }

    // profile
    @Override
    public void injectProfileFragment(ProfileFragment fragment) {
      ProfileFragmentMembersInjector.create(singletonC.dbManagerProvider, singletonC.driverManagerProvider).injectMembers(fragment);
    }

    @Override
    public void injectCarDataFragment(CarDataFragment fragment) {
      CarDataFragmentMembersInjector.create(singletonC.driverManagerProvider).injectMembers(fragment);
    }

    @Override
    public void injectBankDetailFragment(BankDetailFragment fragment) {
      BankDetailFragmentMembersInjector.create(singletonC.driverManagerProvider).injectMembers(fragment);
    }

    @Override
    public void injectDocumentFragment(DocumentFragment fragment) {
      DocumentFragmentMembersInjector.create(singletonC.driverManagerProvider, singletonC.preferenceStoreProvider,
          DomainManagerFactory.create(singletonC.driverManagerProvider), singletonC.deviceUtilProvider).injectMembers(fragment);
    }

    @Override
    public void injectSearchDataFragment(SearchDataFragment fragment) {
    }

    @Override
    public void inject(WalletFragment fragment) {
      WalletFragmentMembersInjector.injectUtils(fragment, singletonC.translationHelperProvider.get());
      WalletFragmentMembersInjector.injectRules(fragment, singletonC.moneyFormatterProvider.get());
      WalletFragmentMembersInjector.injectFormatter(fragment, singletonC.parserUtilProvider.get());
    }

    // login
    @Override
    public void inject(LoginFragment fragment) {
      LoginBaseMembersInjector.injectDeviceUtil(fragment, singletonC.deviceUtilProvider.get());
      LoginFragmentMembersInjector.injectDatabase(fragment, singletonC.jeenyDatabaseProvider.get());
      LoginFragmentMembersInjector.injectDomainManager(fragment, singletonC.driverManagerProvider.get());
      LoginFragmentMembersInjector.injectDataStoreManager(fragment, singletonC.dataStoreManagerProvider.get());
      LoginFragmentMembersInjector.injectSharedPrefs(fragment, singletonC.preferenceStoreProvider.get());
      LoginFragmentMembersInjector.injectTranslationManager(fragment, singletonC.translationHelperProvider.get());
    }

    @Override
    public void inject(OnboardFragment fragment) {
      OnboardFragmentMembersInjector.injectDataStoreManager(fragment, singletonC.dataStoreManagerProvider.get());
    }

    @Override
    public void injectForgetPasswordFragment(ForgetPasswordFragment fragment) {
      ForgetPasswordFragment_MembersInjector.injectRules(fragment, singletonC.countryPhoneRulesProvider.get());
      ForgetPasswordFragment_MembersInjector.injectUtils(fragment, singletonC.translationHelperProvider.get());
    }

    @Override
    public void inject(OtpFragment fragment) {
      OtpFragment_MembersInjector.injectAppPreferences(fragment, singletonC.deviceUtilProvider.get());
      OtpFragment_MembersInjector.injectDatabase(fragment, singletonC.jeenyDatabaseProvider.get());
      OtpFragment_MembersInjector.injectDomainManager(fragment, singletonC.driverManagerProvider.get());
      OtpFragment_MembersInjector.injectDataStoreManager(fragment, singletonC.dataStoreManagerProvider.get());
      OtpFragment_MembersInjector.injectPreferences(fragment, singletonC.countDownHelperProvider.get());
    }

    @Override
    public void inject(JeenyConnectOTPFragment fragment) {
      JeenyConnectOTPFragmentMembersInjector.injectParserUtil(fragment, singletonC.parserUtilProvider.get());
      JeenyConnectOTPFragmentMembersInjector.injectDataStoreManager(fragment, singletonC.dataStoreManagerProvider.get());
      JeenyConnectOTPFragmentMembersInjector.injectTranslationManager(fragment, singletonC.translationHelperProvider.get());
      JeenyConnectOTPFragmentMembersInjector.injectDeviceUtils(fragment, singletonC.deviceUtilProvider.get());
      JeenyConnectOTPFragmentMembersInjector.injectSharedPrefs(fragment, singletonC.preferenceStoreProvider.get());
    }

    @Override
    public void inject(AwaitingVerificationFragment fragment) {
      AwaitingVerificationFragmentMembersInjector.injectParserUtil(fragment, singletonC.parserUtilProvider.get());
      AwaitingVerificationFragmentMembersInjector.injectDataStoreManager(fragment, singletonC.dataStoreManagerProvider.get());
      AwaitingVerificationFragmentMembersInjector.injectTranslationManager(fragment, singletonC.translationHelperProvider.get());
      AwaitingVerificationFragmentMembersInjector.injectFcmPushHandler(fragment, FcmPushHandlerFactory.provideFcmPushHandler(singletonC.dbManagerProvider.get(), singletonC.preferenceStoreProvider.get()));
      AwaitingVerificationFragmentMembersInjector.injectSharedPrefs(fragment, singletonC.preferenceStoreProvider.get());
      AwaitingVerificationFragmentMembersInjector.injectDeviceUtils(fragment, singletonC.deviceUtilProvider.get());
    }

    @Override
    public void inject(LoginByPhoneFragment fragment) {
      LoginBaseMembersInjector.injectDeviceUtil(fragment, singletonC.deviceUtilProvider.get());
      LoginByPhoneFragmentMembersInjector.injectTelephonyManager(fragment, singletonC.telephonyManagerProvider.get());
      LoginByPhoneFragmentMembersInjector.injectDatabase(fragment, singletonC.jeenyDatabaseProvider.get());
      LoginByPhoneFragmentMembersInjector.injectDomainManager(fragment, singletonC.driverManagerProvider.get());
      LoginByPhoneFragmentMembersInjector.injectDataStoreManager(fragment, singletonC.dataStoreManagerProvider.get());
      LoginByPhoneFragmentMembersInjector.injectPreferences(fragment, singletonC.translationHelperProvider.get());
    }

    @Override
    public void inject(LoginFragmentV2 fragment) {
      LoginFragmentV2MembersInjector.injectDomainManager(fragment, singletonC.driverManagerProvider.get());
      LoginFragmentV2MembersInjector.injectDataStoreManager(fragment, singletonC.dataStoreManagerProvider.get());
      LoginFragmentV2MembersInjector.injectSharedPrefs(fragment, singletonC.preferenceStoreProvider.get());
      LoginFragmentV2MembersInjector.injectDeviceUtils(fragment, singletonC.deviceUtilProvider.get());
      LoginFragmentV2MembersInjector.injectTranslationManager(fragment, singletonC.translationHelperProvider.get());
    }

    // wallet
    @Override
    public void inject(WalletTopUpFragment fragment) {
      WalletTopUpFragmentMembersInjector.injectRules(fragment, singletonC.moneyFormatterProvider.get());
    }

    @Override
    public void inject(SelectTopUpAmountFragment fragment) {
      SelectTopUpAmountFragment_MembersInjector.injectDbManager(fragment, singletonC.dbManagerProvider.get());
      SelectTopUpAmountFragment_MembersInjector.injectRules(fragment, singletonC.moneyFormatterProvider.get());
    }

    @Override
    public void inject(EWalletInfoFragment fragment) {
    }

    @Override
    public void inject(STCPayReceiptFragment fragment) {
      ReceiptFragmentMembersInjector.injectUtils(fragment, singletonC.translationHelperProvider.get());
    }

    @Override
    public void inject(STCPayEnterMobileFragment fragment) {
      STCPayEnterMobileFragmentMembersInjector.injectManager(fragment, singletonC.driverManagerProvider.get());
    }

    @Override
    public void injectPointOfSaleFragment(PointOfSaleFragment fragment) {
      PointOfSaleFragmentMembersInjector.injectTranslationManager(fragment, singletonC.translationHelperProvider.get());
    }

    @Override
    public void inject(AddCreditCardFragment fragment) {
      AddCreditCardFragment_MembersInjector.injectRules(fragment, singletonC.moneyFormatterProvider.get());
      AddCreditCardFragment_MembersInjector.injectDbManager(fragment, singletonC.dbManagerProvider.get());
    }

    @Override
    public void inject(STCPayConfirmationFragment fragment) {
      STCPayConfirmationFragmentMembersInjectorFactory.injectUtils(fragment, singletonC.preferenceStoreProvider.get());
      STCPayConfirmationFragmentMembersInjectorFactory.injectPreferences(fragment, singletonC.translationHelperProvider.get());
    }

    // promotions
    @Override
    public void injectFragment(PromotionFragment fragment) {
    }
  }

  private static final class ServiceCImpl implements ServiceComponent, GeneratedComponent,
      PubNubServiceComponent, LocationServiceComponent, MyFcmListenerServiceComponent {
    private final AppComponent singletonC;

    private final Service service;

    private ServiceCImpl(AppComponent singletonC, Service service) {
      this.singletonC = singletonC;
      this.service = service;
    }

    @Override
    public void inject(PubNubService service) {
      injectPubNubService(service);
    }

    @Override
    public void inject(LocationTrackingService service) {
      LocationTrackingMembersInjector.injectPubnubRideManager(service, singletonC.rideOfferSubscriberProvider.get());
      LocationTrackingMembersInjector.injectPositionManager(service, singletonC.positionManagerProvider.get());
      LocationTrackingMembersInjector.injectHorn(service, singletonC.rideOfferAlertProvider.get());
      LocationTrackingMembersInjector.injectCountDownManager(service, singletonC.countDownHelperProvider.get());
      LocationTrackingMembersInjector.injectDbManager(service, singletonC.dbManagerProvider.get());
      LocationTrackingMembersInjector.injectConnectEvent(service, singletonC.driverEventFlowProvider.get());
      LocationTrackingMembersInjector.injectRideAcceptReject(service, singletonC.rideAcceptRejectManagerProvider.get());
      LocationTrackingMembersInjector.injectLogoutUtil(service, singletonC.logoutUtilProvider.get());
      LocationTrackingMembersInjector.injectRideOfferEventsManager(service, singletonC.driverOfferTrackerProvider.get());
      LocationTrackingMembersInjector.injectRideOfferDialog(service, singletonC.backgroundRideOfferDialogProvider.get());
    }

    // shelljobs
    @Override
    public void inject(MyFcmListenerService service) {
      service.setFcmPushHandler(FcmPushHandlerFactory.provideFcmPushHandler(singletonC.dbManagerProvider.get(), singletonC.preferenceStoreProvider.get()));
      service.setSharedPref(singletonC.preferenceStoreProvider.get());
      service.setDbManager(singletonC.dbManagerProvider.get());
    }

    private PubNubService injectPubNubService(PubNubService instance) {
      PubNubServiceMembersInjector.injectSharedPrefs(instance, singletonC.preferenceStoreProvider.get());
      PubNubServiceMembersInjector.injectMessageManager(instance, singletonC.messageManagerProvider.get());
      return instance;
    }
  }

  private static final class ViewModelCImpl implements ViewModelComponent, GeneratedComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    private final AppComponent singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final SavedStateHandle savedStateHandle;

    private ViewModelCImpl(AppComponent singletonC, ActivityRetainedCImpl activityRetainedCImpl,
        SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandle;
    }

    /**
     * The @HiltViewModel classes by their class-name keys, each built through its factory.
     */
    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
      Map<String, Provider<ViewModel>> map = new HashMap<String, Provider<ViewModel>>();
      map.put(SplashViewModelNameProvider.className(), viewModel(SplashViewModelFactory.create(singletonC.validateSessionUseCaseProvider, singletonC.createOtpSessionUseCaseProvider, singletonC.createSessionUseCaseProvider, singletonC.cacheDriverSessionUseCaseProvider, singletonC.cacheDriverDataUseCaseProvider, singletonC.headerProviderProvider)));
      map.put(MainViewModelNameProvider.className(), viewModel(MainViewModelFactory.create(singletonC.getDriverPropertiesUseCaseProvider, singletonC.appVersionUpdateUseCaseProvider)));
      map.put(HomeViewModelKeyProvider.providesKey(), viewModel(HomeViewModelFactory.create(singletonC.setDriverAvailabilityUseCaseProvider, singletonC.getDailyTransactionUseCaseProvider, singletonC.getHeatMapUseCaseProvider, singletonC.getActivePromotionUseCaseProvider, singletonC.publishTaxiPositionUseCaseProvider, singletonC.getCachedElmShownUseCaseProvider, singletonC.cachedElmShownUseCaseProvider, singletonC.promotionMapperProvider, singletonC.dbManagerProvider, singletonC.getAllMessagesUseCaseProvider, singletonC.preferenceStoreProvider, singletonC.timeProviderUseCaseProvider, singletonC.ioDispatcherCoroutineDispatcherProvider, singletonC.contextProvider)));
      map.put(WalletViewModelKeyProvider.provideKey(), viewModel(WalletViewModelFactory.create(singletonC.getDailyTransactionUseCaseProvider, singletonC.getMonthlyTransactionUseCaseProvider)));
      // login
      map.put(LoginViewModelClassNameProvider.provideViewModelClassName(), viewModel(LoginViewModelProvider.create(singletonC.driverSessionUseCaseProvider, singletonC.creditCardTopUpConfigUseCaseProvider, singletonC.getActiveRideUseCaseProvider)));
      map.put(ForgetPasswordViewModelKeyProvider.keyName(), viewModel(ForgetPasswordViewModel_Factory.create(singletonC.forgetPasswordUseCaseProvider)));
      map.put(OtpViewModelKeyProvider.keyName(), viewModel(OtpViewModelFactory.create(singletonC.updateDeviceUseCaseProvider, singletonC.getActiveRideUseCaseProvider, singletonC.deewanAuthUseCaseProvider)));
      map.put(STCPayOTViewModelKeyProvider.viewModelKey(), viewModel(STCPayOTViewModelFactory.create(singletonC.createOTPSessionUseCaseProvider, singletonC.sendOTPTokenUseCaseProvider, singletonC.getActiveRideUseCaseProvider, singletonC.verifyOTPUseCaseProvider, singletonC.updateDeviceUseCaseProvider, singletonC.verifyOTPV2UseCaseProvider, singletonC.createOtpSessionUseCaseProvider, singletonC.createSessionUseCaseProvider, singletonC.cacheDriverSessionUseCaseProvider, singletonC.cacheDriverDataUseCaseProvider)));
      map.put(LoginByPhoneViewModelKeyProvider.keyName(), viewModel(LoginByPhoneViewModelFactory.create(singletonC.driverSessionUseCaseProvider, singletonC.creditCardTopUpConfigUseCaseProvider, singletonC.getActiveRideUseCaseProvider, singletonC.driverUseCaseProvider, singletonC.createOtpSessionUseCaseProvider, singletonC.countryPhoneRulesProvider)));
      // ride
      map.put(ChatViewModelKeyProvider.getClassName(), viewModel(ChatViewModelFactory.create(singletonC.messageManagerProvider, singletonC.dataStoreManagerProvider)));
      map.put(RatePassengerViewModelKeyProvider.getViewModelKey(), viewModel(RatePassengerViewModelFactory.create(singletonC.interactorProvider)));
      map.put(RideOfferBottomSheetViewModelKey.provideViewModelKey(), viewModel(RideOfferBottomSheetViewModel_Factory.create(singletonC.managerImplProvider, singletonC.acceptRideUseCaseProvider)));
      map.put(BoardQuestionViewModelKeyProvider.provideKey(), viewModel(() -> new BoardQuestionDialogViewModel(new PutRideBoardingUseCase(singletonC.rideBoardServiceProvider.get()),
          singletonC.cancelRideFromDBUseCaseProvider.get(), singletonC.getActiveRideUseCaseProvider.get(), new UpdateRideUseCase(singletonC.rideBoardServiceProvider.get()), singletonC.positionManagerProvider.get())));
      map.put(RemainingAmountViewModelClassNameProvider.provideViewModelClassName(), viewModel(() -> new RemainingAmountViewModel(
          new PostPaymentUseCase(singletonC.paymentServiceProvider.get()), new GetRemainingPaymentStatusUseCase(singletonC.paymentServiceProvider.get()))));
      map.put(RideAssignedViewModelClassNameProvider.provideViewModelClassName(), viewModel(RideAssignedViewModel_Factory.create(singletonC.cancelRideFromDBUseCaseProvider, singletonC.cancelRideUseCaseProvider)));
      map.put(PaymentChargeViewModelKey.provideViewModelKey(), viewModel(() -> new PaymentChargeViewModel(new PostPaymentUseCase(singletonC.paymentServiceProvider.get()),
          new ClearRideFromDbUseCase(singletonC.paymentServiceProvider.get()), new PublishTaxiMeterUseCase(singletonC.paymentServiceProvider.get()))));
      // wallet
      map.put(WalletTopUpViewModelKeyProvider.provideKey(), viewModel(WalletTopUpViewModelFactory.create(singletonC.creditCardTopUpConfigUseCaseProvider, singletonC.appModuleProvider)));
      map.put(EWalletViewModelKeyProvider.keyName(), viewModel(EWalletViewModelFactory.create(singletonC.getWalletTypesUseCaseProvider, singletonC.driverUseCaseProvider, singletonC.updateEWalletInfoDriverUseCaseProvider)));
      map.put(STCPayEnterMobileViewModelKeyProvider.viewModelKey(), viewModel(STCPayEnterMobileViewModelFactory.create(singletonC.getDailyTransactionUseCaseProvider, singletonC.driverUseCaseProvider)));
      map.put(STCPayConfirmationViewModelKeyProvider.key(), viewModel(STCPayConfirmationViewModelFactory.create(singletonC.transferMoneyUseCaseProvider)));
      map.put(AddCreditCardClassNameProvider.provideClassName(), viewModel(AddCreditCardViewModel_Factory.create(singletonC.hyperPayAppModuleProvider, singletonC.creditCardTopUpConfigUseCaseProvider, singletonC.dbManagerProvider)));
      // profile
      map.put(SupportInboxViewModelKeyProvider.providesKey(), viewModel(SupportInboxViewModelFactory.create(singletonC.getSupportInboxUseCaseProvider, singletonC.getSupportInboxForBlockedUserUseCaseProvider, singletonC.getUnreadSupportInboxUseCaseProvider, singletonC.insertSupportInboxToDBUseCaseProvider, singletonC.markAsReadInboxItemUseCaseProvider)));
      map.put(FacialRecognitionViewModelKeyProvider.keyName(), viewModel(FacialRecognitionViewModelFactory.create(singletonC.serviceFacialRecognitionUseCaseProvider, singletonC.skipVerificationServiceUseCaseProvider, singletonC.skipVerificationFromAppServiceUseCaseProvider)));
      map.put(DeleteAccountViewModelKeyProvider.keyName(), viewModel(DeleteAccountViewModelFactory.create(singletonC.deleteAccountUseCaseProvider)));
      // screens
      map.put(MessageViewModelKeyProvider.keyName(), viewModel(MessageViewModelFactory.create(singletonC.messagesMapperProvider)));
      map.put(HelpCenterViewModelKeyProvider.keyName(), viewModel(HelpCenterViewModel_Factory.create(singletonC.getHelpCenterUseCaseProvider, singletonC.getHelpCenterCacheUseCaseProvider, singletonC.helpCenterForBlockedUserUseCaseProvider, singletonC.getSupportInboxUseCaseProvider, singletonC.insertSupportInboxToDBUseCaseProvider, singletonC.getUnreadSupportInboxUseCaseProvider)));
      map.put(DescriptiveViewModelKeyProvider.keyName(), viewModel(DescriptiveViewModel_Factory.create(singletonC.postComplainUseCaseProvider, singletonC.postComplainBlockUserUseCaseProvider)));
      map.put(RatingIssueViewModelKeyProvider.providesKey(), viewModel(RatingIssueViewModelFactory.create(singletonC.postRateTicketUseCaseProvider, singletonC.postBlockedRateTicketUseCaseProvider)));
      map.put(DashboardViewModelKeyProvider.getClassName(), viewModel(DashboardViewModelFactory.create(singletonC.getDashboardUseCaseProvider, singletonC.getDashboardCacheUseCaseProvider, singletonC.getActivePromotionUseCaseProvider, singletonC.promotionMapperProvider, singletonC.translationHelperProvider, singletonC.ioDispatcherCoroutineDispatcherProvider)));
      map.put(RideHistoryViewModelKeyProvider.key(), viewModel(RideHistoryViewModelFactory.create(singletonC.getLastWeekHistoryUseCaseProvider, singletonC.getClosedWeekHistoryUseCaseProvider, singletonC.getMonthlyHistoryUseCaseProvider, singletonC.getHelpCenterUseCaseProvider, singletonC.getPaymentMethodsUseCaseProvider, singletonC.getJobHistoryLabelsUseCaseProvider, singletonC.driverSettingsCacheProvider)));
      map.put(ProfileViewModelKeyProvider.getClassName(), viewModel(ProfileViewModelFactory.create(singletonC.getDriverPropertiesUseCaseProvider, singletonC.driverUseCaseProvider,
          profile(DependencyProvider.INSTANCE::provideGetAreaDocumentUseCase), profile(DependencyProvider.INSTANCE::provideGetDriverDocumentsUseCase),
          profile(DependencyProvider.INSTANCE::provideCreateDocumentUseCase), profile(DependencyProvider.INSTANCE::provideUpdateDocumentUseCase),
          profile(DependencyProvider.INSTANCE::provideGetCarBrandsUseCase), profile(DependencyProvider.INSTANCE::provideGetCarColorsUseCase),
          profile(DependencyProvider.INSTANCE::provideGetCarModelsUseCase), profile(DependencyProvider.INSTANCE::provideUpdateCarDataUseCase),
          profile(DependencyProvider.INSTANCE::provideGetBankDetailsUseCase), profile(DependencyProvider.INSTANCE::provideUpdateBankDetailsUseCase))));
      // inride
      map.put(InRideViewModelKeyProvider.provideKey(), viewModel(() -> new InRideViewModel(new PaymentByLocationUseCase(singletonC.billingPaymentServiceProvider.get()),
          singletonC.cancelRideFromDBUseCaseProvider.get(), singletonC.getActiveRideUseCaseProvider.get())));
      // promotions
      map.put(PromotionViewModelKeyProvider.getViewModelKey(), viewModel(PromotionViewModelFactory.create(singletonC.contextProvider, GetPromotionUseCaseFactory.create(singletonC.promotionServiceProvider),
          SubscribePromotionUseCaseFactory.create(singletonC.promotionServiceProvider), singletonC.promotionMapperProvider, singletonC.translationHelperProvider,
          singletonC.ioDispatcherCoroutineDispatcherProvider, singletonC.defaultDispatcherCoroutineDispatcherProvider)));
      return LazyClassKeyMap.<Provider<ViewModel>>of(map);
    }

    /** A profile use case on the one document service. */
    private <T> Provider<T> profile(java.util.function.Function<DocumentService, T> useCase) {
      return () -> useCase.apply(singletonC.documentServiceProvider.get());
    }

    /**
     * The tree's view-model factories are raw Providers of their view model.
     */
    @SuppressWarnings("unchecked")
    private static Provider<ViewModel> viewModel(Provider<?> factory) {
      return (Provider<ViewModel>) factory;
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.<Class<?>, Object>emptyMap();
    }
  }

  /**
   * The class-name keys of the @HiltViewModel classes, from the tree's key providers.
   */
  private static final class ViewModelKeys {
    private ViewModelKeys() {
    }

    static Map<Class<?>, Boolean> keySet() {
      Map<String, Boolean> keys = new HashMap<String, Boolean>();
      keys.put(SplashViewModelNameProvider.className(), true);
      keys.put(MainViewModelNameProvider.className(), true);
      keys.put(HomeViewModelKeyProvider.providesKey(), true);
      keys.put(WalletViewModelKeyProvider.provideKey(), true);
      // login
      keys.put(LoginViewModelClassNameProvider.provideViewModelClassName(), true);
      keys.put(ForgetPasswordViewModelKeyProvider.keyName(), true);
      keys.put(OtpViewModelKeyProvider.keyName(), true);
      keys.put(STCPayOTViewModelKeyProvider.viewModelKey(), true);
      keys.put(LoginByPhoneViewModelKeyProvider.keyName(), true);
      // ride
      keys.put(ChatViewModelKeyProvider.getClassName(), true);
      keys.put(RatePassengerViewModelKeyProvider.getViewModelKey(), true);
      keys.put(RideOfferBottomSheetViewModelKey.provideViewModelKey(), true);
      keys.put(RideAssignedViewModelClassNameProvider.provideViewModelClassName(), true);
      keys.put(BoardQuestionViewModelKeyProvider.provideKey(), true);
      keys.put(RemainingAmountViewModelClassNameProvider.provideViewModelClassName(), true);
      keys.put(PaymentChargeViewModelKey.provideViewModelKey(), true);
      // wallet
      keys.put(WalletTopUpViewModelKeyProvider.provideKey(), true);
      keys.put(EWalletViewModelKeyProvider.keyName(), true);
      keys.put(STCPayEnterMobileViewModelKeyProvider.viewModelKey(), true);
      keys.put(STCPayConfirmationViewModelKeyProvider.key(), true);
      keys.put(AddCreditCardClassNameProvider.provideClassName(), true);
      // profile
      keys.put(SupportInboxViewModelKeyProvider.providesKey(), true);
      keys.put(FacialRecognitionViewModelKeyProvider.keyName(), true);
      keys.put(DeleteAccountViewModelKeyProvider.keyName(), true);
      // screens
      keys.put(MessageViewModelKeyProvider.keyName(), true);
      keys.put(HelpCenterViewModelKeyProvider.keyName(), true);
      keys.put(DescriptiveViewModelKeyProvider.keyName(), true);
      keys.put(RatingIssueViewModelKeyProvider.providesKey(), true);
      keys.put(RideHistoryViewModelKeyProvider.key(), true);
      keys.put(DashboardViewModelKeyProvider.getClassName(), true);
      keys.put(ProfileViewModelKeyProvider.getClassName(), true);
      // inride
      keys.put(InRideViewModelKeyProvider.provideKey(), true);
      // promotions
      keys.put(PromotionViewModelKeyProvider.getViewModelKey(), true);
      return LazyClassKeyMap.<Boolean>of(keys);
    }
  }
}
