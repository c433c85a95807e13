/*
 * Runs a foreground Android service that shows the driver a ride offer, or a batch of offers,
 * counts it down and sends the driver's accept or refuse to the backend. Intents from the app and
 * from the notification's buttons arrive in onStartCommand and handleAction routes them by action.
 * An intent with no known action starts a new offer: it starts the countdown and opens the offer
 * screen, and a single offer also posts an ongoing notification. Bound screens reach the service
 * through RideOfferBinder and register listeners for countdown progress, confirm-window ticks, the
 * route and state changes. State moves from idle to offered to accepting, and finishOffer returns
 * it to idle; finishOffer also stops the service, cancels every timer and clears the listeners. An
 * accept result either opens the ride, retries every five seconds while the sixty-second confirm
 * window is open, or shows a notification that explains the failure.
 */
package me.com.mitario.services;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.android.gms.maps.model.LatLng;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;
import me.com.mitario.AppConfig;
import me.com.mitario.R;
import me.com.mitario.analytics.AnalyticsTracker;
import me.com.mitario.delivery.services.OrderDeliveryOfferService;
import me.com.mitario.delivery.services.OrderDeliveryService;
import me.com.mitario.endpoint.ApiClient;
import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoints.driver.DriverInfoResult;
import me.com.mitario.endpoints.easylocus.EasyLocusDirectionResult;
import me.com.mitario.endpoints.easylocus.EasyLocusEndpoint;
import me.com.mitario.endpoints.ride.AcceptRideOfferResult;
import me.com.mitario.endpoints.ride.RideOfferEndpoint;
import me.com.mitario.events.offer.OfferAcceptingEvent;
import me.com.mitario.events.offer.OfferShownEvent;
import me.com.mitario.events.offer.OfferTimeoutEvent;
import me.com.mitario.events.refusal.OfferRefusedEvent;
import me.com.mitario.events.route.RouteInfoEvent;
import me.com.mitario.events.route.RouteReadyEvent;
import me.com.mitario.location.LocationTrackingService;
import me.com.mitario.managers.DriverManager;
import me.com.mitario.managers.EventsManager;
import me.com.mitario.managers.RideManager;
import me.com.mitario.models.Area;
import me.com.mitario.models.RideOffer;
import me.com.mitario.models.Route;
import me.com.mitario.ride.MultipleRideOfferActivity;
import me.com.mitario.ride.multiple.offers.RideOfferCallback;
import me.com.mitario.rules.AddressRules;
import me.com.mitario.analytics.ClientState;
import me.com.mitario.tracking.EventLogger;
import me.com.mitario.ui.activities.LoginActivity;
import me.com.mitario.ui.activities.MainActivity;
import me.com.mitario.ui.activities.rideoffer.RideOfferActivityV2;
import me.com.mitario.ui.activities.ridewallet.RideWalletAddCreditsActivity;
import me.com.mitario.utils.AppUtils;
import me.com.mitario.utils.DeliveryActionTask;
import me.com.mitario.utils.ErrorReporter;
import me.com.mitario.utils.NoShowTimer;

/**
 * The same service object serves one offer after another; resetState, not a new instance, returns
 * it to idle, so any per-offer field added here must also be cleared there.
 */
public class RideOfferService extends Service {

    /**
     * These are the actions handleAction recognises; an intent with any other action, or none, is
     * treated as a new offer and must carry EXTRA_RIDE_OFFER.
     */
    public static final String ACTION_ACCEPT = "me.com.mitario.action.ACCEPT";
    public static final String ACTION_REFUSE = "me.com.mitario.action.REFUSE";
    public static final String ACTION_SHUTDOWN = "me.com.mitario.action.SHUTDOWN";

    /**
     * Holds one parcelable RideOffer when multipleOffers is false, or a serializable List of
     * RideOffer when it is true; the driver flag picks the reader, not the extra's content.
     */
    public static final String EXTRA_RIDE_OFFER = "me.com.mitario.extra.RIDE_OFFER";
    /**
     * The offer duration in whole seconds, stored as an int; it is read only for multiple offers.
     */
    public static final String EXTRA_TIME_RIDE_OFFER = "me.com.mitario.extra.TIME_RIDE_OFFER";
    /**
     * Holds the last duration read by readTimeExtra and is passed to MultipleRideOfferActivity as
     * its countdown extra; single offers never update it.
     */
    private long countdownMillis;
    /**
     * Copied from the driver record in initServices and stays false when no driver is loaded; it
     * decides which extra reader, offer activity and timeout handler are used.
     */
    private boolean multipleOffers;
    private List<RideOffer> rideOffers;

