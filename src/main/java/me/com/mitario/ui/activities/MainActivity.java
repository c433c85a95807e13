/*
 * Runs the driver's main screen, which shows a lobby, ride or delivery fragment in one container
 * and picks it from the ride and delivery held in AppConfig. Startup extras arrive in onCreate and
 * re-delivered notification intents in onNewIntent. EventBus events from the services arrive in
 * the onEventMainThread handlers, most of which act only while DriverService.isMainActivityActive
 * is set (on from onResume, off in onStop). A face check that is due can take over startup: the
 * rest of the launch work is then skipped and the verification screen opens after the first
 * layout. A screen wake lock is taken on create and on each new intent, and released 60 seconds
 * later or when the screen pauses or stops.
 */
package me.com.mitario.ui.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import me.com.mitario.AppConfig;
import me.com.mitario.EasyApp;
import me.com.mitario.R;
import me.com.mitario.analytics.ClientState;
import me.com.mitario.analytics.EventTracker;
import me.com.mitario.databinding.ActivityMainBinding;
import me.com.mitario.delivery.activities.MessageOrderDeliveryActivity;
import me.com.mitario.delivery.activities.OrderDeliveryOfferActivity;
import me.com.mitario.delivery.events.OrderDeliveryAssignedEvent;
import me.com.mitario.delivery.events.OrderDeliveryBidFailedEvent;
import me.com.mitario.delivery.events.OrderDeliveryStartedEvent;
import me.com.mitario.delivery.fragments.OrderDeliveryFragment;
import me.com.mitario.delivery.models.OrderChat;
import me.com.mitario.delivery.models.OrderDelivery;
import me.com.mitario.delivery.services.OrderDeliveryOfferService;
import me.com.mitario.delivery.services.OrderDeliveryService;
import me.com.mitario.endpoint.ApiClient;
import me.com.mitario.endpoints.driver.BusyResult;
import me.com.mitario.endpoints.ridewallet.RideWalletEndpoint;
import me.com.mitario.endpoints.taxiposition.data.DriverVerification;
import me.com.mitario.events.chat.ChatEvent;
import me.com.mitario.events.driver.DriverVerificationEvent;
import me.com.mitario.events.driver.FacialRecognitionEvent;
import me.com.mitario.events.driver.NoActiveRideEvent;
import me.com.mitario.events.status.RideStatusEvent;
import me.com.mitario.events.driver.RideWalletUpdatedEvent;
import me.com.mitario.events.ride.CustomerCanceledEvent;
import me.com.mitario.events.ride.RideAssignedEvent;
import me.com.mitario.events.ride.WaitingRideEvent;
import me.com.mitario.facial.recognition.FaceVerificationChecker;
import me.com.mitario.facial.recognition.FacialRecognitionActivity;
import me.com.mitario.managers.AvailabilityManager;
import me.com.mitario.managers.ChatManager;
import me.com.mitario.managers.DeliveryEventFactory;
import me.com.mitario.managers.DriverManager;
import me.com.mitario.managers.RefreshManager;
import me.com.mitario.models.Area;
import me.com.mitario.models.Availability;
import me.com.mitario.models.Chat;
import me.com.mitario.models.Message;
import me.com.mitario.models.Ride;
import me.com.mitario.models.RideWallet;
import me.com.mitario.orders.managers.DeliveryOffersManager;
import me.com.mitario.promotions.PromotionsActivity;
import me.com.mitario.services.DriverService;
import me.com.mitario.services.RideOfferService;
import me.com.mitario.services.RideService;
import me.com.mitario.analytics.AnalyticsTracker;
import me.com.mitario.ui.activities.ridewallet.CreditCardTopUpConfig;
import me.com.mitario.ui.activities.ridewallet.RideWalletAddCreditsActivity;
import me.com.mitario.ui.dialogs.PassengerCanceledDialogFragment;
import me.com.mitario.ui.factories.AlertDialogFactory;
import me.com.mitario.ui.factories.AlertInfo;
import me.com.mitario.ui.factories.AlertType;
import me.com.mitario.ui.fragments.LobbyFragment;
import me.com.mitario.ui.fragments.RideFragment;
import me.com.mitario.utils.AppUtils;
import me.com.mitario.utils.DeviceIdProvider;
import me.com.mitario.utils.ErrorReporter;
import me.com.mitario.utils.Logger;
import me.com.mitario.utils.NetworkUtils;
import me.com.mitario.utils.ParserUtil;
import me.com.mitario.utils.string.StringUtils;

/**
 * currentFragment, drawerLayout, initDrawer and setDrawerEnabled are inherited from
 * NavDrawerActivity; every fragment switch here assigns currentFragment and then calls
 * commitFragment.
 */
public class MainActivity extends NavDrawerActivity {
    private static final int OVERLAY_REQUEST_CODE = 1000;
    /**
     * The same tag is used for each replace in commitFragment and for the lookup in
     * restoreFragment, so a fragment the FragmentManager brought back after recreation is reused
     * rather than stacked under a new one.
     */
    public static final String FRAGMENT_TAG = "current_fragment";
    /**
     * Parcelable extras for a ride or delivery, read in onNewIntent only when AppConfig holds none
     * and the local copy is still null.
     */
    public static final String RIDE_TYPE_KEY = "RIDE";
    public static final String ORDER_DELIVERY_TYPE_KEY = "ORDER_DELIVERY";

