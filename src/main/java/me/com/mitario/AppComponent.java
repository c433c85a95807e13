package me.com.mitario;

import me.com.mitario.data.remote.trips.TripRepository;
import me.com.mitario.delivery.fragments.OrderDeliveryFragment;
import me.com.mitario.delivery.fragments.OrderDeliveryFragment_MembersInjector;
import me.com.mitario.facial.recognition.FaceVerificationChecker;
import me.com.mitario.facial.recognition.FacialManager;
import me.com.mitario.facial.recognition.FacialRecognitionActivity;
import me.com.mitario.facial.recognition.FacialRecognitionPresenter;
import me.com.mitario.facial.recognition.FacialRecognizer;
import me.com.mitario.managers.DeliveryEventFactory;
import me.com.mitario.promotions.PromotionsActivity;
import me.com.mitario.promotions.PromotionsManager;
import me.com.mitario.receivers.LowMemoryReceiver;
import me.com.mitario.receivers.LowMemoryReceiver_MembersInjector;
import me.com.mitario.services.DriverService;
import me.com.mitario.services.DriverService_MembersInjector;
import me.com.mitario.ui.activities.MainActivity;
import me.com.mitario.ui.activities.MainActivity_MembersInjector;
import me.com.mitario.ui.activities.NavDrawerActivity;
import me.com.mitario.ui.activities.NavDrawerActivity_MembersInjector;
import me.com.mitario.ui.activities.PaymentChargeActivity;
import me.com.mitario.ui.activities.PaymentChargeActivity_MembersInjector;
import me.com.mitario.ui.activities.ProfileActivity;
import me.com.mitario.ui.activities.ProfileActivity_MembersInjector;
import me.com.mitario.ui.activities.PushHistoryActivity;
import me.com.mitario.ui.activities.PushHistoryActivity_MembersInjector;
import me.com.mitario.ui.activities.RideOfferActivity;
import me.com.mitario.ui.activities.RideOfferActivity_MembersInjector;
import me.com.mitario.ui.activities.SplashScreenActivity;
import me.com.mitario.ui.activities.SplashScreenActivity_MembersInjector;
import me.com.mitario.ui.activities.UpdateStatusReceiver;
import me.com.mitario.ui.activities.UpdateStatusReceiver_MembersInjector;
import me.com.mitario.ui.fragments.InAppNotificationFragment;
import me.com.mitario.ui.fragments.InAppNotificationFragment_MembersInjector;
import me.com.mitario.ui.fragments.InRideFragment;
import me.com.mitario.ui.fragments.InRideFragment_MembersInjector;
import me.com.mitario.ui.fragments.LobbyFragment;
import me.com.mitario.ui.fragments.LobbyFragment_MembersInjector;
import me.com.mitario.ui.fragments.RideFragment;
import me.com.mitario.ui.fragments.RideFragment_MembersInjector;
import me.com.mitario.ui.fragments.tutorial.TutorialFragment;
import me.com.mitario.ui.fragments.tutorial.TutorialFragment_MembersInjector;
import me.com.mitario.utils.DeviceIdProvider;
import me.com.mitario.utils.NetworkUtils;

/**
 * Injects the older screens, services and receivers: each field its members injector sets, built
 * on the application (the face verification screen's presenter on the app component's use cases).
 */
public final class AppComponent {

    private final EasyApp app;

    AppComponent(EasyApp app) {
        this.app = app;
    }

    public void inject(LowMemoryReceiver receiver) {
        LowMemoryReceiver_MembersInjector.injectStorageHandler(receiver, new DeviceIdProvider(app));
    }

    public void inject(PushHistoryActivity activity) {
        PushHistoryActivity_MembersInjector.injectSessionManager(activity, new DeviceIdProvider(app));
    }