    /**
     * SOURCE retention makes OfferState only a compile-time lint check; at runtime state is a
     * plain int.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            OfferState.STATE_IDLE,
            OfferState.STATE_OFFERED,
            OfferState.STATE_ACCEPTING,
    })
    public @interface OfferState {

        int STATE_IDLE = 0;
        int STATE_OFFERED = 1;
        int STATE_ACCEPTING = 2;
    }

    /**
     * Both countdowns tick every 50 ms, so their listeners are called about twenty times a second.
     */
    private static final long TICK_INTERVAL_MS = TimeUnit.MILLISECONDS.toMillis(50);

    private static final int REQUEST_CODE_OPEN_OFFER = 101;
    private static final int REQUEST_CODE_OPEN_MAIN = 102;
    private static final int REQUEST_CODE_ACCEPT = 103;
    private static final int REQUEST_CODE_REFUSE = 104;
    private static final int REQUEST_CODE_ADD_CREDITS = 105;

    /**
     * The foreground notification and the sorry or credits notice use separate ids, so the notice
     * outlives stopSelf; it is cancelled explicitly on shutdown and when a new offer starts.
     */
    private static final int FOREGROUND_NOTIFICATION_ID = 1001;
    private static final int SORRY_NOTIFICATION_ID = 1002;

    /**
     * Length of the confirm window that acceptOffer opens; when it ends, retries stop.
     */
    private static final long OFFER_TIMEOUT_MS =
            TimeUnit.SECONDS.toMillis(60);

    /**
     * Wait before an accept is sent again after a retryable result.
     */
    private static final long RETRY_DELAY_MS =
            TimeUnit.SECONDS.toMillis(5);

    private final IBinder binder = new RideOfferBinder();

    private RideOfferEndpoint rideOfferEndpoint;
    private EasyLocusEndpoint easyLocusEndpoint;
    private RideManager rideManager;
    private EventsManager rideEventTracker;

    /**
     * The offer being shown or accepted, null while idle. For multiple offers it stays null until
     * acceptOffer receives the chosen offer.
     */
    private RideOffer rideOffer;
    /**
     * The driver's position captured when a single offer starts; it is the route origin.
     */
    private LatLng location;

    private @OfferState
    int state = OfferState.STATE_IDLE;
    /**
     * True from resetState until the confirm window ends. While it is true, a 5xx result or a 200
     * result schedules another attempt instead of giving up.
     */
    private boolean retryAllowed;

    private ProgressListener progressListener;
    private TickListener tickListener;
    private RouteListener routeListener;
    private StateListener stateListener;

    /**
     * Counts down the offer itself; when it finishes, the offer times out.
     */
    private CountDownTimer offerCountdown;
    /**
     * Runs only while accepting and limits how long retries may go on.
     */
    private CountDownTimer confirmWindowTimer;

    /**
     * Delayed messages on this handler send the accept again; finishOffer removes all of them.
     */
    private Handler handler;

    private Route route;
    /**
     * Set once any route response arrives, even a failed one, so a listener that attaches later is
     * still told; route may then be null.
     */
    private boolean routeReady;

    private NotificationManagerCompat notificationManager;
    private NotificationChannel notificationChannel;
    /**
     * The channel is created once per service instance on API 26 and later, by
     * createNotificationChannel4.
     */
    private final String channelId = "ride_offer_service";
    private DeliveryActionTask timeoutAction;
    private NoShowTimer actionTimer;
    private RideOfferCallback rideOfferCallback;


    /**
     * Converts seconds to milliseconds. The 1000L literal makes the product a long, so 30 becomes
     * 30000 without int overflow. The value is also stored in countdownMillis for the offer
     * activity, and a missing extra throws.
     */
    private long readTimeExtra(Intent intent) {
        if (!intent.hasExtra(EXTRA_TIME_RIDE_OFFER))
            throw new IllegalStateException("Intent missing extra: " + EXTRA_TIME_RIDE_OFFER);

        countdownMillis = intent.getExtras().getInt(EXTRA_TIME_RIDE_OFFER) * 1000L;

        return countdownMillis;
    }

    private RideOffer readRideOfferExtra(Intent intent) {
        if (!intent.hasExtra(EXTRA_RIDE_OFFER))
            throw new IllegalStateException("Intent missing extra: " + EXTRA_RIDE_OFFER);

        return intent.getParcelableExtra(EXTRA_RIDE_OFFER);
    }

    /**
     * This is an unchecked cast, so the sender must have put the extra as a serializable list of
     * RideOffer.
     */
    private List<RideOffer> readRideOffersExtra(Intent intent) {
        if (!intent.hasExtra(EXTRA_RIDE_OFFER))
            throw new IllegalStateException("Intent missing extra: " + EXTRA_RIDE_OFFER);

        return (List<RideOffer>) intent.getSerializableExtra(EXTRA_RIDE_OFFER);
    }