    public static final String EXTRA_PASSENGER_CANCELED = "me.com.mitario.extra.PASSENGER_CANCELED";
    public static final String EXTRA_PICKUP_NEW_PASSENGER = "me.com.mitario.extra.PICKUP_NEW_PASSENGER";
    /**
     * Read with hasExtra, so its presence alone starts the cancellation path, whatever its boolean
     * value.
     */
    public static final String EXTRA_RIDE_CANCELLED = "me.com.mitario.extra.RIDE_CANCELLED";
    public static final String EXTRA_RIDE_FINISHED = "me.com.mitario.extra.RIDE_FINISHED";
    public static final String EXTRA_ORDER_DELIVERY_FINISHED = "me.com.mitario.extra.ORDER_DELIVERY_FINISHED";
    public static final String EXTRA_CHAT_MESSAGE = "me.com.mitario.MessageReceiver.EXTRA_MESSAGE";
    public static final String EXTRA_PASSENGER_NAME = "me.com.mitario.extra.PASSENGER_NAME";

    /**
     * Built once by ensureWakeLock; wakeLockAcquiredAt holds the time of the last acquire in
     * milliseconds and is reset to 0 on release.
     */
    private PowerManager.WakeLock wakeLock;
    private long wakeLockAcquiredAt;
    /**
     * At most one alert is kept: showAlert dismisses a showing one before it creates the next.
     */
    private Dialog alertDialog;
    /**
     * Local copies of the job being shown; the fragment choice itself always reads rideState, so
     * these can lag behind it.
     */
    private Ride currentRide;
    private OrderDelivery currentDelivery;
    /**
     * Shared store for the stored ride, delivery, area, offer count, pending bid-failed event and
     * top-up config.
     */
    private AppConfig rideState;
    private EasyApp app;
    /**
     * DriverManager singleton used for the login check and for loading and refreshing the driver.
     */
    private DriverManager availabilityManager;
    /**
     * Set when a passenger cancels while the app is in the background on Android Q or later; the
     * next createRideFragment passes it as an argument and resets it.
     */
    private boolean canceledInBackground;
    /**
     * Set when a refresh is asked for while the screen is not resumed; onResume runs it then.
     */
    private boolean resumePending;
    private RideWalletEndpoint rideWalletEndpoint = new RideWalletEndpoint();

    /**
     * Filled by the app component in onCreate, after the layout is set; the early relaunch and
     * logout branches return before anything reads them.
     */
    @Inject DeliveryEventFactory rideNotificationHelper;
    @Inject DeviceIdProvider preferences;
    @Inject FaceVerificationChecker faceRecognitionChecker;

    /**
     * Chat-push state from the intents; onNewIntent keeps it until the delivery chat screen can be
     * opened.
     */
    private boolean orderChatPush = false;
    private String orderId = null;
    /**
     * When true, handleFacialVerification opens the verification screen without checking that the
     * driver is idle.
     */
    private boolean faceVerifyPending = false;
    /**
     * Throttle for startRefreshCycle: stays true for 1000 ms after a refresh starts.
     */
    private boolean isRefreshPending = false;
    public boolean isVisible = false;
    /**
     * Static so that it reflects the last onResume/onPause of this screen; markResumePending uses
     * it to run a refresh now or defer it.
     */
    public static boolean isResumed;

    /**
     * Created in onCreate on the main thread, so every posted runnable runs on the UI thread.
     */
    private Handler handler;
    /**
     * Kept as one instance so that onStop can cancel the pending 60-second release with
     * removeCallbacks.
     */
    private Runnable wakeLockReleaser;

    /* ---------- Lifecycle ---------- */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These must be set before shouldLogout is first called below, since it reads both.
        rideState = AppConfig.ServiceLocator();
        availabilityManager = DriverManager.getInstance();
        app = EasyApp.getInstance();
        handler = new Handler();

        EasyApp.getInstance().initServices();

        // A chat push while signed out or without an area goes back through the splash screen with
        // the same order extras, and this instance finishes before any layout is inflated.
        orderChatPush = getIntent().getBooleanExtra("order_chat_push", false);
        orderId = getIntent().getStringExtra("order_id");

        String notificationType = getIntent().getStringExtra("NotificationType");

        if (orderChatPush && orderId != null && shouldLogout()) {
            startActivity(new Intent(this, SplashScreenActivity.class)
                    .putExtra("order_chat_push", true)
                    .putExtra("order_id", orderId));
            finish();
            return;
        }

        ActivityMainBinding binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.setViewModel(driverViewModel);

        ((EasyApp) getApplication()).getAppComponent().inject(this);

        // bringToFront keeps the app bar drawn above the fragment container that shares its
        // parent.
        setupDefaultToolbar();
        AppBarLayout appBar = findViewById(R.id.appbar);
        appBar.bringToFront();

        initDrawer();

        // A second logout check; it now goes to the login screen with manual login forced, because
        // the drawer is already set up.
        if (shouldLogout()) {
            logoutAndOpenLogin();
            return;
        }

        faceVerifyPending = false;

        // If started from face verification notification, handle it
        if (notificationType != null && notificationType.equals(getString(R.string.face_verify_required))) {
            String faceModel = preferences.getString("driver_facial_recognition_model", null);
            if (!TextUtils.isEmpty(faceModel)) {
                faceVerifyPending = true;
                runAfterLayout(() -> verifyFromCreatePush(faceModel));
            }
        }
        // Otherwise stop here if facial recognition is needed on launch
        else if (checkFacialOnLaunch()) {
            return;
        }

