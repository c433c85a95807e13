/*
 * Keeps the driver's current delivery in step with the server by polling it on a Handler,
 * scheduling the next poll ten seconds after each response. onCreate binds the location tracking
 * service and posts the first poll. onStartCommand holds a shared partial wake lock, shows a
 * foreground notification when there is an accepted order, and restarts polling if the loop has
 * ended. Each poll fetches the current delivery by reference code, stores newer status data and
 * posts events. Cancellation, a 404, 500 or 403 response, or having no current delivery stops the
 * service; the destroyed, active and running flags tie the loop to these lifecycle calls.
 */
package me.com.mitario.delivery.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import de.greenrobot.event.EventBus;

import java.net.HttpURLConnection;

import me.com.mitario.AppConfig;
import me.com.mitario.EasyApp;
import me.com.mitario.R;
import me.com.mitario.utils.LocationServiceConnection;
import me.com.mitario.delivery.events.DeliveryUpdatedEvent;
import me.com.mitario.delivery.events.OrderDeliveryBidFailedEvent;
import me.com.mitario.delivery.models.OrderDelivery;
import me.com.mitario.delivery.models.OrderDeliveryStatus;
import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.location.LocationTrackingService;
import me.com.mitario.managers.AvailabilityManager;
import me.com.mitario.managers.DeliveryEventFactory;
import me.com.mitario.managers.DriverManager;
import me.com.mitario.models.Availability;
import me.com.mitario.orders.api.DeliveryEndpoint;
import me.com.mitario.orders.api.responses.DeliveryOfferResponse;
import me.com.mitario.ui.activities.LoginActivity;
import me.com.mitario.ui.activities.MainActivity;
import me.com.mitario.utils.ErrorReporter;
import me.com.mitario.utils.Logger;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class OrderDeliveryService extends Service {

    private static final String WAKE_LOCK_TAG = "myapp:com.example.rides";

    // Wake lock shared by every instance of this service.
    private static volatile PowerManager.WakeLock sharedWakeLock;

    /**
     * Delay in milliseconds between the end of one poll response and the start of the next poll.
     */
    private static final int POLL_INTERVAL_MS = 10000;
    /**
     * ID passed to startForeground; calling it again with the same ID replaces the notification
     * instead of adding another.
     */
    private static final int FOREGROUND_NOTIFICATION_ID = 78;
    private static final int NOTIFICATION_PRIORITY = 3;

    /**
     * Counts responses that arrive with status code 0; once it is above 3, the connection may be
     * reported as lost.
     */
    private int failureCount = 0;
    /**
     * Set in onDestroy; a pending run or a response that arrives after this point stops without
     * scheduling another poll.
     */
    private boolean destroyed = false;
    /**
     * True while a poll is scheduled or a request is in flight; onStartCommand checks it so it
     * does not start a second loop.
     */
    private boolean running = false;
    /**
     * Cleared when the delivery ends or the server rejects it, and never set back to true here.
     * After that, each run only clears running, so this instance cannot restart polling.
     */
    private boolean active = true;
    private Handler handler;

    private EasyApp app;
    private LocalBroadcastManager localBroadcastManager;
    private AppConfig appDataManager;

    /**
     * This instance's reference to the static shared lock, kept so that onDestroy can release the
     * hold taken here.
     */
    private PowerManager.WakeLock partialWakeLock;
    private NotificationManager notificationManager;
    private NotificationChannel notificationChannel;

    DeliveryEndpoint deliveryEndpoint;

    private String channelId = "order_delivery_service";

    /**
     * Bound with BIND_AUTO_CREATE in onCreate and unbound in onDestroy.
     */
    private ServiceConnection locationConnection = new LocationServiceConnection();

    /**
     * Removes only queued runs; a request already in flight still calls back, and its callback
     * checks destroyed instead.
     */
    private void stopPolling() {
        handler.removeCallbacks(pollRunnable);
    }

    /**
     * Creates the channel at most once per instance, with high importance and public lockscreen
     * visibility. NotificationChannel needs API 26, so it is reached only through the Android O
     * check in getNotificationChannelId.
     */
    private void createNotificationChannel() {
        if (notificationChannel == null) {
            CharSequence name = getString(R.string.order_delivery_channel_title);
            String description = getString(R.string.order_delivery_channel_description);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            notificationChannel = new NotificationChannel(this.channelId, name, importance);
            notificationChannel.setDescription(description);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Lazily creates one reference-counted partial wake lock shared by all instances. It is static
     * synchronized so that two first calls cannot create two locks. Each acquire needs a matching
     * release before the CPU may sleep.
     */
    private synchronized static PowerManager.WakeLock acquireWakeLock(Context context) {
        if (sharedWakeLock == null) {
            sharedWakeLock = ((PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE))
                    .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKE_LOCK_TAG);
            sharedWakeLock.setReferenceCounted(true);
        }

        return sharedWakeLock;
    }

    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            if (!destroyed && active) {
                // Nothing left to track: mark the loop stopped and stop the service instead of
                // sending a request.
                if (appDataManager.getCurrentDelivery() == null) {
                    running = false;
                    active = false;

                    stopSelf();
                    return;
                }
                // Report the connection as restored once the device is online again
                if (!app.trackingEnabled) {
                    ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                    NetworkInfo ni = cm.getActiveNetworkInfo();
                    boolean connected = ni != null && ni.isConnected();
                    if (connected) {
                        app.trackingEnabled = true;
                        localBroadcastManager.sendBroadcast(new Intent("connectivity_status_changed"));
                    }
                }
                running = true;
                // Captured before the request so the status-0 branch compares against the state
                // when the request started, not any change made while it was pending.
                final boolean appTrackingEnabled = app.trackingEnabled;
                deliveryEndpoint.fetchOrderDelivery(appDataManager.getCurrentDelivery().referenceCode, new EndpointCallback<DeliveryOfferResponse>() {
                    @Override
                    public void onResult(DeliveryOfferResponse response) {
                        // The service may have been destroyed or deactivated while the request was
                        // pending, so the response is dropped and the loop ends here.
                        if (destroyed || !active) {
                            running = false;
                            return;
                        }
                        if ((response.isSuccess()) && (response.deliveries != null) && (response.deliveries.size() > 0)) {
                            // Only the first delivery in the response is checked for cancellation.
                            if (response.deliveries.get(0).status == OrderDeliveryStatus.CANCELLED) {
                                //cancelled
                                OrderDeliveryBidFailedEvent event = new OrderDeliveryBidFailedEvent(OrderDeliveryBidFailedEvent.BidFailedReason.CANCELED);
                                EventBus.getDefault().post(event);
                                AppConfig.ServiceLocator().notifyEvent(event);

                                AvailabilityManager.getInstance().setAvailability(Availability.FREE);

                                // NEW_TASK is needed to start an activity from a service context;
                                // CLEAR_TOP brings an existing MainActivity back to the top.
                                Intent intent = new Intent(OrderDeliveryService.this, MainActivity.class);
                                intent.putExtra("me.com.mitario.extra.ORDER_DELIVERY_FINISHED", true);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);

                                // Returning here skips the reschedule below, so the loop ends.
                                active = false;
                                stopSelf();
                                return;
                            }
                        }
                        if (response.isSuccess() && (response.deliveries != null)) {
                            OrderDelivery delivery = appDataManager.getCurrentDelivery();
                            int i;
                            // Looks for the response entry with the same id as the stored
                            // delivery; if none matches, nothing is stored or posted in this
                            // block.
                            for (i = 0; i < response.deliveries.size(); i++) {
                                if ((delivery != null) && delivery.id.equals(response.deliveries.get(i).id)) {
                                    int oldOrderDeliveryStatusLevel = OrderDeliveryStatus.getOrderDeliveryStatusLevel(delivery.status);
                                    int newOrderDeliveryStatusLevel = OrderDeliveryStatus.getOrderDeliveryStatusLevel(response.deliveries.get(i).status);

                                    // Status levels stop the stored state from going backwards.
                                    // For example, a stored level of 3 and a response level of 2
                                    // leave the stored data untouched. Levels 3 and 3 refresh the
                                    // data without a status event. Levels 3 and 4 refresh the data
                                    // and post the event from DeliveryEventFactory.
                                    if (oldOrderDeliveryStatusLevel <= newOrderDeliveryStatusLevel) {
                                        boolean statusChanged = (oldOrderDeliveryStatusLevel < newOrderDeliveryStatusLevel);
                                        appDataManager.setDeliveries(response.deliveries);
                                        appDataManager.setDelivery(response.deliveries.get(i));

                                        if (statusChanged) {
                                            Object event = DeliveryEventFactory.createEvent(response.deliveries.get(i));
                                            if (event != null) {
                                                EventBus.getDefault().post(event);
                                            }
                                        }
                                    }
                                    EventBus.getDefault().post(new DeliveryUpdatedEvent(delivery));
                                    break;
                                }
                            }

                        } else {
                            // Reached on a failed response or a successful one with a null list.
                            // Status codes not listed here do nothing, and the loop continues.
                            switch (response.getStatusCode()) {
                                // 500 and 404 are both handled as the order not being found.
                                // Clearing active makes the run scheduled at the end of this
                                // callback exit at once.
                                case HttpURLConnection.HTTP_INTERNAL_ERROR:
                                case HttpURLConnection.HTTP_NOT_FOUND:
                                    active = false;
                                    Toast.makeText(getApplicationContext(), R.string.order_not_found, Toast.LENGTH_LONG).show();
                                    Intent intent = new Intent(OrderDeliveryService.this, MainActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    stopSelf();
                                    break;
                                // 403 sends the driver to the login screen and ends the loop in
                                // the same way.
                                case HttpURLConnection.HTTP_FORBIDDEN:
                                    active = false;
                                    intent = new Intent(OrderDeliveryService.this, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    stopSelf();
                                    break;
                                case 0:
                                    // After more than three responses without a status code,
                                    // report the connection as lost if it was considered up
                                    failureCount++;
                                    if ((failureCount > 3) && appTrackingEnabled) {
                                        app.trackingEnabled = false;
                                        localBroadcastManager.sendBroadcast(new Intent("connectivity_status_changed"));
                                    }
                                    break;
                            }
                        }
                        // Posted after every response that reaches this point, including the
                        // stopping branches above, and carries the delivery stored at that moment.
                        EventBus.getDefault().post(new DeliveryUpdatedEvent(appDataManager.getCurrentDelivery()));
                        // Always reschedules; after a stopping branch, the next run sees active is
                        // false and only clears running.
                        handler.postDelayed(pollRunnable, POLL_INTERVAL_MS);
                    }
                });
            } else {
                // The loop ends here; onStartCommand posts a new run only when running is false.
                running = false;
            }
        }
    };

    private void showForegroundNotification(String contentText) {
        // Clears every notification posted through this manager before the service is promoted to
        // the foreground with a fresh one.
        notificationManager.cancelAll();

        // Opens the main screen when the notification is tapped
        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

        // Run the service in the foreground with this notification
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, getNotificationChannelId());

        mBuilder.setAutoCancel(true);
        mBuilder.setSmallIcon(R.drawable.app_notification);
        mBuilder.setContentTitle(getString(R.string.app_name));
        mBuilder.setContentText(contentText);
        mBuilder.setContentIntent(pendingIntent);

        startForeground(FOREGROUND_NOTIFICATION_ID, mBuilder.build());
    }


    /**
     * Returns the channel id for the builder and creates the channel first on Android O and later.
     * If creation throws, the error is reported and the id is still returned.
     */
    String getNotificationChannelId() {
        try {
            // On Android O or higher we need to create a notification channel
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel();
            }
        } catch (Exception e) {
            ErrorReporter.create(e.getMessage() + " While creating notification channel from order delivery offer service").send();
        }

        return channelId;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug("[OrderDeliveryService] onCreate");

        bindService(new Intent(this, LocationTrackingService.class), locationConnection, Context.BIND_AUTO_CREATE);

        app = EasyApp.getInstance();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Handler() binds to the looper of the calling thread, which is the main thread for a
        // service's onCreate, so queued poll runs execute there.
        handler = new Handler();

        appDataManager = AppConfig.ServiceLocator();
        deliveryEndpoint = new DeliveryEndpoint();

        // Start polling the current delivery.
        running = true;
        handler.post(pollRunnable);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug("[OrderDeliveryService] onDestroy");

        unbindService(locationConnection);

        // Releases one hold on the shared reference-counted lock, if one is held.
        if ((partialWakeLock != null) && (partialWakeLock.isHeld())) {
            partialWakeLock.release();
        }
        try {
            // destroyed is set before callbacks are removed, so a response that arrives later also
            // stops the loop.
            destroyed = true;
            stopPolling();
        } catch (Exception e) {
            ErrorReporter.fromThrowable(e).send();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug("[OrderDeliveryService] onStartCommand");

        // Hold the shared wake lock; acquire it again when the intent is redelivered
        partialWakeLock = acquireWakeLock(getApplicationContext());

        // Example: on a first start the lock is not held, so it is acquired (count 1). A
        // redelivered start acquires again (count 2). A normal restart while the lock is held adds
        // no hold.
        if (!(partialWakeLock.isHeld()) || (flags & START_FLAG_REDELIVERY) != 0) {
            partialWakeLock.acquire();
        }

        // Must be set before showForegroundNotification, which calls cancelAll on it.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Goes to the foreground only while the driver has an accepted order.
        if (DriverManager.getInstance().getAcceptedOrder() != null) {
            showForegroundNotification(getString(R.string.title_accepted_order));
        }

        // If active was already cleared, the posted run only resets running, so polling stays
        // stopped.
        if (!running){
            running = true;
            handler.post(pollRunnable);
        }

        // START_STICKY asks the system to recreate the service after killing it; the intent is not
        // read here, so a null intent on restart does not matter.
        return START_STICKY;
    }
}
