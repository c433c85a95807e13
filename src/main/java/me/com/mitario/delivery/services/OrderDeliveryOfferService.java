/*
 * Runs as a started and bound Android service that moves one delivery offer through five int
 * states: idle, offered, accepting, accepted and active. A start intent carrying an offer parcel
 * moves it from idle to offered. That starts a response countdown and a repeating action, opens
 * the offer screen and shows a foreground notification whose buttons send accept and refuse
 * actions back into onStartCommand. Accepting sends a request to the backend; the response hands
 * the deliveries to the main screen, starts an allocation countdown, retries after a server error,
 * or fails with a reason posted on the event bus. Bound clients reach the instance through
 * LocalBinder and register tick, route and state listeners, which resetState drops whenever the
 * offer stops; after a successful cancellation, delivery status is polled on the main handler.
 */
package me.com.mitario.delivery.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.android.gms.maps.model.LatLng;

import de.greenrobot.event.EventBus;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.com.mitario.AppConfig;
import me.com.mitario.EasyApp;
import me.com.mitario.R;
import me.com.mitario.analytics.AnalyticsTracker;
import me.com.mitario.analytics.ClientState;
import me.com.mitario.delivery.activities.OrderDeliveryOfferActivity;
import me.com.mitario.delivery.events.DirectionRequestEvent;
import me.com.mitario.delivery.events.OrderDeliveryAcceptingEvent;
import me.com.mitario.delivery.events.OrderDeliveryBidFailedEvent;
import me.com.mitario.delivery.events.OrderDeliveryOfferEvent;
import me.com.mitario.delivery.events.OrderDeliveryRefusedEvent;
import me.com.mitario.delivery.interfaces.offer.listeners.DeliveryServiceListener;
import me.com.mitario.delivery.models.OrderDelivery;
import me.com.mitario.delivery.models.OrderDeliveryOffer;
import me.com.mitario.delivery.models.OrderDriver;
import me.com.mitario.endpoint.ApiClient;
import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoint.EndpointResult;
import me.com.mitario.endpoints.easylocus.EasyLocusDirectionResult;
import me.com.mitario.endpoints.easylocus.EasyLocusEndpoint;
import me.com.mitario.location.LocationTrackingService;
import me.com.mitario.managers.DriverManager;
import me.com.mitario.models.RouteV2;
import me.com.mitario.orders.api.DeliveryEndpoint;
import me.com.mitario.orders.api.DeliveryOfferEndpoint;
import me.com.mitario.orders.api.responses.DeliveryOfferResponse;
import me.com.mitario.core.config.ConfigManager;
import me.com.mitario.orders.managers.DeliveryOffersManager;
import me.com.mitario.services.DriverService;
import me.com.mitario.services.RideOfferService;
import me.com.mitario.services.RideService;
import me.com.mitario.tracking.EventTracker;
import me.com.mitario.ui.activities.LoginActivity;
import me.com.mitario.ui.activities.MainActivity;
import me.com.mitario.ui.activities.ridewallet.RideWalletAddCreditsActivity;
import me.com.mitario.utils.AppUtils;
import me.com.mitario.utils.CallbackDefaults;
import me.com.mitario.utils.DeliveryActionTask;
import me.com.mitario.utils.ErrorReporter;
import me.com.mitario.utils.Logger;
import me.com.mitario.utils.NoShowTimer;

/**
 * A service that shows a new order delivery offer and waits
 * asynchronously for a driver's response
 */
public class OrderDeliveryOfferService extends Service {
    /**
     * Receives both routes together: onRouteResult calls it only after the pickup and destination
     * results have both succeeded, and setRouteListener replays a finished pair to a listener that
     * registers late.
     */
    public interface RouteListener {
        /**
         * Called when new routes are available
         *
         * @param pickupRoute - The route to the pickup location
         * @param destinationRoute - The route to the destination location
         */
        void onRoutesChanged(RouteV2 pickupRoute, RouteV2 destinationRoute);
    }

    /**
     * Fed by the ride timer every TICK_INTERVAL_MS (50 ms) while the offer waits for a response;
     * the millisecond value is cast to int in the timer before it widens back to long here.
     */
    public interface RideCountdownListener {
        /**
         * Called on each tick of the ride timer
         *
         * @param timeRemaining - The time remaining to respond to the offer
         */
        void onRideTick(long timeRemaining);
    }

    /**
     * Fed by the offer timer that startOfferTimer runs from onDeliveryStarted, so ticks arrive
     * only after the service has entered the accepted state; values are milliseconds.
     */
    public interface OfferCountdownListener {
        /**
         * Called when the delivery delay countdown changes
         *
         * @param timeRemaining - The time remaining until the delivery
         */
        void onOfferTick(long timeRemaining);
    }

    /**
     * Fed by the 60-second accept window timer started in startAccepting; unlike the other two
     * timers, the milliseconds are passed on without an int cast.
     */
    public interface AcceptCountdownListener {
        /**
         * Called when the acceptance countdown changes
         *
         * @param timeRemaining - The time remaining to respond to the accept request
         */
        void onAcceptTick(long timeRemaining);
    }

    /**
     * Returned by onBind for every client; through it a bound component gets this instance,
     * registers the listener that onOffersReceived notifies, and can stop the offer when it lets
     * go.
     */
    public class LocalBinder extends Binder {
        /**
         * Stops the offer and releases the service listener
         */
        public void release() {
            // Runs the full stopOffer teardown (retry messages, timers, stopSelf, state reset)
            // before the listener is dropped; false skips offerTracker.finish(), so releasing does
            // not count as a refusal or expiry.
            stopOffer(false);
            serviceListener = null;
        }

        /**
         * Allows binding clients to control this service directly
         *
         * @return The running OrderDeliveryOfferService instance
         */
        public OrderDeliveryOfferService getService() {
            return OrderDeliveryOfferService.this;
        }

        /**
         * @param listener - Dynamic listener to receive callbacks from the offer service
         */
        public void setListener(DeliveryServiceListener listener) {
            // Replaces any earlier listener; resetState leaves this field alone, so it survives
            // from one offer to the next until release clears it.
            serviceListener = listener;
        }
    }

    /**
     * Source retention means the annotation is dropped at compile time and checks nothing at
     * runtime; the int constants inside are what setState stores, mirrors to the service locator
     * and passes to listeners.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OfferStateDef {
        /* The service is idle (no offer) */
        int STATE_IDLE = 0;

        /* An offer has been shown to the driver and is waiting for a response */
        int STATE_OFFERED = 1;

        /* The driver accepted the offer and is waiting for the acceptance response */
        int STATE_ACCEPTING = 2;

        /* The accepted delivery is counting down its allocation delay */
        int STATE_ACCEPTED = 3;