        // Removed so that later reads of getIntent() in this instance no longer see the
        // face-verify notification type.
        getIntent().removeExtra("NotificationType");
        restoreFragment();
        acquireWakeLock();
        hideActionBarTitle();
        checkRideWalletBalance();
        fetchCreditCardTopUpConfig(rideState.getAreaId());

        availabilityManager.loadDriver();
        availabilityManager.refresh();

        Intent intent = getIntent();

        // Posted to the handler so the chat is handled after onCreate returns; handleChatMessage
        // acts only when the current fragment is a RideFragment.
        Chat chatMessage = (Chat) intent.getSerializableExtra(EXTRA_CHAT_MESSAGE);
        if (chatMessage != null) {
            handler.post(() -> handleChatPush(chatMessage));
        }

        // A passenger cancellation wins over a new-passenger pickup when both extras are set.
        if (intent.getBooleanExtra(EXTRA_PASSENGER_CANCELED, false)) {
            showPassengerCanceledDialog(intent.getStringExtra(EXTRA_PASSENGER_NAME));
        } else if (intent.getBooleanExtra(EXTRA_PICKUP_NEW_PASSENGER, false)) {
            openNewPassengerJoined();
        }

        // Does nothing when a ride is already stored.
        fetchRideStatus();

        String pushData = getIntent().getStringExtra("me.com.mitario.extra.PUSH_DATA");
        // Push data is only acted on when no ride is in progress, and only after 3000 ms.
        if (pushData != null && AppConfig.ServiceLocator().getRide() == null) {
            new Handler().postDelayed(() -> handlePushData(pushData), 3000);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Logger.debug("[Screen#onNewIntent] %s", getClass().getSimpleName());
        super.onNewIntent(intent);

        // Makes getIntent() return this intent, which the face-verify checks below and
        // verifyFromNewIntentPush read.
        setIntent(intent);
        EasyApp.getInstance().initServices();

        boolean newOrderChatPush = intent.getBooleanExtra("order_chat_push", false);
        String newOrderId = intent.getStringExtra("order_id");

        // The flags accumulate: with an earlier push for order "A", a new intent with neither
        // extra keeps orderChatPush true and orderId "A".
        orderChatPush = orderChatPush || newOrderChatPush;
        orderId = newOrderId != null ? newOrderId : orderId;

        faceVerifyPending = false;
        String notificationType = getIntent().getStringExtra("NotificationType");

        // Handle face verification from push notification
        if (notificationType != null && notificationType.equals(getString(R.string.face_verify_required))) {
            String faceModel = preferences.getString("driver_facial_recognition_model", null);
            if (!TextUtils.isEmpty(faceModel)) {
                faceVerifyPending = true;
                runAfterLayout(() -> verifyFromNewIntentPush(faceModel));
            }
        } else if (checkFacialOnLaunch()) {
            return;
        }

        // Open message activity if chat push for delivery
        if (orderChatPush && orderId != null && currentFragment instanceof OrderDeliveryFragment
                && rideState.getDelivery() != null && rideState.getDelivery().id.equals(orderId)) {
            Intent chatIntent = new Intent(this, MessageOrderDeliveryActivity.class);
            chatIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

            Bundle bundle = new Bundle();
            OrderChat chat = new OrderChat();
            chat.orderNo = rideState.getDelivery().id;
            bundle.putSerializable("chat", chat);
            chatIntent.putExtras(bundle);

            startActivity(chatIntent);
            // Cleared once the chat has opened, so the same push does not open it again.
            orderChatPush = false;
            orderId = null;
        }

        // Both the local and the stored ride must be cleared first, because fetchRideStatus only
        // fetches when no ride is stored.
        if (intent.getBooleanExtra(EXTRA_RIDE_FINISHED, false)) {
            currentRide = null;
            rideState.clearRide();
            // The ride's position poll (started when the offer was accepted) ends with the ride.
            stopService(new Intent(this, RideService.class));
            DriverManager.getInstance().refresh();
            fetchRideStatus();
        }

        // Same order as for a finished ride, and both delivery records are cleared; no service is
        // stopped here.
        if (intent.getBooleanExtra(EXTRA_ORDER_DELIVERY_FINISHED, false)) {
            currentDelivery = null;
            rideState.clearDelivery();
            rideState.clearDeliveryState();
            DriverManager.getInstance().refresh();
            fetchRideStatus();
        }

        if (intent.hasExtra(EXTRA_RIDE_CANCELLED)) {
            // Below Android Q, or in the foreground, the passenger-canceled dialog shows;
            // otherwise the ride is cleared without it and DriverService is restarted as a
            // foreground service with a forced ride fetch.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || NetworkUtils.isAppInForeground(this)) {
                showRideCanceledByPassenger();
            } else {
                canceledInBackground = true;
                AppConfig.ServiceLocator().clearRide();
                showLobbyFragment();
                setCurrentRide(null);
                fetchBusyStatus();

                Intent driverIntent = new Intent(this, DriverService.class);
                driverIntent.putExtra("me.com.mitario.extra.FORCE_FETCH_RIDE", true);
                ContextCompat.startForegroundService(this, driverIntent);
            }
        }

        // Restore or receive ride/delivery state from intent
        Ride ride = rideState.getRide();
        if (ride != null) {
            currentRide = ride;
        }
        if (currentRide == null) {
            currentRide = intent.getParcelableExtra(RIDE_TYPE_KEY);
        }
        OrderDelivery delivery = rideState.getDelivery();
        if (delivery != null) {
            currentDelivery = delivery;
        }
        if (currentDelivery == null) {
            currentDelivery = intent.getParcelableExtra(ORDER_DELIVERY_TYPE_KEY);
        }