    public void inject(DriverService service) {
        DriverService_MembersInjector.injectPreferences(service, new DeviceIdProvider(app));
        DriverService_MembersInjector.injectTripRepository(service, new TripRepository());
        DriverService_MembersInjector.injectFacialRecognizer(service, new FacialRecognizer(app));
    }

    public void inject(SplashScreenActivity activity) {
        SplashScreenActivity_MembersInjector.injectPendingActions(activity, new DeviceIdProvider(app));
    }

    public void inject(NavDrawerActivity activity) {
        NavDrawerActivity_MembersInjector.injectCounterStore(activity, new DeviceIdProvider(app));
    }

    public void inject(MainActivity activity) {
        inject((NavDrawerActivity) activity);
        MainActivity_MembersInjector.injectRideNotificationHelper(activity, new DeliveryEventFactory());
        MainActivity_MembersInjector.injectPreferences(activity, new DeviceIdProvider(app));
        MainActivity_MembersInjector.injectFaceRecognitionChecker(activity, new FaceVerificationChecker(app));
    }

    public void inject(ProfileActivity activity) {
        ProfileActivity_MembersInjector.injectSessionManager(activity, new DeviceIdProvider(app));
    }

    public void inject(PaymentChargeActivity activity) {
        PaymentChargeActivity_MembersInjector.injectRideStatusUpdater(activity, new DeviceIdProvider(app));
    }

    public void inject(RideOfferActivity activity) {
        RideOfferActivity_MembersInjector.injectOfferRepository(activity, new DeviceIdProvider(app));
    }

    public void inject(UpdateStatusReceiver receiver) {
        UpdateStatusReceiver_MembersInjector.injectDeliveryEventFactory(receiver, new DeliveryEventFactory());
    }

    public void inject(LobbyFragment fragment) {
        LobbyFragment_MembersInjector.injectRideNavigator(fragment, new DeliveryEventFactory());
        LobbyFragment_MembersInjector.injectLobbyStateStore(fragment, new DeviceIdProvider(app));
        LobbyFragment_MembersInjector.injectTripRepository(fragment, new TripRepository());
        LobbyFragment_MembersInjector.injectPromotionsManager(fragment, new PromotionsManager(app));
    }

    public void inject(RideFragment fragment) {
        RideFragment_MembersInjector.injectRideStatusManager(fragment, new DeliveryEventFactory());
        RideFragment_MembersInjector.injectPreferences(fragment, new DeviceIdProvider(app));
    }

    public void inject(InRideFragment fragment) {
        InRideFragment_MembersInjector.injectLocalRideStore(fragment, new DeviceIdProvider(app));
    }

    public void inject(InAppNotificationFragment fragment) {
        InAppNotificationFragment_MembersInjector.injectTracker(fragment, new DeviceIdProvider(app));
    }

    public void inject(TutorialFragment fragment) {
        TutorialFragment_MembersInjector.injectPresenter(fragment, new DeviceIdProvider(app));
    }

    public void inject(OrderDeliveryFragment fragment) {
        OrderDeliveryFragment_MembersInjector.injectPreferenceStore(fragment, new DeviceIdProvider(app));
        OrderDeliveryFragment_MembersInjector.injectDeliveryNavigator(fragment, new DeliveryEventFactory());
    }

    public void inject(PromotionsActivity activity) {
        activity.setMPref(new DeviceIdProvider(app));
        activity.setPresenter(new PromotionsManager(app));
    }

    public void inject(FacialRecognitionActivity activity) {
        me.com.mitario.di.AppComponent component =
                (me.com.mitario.di.AppComponent) ((BaseDriverApplication) app).generatedComponent();
        FacialManager facialManager = new FacialManager(app);
        activity.setPresenter(new FacialRecognitionPresenter(component.serviceFacialRecognitionUseCase(),
                component.skipVerificationServiceUseCase(), facialManager));
        activity.setDeviceUtils(NetworkUtils.INSTANCE);
        activity.setPreferences(new DeviceIdProvider(app));
        activity.setFacialManager(facialManager);
    }
}