        /* The delivery status is being polled */
        int STATE_ACTIVE = 4;
    }

    /**
     * Called from setState on each actual change, and once right away from setStateListener with
     * the current state.
     */
    public interface StateListener {
        void onStateChanged(@OfferStateDef int state);
    }

    /**
     * Actions read by onStartCommand: ACCEPT and REFUSE come from the offer notification's buttons
     * through createAcceptIntent and createRefuseIntent, SHUTDOWN from sendShutdown; any other
     * action is treated as a new offer.
     */
    public static final String ACTION_ACCEPT = "me.com.mitario.delivery.action.ACCEPT";
    public static final String ACTION_REFUSE = "me.com.mitario.delivery.action.REFUSE";
    public static final String ACTION_SHUTDOWN = "me.com.mitario.delivery.action.SHUTDOWN";

    /**
     * Key of the parcelable offer; extractOffer throws IllegalStateException naming this key when
     * a new-offer intent lacks it.
     */
    public static final String EXTRA_ORDER_DELIVERY_OFFER
            = "me.com.mitario.delivery.extra.ORDER_DELIVERY_OFFER";
    public static final String EXTRA_TIME_ORDER_DELIVERY_OFFER
            = "me.com.mitario.delivery.extra.TIME_ORDER_DELIVERY_OFFER";

    // The delay between countdown ticks
    private static final long TICK_INTERVAL_MS = 50;

    // The time window of the accept request
    private static final long ACCEPT_WINDOW_MS = TimeUnit.SECONDS.toMillis(60);

    // Notification IDs
    private static final int FOREGROUND_NOTIFICATION_ID = 1003;
    /**
     * The offer, accepting and busy notifications share FOREGROUND_NOTIFICATION_ID, so each
     * replaces the previous one; the accepted-by-other and no-credit alerts share
     * RESULT_NOTIFICATION_ID, which new offers and shutdown cancel but stopOffer does not.
     */
    private static final int RESULT_NOTIFICATION_ID = 1004;

    // Pending intent request codes
    private static final int OFFER_REQUEST_CODE = 101;
    /**
     * Each PendingIntent below uses its own request code, so FLAG_UPDATE_CURRENT or
     * FLAG_CANCEL_CURRENT on one never replaces another.
     */
    private static final int MAIN_REQUEST_CODE = 102;
    private static final int ACCEPT_REQUEST_CODE = 103;
    private static final int REFUSE_REQUEST_CODE = 104;
    private static final int CREDITS_REQUEST_CODE = 105;

    /**
     * Delay between delivery polls, used both after a success while active and after any failed
     * poll.
     */
    private static final int RETRY_DELAY_MS = 10000;
    /**
     * Delay before a retried accept request: scheduleRetry posts an empty message, and the
     * timeoutHandler callback turns it into requestAcceptance(null, null).
     */
    private static final long RESEND_DELAY_MS = TimeUnit.SECONDS.toMillis(5);

    /**
     * Static and mutable: onCreate overwrites it with the order config's allocation timeout, e.g.
     * 30 seconds becomes 30000 ms, and the value then holds for later instances too; with no
     * config it stays at 20000 ms.
     */
    public static long offerDurationMs = TimeUnit.SECONDS.toMillis(20);

    /**
     * Compared with a strict greater-than, so the limit is reached on the seventh consecutive poll
     * that returns status 0, not the sixth.
     */
    private static final int MAX_FAILED_ATTEMPTS = 6;

    private final IBinder binder = new LocalBinder();

    /**
     * Starts idle; every change goes through setState so the service locator copy and the state
     * listener stay in step.
     */
    private @OfferStateDef int state = OfferStateDef.STATE_IDLE;

    /**
     * Set and cleared only through LocalBinder; onOffersReceived calls it while an offer is
     * already shown.
     */
    private DeliveryServiceListener serviceListener;
    private AcceptCountdownListener acceptCountdownListener;
    private OfferCountdownListener offerCountdownListener;
    private RideCountdownListener rideCountdownListener;
    private RouteListener routeListener;
    private StateListener stateListener;

    /**
     * Created in onCreate with no looper argument, so it is bound to the main thread that creates
     * the service; polls and their reposts run there.
     */
    private Handler mainHandler;

    private EasyApp app;
    private LocalBroadcastManager localBroadcast;
    private NotificationManagerCompat notificationManager;
    private EasyLocusEndpoint routeEndpoint;
    private DeliveryOfferEndpoint offerEndpoint;
    private DeliveryEndpoint deliveryEndpoint;
    /**
     * The offer currently on screen: set by handleNewOffer or startAccepting and nulled by
     * resetState, so code running after stopOffer reads null.
     */
    private OrderDeliveryOffer offer;
    /**
     * Stored by onDeliveryStarted and kept across resetState; the poll reads its reference code
     * and submitCancellation its id.
     */
    private OrderDelivery delivery;
    /**
     * Shared singleton that records accepted, refused and expired outcomes; stopOffer resets it
     * every time and finishes it only when called with true.
     */
    private DeliveryOffersManager offerTracker;
    /**
     * Assigned only through setOffers from onOffersReceived and handed out by getOffers.
     */
    private List<OrderDeliveryOffer> offers;
    /**
     * Captured when an offer arrives and again when a delivery starts; requestRoutes uses it as
     * the origin of the pickup leg.
     */
    private LatLng driverLocation;
    /**
     * Set in onDestroy so a poll already in flight, or a response arriving afterwards, stops
     * before touching state.
     */
    private boolean destroyed = false;
    /**
     * Counts consecutive polls that came back with status 0; any successful poll sets it back to
     * 0.
     */
    private int failedAttempts = 0;
    /**
     * Never cleared, so the connection error notification appears at most once per service
     * instance.
     */
    private boolean errorShown = false;
    /**
     * Fixed ID returned by getChannelId on every Android version; the channel itself is created
     * lazily on O and later.
     */
    private String channelId = "delivery_offer_service";
    private NotificationChannel notificationChannel;
    /**
     * Recreated for each offer in startTimedAction and run from each action callback of
     * timedAction; resetState nulls it.
     */
    private DeliveryActionTask actionRunnable;
    /**
     * Stopped before it is replaced, on cancelTimedAction and in resetState.
     */
    private NoShowTimer timedAction;
    /**
     * Three countdowns: the ride timer covers the response window, the accept timer the 60-second
     * accept window, and the offer timer the allocation delay after acceptance.
     */
    private CountDownTimer rideTimer;
    private CountDownTimer offerTimer;
    private CountDownTimer acceptTimer;

    /*
     * Routes from the driver to the pickup and from the pickup to the destination
     */
    private RouteV2 pickupRoute;
    private RouteV2 destinationRoute;
    /**
     * Each flag turns true when its own route request succeeds; the route listener is called only
     * once both are true, and resetState sets both back to false.
     */
    private boolean pickupRouteReady;
    private boolean destinationRouteReady;

    /**
     * Sends ACTION_SHUTDOWN through startService, so it also starts the service if it is not
     * running; onStartCommand then cancels the result notification and stops the offer.
     */
    public static void sendShutdown(Context context){
        Intent intent = new Intent(context, OrderDeliveryOfferService.class);
        intent.setAction(ACTION_SHUTDOWN);
        context.startService(intent);
    }

    /**
     * Fetches the delivery by reference code and maps its status to an outcome: allocation started
     * with this driver still eligible expires the offer, accepted by this driver opens the main
     * screen, accepted by another driver or cancelled fails it, and any other status fails it as
     * unknown. A success reposts only while still active; a failure reposts after 10 s unless it
     * logged the driver out.
     */
    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // Checked before any work so a poll that was already queued when the service was
            // destroyed makes no network request.
            if (destroyed) return;
            // When tracking is marked off, a connected active network turns it back on before the
            // request, and other components learn of it through a local broadcast.
            if (!app.trackingEnabled) {
                ConnectivityManager cm =
                        (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
                if (isConnected) {
                    app.trackingEnabled = true;
                    localBroadcast.sendBroadcast(new Intent("connectivity_status_changed"));
                }
            }

            // Captured before the request so the callback broadcasts only on a real change, on or
            // off, and not on every poll.
            final boolean prevTrackingEnabled = app.trackingEnabled;

            deliveryEndpoint.fetchDelivery(delivery.referenceCode, new EndpointCallback<DeliveryOfferResponse>() {
                @Override
                public void onResult(DeliveryOfferResponse result) {
                    if (result.isSuccess()) {
                        // Checked again because the service may have been destroyed while the
                        // request was in flight.
                        if (destroyed) return;
                        // Only the first delivery in the response is examined.
                        OrderDelivery delivery = result.deliveries.get(0);
                        int status = result.getStatusCode();
                        if (status == 200) {
                            switch (delivery.status) {
                                case ALLOCATIONSTARTED:
                                    // ALLOCATIONSTARTED while the delivery is still available to
                                    // this driver's id is treated as the offer having expired.
                                    if (delivery.isAvailableForDriver(DriverManager.getInstance().getDriver().id))
                                        failOffer(OrderDeliveryBidFailedEvent.BidFailedReason.EXPIRED);
                                    break;
                                case ACCEPTED:
                                    OrderDriver driver = delivery.driver;
                                    // Acceptance counts as this driver's only when the assigned
                                    // driver's driverName equals the current driver's id;
                                    // stopOffer then leaves the state idle, so the check below
                                    // stops polling.
                                    if (driver != null && driver.driverName.equals(DriverManager.getInstance().getDriver().id)) {
                                        offerTracker.markAccepted();
                                        AppConfig.ServiceLocator().setDeliveries(result.deliveries);
                                        openMainActivity();
                                        stopOffer(false);
                                    } else {
                                        failOffer(OrderDeliveryBidFailedEvent.BidFailedReason.ACCEPTED_OTHER);
                                    }
                                    break;
                                case CANCELLED:
                                    failOffer(OrderDeliveryBidFailedEvent.BidFailedReason.CANCELED);
                                    break;
                                default:
                                    failOffer(OrderDeliveryBidFailedEvent.BidFailedReason.UNKNOWN);
                                    break;
                            }
                        }

                        // A successful response resets the failure count and schedules the next
                        // poll 10000 ms later while the delivery is still being polled.
                        failedAttempts = 0;
                        if (!prevTrackingEnabled) {
                            app.trackingEnabled = true;
                            localBroadcast.sendBroadcast(new Intent("connectivity_status_changed"));
                        }
                        // Outcomes above that call failOffer or stopOffer leave the state idle, so
                        // polling ends; only a response that changed nothing, such as a successful
                        // non-200 status, keeps the chain alive.
                        if (state == OfferStateDef.STATE_ACTIVE)
                            mainHandler.postDelayed(pollRunnable, RETRY_DELAY_MS);
                    } else {
                        if (destroyed) return;
                        // Authorization failures end the session: 401 and 403 log the driver out,
                        // 415 clears the stored session, and all three tear services down and
                        // return without another poll.
                        if (result.getStatusCode() == 403 || result.getStatusCode() == 401){
                            DriverManager.getInstance().logout();
                            logoutAndRestart();
                            return;

                        } else if (result.getStatusCode() == 415){
                            AppUtils.clearSession();
                            logoutAndRestart();
                            return;

                        } else if (result.getStatusCode() == 0) {
                            // Status 0 counts as a connection failure; with tracking on, the
                            // seventh in a row turns tracking off and broadcasts the change once.
                            failedAttempts++;
                            if (failedAttempts > MAX_FAILED_ATTEMPTS && prevTrackingEnabled) {
                                app.trackingEnabled = false;
                                localBroadcast.sendBroadcast(new Intent("connectivity_status_changed"));
                            }
                        }

                        // Any other failure, including unhandled status codes, is retried after
                        // RETRY_DELAY_MS whatever the current state.
                        mainHandler.postDelayed(pollRunnable, RETRY_DELAY_MS);
                    }

                    // Runs after both branches; once the failure count passes the limit, the
                    // connection error notification is posted, and errorShown keeps it from being
                    // posted again.
                    if (failedAttempts > MAX_FAILED_ATTEMPTS && !errorShown) {
                        String errorMessage = getString(R.string.error_conection);
                        notifyBusy(errorMessage);
                        errorShown = true;
                    }
                }
            });
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        Logger.debug("[OrderDeliveryOfferService] onBind");
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.debug("[OrderDeliveryOfferService] onUnbind");
        return super.onUnbind(intent);
    }

    /**
     * Reads the allocation timeout first, then creates the endpoints and both handlers, and
     * finally calls resetState so the first offer sees cleared fields.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug("[OrderDeliveryOfferService] onCreate");

        if (ConfigManager.getInstance().getOrderConfigs() != null) {
            long seconds = ConfigManager.getInstance().getOrderConfigs().getAllocationTimeout();
            offerDurationMs = TimeUnit.SECONDS.toMillis(seconds);
        }

        mainHandler = new Handler();
        app = EasyApp.getInstance();
        localBroadcast = LocalBroadcastManager.getInstance(this);
        notificationManager = NotificationManagerCompat.from(this);
        routeEndpoint = new EasyLocusEndpoint();
        offerEndpoint = new DeliveryOfferEndpoint();
        deliveryEndpoint = new DeliveryEndpoint();
        offerTracker = DeliveryOffersManager.getInstance();

        // Treats any message as a retry of the accept request without routes; scheduleRetry is the
        // only sender, and stopOffer removes pending messages.
        timeoutHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                requestAcceptance(null, null);
                return true;
            }
        });

        // state already starts idle, so setState returns early here and nothing is published; the
        // call only clears the per-offer fields.
        resetState();
    }

    @Override
    public void onDestroy() {
        Logger.debug("[OrderDeliveryOfferService] onDestroy");
        super.onDestroy();
        // Removes a queued poll; the destroyed flag then guards a poll whose request is already in
        // flight.
        cancelPendingPoll();
        destroyed = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug("[OrderDeliveryOfferService] onStartCommand");
        // Any start intent whose action is null or not one of the three constants is handled as a
        // new offer and must carry the offer extra.
        String action = intent.getAction();
        if (ACTION_ACCEPT.equals(action)) {
            onAcceptRequested();
            // The analytics call runs after accept handling, so on the idle path it sees the offer
            // already set to null by stopOffer.
            AnalyticsTracker.getInstance().trackAccept(offer);
        } else if (ACTION_REFUSE.equals(action)) {
            onRefuseRequested();
            AnalyticsTracker.getInstance().trackRefuse();
        } else if (ACTION_SHUTDOWN.equals(action)) {
            onShutdownRequested();
        } else {
            handleOfferIntent(intent);
        }
        // START_NOT_STICKY keeps the system from restarting the service with a null intent after
        // it is killed, so getAction above always has an intent to read.
        return START_NOT_STICKY;
    }

    private void handleOfferIntent(Intent intent){
        OrderDeliveryOffer offer = extractOffer(intent);
        handleNewOffer(offer);
    }

    /**
     * Takes a new offer only from idle: posts it on the event bus, starts the repeating action and
     * the response countdown, requests routes for auto-accept offers, opens the offer screen, and
     * promotes the service to foreground before switching to offered.
     */
    private void handleNewOffer(OrderDeliveryOffer newOffer) {
        // Only handle the offer if the status is correct
        if (state != OfferStateDef.STATE_IDLE) {
            // An offer arriving while another is in progress is dropped, and the tracker is reset.
            offerTracker.reset();
            return;
        }

        this.offer = newOffer;
        // Snapshot of the latest tracked position; requestRoutes gives up and reports the problem
        // if it is null.
        driverLocation = LocationTrackingService.getLatLng();

        final OrderDeliveryOfferEvent event = new OrderDeliveryOfferEvent(offer);
        EventBus.getDefault().post(event);

        startTimedAction();

        // The countdown lasts the current offerDurationMs, e.g. 20000 ms by default, ticking every
        // 50 ms until onRideTimerFinished.
        startRideTimer(offerDurationMs);

        // Routes are fetched up front only for auto-accept offers; otherwise no route request is
        // made here.
        if (offer.autoAccept) {
            requestRoutes(driverLocation);
        }

        openOfferActivity();

        // Cancel any result notification should it exist
        notificationManager.cancel(RESULT_NOTIFICATION_ID);

        // Start offer alert notification
        Notification notification = buildOfferNotification(false);
        // The notification's text is offer.address, so this has to run after this.offer is set
        // above.
        startForeground(FOREGROUND_NOTIFICATION_ID, notification);

        // Update the service state last
        setState(OfferStateDef.STATE_OFFERED);
    }

    /**
     * Starts the countdown for the allocation delay of an accepted delivery.
     *
     * @param timeOutMs The countdown time in milliseconds
     */
    private void startOfferTimer(long timeOutMs) {
        (offerTimer = new CountDownTimer(timeOutMs, TICK_INTERVAL_MS) {
            public void onTick(long timeRemaining) {
                // The cast truncates the long, which stays exact for any delay under about 24 days
                // (2^31 ms).
                if (offerCountdownListener != null)
                    offerCountdownListener.onOfferTick((int) timeRemaining);
            }

            // When the allocation delay runs out, the offer fails with TIMEOUT, unless
            // schedulePoll or stopOffer cancelled the timer first.
            public void onFinish() {
                failOffer(OrderDeliveryBidFailedEvent.BidFailedReason.TIMEOUT);
            }
        }).start();
    }

    /**
     * Cancels the timer but keeps the reference; resetState does not null offerTimer.
     */
    private void cancelOfferTimer() {
        if (offerTimer != null) {
            offerTimer.cancel();
        }
    }
    /**
     * Starts the time-out for bidding for this delivery
     *
     * @param timeOutMs - The time out in milliseconds
     */
    private void startRideTimer(long timeOutMs) {
        (rideTimer = new CountDownTimer(timeOutMs, TICK_INTERVAL_MS) {
            public void onTick(long timeRemaining) {
                if (rideCountdownListener != null)
                    rideCountdownListener.onRideTick((int) timeRemaining);
            }

            // Expiry hands off to onRideTimerFinished, which acts only while still offered.
            public void onFinish() {
                onRideTimerFinished();
            }
        }).start();
    }

    private void cancelRideTimer() {
        if (rideTimer != null) {
            rideTimer.cancel();
        }
    }

    /**
     * CountDownTimer.start begins again from the full original duration, giving the driver the
     * whole window once more; rideTimer is set whenever the state is offered, because both
     * handleNewOffer and onOffersReceived start it before setState.
     */
    private void restartRideTimer() {
        rideTimer.cancel();
        rideTimer.start();
    }

    /**
     * Starts a fresh 60 s window; when it ends, onAcceptWindowExpired only stops further retries
     * and does not fail the offer itself.
     */
    private void startAcceptTimer() {
        (acceptTimer = new CountDownTimer(ACCEPT_WINDOW_MS, TICK_INTERVAL_MS) {
            public void onTick(long timeRemaining) {
                if (acceptCountdownListener != null)
                    acceptCountdownListener.onAcceptTick(timeRemaining);
            }

            public void onFinish() {
                onAcceptWindowExpired();
            }
        }).start();
    }

    private void cancelAcceptTimer() {
        if (acceptTimer != null) {
            acceptTimer.cancel();
        }
    }

    /**
     * Starts the repeating action for the current offer
     */
    private void startTimedAction() {
        // A new task object per offer, built with this service as its context; the listener below
        // reads the field when it fires.
        actionRunnable = new DeliveryActionTask(this);

        // Stop any running timer
        if (timedAction != null) {
            timedAction.stop();
        }

        // Configures the timer with a 3000 ms interval and a count of 5 as passed to withInterval,
        // and each action callback runs the current actionRunnable.
        timedAction = NoShowTimer.getInstance()
                .withInterval(3000L, 5)
                .setListener(new NoShowTimer.NoShowListener() {
                    @Override
                    public void onAction(String message) {
                        actionRunnable.run();
                    }

                    @Override
                    public void onEnd() {
                        Log.d("TAG", "Action end");
                    }
                    @Override
                    public void onCountdown(int secondsLeft, int minutesLeft, int secondsElapsed){
                        // The countdown, tick and message callbacks defer to the shared
                        // CallbackDefaults handlers, passing this listener along.
                        CallbackDefaults.defaultCountdown(this, secondsLeft, minutesLeft, secondsElapsed);
                    }
                    @Override
                    public void onTick(long timeRemaining){
                        CallbackDefaults.defaultTick(this, timeRemaining);
                    }
                    @Override
                    public void onMessage(String message){
                        CallbackDefaults.defaultMessage(this, message);
                    }
                });
        timedAction.start();

    }

    private void cancelTimedAction() {
        if (timedAction != null) {
            timedAction.stop();
        }
    }

    /**
     * Checks hasExtra first so a missing offer fails at once with the key named in the message,
     * instead of returning null.
     */
    private OrderDeliveryOffer extractOffer(Intent intent) {
        String extra = EXTRA_ORDER_DELIVERY_OFFER;
        if (!intent.hasExtra(extra))
            throw new IllegalStateException("Intent missing extra: "+extra);

        return intent.getParcelableExtra(extra);
    }

    /**
     * Stops the offer alerts and dismisses active callbacks
     */
    private void stopOffer(boolean ignored) {
        // Full teardown used by every outcome: drops pending accept retries, resets the tracker,
        // cancels the three timers and the repeating action, stops the service and resets the
        // fields; true also calls offerTracker.finish(), as the refuse and expiry paths do.
        timeoutHandler.removeCallbacksAndMessages(null);
        offerTracker.reset();
        // Cancel runnables that might still be set
        cancelRideTimer();
        cancelAcceptTimer();
        cancelOfferTimer();
        cancelTimedAction();

        // stopSelf only requests the stop and returns; onDestroy follows later, and not while
        // clients are still bound.
        stopSelf();
        // Leaves the state idle, which the poll callback uses to stop reposting and the
        // state-checking handlers use to ignore late responses.
        resetState();

        if(ignored)
            offerTracker.finish();
    }

    /**
     * Returns every per-offer field to its starting value and drops the tick, route and state
     * listeners, so bound clients must register again for the next offer; delivery, offers,
     * offerTimer and serviceListener keep their values.
     */
    private void resetState() {
        // Runs before the listeners are cleared below, so the current state listener still hears
        // the change to idle.
        setState(OfferStateDef.STATE_IDLE);
        retryable = false;
        offer = null;
        driverLocation = null;

        // Release listeners
        rideCountdownListener = null;
        acceptCountdownListener = null;
        offerCountdownListener = null;
        routeListener = null;
        stateListener = null;

        // Cancel the timed action
        actionRunnable = null;
        if (timedAction != null) {
            timedAction.stop();
        }

        // Cancel timers
        rideTimer = null;
        acceptTimer = null;

        // Reset route
        pickupRoute = null;
        pickupRouteReady = false;
        destinationRoute = null;
        destinationRouteReady = false;
    }

    /**
     * Accepts the current offer
     */
    private void onAcceptRequested() {
        // An accept arriving while idle, e.g. from an old notification, just stops the service;
        // otherwise it accepts the stored offer without routes, and startAccepting ignores it
        // unless the state is offered.
        if (state == OfferStateDef.STATE_IDLE) {
           stopOffer(false);
           return;
        }
        startAccepting(null, null, null);
    }

    /**
     * Rejects the current offer
     */
    private void onRefuseRequested() {
        // From offered, refusal goes through acceptOffer, which posts the refused event, marks the
        // offer refused and reports the response.
        if (state == OfferStateDef.STATE_IDLE) {
            stopOffer(false);
            return;
        }
        acceptOffer();
    }

    /**
     * Stops the current offer
     */
    private void onShutdownRequested() {
        // Removes any accepted-by-other or no-credit alert before stopping, which stopOffer on its
        // own leaves in place.
        notificationManager.cancel(RESULT_NOTIFICATION_ID);
        stopOffer(false);
    }

    /**
     * Updates the service state and notifies the state listener
     *
     * @param newState - The new state of the service
     */
    private void setState(@OfferStateDef int newState) {
        // Repeated values return early, so the service locator and listener see only real changes.
        if (state == newState) return;
        state = newState;

        // Mirrored into the service locator so components without a binding can read the current
        // state.
        AppConfig.ServiceLocator().setDeliveryOfferState(state);

        if (stateListener != null) stateListener.onStateChanged(state);
    }

    /**
     * Starts an asynchronous request for the driver to accept the offer
     * using the route as the final delivery data that will be submitted
     * to backend with the request.
     * <p/>
     * This method is effective only when the offer is in "offered" state.
     *
     * @param offer - The offer that is being accepted
     * @param pickupRoute - The route from the driver's location to the pickup location
     * @param destinationRoute - The route from the pickup location to the destination (end point)
     */
    public void startAccepting(OrderDeliveryOffer offer,
        RouteV2 pickupRoute, RouteV2 destinationRoute) {

        // Ensure the offer is in the offered state
        if (state != OfferStateDef.STATE_OFFERED) return;

        // A null argument keeps the offer already shown, which is how the notification's accept
        // action arrives here.
        if (offer != null) this.offer = offer;

        // Stop the auto-refuse timer
        cancelRideTimer();

        // Cancel the timed action
        cancelTimedAction();

        // Show the accepting notification
        startForeground(FOREGROUND_NOTIFICATION_ID, buildAcceptingNotification());

        // Posted with this.offer, which is now either the argument or the offer that was already
        // stored.
        final OrderDeliveryAcceptingEvent event = new OrderDeliveryAcceptingEvent(this.offer);
        EventBus.getDefault().post(event);

        // Start the accept timeout
        retryable = true;
        // retryable is set just before the 60 s window starts; server errors are retried until the
        // window expires.
        startAcceptTimer();

        // The state changes before the request goes out so the asynchronous response passes the
        // accepting check in onAcceptSuccess and onAcceptFailure.
        setState(OfferStateDef.STATE_ACCEPTING);

        // Attempts to accept the order
        requestAcceptance(pickupRoute, destinationRoute);
    }

    /**
     * Fails the offer with the given reason
     *
     * @param reason - The reason for failing the offer
     */
    private void failOffer(OrderDeliveryBidFailedEvent.BidFailedReason reason) {
        // Posts the failure on the event bus and stores the same event in the service locator,
        // then runs the full stopOffer teardown with false.
        OrderDeliveryBidFailedEvent failedEvent = new OrderDeliveryBidFailedEvent(reason);

        EventBus.getDefault().post(failedEvent);
        AppConfig.ServiceLocator().setBidFailedEvent(failedEvent);
        stopOffer(false);
    }

    /**
     * After the window closes, the next server error in onAcceptFailure fails the offer instead of
     * retrying; a retry already queued in timeoutHandler still runs.
     */
    private void onAcceptWindowExpired() {
        // Only process accept events when in accepting state
        if (state != OfferStateDef.STATE_ACCEPTING)
            return;
        retryable = false;
    }

    /**
     * The pickup and destination results share one handler and are told apart by the flag.
     */
    private void onPickupRouteResult(EasyLocusDirectionResult result) {
        onRouteResult(result, false);
    }

    private void onDestinationRouteResult(EasyLocusDirectionResult result) {
        onRouteResult(result, true);
    }

    /**
     * Stores each successful route as a RouteV2 and, once both are present, copies the pickup
     * leg's distance and duration into the offer and notifies the route listener; failed results
     * and results outside offered or accepting are ignored and leave the ready flag false.
     */
    private void onRouteResult(EasyLocusDirectionResult result, boolean isDestination) {
        // Ensure that the service is in the correct state
        if (state != OfferStateDef.STATE_OFFERED && state != OfferStateDef.STATE_ACCEPTING)
            return;

        if (result.isSuccess()) {
            if (isDestination) {
                destinationRouteReady = true;
                destinationRoute = result.route.toRouteV2();
            } else {
                pickupRouteReady = true;
                pickupRoute = result.route.toRouteV2();
            }

            // For example, if the pickup route arrives first, pickupRouteReady is true but
            // destinationRouteReady is false, so this returns; the destination result later
            // completes the pair.
            if (!destinationRouteReady || !pickupRouteReady) return;

            // Set distance
            offer.distanceMeters = pickupRoute.distance;
            // The offer's distance and duration describe the leg from the driver to the pickup,
            // not the whole trip.
            offer.durationSeconds = pickupRoute.duration;

            // Notify the listener
            if (routeListener != null) {
                routeListener.onRoutesChanged(pickupRoute, destinationRoute);
            }

        }
    }

    // Whether a failed accept request may be retried on server error
    private boolean retryable;

    /**
     * Created in onCreate with a callback that retries acceptance; held as a field so stopOffer
     * can remove pending retry messages.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private Handler timeoutHandler;

    /**
     * Sends an accept request to the backend
     *
     * @param pickupRoute - The route from the drivers location to the pickup location
     * @param destinationRoute - The route from the pickup location to the destination
     */
    private void requestAcceptance(RouteV2 pickupRoute, RouteV2 destinationRoute) {
        // Sends the accept for the current offer and driver id with both routes as given, which
        // are null on retries and on notification accepts; the reply comes back to
        // onAcceptResponse.
        offerEndpoint.accept(offer, DriverManager.getInstance().getDriver().id,
            pickupRoute, destinationRoute,
            this::onAcceptResponse);
    }

    private void onAcceptResponse(DeliveryOfferResponse response) {
        // Splits only on isSuccess; each handler examines the status code itself.
        if (response.isSuccess()) {
            onAcceptSuccess(response);
        } else {
            onAcceptFailure(response);
        }
    }

    /**
     * Ignores replies that arrive after the state has left accepting. A 200 with deliveries either
     * starts the allocation countdown, when the first delivery is flagged isReturned, or hands all
     * deliveries to the main screen.
     */
    private void onAcceptSuccess(DeliveryOfferResponse response) {
        // Verify that the current state allows accepting
        if (this.state != OfferStateDef.STATE_ACCEPTING)
            return;

        int status = response.getStatusCode();
        // Any success status other than 200, such as 204, throws IllegalStateException.
        if (status != 200)
            throw new IllegalStateException("Invalid status code: " + status);

        // An empty or missing delivery list is read as the order having gone to another driver,
        // which shows an alert and stops.
        if (response.isSuccess() && response.deliveries != null && response.deliveries.size() > 0) {
            OrderDelivery delivery = response.deliveries.get(0);
            if (delivery.isReturned) {
                onDeliveryStarted(delivery);
            } else {
                onDeliveriesAccepted(response.deliveries);
            }
        } else {
            showAcceptedByOtherNotification();
            stopOffer(false);
        }
    }

    /**
     * Classifies by status: 4xx is final, with 403 as cancelled, 402 as no credit plus an alert,
     * and other 4xx as accepted by another driver; 5xx, 0 and anything else retry while the window
     * is open. For example, a 503 at 20 s schedules a retry at 25 s, while a 503 at 62 s fails as
     * ACCEPTED_OTHER.
     */
    private void onAcceptFailure(DeliveryOfferResponse response) {
        // Verify that the current state allows accepting
        if (this.state != OfferStateDef.STATE_ACCEPTING)
            return;

        int status = response.getStatusCode();
        if (status >= 400 && status < 500) {
            if (status == 403) {
                failOffer(OrderDeliveryBidFailedEvent.BidFailedReason.CANCELED);
            } else if(status == 402){
                // stopOffer does not cancel the result notification, so this alert stays up after
                // failOffer runs.
                showInsufficientCreditsNotification();
                failOffer(OrderDeliveryBidFailedEvent.BidFailedReason.NO_CREDIT);
            } else {
                // Some client-side error
                failOffer(OrderDeliveryBidFailedEvent.BidFailedReason.ACCEPTED_OTHER);
            }
        } else if (retryable) {
            // Some server-side error, retry request
            scheduleRetry();
        } else {
            // No additional retries available
            failOffer(OrderDeliveryBidFailedEvent.BidFailedReason.ACCEPTED_OTHER);
        }
    }

    /*
     * Called when a delivery has been successfully accepted by the driver.
     */
    private void onDeliveriesAccepted(List<OrderDelivery> deliveries) {
        // Records the acceptance, publishes the deliveries through the service locator, opens the
        // main screen and tears down the offer; the poll's accepted branch does the same.
        offerTracker.markAccepted();

        AppConfig.ServiceLocator().setDeliveries(deliveries);
        openMainActivity();
        stopOffer(false);
    }

    /**
     * Moves from accepting to accepted: stores the delivery, refreshes the driver position and
     * counts down the allocation delay, e.g. 45 seconds becomes a 45000 ms offer timer, while 0 or
     * less fails at once with TIMEOUT.
     */
    private void onDeliveryStarted(OrderDelivery delivery) {
        // Verify that the current state allows accepting
        if (this.state != OfferStateDef.STATE_ACCEPTING)
            return;
        this.delivery = delivery;
        this.driverLocation = LocationTrackingService.getLatLng();

        // Read the time delta
        long allocationSeconds = delivery.getAllocationDelay();
        if (allocationSeconds <= 0) {
            // Ignore delivery, allocation delta is already expired
            failOffer(OrderDeliveryBidFailedEvent.BidFailedReason.TIMEOUT);
            return;
        }

        startOfferTimer(TimeUnit.SECONDS.toMillis(allocationSeconds));
        // The accept timer is still running at this point, but its expiry is ignored outside the
        // accepting state.
        setState(OfferStateDef.STATE_ACCEPTED);
    }

    private void scheduleRetry() {
        timeoutHandler.sendEmptyMessageDelayed(0, RESEND_DELAY_MS);
    }

    /**
     * Submits a delivery cancellation request to the backend
     *
     */
    public void submitCancellation(String reason) {
        // Reads delivery.id, so it depends on onDeliveryStarted having stored a delivery. On
        // success the service turns active and starts polling, which also cancels the allocation
        // countdown; 403 fails as cancelled and any other error as accepted by another driver.
        offerEndpoint.cancel(delivery.id, reason, new EndpointCallback() {
            @Override
            public void onResult(EndpointResult result) {
                if(result.isSuccess()) {
                    // Active has to be set before schedulePoll so that the first successful poll
                    // sees active and reposts itself.
                    setState(OfferStateDef.STATE_ACTIVE);
                    schedulePoll();
                }
                else if(result.getStatusCode() == 403) {
                    failOffer(OrderDeliveryBidFailedEvent.BidFailedReason.CANCELED);
                }
                else {
                    failOffer(OrderDeliveryBidFailedEvent.BidFailedReason.ACCEPTED_OTHER);
                }
            }
        });
    }

    /**
     * Rebuilds the offer notification with vibration and maximum priority; in other states the
     * current foreground notification stays unchanged.
     */
    public void refreshForegroundNotification() {
        if (state == OfferStateDef.STATE_OFFERED)
            startForeground(FOREGROUND_NOTIFICATION_ID, buildOfferNotification(true));
    }

    public LatLng getDriverLocation() {
        return driverLocation;
    }

    /**
     * Refuses the current offer
     */
    public void acceptOffer() {
        // Only process if state is offered
        if (state != OfferStateDef.STATE_OFFERED)
            return;

        // This is the refusal path: it posts the refused event, marks the offer refused, sends a
        // response flagged true (expiry sends false) and stops with finish.
        EventBus.getDefault().post(new OrderDeliveryRefusedEvent());
        offerTracker.markRefused(offer);
        offerEndpoint.sendResponse(offer, true);

        stopOffer(true);
    }

    /**
     * Cancels the allocation countdown so it cannot fail the offer while polling, removes any
     * queued poll so only one chain runs, and posts the first poll at once.
     */
    private void schedulePoll() {
        cancelOfferTimer();
        cancelPendingPoll();
        mainHandler.post(pollRunnable);
    }

    private void cancelPendingPoll() {
        mainHandler.removeCallbacks(pollRunnable);
    }

    /**
     * NEW_TASK is needed to start an activity from a service context; CLEAR_TOP brings an existing
     * main screen to the front instead of stacking a new one.
     */
    private void openMainActivity() {
        Intent startActivityIntent = new Intent(this, MainActivity.class);
        startActivityIntent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(startActivityIntent);
    }

    /**
     * CLEAR_TASK with NEW_TASK starts the offer screen in a fresh task, finishing any activities
     * already in that task.
     */
    private void openOfferActivity() {
        Intent intent = new Intent(this, OrderDeliveryOfferActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Requests two legs at once, driver to pickup and pickup to destination; their results arrive
     * independently at onPickupRouteResult and onDestinationRouteResult, and missing coordinates
     * are reported and end the request.
     */
    private void requestRoutes(LatLng driverPosition) {
        if (driverPosition == null || offer == null
                || offer.getOriginLatLng() == null || offer.getDestinationLatLng() == null) {
            ErrorReporter.report(
                    "Calculate Route Request impossible - Origin, Pickup or Destination LatLng is NULL")
                    .addParam("Origin", driverPosition)
                    .addParam("Pickup", offer.getOriginLatLng())
                    .addParam("Destination", offer.getDestinationLatLng())
                    .send();
            return;
        }

        routeEndpoint.getDirectionNew(driverPosition, offer.getOriginLatLng(), this::onPickupRouteResult);
        routeEndpoint.getDirectionNew(offer.getOriginLatLng(), offer.getDestinationLatLng(), this::onDestinationRouteResult);
    }

    /**
     * Called on ride timer complete; the driver does not respond to the offer
     */
    private void onRideTimerFinished() {
        // Auto-expiry when the driver never responds: it acts only while still offered, posts a
        // direction request event, reports a missing area, marks the offer expired, sends a
        // response flagged false and stops with finish.
        if (state != OfferStateDef.STATE_OFFERED)
            return;

        EventBus.getDefault().post(new DirectionRequestEvent());

        if (AppConfig.ServiceLocator().getArea() == null) {
            ErrorReporter.report("Area null").send();
        }

        // Fail the offer
        offerTracker.markExpired(offer, true);
        offerEndpoint.sendResponse(offer, false);
        stopOffer(true);
    }

    /**
     * Builds the high-importance channel once per instance, since the field guards repeat
     * creation; getChannelId calls this only on O and later, where NotificationChannel exists.
     */
    private void createNotificationChannel() {
        if(notificationChannel == null){
            CharSequence name = getString(R.string.order_delivery_offer_channel_title);
            String description = getString(R.string.order_delivery_offer_channel_description);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            notificationChannel = new NotificationChannel(channelId, name, importance);
            notificationChannel.setDescription(description);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Any exception while creating the channel is reported, and the ID is returned anyway, so
     * notification builders go ahead either way.
     */
    String getChannelId(){
        try {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                createNotificationChannel();
            }
        } catch (Exception e){
            ErrorReporter.report(e.getMessage()+ " While creating notification channel from order delivery offer service").send();
        }
        return channelId;
    }

    /**
     * Tap target of both result alerts, which lead back to the main screen.
     */
    private PendingIntent createMainIntent() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return PendingIntent.getActivity(this, MAIN_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Brings the user back to the offer activity
     */
    private PendingIntent createOfferIntent() {
        // FLAG_CANCEL_CURRENT discards any earlier PendingIntent with this request code, so a tap
        // on a notification built before the last rebuild no longer opens the screen.
        Intent intent = new Intent(this, OrderDeliveryOfferActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(this, OFFER_REQUEST_CODE, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private PendingIntent createAddCreditsIntent() {
        // The synthetic back stack from addParentStack makes back from the credits screen go to
        // its declared parent activity instead of leaving the app.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(RideWalletAddCreditsActivity.class);
        stackBuilder.addNextIntent(new Intent(this, RideWalletAddCreditsActivity.class));
        return stackBuilder.getPendingIntent(CREDITS_REQUEST_CODE, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Accepts the current offer
     */
    private PendingIntent createAcceptIntent() {
        // Routes the notification's accept button back into onStartCommand as ACTION_ACCEPT.
        Intent intent = new Intent(this, OrderDeliveryOfferService.class);
        intent.setAction(ACTION_ACCEPT);
        return PendingIntent.getService(this, ACCEPT_REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Rejects the current offer
     */
    private PendingIntent createRefuseIntent() {
        // Routes the notification's reject button back into onStartCommand as ACTION_REFUSE.
        Intent intent = new Intent(this, OrderDeliveryOfferService.class);
        intent.setAction(ACTION_REFUSE);
        return PendingIntent.getService(this, REFUSE_REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Posted by notifyBusy under the foreground ID, so it replaces the offer or accepting
     * notification that is showing; tapping opens the main screen.
     */
    private Notification buildBusyNotification(String errorMessage) {
        Intent intentSession = new Intent(this, MainActivity.class);
        final CharSequence contentTitle = getText(R.string.app_name);
        PendingIntent intentContentSession =
                PendingIntent.getActivity(this, 0, intentSession, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this, getChannelId());
        mBuilder.setContentTitle(contentTitle);
        mBuilder.setContentText(errorMessage);
        mBuilder.setSmallIcon(R.drawable.app_notification_busy);
        mBuilder.setContentIntent(intentContentSession);

        return mBuilder.build();
    }

    /**
     * heads=true adds vibration and maximum priority for a heads-up alert; each build, including a
     * refresh, is counted once by the analytics tracker.
     */
    private Notification buildOfferNotification(boolean heads) {
        String title = getString(R.string.app_name);
        // Reads offer.address, so this must only run while an offer is stored.
        String content = offer.address;
        String refuse = getString(R.string.reject);
        String accept = getString(R.string.accept);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this, getChannelId());
        mBuilder.setSmallIcon(R.drawable.app_notification);
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(content);
        mBuilder.setContentIntent(createOfferIntent());
        NotificationCompat.BigTextStyle style =
                new NotificationCompat.BigTextStyle();
        style.bigText(content);
        mBuilder.setStyle(style);
        // Refuse is added before accept, and that sets the button order shown in the notification.
        mBuilder.addAction(R.drawable.ic_close_white, refuse, createRefuseIntent());
        mBuilder.addAction(R.drawable.ic_check_white, accept, createAcceptIntent());
        // An ongoing notification cannot be swiped away while the offer is open.
        mBuilder.setOngoing(true);
        if (heads) {
            mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
            mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        }
        AnalyticsTracker.getInstance().trackNotificationShown();

        return mBuilder.build();
    }

    /**
     * Replaces the offer notification while the accept request is pending; it carries no action
     * buttons, so no second accept or refuse can be sent from it.
     */
    private Notification buildAcceptingNotification() {
        String title = getString(R.string.app_name);
        String content = getString(R.string.accepting_order_delivery_offer);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this, getChannelId());
        mBuilder.setSmallIcon(R.drawable.app_notification);
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(content);
        mBuilder.setContentIntent(createOfferIntent());

        NotificationCompat.BigTextStyle style =
                new NotificationCompat.BigTextStyle();
        style.bigText(content);
        mBuilder.setStyle(style);
        mBuilder.setOngoing(true);
        return mBuilder.build();
    }

    /**
     * Posted under the result ID with the offer sound from the raw resources; auto-cancel clears
     * it when tapped.
     */
    private void showAcceptedByOtherNotification() {
        String title = getString(R.string.sorry_exclamation_mark);
        String content = getString(R.string.order_delivery_accepted_by_other_driver);
        Uri alert = Uri.parse(
                "android.resource://" + getPackageName() + "/" + R.raw.order_delivery_offer_sound);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this, getChannelId());
        mBuilder.setSmallIcon(R.drawable.app_notification_alert);
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(content);
        mBuilder.setContentIntent(createMainIntent());
        mBuilder.setSound(alert);
        NotificationCompat.BigTextStyle style =
                new NotificationCompat.BigTextStyle();
        style.bigText(content);
        mBuilder.setStyle(style);
        mBuilder.setAutoCancel(true);
        mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
        mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        Notification notification = mBuilder.build();
        notificationManager.notify(RESULT_NOTIFICATION_ID, notification);
    }

    /**
     * Same layout as the accepted-by-other alert, plus an add-credit action that opens the wallet
     * screen with its parent stack.
     */
    private void showInsufficientCreditsNotification() {
        String title = getString(R.string.credits_insufficient);
        String content = getString(R.string.credits_insufficient_detailed_order);
        String addCreditNow = getString(R.string.add_credit_now);
        Uri alert = Uri.parse(
                "android.resource://" + getPackageName() + "/" + R.raw.order_delivery_offer_sound);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this, getChannelId());
        mBuilder.setSmallIcon(R.drawable.app_notification_alert);
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(content);
        mBuilder.setContentIntent(createMainIntent());
        mBuilder.setSound(alert);
        NotificationCompat.BigTextStyle style =
                new NotificationCompat.BigTextStyle();
        style.bigText(content);
        mBuilder.setStyle(style);
        mBuilder.setAutoCancel(true);
        mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
        mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        mBuilder.addAction(R.drawable.ico_menu_addcredits, addCreditNow, createAddCreditsIntent());
        Notification notification = mBuilder.build();
        notificationManager.notify(RESULT_NOTIFICATION_ID, notification);
    }

    /**
     * Posted only while a driver is logged in; using the foreground ID replaces whatever
     * foreground notification is showing.
     */
    private void notifyBusy(String errorMessage) {
        if(DriverManager.getInstance().getDriver() != null) {
            final Notification notification = buildBusyNotification(errorMessage);
            final NotificationManager nm =
                    (NotificationManager)
                        getSystemService(Context.NOTIFICATION_SERVICE);
            nm.notify(FOREGROUND_NOTIFICATION_ID, notification);
        }
    }

    /**
     * Stops the driver, ride and delivery services, unbinds location, shuts down the ride offer
     * service and this one, logs out the API client, clears client state and opens login with
     * manual login forced.
     */
    private void logoutAndRestart() {
        DriverService.isRunning = false;

        EventTracker.getInstance().trackEvent("waiting-ride");

        stopService(new Intent(this, DriverService.class));
        stopService(new Intent(this, RideService.class));
        stopService(new Intent(this, OrderDeliveryService.class));

        EasyApp.getInstance().unbindLocationService();
        RideOfferService.requestShutdown(this);
        // Goes through startService, so this service receives ACTION_SHUTDOWN in onStartCommand
        // once the current callback has returned.
        sendShutdown(this);
        ApiClient.getInstance().logout();

        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("me.com.mitario.extra.FORCE_MANUAL_LOGIN", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        ClientState.getInstance().clear();

        startActivity(intent);
    }

    /**
     * Sets a new listener for the delivery service state
     *
     * @param listener - The new callback listener
     */
    public void setStateListener(StateListener listener) {
        // The new listener gets the current state at once instead of waiting for the next change.
        this.stateListener = listener;
        if (listener != null)
            listener.onStateChanged(this.state);
    }

    public void setRouteListener(RouteListener routeListener) {
        this.routeListener = routeListener;
        // A listener registered after both routes have arrived gets them immediately.
        if (routeListener != null && pickupRouteReady && destinationRouteReady)
            routeListener.onRoutesChanged(pickupRoute, destinationRoute);
    }

    public void setRideCountdownListener(RideCountdownListener listener) {
        this.rideCountdownListener = listener;
    }

    public void setAcceptCountdownListener(AcceptCountdownListener listener) {
        this.acceptCountdownListener = listener;
    }

    public void setOfferCountdownListener(OfferCountdownListener listener) {
        this.offerCountdownListener = listener;
    }

    public OrderDeliveryOffer getOffer() {
        return offer;
    }

    public OrderDelivery getDelivery() {
        return delivery;
    }

    public List<OrderDeliveryOffer> getOffers() {
        return offers;
    }

    private void setOffers(List<OrderDeliveryOffer> newOffers) {
        offers = newOffers;
    }

    /**
     * Stores a new offer list. While offered it only restarts the response countdown and passes
     * the list to the service listener; while idle it runs the new-offer steps, but unlike
     * handleNewOffer it neither sets this.offer nor requests routes or starts foreground.
     */
    private void onOffersReceived(List<OrderDeliveryOffer> newOffers, long duration) {
        setOffers(newOffers);

        // Handling of the offers is different when an offer was already set
        if (state == OfferStateDef.STATE_OFFERED) {
            // Only re-set time
            restartRideTimer();
            serviceListener.onOffersChanged(getOffers());
            return;
        } else if (state != OfferStateDef.STATE_IDLE) {
            // The state does not allow accepting offers at this time
            return;
        }

        // Build default event
        final OrderDeliveryOfferEvent event = new OrderDeliveryOfferEvent(offer);
        EventBus.getDefault().post(event);
        startTimedAction();

        // The countdown here uses the duration argument rather than offerDurationMs.
        startRideTimer(duration);
        notificationManager.cancel(RESULT_NOTIFICATION_ID);
        openOfferActivity();

        setState(OfferStateDef.STATE_OFFERED);
    }
}