        // If nothing to show, post the waiting-ride event
        if (currentRide != null || currentDelivery != null) {
            if (currentRide != null) {
                Object rideEvent = rideNotificationHelper.createRideEvent(currentRide);
                if (rideEvent != null) {
                    EventBus.getDefault().post(rideEvent);
                }
            } else if (currentDelivery != null) {
                Object deliveryEvent = DeliveryEventFactory.createEvent(currentDelivery);
                EventBus.getDefault().post(deliveryEvent);
            }
        } else {
            EventBus.getDefault().post(new WaitingRideEvent());
        }

        // Checked with hasExtra, so the cast may yield null, which handleChatMessage does not
        // guard against.
        if (intent.hasExtra(EXTRA_CHAT_MESSAGE)) {
            handleChatMessage((Chat) intent.getSerializableExtra(EXTRA_CHAT_MESSAGE));
        }
        if (intent.getBooleanExtra(EXTRA_PASSENGER_CANCELED, false)) {
            showPassengerCanceledDialog(intent.getStringExtra(EXTRA_PASSENGER_NAME));
        } else if (intent.getBooleanExtra(EXTRA_PICKUP_NEW_PASSENGER, false)) {
            openNewPassengerJoined();
        }

        // The lock is not reference-counted, so acquiring again does not stack; each call posts
        // one more release 60 s later.
        acquireWakeLock();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset so that the idle checks in handleFacialVerification and checkFacialRecognition can
        // open the verification screen again.
        FacialRecognitionActivity.isStarted = false;
        isResumed = true;
        isVisible = true;

        DriverService.isMainActivityActive = true;

        // While verification is still due, the screen returns before any fragment update or offer
        // handling; faceVerifyPending forces the launch, and a missing stored model makes
        // handleFacialVerification return at once.
        if (faceRecognitionChecker.isVerificationRequired()) {
            String faceModel = preferences.getString("driver_facial_recognition_model", null);
            faceVerifyPending = true;
            handleFacialVerification(ParserUtil.fromJsonType(faceModel, DriverVerification.class));
            return;
        }

        updateFragment();
        resumePendingRefresh();

        // If there is a pending delivery offer, start offer activity
        if (AppConfig.ServiceLocator().getOfferCount() != 0) {
            startActivity(new Intent(this, OrderDeliveryOfferActivity.class));
        }
        // If bid failed dialog is pending, show it
        else if (AppConfig.ServiceLocator().getBidFailedEvent() != null) {
            showBidFailedDialog(AppConfig.ServiceLocator().getBidFailedEvent());
            AppConfig.ServiceLocator().setBidFailedEvent(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        // Ignored when the lock was taken less than 3 s ago; the scheduled releaser then frees it
        // later.
        releaseWakeLock();
    }

    @Override
    protected void onStop() {
        DriverService.isMainActivityActive = false;
        // Cancels the scheduled release and frees the lock directly, without the 3-second guard in
        // releaseWakeLock.
        if (handler != null) {
            handler.removeCallbacks(wakeLockReleaser);
        }
        if (wakeLock != null) {
            wakeLock.release();
            wakeLockAcquiredAt = 0;
        }
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Sends the task to the background instead of finishing, so the activity and its fragment
        // survive the back key.
        moveTaskToBack(true);
    }

    /* ---------- Event Handlers ---------- */

    public void onEventMainThread(RideStatusEvent event) {
        if (DriverService.isMainActivityActive) showLobbyFragment();
    }

    public void onEventMainThread(WaitingRideEvent event) {
        if (DriverService.isMainActivityActive) showLobbyFragment();
    }

    public void onEventMainThread(DriverVerificationEvent event) {
        // A server-side request clears the pending flag, so the screen opens only if the driver is
        // idle and no verification is already showing.
        faceVerifyPending = false;
        handleFacialVerification(event.getVerification());
    }

    public void onEventMainThread(FacialRecognitionEvent event) {
        checkFacialRecognition(event.getData());
    }

    /**
     * A null chat is reported and dropped; otherwise it is handled while the screen is active or
     * has been visible.
     */
    public void onEventMainThread(ChatEvent event) {
        if (event.getChat() == null) {
            ErrorReporter.create("Null message received").report();
            return;
        }
        if (DriverService.isMainActivityActive || isVisible) {
            handleChatMessage(event.getChat());
        }
    }

    public void onEventMainThread(RideAssignedEvent event) {
        if (DriverService.isMainActivityActive) {
            setCurrentRide(rideState.getRide());
            // The fragment is replaced only when it is not already a RideFragment, so an existing
            // ride screen keeps its state.
            if (!(currentFragment instanceof RideFragment)) {
                currentFragment = createRideFragment();
                commitFragment();
            }
        }
    }

    public void onEventMainThread(OrderDeliveryAssignedEvent event) {
        if (DriverService.isMainActivityActive) {
            setCurrentDelivery(rideState.getDelivery());
            // Both delivery events switch to a fresh OrderDeliveryFragment only when another kind
            // of fragment is showing.
            if (!(currentFragment instanceof OrderDeliveryFragment)) {
                currentFragment = new OrderDeliveryFragment();
                commitFragment();
            }
        }
    }

    public void onEventMainThread(OrderDeliveryStartedEvent event) {
        if (DriverService.isMainActivityActive) {
            setCurrentDelivery(rideState.getDelivery());
            if (!(currentFragment instanceof OrderDeliveryFragment)) {
                currentFragment = new OrderDeliveryFragment();
                commitFragment();
            }
        }
    }

    public void onEventMainThread(CustomerCanceledEvent event) {
        // Mirrors the EXTRA_RIDE_CANCELLED branch of onNewIntent: from Android Q onward, in the
        // background, the ride is cleared without a dialog and the background flag is left for the
        // next ride fragment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !NetworkUtils.isAppInForeground(this)) {
            canceledInBackground = true;
            AppConfig.ServiceLocator().clearRide();
            showLobbyFragment();
            setCurrentRide(null);
            fetchBusyStatus();

            Intent intent = new Intent(this, DriverService.class);
            intent.putExtra("me.com.mitario.extra.FORCE_FETCH_RIDE", true);
            ContextCompat.startForegroundService(this, intent);
        } else {
            showRideCanceledByPassenger();
        }
    }