    /**
     * Sets up the endpoints, managers and retry handler, then returns to idle. It runs from
     * onCreate or after the driver record is fetched, and the events tracker needs the driver id.
     */
    private void initServices() {
        notificationManager = NotificationManagerCompat.from(this);
        easyLocusEndpoint = new EasyLocusEndpoint();
        rideOfferEndpoint = new RideOfferEndpoint();
        rideManager = RideManager.getInstance();
        rideEventTracker = EventsManager.getInstance(this, getDriverId());

        // Every message, whatever its what value, sends the accept again; scheduleRetry posts what
        // 0. The handler is bound to the looper of the thread that calls initServices.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                acceptRideOfferRemote();
                return true;
            }
        });

        if (DriverManager.getInstance().getDriver() != null) {
            multipleOffers = DriverManager.getInstance().getDriver().isMultipleOffers;
        }

        resetState();
    }

    private void onDirectionResult(boolean isBoundToRoute, @NonNull EasyLocusDirectionResult result) {
        handleRoute(result, isBoundToRoute);
    }

    /**
     * After a fetch, a driver with an id lets setup go on. Otherwise the whole session is torn
     * down and the login screen is shown.
     */
    private void onDriverInfo(@NonNull DriverInfoResult result) {
        if (DriverManager.getInstance().updateDriver(result) != null &&
                DriverManager.getInstance().updateDriver(result).id != null) {
            initServices();
        } else {
            returnToLogin();
        }
    }

    /**
     * Updates the driver and then dispatches the waiting intent, whatever the fetch returned.
     */
    private void onDriverInfoForAction(@NonNull Intent intent, @NonNull DriverInfoResult result) {
        DriverManager.getInstance().updateDriver(result);
        handleAction(intent);
    }

    /**
     * Stops the driver, ride and delivery services and sends shutdown to both offer services. It
     * then resets the API client and client state and starts LoginActivity with manual login
     * forced; NEW_TASK is needed to start an activity from a service.
     */
    private void returnToLogin() {
        AnalyticsTracker.getInstance().stopTracking("waiting-ride");

        stopService(new Intent(this, DriverService.class));
        stopService(new Intent(this, RideService.class));
        stopService(new Intent(this, OrderDeliveryService.class));

        requestShutdown(this);
        OrderDeliveryOfferService.sendShutdown(this);
        ApiClient.getInstance().reset();

        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("me.com.mitario.extra.FORCE_MANUAL_LOGIN", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        ClientState.getInstance().clear();

        startActivity(intent);
    }

    /**
     * Logs the accept and sends it; the first send and every retry each log again. Both result
     * handlers first check that the state is still accepting, so results that arrive after
     * finishOffer are dropped.
     */
    private void acceptRideOfferRemote() {
        rideEventTracker.logAccept(getDriverId(), rideOffer.rideId, AppUtils.getTimestamp());
        rideOfferEndpoint.acceptRideOffer(rideOffer, new EndpointCallback<AcceptRideOfferResult>() {
            @Override
            public void onResult(@NonNull AcceptRideOfferResult result) {
                if (result.isSuccess()) {
                    EventLogger.getInstance().logAcceptSuccess();
                    onAcceptSucceeded(result);
                } else {
                    EventLogger.getInstance().logAcceptFailure();
                    onAcceptFailed(result);
                }
            }
        });
    }

    /**
     * If either point is missing, the problem is reported and no request is sent, so routeReady
     * stays false and no listener is told. willFollow is passed unchanged to the RouteListener.
     */
    private void requestRoute(@Nullable LatLng origin, @Nullable LatLng destination, boolean willFollow) {
        if ((origin == null) || (destination == null)) {
            ErrorReporter.report("Calculate Route Request impossible - Origin or Destination LatLng is NULL")
                    .put("Origin", origin).put("Destination", destination).send();
        } else {
            easyLocusEndpoint.getDirectionNew(origin, destination,
                    result -> onDirectionResult(willFollow, result));
        }
    }

    /**
     * Called when the confirm window ends; outside the accepting state there is nothing to retry.
     */
    private void disableRetry() {
        if (state != OfferState.STATE_ACCEPTING) {
            return;
        }

        retryAllowed = false;
    }

    /**
     * Unlike refuseOnTimeout, a multiple-offer timeout tells neither the backend nor RideManager;
     * it only closes the offer.
     */
    private void handleMultipleTimeout() {
        if (state != OfferState.STATE_OFFERED) {
            return;
        }

        finishOffer(false);
    }

    /**
     * For status codes 400 to 499, 402 shows the insufficient credits notice and any other code,
     * such as 409, shows the accepted-by-other notice; the offer then ends. Any other code, such
     * as 503, is retried while the confirm window is open, and after it closes the
     * accepted-by-other notice is shown.
     */
    private void onAcceptFailed(@NonNull AcceptRideOfferResult result) {
        if (state != OfferState.STATE_ACCEPTING) {
            return;
        }

        int statusCode = result.getStatusCode();
        if ((statusCode >= HttpURLConnection.HTTP_BAD_REQUEST) && (statusCode < HttpURLConnection.HTTP_INTERNAL_ERROR)) {
            if (statusCode == HttpURLConnection.HTTP_PAYMENT_REQUIRED) {
                showInsufficientCreditsNotification();
            } else {
                showAcceptedByOtherNotification();
            }
            finishOffer(false);
        } else if (retryAllowed) {
            scheduleRetry();
        } else {
            showAcceptedByOtherNotification();
            finishOffer(false);
        }
    }

    /**
     * A successful result is expected to carry 201 or 200. 201 means the ride was assigned; 200 is
     * handled like a retryable failure; any other code throws.
     */
    private void onAcceptSucceeded(@NonNull AcceptRideOfferResult result) {
        if (state != OfferState.STATE_ACCEPTING) {
            return;
        }

        int statusCode = result.getStatusCode();

        switch (statusCode) {
            case HttpURLConnection.HTTP_CREATED:
                rideManager.onOfferAccepted();
                AppConfig.getInstance().setCurrentRide(result.ride);
                // The ride's position poll runs while the ride is on; the finished ride (MainActivity) and the logout paths stop it.
                startService(new Intent(this, RideService.class));
                openMainActivity();
                // Passing false keeps RideManager.notifyOfferClosed from running, since that is
                // only for refusals and timeouts.
                finishOffer(false);
                break;
            case HttpURLConnection.HTTP_OK:
                if (retryAllowed) {
                    scheduleRetry();
                } else {
                    showAcceptedByOtherNotification();
                    finishOffer(false);
                }
                break;
            default:
                throw new IllegalStateException("Invalid status code: " + statusCode);
        }
    }

    /**
     * Fires only from the countdown of a single offer. The refuse call passes false here, where a
     * refusal by the driver passes true.
     */
    private void refuseOnTimeout() {
        if (state != OfferState.STATE_OFFERED) {
            return;
        }
        rideEventTracker.logTimeout(getDriverId(), rideOffer.rideId, AppUtils.getTimestamp());
        EventBus.getDefault().post(new OfferTimeoutEvent());

        // The flag passed on is area.reOfferEnabled. With no area it is true and
        // the missing area is reported.
        Area area = AppConfig.getInstance().getArea();
        boolean reOffer;
        if (area != null) {
            reOffer = area.reOfferEnabled;
        } else {
            reOffer = true;
            ErrorReporter.report("Area null").send();
        }

        rideManager.onOfferTimedOut(rideOffer, reOffer);
        rideOfferEndpoint.refuseRideOffer(rideOffer, false);

        finishOffer(true);
    }

    /**
     * Ignored when idle, as after finishOffer. On success the offer's minRating gets travelLength
     * and maxRating gets travelTime, and RouteInfoEvent gets travelTime / 60 and travelLength /
     * 1000; for example 300 and 2500 become 5.0 and 2.5.
     */
    private void handleRoute(@NonNull EasyLocusDirectionResult result, boolean willFollow) {
        if ((state != OfferState.STATE_OFFERED)
                && (state != OfferState.STATE_ACCEPTING)) {
            return;
        }

        routeReady = true;

        if (result.isSuccess()) {
            route = result.route;

            rideOffer.minRating = route.travelLength;
            rideOffer.maxRating = route.travelTime;

            EventBus.getDefault().post(new RouteReadyEvent());
            EventBus.getDefault().post(new RouteInfoEvent(route.travelTime / 60.0F, (float) route.travelLength / 1000));
        }

        // On failure the listener still gets the previous route, which is null for a fresh offer.
        if (routeListener != null) {
            routeListener.onRouteReady(route, willFollow);
        }
    }

    /**
     * Reached from the notification button; with no offer in progress, the service just stops
     * itself.
     */
    private void handleAcceptAction() {
        if (state == OfferState.STATE_IDLE) {
            finishOffer(false);
        } else {
            acceptCurrentOffer();
        }
    }

    /**
     * Which extra is read depends only on the driver's multipleOffers flag, so the sender and the
     * service must agree on it.
     */
    private void handleOfferIntent(Intent intent) {
        if (multipleOffers)
            startMultipleOffers(readRideOffersExtra(intent), readTimeExtra(intent));
        else
            startOffer(readRideOfferExtra(intent));
    }

    private void handleRefuseAction() {
        if (state == OfferState.STATE_IDLE) {
            finishOffer(false);
        } else {
            refuseOffer();
        }
    }

    /**
     * Also clears the sorry notice, then closes any offer without counting it as refused.
     */
    private void handleShutdownAction() {
        if (notificationManager != null) {
            notificationManager.cancel(SORRY_NOTIFICATION_ID);
        }

        finishOffer(false);
    }

    /**
     * Replaces any running NoShowTimer. Each onNoShow callback runs the DeliveryActionTask created
     * here, and the timer is cancelled on accept and on finish.
     */
    private void startActionTimer() {
        timeoutAction = new DeliveryActionTask(this);

        if (actionTimer != null)
            actionTimer.cancel();

        actionTimer = NoShowTimer.create().schedule(3000, 5)
                .setListener(new NoShowTimer.NoShowListener() {
                    @Override
                    public void onNoShow(String message) {
                        timeoutAction.run();
                    }

                    @Override
                    public void onActionEnd() {
                        Log.d("TAG", "Action end");
                    }
                });
        actionTimer.start();
    }

    /**
     * Returns to idle and drops the offer, the route and every listener. It cancels the action
     * timer but only drops its references to the two countdowns, so finishOffer cancels those
     * first. setState runs first, so the outgoing state listener hears idle before it is cleared.
     */
    private void resetState() {
        setState(OfferState.STATE_IDLE);
        retryAllowed = true;
        rideOffer = null;
        location = null;
        progressListener = null;
        tickListener = null;
        routeListener = null;
        stateListener = null;
        timeoutAction = null;

        if (actionTimer != null)
            actionTimer.cancel();

        offerCountdown = null;
        confirmWindowTimer = null;
        route = null;
        routeReady = false;
    }

    /**
     * The message goes to the handler set up in initServices, which calls acceptRideOfferRemote
     * five seconds later.
     */
    private void scheduleRetry() {
        handler.sendEmptyMessageDelayed(0, RETRY_DELAY_MS);
    }

    /**
     * Works from any context. If the service was not running, it is created just to handle the
     * shutdown and stop itself.
     */
    public static void requestShutdown(@NonNull Context context) {
        Intent intent = new Intent(context, RideOfferService.class);
        intent.setAction(ACTION_SHUTDOWN);
        context.startService(intent);
    }

    /**
     * Repeated states are ignored, so the listener hears only real transitions.
     */
    private void setState(@OfferState int newState) {
        if (state == newState) {
            return;
        }

        state = newState;

        if (stateListener != null) {
            stateListener.onStateChanged(newState);
        }
    }

    /**
     * Replaces any notice under SORRY_NOTIFICATION_ID; tapping it opens MainActivity and dismisses
     * the notice.
     */
    private void showAcceptedByOtherNotification() {
        String title = getString(R.string.sorry_exclamation_mark);
        String text = getString(R.string.ride_accepted_by_other_driver);
        Uri sound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/" + R.raw.alert);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getChannelId());
        builder.setSmallIcon(R.drawable.app_notification_alert);
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setContentIntent(mainPendingIntent());
        builder.setSound(sound);

        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        bigText.bigText(text);
        builder.setStyle(bigText);

        builder.setAutoCancel(true);

        builder.setDefaults(2);
        builder.setPriority(2);

        Notification notification = builder.build();
        notificationManager.notify(SORRY_NOTIFICATION_ID, notification);
    }

    /**
     * Same as the accepted-by-other notice, plus an action that opens the add-credits screen on
     * top of its parent stack.
     */
    private void showInsufficientCreditsNotification() {
        String title = getString(R.string.credits_insufficient);
        String text = getString(R.string.credits_insufficient_detailed);
        String addCredits = getString(R.string.add_credit_now);
        Uri sound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/" + R.raw.alert);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getChannelId());
        builder.setSmallIcon(R.drawable.app_notification_alert);
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setContentIntent(mainPendingIntent());
        builder.setSound(sound);

        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        bigText.bigText(text);
        builder.setStyle(bigText);

        builder.setAutoCancel(true);

        builder.setDefaults(2);
        builder.setPriority(2);

        builder.addAction(R.drawable.ico_menu_addcredits, addCredits, addCreditsPendingIntent());
        Notification notification = builder.build();
        notificationManager.notify(SORRY_NOTIFICATION_ID, notification);
    }

    /**
     * The common exit for every outcome. Pending retries are removed first so none fires after the
     * reset; then the offer is cleared, the timers are cancelled, the service is asked to stop and
     * the fields are reset. refused is true for a driver refusal or a single-offer timeout, and it
     * triggers RideManager.notifyOfferClosed last.
     */
    private void finishOffer(boolean refused) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (rideManager != null) {
            rideManager.clearOffer();
        }

        cancelOfferCountdown();
        cancelConfirmWindowTimer();
        cancelActionTimer();
        stopSelf();
        resetState();

        if (refused) {
            rideManager.notifyOfferClosed();
        }
    }

    /**
     * Ongoing and without accept or refuse actions, so the notification offers no way to act on
     * the offer again while the request is in flight.
     */
    private Notification buildAcceptingNotification() {
        String title = getString(R.string.app_name);
        String text = getString(R.string.accepting_ride_offer);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getChannelId());
        builder.setSmallIcon(R.drawable.app_notification);
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setContentIntent(offerPendingIntent());

        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        bigText.bigText(text);
        builder.setStyle(bigText);

        builder.setOngoing(true);

        return builder.build();
    }

    /**
     * A 60-second window that starts at accept. Its ticks drive the TickListener, and its end
     * turns retries off without closing the offer, so a retry already scheduled still runs once.
     */
    private void startConfirmWindowTimer() {
        confirmWindowTimer = new CountDownTimer(OFFER_TIMEOUT_MS, TICK_INTERVAL_MS) {
            @Override
            public void onTick(long msLeft) {
                if (tickListener != null) {
                    tickListener.onTick(msLeft);
                }
            }

            @Override
            public void onFinish() {
                disableRetry();
            }
        }.start();
    }

    /**
     * headsUp is false when the offer first starts and true from updateForegroundNotification. The
     * text is the pickup formatted with AddressRules.SHORT, and each build logs a shown event.
     */
    private Notification buildOfferNotification(boolean headsUp) {
        String title = getString(R.string.app_name);
        String text = AddressRules.SHORT.format(rideOffer.pickup);

        String refuse = getString(R.string.reject);
        String accept = getString(R.string.accept);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getChannelId());
        builder.setSmallIcon(R.drawable.app_notification);
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setContentIntent(offerPendingIntent());

        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        bigText.bigText(text);
        builder.setStyle(bigText);

        builder.addAction(R.drawable.ic_close_white, refuse, refusePendingIntent());
        builder.addAction(R.drawable.ic_check_white, accept, acceptPendingIntent());

        builder.setOngoing(true);

        if (headsUp) {
            builder.setDefaults(2);
            builder.setPriority(2);
        }

        EventLogger.getInstance().logOfferNotificationShown();

        return builder.build();
    }

    /**
     * Any action other than the three constants, including no action, is handled as a new offer
     * intent.
     */
    private void handleAction(Intent intent) {
        String action = intent.getAction();
        if (ACTION_ACCEPT.equals(action)) {
            handleAcceptAction();
            EventLogger.getInstance().logAcceptAction(rideOffer);
        } else if (ACTION_REFUSE.equals(action)) {
            handleRefuseAction();
            EventLogger.getInstance().logRefuseAction();
        } else if (ACTION_SHUTDOWN.equals(action)) {
            handleShutdownAction();
        } else {
            handleOfferIntent(intent);
        }
    }

    private void cancelConfirmWindowTimer() {
        if (confirmWindowTimer != null) {
            confirmWindowTimer.cancel();
        }
    }

    /**
     * CLEAR_TOP brings an existing MainActivity forward instead of stacking another.
     */
    private void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);
    }

    private void cancelOfferCountdown() {
        if (offerCountdown != null) {
            offerCountdown.cancel();
        }
    }

    /**
     * While another offer is in progress, a new single offer is cleared from RideManager and
     * otherwise ignored. The offer and location are set before the countdown, route request and
     * notification use them, and the state changes last.
     */
    private void startOffer(@NonNull RideOffer offer) {
        if (state != OfferState.STATE_IDLE) {
            rideManager.clearOffer();
            return;
        }

        rideOffer = offer;
        location = LocationTrackingService.getLatLng();

        EventBus.getDefault().post(new OfferShownEvent(rideOffer));
        startActionTimer();
        startOfferCountdown(offer.timeoutMillis);

        // Requests the route from the driver's current position to the pickup; it may arrive
        // before or after the offer screen binds.
        if (rideOffer.useGoogleEstimates) {
            requestRoute(this.location, rideOffer.pickup.getLatLng(), false);
        }

        openOfferActivity();

        notificationManager.cancel(SORRY_NOTIFICATION_ID);

        // Running in the foreground keeps the service alive for the offer; the first notification
        // is not heads-up.
        startForeground(FOREGROUND_NOTIFICATION_ID,
                buildOfferNotification(false));

        setState(OfferState.STATE_OFFERED);
    }

    /**
     * Comes back to this service with ACTION_ACCEPT, which is how the notification button accepts.
     */
    private PendingIntent acceptPendingIntent() {
        Intent intent = new Intent(this, RideOfferService.class);
        intent.setAction(ACTION_ACCEPT);

        return PendingIntent.getService(this,
                REQUEST_CODE_ACCEPT, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * The list is stored before the state check, so a new batch replaces the shown offers even
     * while an offer is shown; the countdown then restarts and the bound screen gets the new list.
     * While accepting, the batch is stored and logged but nothing else happens. No foreground
     * notification is posted for multiple offers.
     */
    private void startMultipleOffers(@NonNull List<RideOffer> offers, long timeoutMillis) {

        setRideOffers(offers);

        rideEventTracker.logOffersReceived(getDriverId(), offers, AppUtils.getTimestamp());

        if (state == OfferState.STATE_OFFERED) {
            restartOfferCountdown();
            rideOfferCallback.updateOffers(getRideOffers());
            return;
        }

        if (state != OfferState.STATE_IDLE) {
            return;
        }

        EventBus.getDefault().post(new OfferShownEvent(rideOffer));

        startActionTimer();
        startOfferCountdown(timeoutMillis);

        notificationManager.cancel(SORRY_NOTIFICATION_ID);
        openOfferActivity();

        setState(OfferState.STATE_OFFERED);
    }

    /**
     * The parent stack makes Back from the credits screen go to its declared parent.
     */
    private PendingIntent addCreditsPendingIntent() {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(RideWalletAddCreditsActivity.class);
        stackBuilder.addNextIntent(new Intent(this, RideWalletAddCreditsActivity.class));

        return stackBuilder.getPendingIntent(REQUEST_CODE_ADD_CREDITS, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * CLEAR_TASK starts the offer screen in a fresh task; the multiple-offer screen also gets the
     * countdown length.
     */
    private void openOfferActivity() {

        Intent intent;

        if (multipleOffers) {
            intent = new Intent(this, MultipleRideOfferActivity.class);
            intent.putExtra("me.com.mitario.extra.COUNT_DOWN", countdownMillis);
        } else
            intent = new Intent(this, RideOfferActivityV2.class);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);
    }

    private PendingIntent mainPendingIntent() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return PendingIntent.getActivity(this,
                REQUEST_CODE_OPEN_MAIN, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * timeoutMillis comes from the offer for a single offer and from the intent for a batch. The
     * remaining time is cast to int before it reaches the listener.
     */
    private void startOfferCountdown(long timeoutMillis) {
        offerCountdown = new CountDownTimer(timeoutMillis, TICK_INTERVAL_MS) {
            @Override
            public void onTick(long msLeft) {
                if (progressListener != null) {
                    progressListener.onProgress((int) msLeft);
                }
            }

            @Override
            public void onFinish() {
                if (multipleOffers)
                    handleMultipleTimeout();
                else
                    refuseOnTimeout();
            }
        }.start();
    }

    /**
     * Creates the high-importance channel once and caches it; later calls only return the id.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private String createNotificationChannel4() {
        if (notificationChannel == null) {
            CharSequence name = getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            notificationChannel = new NotificationChannel(channelId, name, importance);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        return channelId;
    }

    private void cancelActionTimer() {
        if (actionTimer != null) {
            actionTimer.cancel();
        }
    }

    private PendingIntent refusePendingIntent() {
        Intent intent = new Intent(this, RideOfferService.class);
        intent.setAction(ACTION_REFUSE);

        return PendingIntent.getService(this,
                REQUEST_CODE_REFUSE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void setRideOffers(List<RideOffer> rideOffers) {
        this.rideOffers = rideOffers;
    }

    /**
     * FLAG_CANCEL_CURRENT discards any earlier PendingIntent with this code, so the new countdown
     * extra is used.
     */
    private PendingIntent offerPendingIntent() {
        Intent intent;
        if (multipleOffers) {
            intent = new Intent(this, MultipleRideOfferActivity.class);
            intent.putExtra("me.com.mitario.extra.COUNT_DOWN", countdownMillis);
        } else
            intent = new Intent(this, RideOfferActivityV2.class);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(this, REQUEST_CODE_OPEN_OFFER, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * CountDownTimer.start works out its end again from the full duration, so this restarts the
     * countdown from the beginning rather than resuming it.
     */
    private void restartOfferCountdown() {
        offerCountdown.cancel();
        offerCountdown.start();
    }

    /**
     * Needs a loaded driver record.
     */
    private String getDriverId() {
        return DriverManager.getInstance().getDriver().id;
    }

    /**
     * Below API 26 no channel is created.
     */
    @TargetApi(26)
    String getChannelId() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? createNotificationChannel4() : "";
    }

    public RideOffer getRideOffer() {
        return rideOffer;
    }

    public List<RideOffer> getRideOffers() {
        return this.rideOffers;
    }

    /**
     * Accepts whatever rideOffer holds, which is the single offer on screen.
     */
    public void acceptCurrentOffer() {
        acceptOffer(null);
    }

    /**
     * Works only while an offer is shown, so a double tap or a tap after the timeout does nothing.
     * offer picks one of several; null keeps the current one. The countdown and action timer stop
     * before the request is sent, so the offer cannot time out during the accept.
     */
    public void acceptOffer(@Nullable RideOffer offer) {
        if (state != OfferState.STATE_OFFERED) {
            return;
        }

        if (offer != null) {
            rideOffer = offer;
        }

        cancelOfferCountdown();
        cancelActionTimer();
        startForeground(FOREGROUND_NOTIFICATION_ID, buildAcceptingNotification());
        EventBus.getDefault().post(new OfferAcceptingEvent(rideOffer));
        startConfirmWindowTimer();
        acceptRideOfferRemote();
        setState(OfferState.STATE_ACCEPTING);
    }

    /**
     * The backend call passes true for a refusal by the driver; finishOffer(true) then tells
     * RideManager that the offer closed.
     */
    public void refuseOffer() {
        if (state != OfferState.STATE_OFFERED) {
            return;
        }

        EventBus.getDefault().post(new OfferRefusedEvent());

        rideManager.onOfferRefused(rideOffer);
        rideOfferEndpoint.refuseRideOffer(rideOffer, true);

        rideEventTracker.logRefuse(getDriverId(), rideOffer.rideId, AppUtils.getTimestamp());

        finishOffer(true);
    }

    public void setTickListener(@Nullable TickListener tickListener) {
        this.tickListener = tickListener;
    }

    public void setProgressListener(@Nullable ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * A listener that attaches after the route arrived gets it at once, always with willFollow
     * false.
     */
    public void setRouteListener(@Nullable RouteListener routeListener) {
        this.routeListener = routeListener;

        if ((routeListener != null) && routeReady) {
            routeListener.onRouteReady(route, false);
        }
    }

    /**
     * The new listener is told the current state at once.
     */
    public void setStateListener(@Nullable StateListener stateListener) {
        this.stateListener = stateListener;

        if (stateListener != null) {
            stateListener.onStateChanged(state);
        }
    }

    /**
     * Posts the offer notification again as heads-up; ignored unless an offer is shown.
     */
    public void updateForegroundNotification() {
        if (state == OfferState.STATE_OFFERED) {
            startForeground(FOREGROUND_NOTIFICATION_ID, buildOfferNotification(true));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Without a known driver, setup waits for a fetch; a fetch that returns no id sends the driver
     * to login.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        if (DriverManager.getInstance().getDriver() != null &&
                DriverManager.getInstance().getDriver().id != null) {
            initServices();
        } else {
            DriverManager.getInstance().fetchDriverInfo(result -> RideOfferService.this.onDriverInfo(result));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * An intent that arrives before the driver is known waits in the fetch callback and is
     * dispatched afterwards. START_NOT_STICKY keeps the system from restarting the service with a
     * null intent after it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (DriverManager.getInstance().getDriver() != null &&
                DriverManager.getInstance().getDriver().id != null) {
            handleAction(intent);
        } else {
            DriverManager.getInstance().fetchDriverInfo(result -> onDriverInfoForAction(intent, result));
        }

        return START_NOT_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    public LatLng getLocation() {
        return location;
    }

    /**
     * Gets the offer countdown's remaining milliseconds on every tick.
     */
    public interface ProgressListener {

        void onProgress(long msLeft);
    }

    /**
     * Gets the confirm window's remaining milliseconds while accepting.
     */
    public interface TickListener {

        void onTick(long msLeft);
    }

    public interface RouteListener {

        void onRouteReady(Route route, boolean willFollow);
    }

    public interface StateListener {

        void onStateChanged(@OfferState int state);
    }

    /**
     * Given to bound clients; getService exposes the public accept, refuse and listener methods.
     */
    public class RideOfferBinder extends Binder {

        public RideOfferService getService() {
            return RideOfferService.this;
        }

        /**
         * This callback gets the updated list when a new batch arrives while an offer is shown.
         */
        public void setCallback(RideOfferCallback callback) {
            rideOfferCallback = callback;
        }

        /**
         * Closes the offer without telling the backend or counting it as refused, then drops the
         * callback.
         */
        public void dismissOffer() {
            finishOffer(false);
            rideOfferCallback = null;
        }
    }
}