    public void onEventMainThread(OrderDeliveryBidFailedEvent event) {
        if (DriverService.isMainActivityActive) showBidFailedDialog(event);
    }

    /* ---------- Ride/Delivery handlers ---------- */

    private void handleChatPush(Chat chatMessage) {
        handleChatMessage(chatMessage);
    }

    /**
     * Acts only on the ride screen. A chat with empty text is looked up by idMessage in
     * ChatManager's store, which can yield null. The chat is always marked READ and broadcast, but
     * it is saved (when a ride supplies the name) and alerted only when the resolved message has
     * text.
     */
    private void handleChatMessage(Chat chatMessage) {
        if (currentFragment instanceof RideFragment) {
            Message parsed = new Message();

            if (StringUtils.isEmpty(chatMessage.text)) {
                parsed = (Message) ChatManager.getInstance().getMessages().get(chatMessage.idMessage);
            } else {
                parsed.text = chatMessage.text;
            }

            chatMessage.status = "READ";
            Intent broadcastIntent = new Intent("me.com.mitario.services.chat");
            broadcastIntent.putExtra("me.com.mitario.services.pbchat", chatMessage);
            sendBroadcast(broadcastIntent);

            if (parsed != null && !TextUtils.isEmpty(parsed.text)) {
                Ride ride = AppConfig.ServiceLocator().getRide();
                if (ride != null) {
                    ChatManager.getInstance().saveChat(chatMessage, ride.name);
                }

                AlertInfo messageAlert = ((RideFragment) currentFragment).buildMessageAlert(parsed);
                showAlert(messageAlert);
            }
        }
    }

    private void showRideCanceledByPassenger() {
        // As on the background path, the ride is over: the lobby shows only once it is cleared.
        AppConfig.ServiceLocator().clearRide();
        showLobbyFragment();
        // Confirming the dialog restarts DriverService in the foreground with a forced ride fetch.
        showAlert(new AlertInfo(this,
                getString(R.string.title_canceled_by_passenger),
                getString(R.string.message_canceled_by_passenger),
                AlertType.DRAWABLE, R.drawable.img_passenger_cancel,
                new AlertInfo.AlertListener() {
                    @Override
                    public void onPositiveClick() {
                        Intent intent = new Intent(MainActivity.this, DriverService.class);
                        intent.putExtra("me.com.mitario.extra.FORCE_FETCH_RIDE", true);
                        ContextCompat.startForegroundService(MainActivity.this, intent);
                    }

                    @Override
                    public void onNegativeClick() { }

                    @Override
                    public void onDismiss() { }
                }));

        // markResumePending refreshes now when resumed, or on the next onResume.
        setCurrentRide(null);
        markResumePending();
        fetchBusyStatus();
        EventTracker.getInstance().trackCanceledByPassenger();
    }

    /**
     * Reasons not named in the switch keep the generic message. CANCELED also schedules a refresh.
     * The positive button opens the credit top-up for NO_CREDIT, or shows the next queued offer if
     * there is one.
     */
    private void showBidFailedDialog(final OrderDeliveryBidFailedEvent bidFailedEvent) {
        showLobbyFragment();

        String message = getString(R.string.error_bid_failed_other);

        switch (bidFailedEvent.reason) {
            case TIMEOUT:
                EventTracker.getInstance().trackTimeout();
                message = getString(R.string.error_bid_failed_timeout);
                break;
            case CANCELED:
                markResumePending();
                message = getString(R.string.error_bid_failed_canceled);
                break;
            case EXPIRED:
                EventTracker.getInstance().trackExpired();
                message = getString(R.string.error_bid_failed_expired);
                break;
            case NO_CREDIT:
                message = getString(R.string.credits_insufficient_detailed_order);
                break;
        }

        showAlert(new AlertInfo(this, getString(R.string.error_title_oops), message,
                AlertType.DRAWABLE, R.drawable.img_passenger_cancel,
                new AlertInfo.AlertListener() {
                    @Override
                    public void onPositiveClick() {
                        if (bidFailedEvent.reason == OrderDeliveryBidFailedEvent.BidFailedReason.NO_CREDIT) {
                            startActivity(new Intent(MainActivity.this, RideWalletAddCreditsActivity.class));
                        } else if (DeliveryOffersManager.getInstance().hasOffers()) {
                            DeliveryOffersManager.getInstance().showNextOffer();
                        }
                    }

                    @Override
                    public void onNegativeClick() { }

                    @Override
                    public void onDismiss() { }
                }));

        // The failed bid leaves no delivery on this screen.
        setCurrentDelivery(null);
    }

    private void showPassengerCanceledDialog(String passengerName) {
        PassengerCanceledDialogFragment.newInstance(passengerName).show(getSupportFragmentManager(), "PassengerCanceledDialogFragment");
    }

    private void openNewPassengerJoined() {
        startActivity(new Intent(this, NewPassengerJoinedRideActivity.class));
    }

    /**
     * Pairs with markResumePending: a refresh deferred while paused runs once, here on resume.
     */
    private void resumePendingRefresh() {
        if (resumePending) {
            resumePending = false;
            startRefreshCycle();
        }
    }

    private void markResumePending() {
        if (!isResumed) {
            resumePending = true;
        } else {
            startRefreshCycle();
        }
    }

    /* ---------- Fragment/UI Management ---------- */

    private void showLobbyFragment() {
        // Switches only when no ride or delivery is stored and the lobby is not already showing.
        if (!(currentFragment instanceof LobbyFragment) && rideState.getRide() == null && rideState.getDelivery() == null) {
            currentFragment = new LobbyFragment();
            commitFragment();
        }
    }

    private void updateFragment() {
        // A stored ride wins over a delivery. With neither, a busy driver gets a RideStatusEvent,
        // which leads to the lobby, and an available one goes to checkPendingRide.
        if (rideState.getRide() != null || rideState.getDelivery() != null) {
            if (rideState.getRide() != null && !(currentFragment instanceof RideFragment)) {
                currentFragment = createRideFragment();
                commitFragment();
            } else if (rideState.getDelivery() != null && !(currentFragment instanceof OrderDeliveryFragment)) {
                currentFragment = new OrderDeliveryFragment();
                commitFragment();
            }
        } else {
            if (AvailabilityManager.getInstance().isBusy()) {
                EventBus.getDefault().post(new RideStatusEvent());
            } else {
                checkPendingRide();
            }
        }
    }

    /**
     * Full sign-out: flags DriverService as not running, stops the ride, delivery and driver
     * services, ends location binding and both offer services, clears API and client state, and
     * opens login with manual login forced over a cleared task.
     */
    private void logoutAndOpenLogin() {
        DriverService.isRunning = false;
        AnalyticsTracker.getInstance().track("waiting-ride");

        stopService(new Intent(this, DriverService.class));
        stopService(new Intent(this, RideService.class));
        stopService(new Intent(this, OrderDeliveryService.class));

        EasyApp.getInstance().unbindLocationService();
        RideOfferService.requestShutdown(this);
        OrderDeliveryOfferService.sendShutdown(this);

        ApiClient.getInstance().clear();

        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("me.com.mitario.extra.FORCE_MANUAL_LOGIN", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

        ClientState.getInstance().clear();
        startActivity(intent);
        finish();
    }

    /**
     * When the FragmentManager has no tagged fragment and no job is stored, nothing is committed
     * and currentFragment stays null until an event selects the lobby.
     */
    private void restoreFragment() {
        FragmentManager fm = getSupportFragmentManager();
        currentFragment = fm.findFragmentByTag(FRAGMENT_TAG);
        if (currentFragment == null) {
            if (rideState.getRide() != null) {
                currentFragment = createRideFragment();
                commitFragment();
            } else if (rideState.getDelivery() != null) {
                currentFragment = new OrderDeliveryFragment();
                commitFragment();
            }
        }
    }

    /**
     * Commits can come from async callbacks after the state is saved, so state loss is allowed
     * rather than throwing; no back stack is kept, so back never pops to an earlier fragment.
     */
    private void commitFragment() {
        if (currentFragment == null || isFinishing()) return;

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frag_container, currentFragment, FRAGMENT_TAG);
        ft.disallowAddToBackStack();
        ft.commitAllowingStateLoss();
    }

    /**
     * Signs out through DriverManager and disables the drawer; unlike logoutAndOpenLogin, no
     * services are stopped here.
     */
    public void logout() {
        DriverManager.getInstance().logout();
        setDrawerEnabled(false);

        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /* ---------- Helper methods ---------- */

    private boolean shouldLogout() {
        // Signed out, or no area stored, both count as needing a logout.
        return !availabilityManager.isLoggedIn() || rideState.getArea() == null;
    }

    /**
     * Package-visible; returns true only when a model is stored and the checker says verification
     * is due, and then schedules the launch after layout.
     */
    boolean checkFacialOnLaunch() {
        String faceModel = preferences.getString("driver_facial_recognition_model", null);
        if (faceModel != null && faceRecognitionChecker.isVerificationRequired()) {
            faceVerifyPending = true;
            runAfterLayout(() -> verifyOnLaunch(faceModel));
            return true;
        }
        return false;
    }

    /**
     * The listener removes itself before running the action, so the action runs once even though
     * global layout fires repeatedly.
     */
    private void runAfterLayout(Runnable action) {
        drawerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                drawerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                action.run();
            }
        });
    }

    /**
     * Skipped while a ride is stored, so a running ride is never overridden by a status fetch.
     */
    private void fetchRideStatus() {
        if (rideState.getRide() == null) {
            AvailabilityManager.getInstance().fetchStatus(result -> handleRideStatusResult(result));
        }
    }

    /**
     * On success, RideStatusEvent leads to the lobby. Status 406 shows the busy dialog for
     * result.rideId. Status 0 turns tracking off, sets availability to BUSY, broadcasts
     * connectivity_status_changed locally and then checks for a pending ride. Any other code does
     * nothing.
     */
    private void handleRideStatusResult(BusyResult result) {
        if (result.isSuccess()) {
            EventBus.getDefault().post(new RideStatusEvent());
        } else {
            int status = result.getStatusCode();
            if (status == 406) {
                rideNotificationHelper.showBusyDialog(this, true, result.rideId, null, isFinishing());
            } else if (status == 0) {
                app.trackingEnabled = false;
                AvailabilityManager.getInstance().setAvailability(Availability.BUSY);
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("connectivity_status_changed"));
                checkPendingRide();
            }
        }
    }

    /**
     * Unlike fetchRideStatus, this fetches even when a ride is stored, and handles results the
     * same way.
     */
    private void fetchBusyStatus() {
        AvailabilityManager.getInstance().fetchStatus(result -> handleBusyStatusResult(result));
    }

    private void handleBusyStatusResult(BusyResult result) {
        if (result.isSuccess()) {
            EventBus.getDefault().post(new RideStatusEvent());
        } else {
            int status = result.getStatusCode();
            if (status == 406) {
                rideNotificationHelper.showBusyDialog(this, true, result.rideId, null, isFinishing());
            } else if (status == 0) {
                app.trackingEnabled = false;
                AvailabilityManager.getInstance().setAvailability(Availability.BUSY);
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("connectivity_status_changed"));
                checkPendingRide();
            }
        }
    }

    /**
     * AlertDialogFactory.create builds and shows the dialog; the old one is dismissed first so
     * that two never overlap.
     */
    public void showAlert(AlertInfo alertInfo) {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        alertDialog = AlertDialogFactory.create(alertInfo);
    }

    public void setCurrentDelivery(OrderDelivery order) {
        currentDelivery = order;
    }

    public void setCurrentRide(Ride ride) {
        currentRide = ride;
    }

    /* ---------- What the shown fragment asks of the screen ---------- */

    /** The lobby has the menu: drawer and toolbar on, and the header a ride's screen hid shown again. */
    public void setLobbyActive(boolean active) {
        // Hides or shows the whole app bar, not just the toolbar inside it.
        setHeaderVisible(active);
        setDrawerEnabled(active);
    }

    /** During a ride the drawer and the toolbar are off. */
    public void setRideScreenActive(boolean active) {
        setDrawerEnabled(!active);
    }

    /** During a delivery the drawer and the toolbar are off. */
    public void setDeliveryMode(boolean deliveryMode) {
        setDrawerEnabled(!deliveryMode);
    }

    public void setToolbarVisible(boolean visible) {
        setToolbarVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setHeaderVisible(boolean visible) {
        findViewById(R.id.appbar).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBackButtonEnabled(boolean enabled) {
        // The action bar can be absent, so the null check keeps this call from failing.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
        }
    }

    /** A forced refresh runs now; otherwise it waits until the screen is resumed. */
    public void refreshDriverStatus(boolean force) {
        if (force) {
            startRefreshCycle();
        } else {
            markResumePending();
        }
    }

    /** The server no longer accepts the session: the services stop and sign-in opens. */
    public void onUnauthorized() {
        logoutAndOpenLogin();
    }

    /**
     * At most one refresh per second: calls at 0 ms and 500 ms start one refresh, and a call at
     * 1100 ms starts another.
     */
    private void startRefreshCycle() {
        if (!isRefreshPending) {
            isRefreshPending = true;
            RefreshManager.getInstance().refresh();
            handler.postDelayed(() -> clearRefreshPending(), 1000);
        }
    }

    private void clearRefreshPending() {
        isRefreshPending = false;
    }

    /**
     * Example: acquired at t=0, released by the posted runnable at t=60000 unless a pause after
     * t=3000 or onStop frees it sooner.
     */
    public void acquireWakeLock() {
        ensureWakeLock();
        wakeLock.acquire();

        if (wakeLockReleaser == null) {
            wakeLockReleaser = () -> releaseWakeLock();
        }
        handler.postDelayed(wakeLockReleaser, 60000);
        wakeLockAcquiredAt = System.currentTimeMillis();
    }

    private void releaseWakeLock() {
        if (wakeLock != null) {
            // The 3-second guard: acquired at 10000 ms, a release at 11500 ms is ignored and the
            // lock stays held.
            if ((System.currentTimeMillis() - wakeLockAcquiredAt) < 3000) return;
            wakeLock.release();
            wakeLockAcquiredAt = 0;
        }
    }

    private void ensureWakeLock() {
        if (wakeLock == null) {
            final PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            // FULL_WAKE_LOCK keeps the screen fully on, and ACQUIRE_CAUSES_WAKEUP turns it on at
            // acquire. Without reference counting, one release frees the lock however often it was
            // acquired.
            wakeLock = pm.newWakeLock(
                    PowerManager.FULL_WAKE_LOCK |
                            PowerManager.ACQUIRE_CAUSES_WAKEUP, "easy");
            wakeLock.setReferenceCounted(false);
        }
    }

    /**
     * Reads and resets canceledInBackground, so only the first ride fragment after a background
     * cancel sees it as true.
     */
    public RideFragment createRideFragment() {
        Bundle args = new Bundle();
        args.putBoolean("isCanceledInBackground", canceledInBackground);
        canceledInBackground = false;

        RideFragment rideFragment = new RideFragment();
        rideFragment.setArguments(args);
        return rideFragment;
    }

    /**
     * Posts NoActiveRideEvent only when the driver is available and neither the local nor the
     * stored ride exists; a stored ride is copied into currentRide.
     */
    private void checkPendingRide() {
        if (AvailabilityManager.getInstance().isBusy()) return;
        if (currentRide == null) currentRide = rideState.getRide();
        if (currentRide == null) EventBus.getDefault().post(new NoActiveRideEvent());
    }

    private void handlePushData(String pushData) {
        handlePushAction(pushData);
    }

    /**
     * The argument must be non-null, since a switch on a null string throws; the onCreate caller
     * checks this. Unknown actions are ignored.
     */
    public void handlePushAction(String pushAction) {
        switch (pushAction) {
            case "me.com.mitario.extra.PUSH_DATA_MSG":
                openPushHistory();
                break;
            case "me.com.mitario.extra.PUSH_DATA_PROMOTION":
                startActivity(new Intent(this, PromotionsActivity.class));
                break;
            default:
                break;
        }
    }

    private void openPushHistory() {
        startActivity(new Intent(this, PushHistoryActivity.class));
    }

    /* ---------- Facial Recognition ---------- */

    private void handleFacialVerification(DriverVerification driverVerification) {
        // Without a stored model nothing opens. Otherwise the screen opens when a verification is
        // pending, or when DriverService is running with no ride, delivery or offer and no
        // verification screen already started.
        String faceModel = preferences.getString("driver_facial_recognition_model", null);
        if (faceModel == null) return;

        if (faceVerifyPending || (AppUtils.isServiceRunning(DriverService.class) && rideState.getRide() == null
                && rideState.getDelivery() == null && AppConfig.ServiceLocator().getOfferCount() == 0
                && !FacialRecognitionActivity.isStarted)) {
            FacialRecognitionActivity.launchWithVerification(this, driverVerification);
        }
    }

    private void verifyFromCreatePush(String model) {
        handleFacialVerification(ParserUtil.fromJsonType(model, DriverVerification.class));
    }

    private void verifyFromNewIntentPush(String model) {
        handleFacialVerification(ParserUtil.fromJsonType(model, DriverVerification.class));
        // Removed after handling, so a later read of this intent does not repeat the
        // notification's verification.
        getIntent().removeExtra("NotificationType");
    }

    private void verifyOnLaunch(String model) {
        handleFacialVerification(ParserUtil.fromJsonType(model, DriverVerification.class));
    }

    public static Intent createRideCanceledIntent(Context context) {
        // Clears the existing task before starting, and sets the cancellation extra that the
        // screen's intent handling looks for.
        return new Intent(context, MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra(EXTRA_RIDE_CANCELLED, true);
    }

    public static Intent createPushIntent(Context context, String pushData) {
        // Uses the launcher action and category with a cleared task; onCreate reads the push data
        // only when no ride is stored, and handles it after 3 s.
        return new Intent(context, MainActivity.class)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setAction(Intent.ACTION_MAIN)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra("me.com.mitario.extra.PUSH_DATA", pushData);
    }

    private void checkFacialRecognition(String areaId) {
        // Same idle conditions as handleFacialVerification, with no pending override and no stored
        // model needed; the screen opens with the area id.
        if (AppUtils.isServiceRunning(DriverService.class) && rideState.getRide() == null
                && AppConfig.ServiceLocator().getOfferCount() == 0 && rideState.getDelivery() == null
                && !FacialRecognitionActivity.isStarted) {
            FacialRecognitionActivity.launchWithResponse(this, areaId);
        }
    }

    private void fetchCreditCardTopUpConfig(String areaId) {
        // An incomplete config (missing config, top-up config or credit-card entry) is reported
        // with the area and server response, but the result is still stored in AppConfig.
        rideWalletEndpoint.fetchCreditCardTopUpConfig(areaId, result -> {
            if (result.isSuccess()) {
                CreditCardTopUpConfig config = result.creditCardTopUpConfig;
                // Only a successful response reaches this check; failures leave the stored config
                // unchanged.
                if (config == null || config.getTopUpConfig() == null || result.creditCardTopUpConfig.getTopUpConfig().getCreditCard() == null) {
                    AppUtils.log("Area: " + areaId);
                    AppUtils.reportError(new RuntimeException("Server response: " + result.getRequestLog().getResponse()));
                }
                AppConfig.ServiceLocator().setTopUpConfig(result.creditCardTopUpConfig);
            }
        });
    }

    private void checkRideWalletBalance() {
        // Needs a stored area and an enabled wallet; the balance compared against is the one
        // stored when the fetch starts.
        Area area = rideState.getArea();
        if (area != null) {
            RideWallet wallet = area.rideWallet;

            if (wallet.enabled) {
                final double oldBalance = wallet.balance;

                rideWalletEndpoint.fetchDetails(result -> {
                    if (!result.isSuccess()) return;

                    double newBalance = result.balance;
                    // Changes under 0.001 are ignored: 12.50 against 12.5004 keeps the old values,
                    // while 12.50 against 10.00 updates the alert limit and balance and posts
                    // RideWalletUpdatedEvent.
                    if (Math.abs(oldBalance - newBalance) < 0.001) return;

                    RideWallet w = area.rideWallet;
                    w.alertLimit = result.alertLimit;
                    w.balance = result.balance;
                    EventBus.getDefault().post(new RideWalletUpdatedEvent());
                });
            }
        }
    }
}
